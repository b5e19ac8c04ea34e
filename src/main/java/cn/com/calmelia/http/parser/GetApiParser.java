/*
 * Issues GET requests for contexts of method type GET, sending the already-filled URL and the
 * context headers; the context body is never sent.
 */
package cn.com.calmelia.http.parser;

import cn.com.calmelia.http.config.RequestContext;
import cn.com.calmelia.http.sender.IHttpSender;
import cn.com.calmelia.http.type.MethodType;
import cn.com.calmelia.http.utils.SymbolConstant;

/** @description: GET 请求解析器 */
public class GetApiParser extends AbstractApiParser {
    public GetApiParser(IHttpSender httpSender) {
        super(httpSender, MethodType.GET);
    }

    @Override
    protected String send(RequestContext requestContext) {
        return httpSender.doGet(requestContext.getUrl(), SymbolConstant.EMPTY, requestContext.getHeaders());
    }
}
