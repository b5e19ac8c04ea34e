package cn.com.calmelia.http.utils;

import org.apache.tika.Tika;

public final class TikaUtil {
    private static Tika instance;

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    public static synchronized Tika getInstance() {
        if (instance == null) {
            instance = new Tika();
        }
        return instance;
    }
}
