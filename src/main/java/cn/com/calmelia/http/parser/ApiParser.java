/*
 * Contract for turning a request context into a result.
 */
package cn.com.calmelia.http.parser;

import cn.com.calmelia.http.config.RequestContext;
import cn.com.calmelia.http.type.MethodType;

/**
 * @description: API 解析器规范
 */
public interface ApiParser {

    Object parse(RequestContext requestContext);

    /**
     * Method type this parser is tied to.
     */
    MethodType getMethodType();
}
