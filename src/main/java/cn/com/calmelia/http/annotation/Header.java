package cn.com.calmelia.http.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * HTTP 请求头, 在注解中声明一个请求头
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Header {

    /** 请求头名称 */
    String name();

    /** 请求头值 */
    String value();
}
