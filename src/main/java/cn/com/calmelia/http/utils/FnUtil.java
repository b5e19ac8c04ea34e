/*
 * Static helper for testing a value against a predicate.
 */
package cn.com.calmelia.http.utils;

import java.util.function.Predicate;

/**
 * @description: 函数工具类
 */
public final class FnUtil {
    public static <T> boolean judge(T text, Predicate<T> predicate){
        return predicate.test(text);
    }

}
