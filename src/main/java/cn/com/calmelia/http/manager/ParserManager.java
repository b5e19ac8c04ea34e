/*
 * Contract for registering API parsers and parsing a request context into a result.
 */
package cn.com.calmelia.http.manager;

import cn.com.calmelia.http.config.RequestContext;
import cn.com.calmelia.http.parser.ApiParser;

/**
 * @description: 解析管理器规范
 */
public interface ParserManager {

    void register(ApiParser apiParser);

    Object parse(RequestContext requestContext);

}
