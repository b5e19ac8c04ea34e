package cn.com.calmelia.http.annotation;

import java.lang.reflect.Method;

/** 注解解析器管理 */
public interface ParserManager {

    /**
     * 添加注解解析器
     *
     * @param parser {@link Parser}
     */
    void addParser(Parser<?> parser);

    /**
     * 解析 method 中方法上面指定的注解.
     */
    Object parse(Method method, Class<?> resultClass, Object... args);

}
