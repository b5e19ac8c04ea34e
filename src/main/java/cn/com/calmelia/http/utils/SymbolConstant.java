package cn.com.calmelia.http.utils;

/**
 * @description: 符号常量
 */
public final class SymbolConstant {

    /**
     * emptyString
     */
    public static final String EMPTY = "";

}
