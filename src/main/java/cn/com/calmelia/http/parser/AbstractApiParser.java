/*
 * Sends a request through the subclass's send and turns the response text into the caller's
 * declared return type. Jackson's JSON or XML mapper is used, as the context's return type
 * selects.
 */
package cn.com.calmelia.http.parser;

import cn.com.calmelia.http.config.RequestContext;
import cn.com.calmelia.http.sender.IHttpSender;
import cn.com.calmelia.http.type.MethodType;
import cn.com.calmelia.http.type.ReturnType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import java.io.*;
import java.lang.reflect.Type;

/** @description: API 解析器基类, 按 {@link ReturnType} 映射响应 */
@RequiredArgsConstructor
public abstract class AbstractApiParser implements ApiParser {
    protected static final ObjectMapper JSON_MAPPER = new ObjectMapper();
    private static final ObjectMapper XML_MAPPER = new XmlMapper();

    protected final IHttpSender httpSender;
    @Getter
    private final MethodType methodType;

    /** 发送请求, 返回响应正文 */
    protected abstract String send(RequestContext requestContext) throws IOException;

    /** String 返回类型得到响应原文, void 得到 null */
    @Override
    public Object parse(RequestContext requestContext) {
        try {
            // The request is sent before the type check, so void methods still send and then
            // discard the response.
            String text = send(requestContext);
            Type type = requestContext.getResultType();
            if (type == void.class) {
                return null;
            }
            if (type == String.class) {
                return text;
            }
            ObjectMapper mapper = requestContext.getReturnType() == ReturnType.XML ? XML_MAPPER : JSON_MAPPER;
            // constructType keeps generic arguments, so a List<User> return type is read as a list
            // of User. A parse failure is an IOException and surfaces as UncheckedIOException.
            return mapper.readValue(text, mapper.constructType(type));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
