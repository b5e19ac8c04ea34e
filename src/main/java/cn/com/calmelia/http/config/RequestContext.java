package cn.com.calmelia.http.config;

import cn.com.calmelia.http.type.ContentType;
import cn.com.calmelia.http.type.MethodType;
import cn.com.calmelia.http.type.ReturnType;
import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * @description: 请求上下文, 一次待发送的请求
 */
@Data
@Builder
@Accessors(chain = true)
public class RequestContext {
    /** 完整请求地址, 路径参数已填入 */
    private String url;
    private MethodType methodType;
    private ReturnType returnType;
    private ContentType contentType;
    /** 请求头, 名称到值 */
    private Map<String, String> headers;
    /** 请求正文, 即 {@link cn.com.calmelia.http.annotation.Body} 参数, 没有则为 null */
    private Object body;
    /** 调用方法的泛型返回类型, 响应映射到该类型 */
    private Type resultType;
}
