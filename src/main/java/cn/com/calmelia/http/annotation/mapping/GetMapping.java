package cn.com.calmelia.http.annotation.mapping;

import cn.com.calmelia.http.annotation.Header;
import cn.com.calmelia.http.type.ContentType;
import cn.com.calmelia.http.type.ReturnType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description: 快捷请求方法注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface GetMapping {
    /**
     * 请求路径
     */
    String value();

    /**
     * 返回类型
     */
    ReturnType returnType() default ReturnType.JSON;

    /**
     * 内容类型
     */
    ContentType contentType() default ContentType.JSON;

    /**
     * 当前URL请求的头部
     */
    Header[] headers() default {};
}
