package cn.com.calmelia.http.annotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * 注解解析器, 用来解析指定注解
 */
public interface Parser<T extends Annotation> {

    /**
     * 解析本类指定的注解数据, 解析解析结果的结果并返回
     *
     * @param t {@link Annotation} 注解
     * @param method {@link Method} 方法反射
     * @param args 参数数组
     * @param resultClass 返回结果的类型
     * @return {@link Object} 返回结果
     */
    Object parse(T t, Method method, Class<?> resultClass, Object... args);

    /**
     * 获取当前 parser 的类型
     */
    Class<? extends Annotation> getType();

}
