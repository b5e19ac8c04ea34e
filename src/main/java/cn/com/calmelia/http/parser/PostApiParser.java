/*
 * Issues POST requests for contexts of method type POST, always as JSON in UTF-8, whatever content
 * type the context names.
 */
package cn.com.calmelia.http.parser;

import cn.com.calmelia.http.config.RequestContext;
import cn.com.calmelia.http.sender.IHttpSender;
import cn.com.calmelia.http.type.MethodType;
import cn.com.calmelia.http.utils.SymbolConstant;

import java.io.IOException;

/** @description: POST 请求解析器, 正文为 JSON, 字符串原样发送 */
public class PostApiParser extends AbstractApiParser {
    public PostApiParser(IHttpSender httpSender) {
        super(httpSender, MethodType.POST);
    }

    @Override
    protected String send(RequestContext requestContext) throws IOException {
        Object body = requestContext.getBody();
        // A String body is sent untouched, so prepared JSON is not re-quoted; any other object is
        // serialized by Jackson.
        String json = body == null ? SymbolConstant.EMPTY
                : body instanceof String ? (String) body : JSON_MAPPER.writeValueAsString(body);
        return httpSender.doPost(requestContext.getUrl(), json, "UTF-8", requestContext.getHeaders());
    }
}
