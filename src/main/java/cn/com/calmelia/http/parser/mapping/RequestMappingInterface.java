/*
 * Interface mirroring the members of the request mapping annotation, so they can be read through
 * one type.
 */
package cn.com.calmelia.http.parser.mapping;

import cn.com.calmelia.http.annotation.Header;
import cn.com.calmelia.http.type.ContentType;
import cn.com.calmelia.http.type.MethodType;
import cn.com.calmelia.http.type.ReturnType;

/**
 * @description: Request 相关注解接口
 */
public interface RequestMappingInterface {

    /**
     * Request path.
     */
    String value();

    MethodType method();

    ReturnType returnType();

    ContentType contentType();

    Header[] headers();
}
