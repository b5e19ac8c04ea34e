/*
 * Turns an interface annotated with @ServiceClient into a JDK dynamic proxy whose calls become
 * HTTP requests. Each call is built into a RequestContext from the method's mapping annotation and
 * arguments, then handed to one shared parser manager. The manager picks a parser by method type,
 * and both parsers send through one shared DefaultHttpSender.
 */
package cn.com.calmelia.http;

import cn.com.calmelia.http.annotation.*;
import cn.com.calmelia.http.config.RequestContext;
import cn.com.calmelia.http.manager.DefaultParserManager;
import cn.com.calmelia.http.manager.ParserManager;
import cn.com.calmelia.http.parser.*;
import cn.com.calmelia.http.parser.mapping.*;
import cn.com.calmelia.http.sender.DefaultHttpSender;

import java.lang.annotation.Annotation;
import java.lang.reflect.*;
import java.util.*;
import java.util.stream.Stream;

/** @description: 为 {@link ServiceClient} 接口生成代理, 调用即发送请求 */
public final class ServiceClientFactory {
    /**
     * Shared by all proxies. Only GET and POST parsers are registered, so a mapping that resolves
     * to another method type fails in the manager with IllegalStateException.
     */
    private static final ParserManager PARSER_MANAGER = new DefaultParserManager();

    static {
        DefaultHttpSender httpSender = new DefaultHttpSender();
        PARSER_MANAGER.register(new GetApiParser(httpSender));
        PARSER_MANAGER.register(new PostApiParser(httpSender));
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> type) {
        ServiceClient client = type.getAnnotation(ServiceClient.class);
        // The @ServiceClient annotation is read once here, so the interface must carry it. Object
        // methods are answered locally: equals is identity, hashCode is the identity hash, and
        // toString is the interface name with that hash in hex.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
                method.getDeclaringClass() != Object.class ? PARSER_MANAGER.parse(buildContext(client, method, args))
                : method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode")
                ? System.identityHashCode(proxy) : type.getName() + "@" + Integer.toHexString(proxy.hashCode()));
    }

    /** 由方法的映射注解和参数构建请求上下文 */
    private static RequestContext buildContext(ServiceClient client, Method method, Object[] args) {
        RequestMappingInterface mapping = findMapping(method);
        String url = client.value() + mapping.value();
        Object body = null;
        Parameter[] parameters = method.getParameters();
        // For a method without parameters the proxy passes null args, but the loop then never
        // runs. If several parameters carry @Body, the last one wins.
        for (int i = 0; i < parameters.length; i++) {
            PathVariable pathVariable = parameters[i].getAnnotation(PathVariable.class);
            if (pathVariable != null) {
                // Every occurrence of the placeholder is replaced, without URL encoding: base
                // ".../api" plus "/users/{id}" with id 5 gives ".../api/users/5".
                url = url.replace("{" + pathVariable.name() + "}", String.valueOf(args[i]));
            }
            if (parameters[i].isAnnotationPresent(Body.class)) {
                body = args[i];
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        // Client headers go in first and mapping headers after, so a mapping header with the same
        // name overrides the client one.
        Stream.of(client.headers(), mapping.headers()).flatMap(Arrays::stream)
                .forEach(header -> headers.put(header.name(), header.value()));
        return RequestContext.builder().url(url).methodType(mapping.method()).returnType(mapping.returnType())
                .contentType(mapping.contentType()).headers(headers).body(body)
                .resultType(method.getGenericReturnType()).build();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RequestMappingInterface findMapping(Method method) {
        for (Annotation annotation : method.getAnnotations()) {
            MappingAdapter adapter = FunctionMappingAdapter.ADAPTERS.get(annotation.annotationType());
            if (adapter != null) {
                return MappingAdapterWrapper.builder().annotation(annotation).adapter(adapter).build();
            }
        }
        throw new IllegalArgumentException("方法没有请求映射注解: " + method);
    }
}
