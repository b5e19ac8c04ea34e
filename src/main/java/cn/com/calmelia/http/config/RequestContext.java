package cn.com.calmelia.http.config;

import cn.com.calmelia.http.type.*;
import lombok.Builder;
import lombok.Data;

import java.lang.reflect.Type;
import java.util.Map;

/** @description: 请求上下文, 一次待发送的请求 */
@Data
@Builder
public class RequestContext {
    /** 完整请求地址, 路径参数已填入 */
    private String url;
    /**
     * methodType picks the parser. returnType picks the XML or JSON mapper. headers may be null
     * when built directly.
     */
    private MethodType methodType;
    private ReturnType returnType;
    private ContentType contentType;
    private Map<String, String> headers;
    /** {@link cn.com.calmelia.http.annotation.Body} 参数, 没有则为 null */
    private Object body;
    /** 方法的泛型返回类型, 响应映射为该类型 */
    private Type resultType;
}
