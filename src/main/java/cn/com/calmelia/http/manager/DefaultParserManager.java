/*
 * Keeps one parser per HTTP method type and forwards each request context to the parser registered
 * for its method type.
 */
package cn.com.calmelia.http.manager;

import cn.com.calmelia.http.config.RequestContext;
import cn.com.calmelia.http.parser.ApiParser;
import cn.com.calmelia.http.type.MethodType;

import java.util.EnumMap;
import java.util.Map;

/** @description: 按请求方法类型分派的解析管理器 */
public class DefaultParserManager implements ParserManager {
    private final Map<MethodType, ApiParser> parsers = new EnumMap<>(MethodType.class);

    @Override
    public void register(ApiParser apiParser) {
        // A second parser for the same method type replaces the first.
        parsers.put(apiParser.getMethodType(), apiParser);
    }

    @Override
    public Object parse(RequestContext requestContext) {
        ApiParser apiParser = parsers.get(requestContext.getMethodType());
        if (apiParser == null) {
            // Also reached when the context has no method type, since the enum map holds no null
            // key.
            throw new IllegalStateException("没有 " + requestContext.getMethodType() + " 的解析器");
        }
        return apiParser.parse(requestContext);
    }
}
