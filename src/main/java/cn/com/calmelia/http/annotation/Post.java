package cn.com.calmelia.http.annotation;

import cn.com.calmelia.http.type.ReturnType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * POST 请求方法, 用来标识一个方法是 post 请求.
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD })
public @interface Post {

    /**
     * 请求URL
     */
    String value();

    /**
     * 返回类型
     * 默认是 JSON 的
     */
    ReturnType returnType() default ReturnType.JSON;

    /**
     * 当前方法配置项
     */
    ConfigItem[] configs() default {};

}
