/*
 * Reads the URL, return type, content type, headers and HTTP method out of each supported mapping
 * annotation, so callers can treat all of them alike. Each adapter holds one extractor function
 * per attribute, and its getters simply apply that function to the annotation passed in. In the
 * ADAPTERS table, keyed by annotation class, GetMapping and PostMapping fix the method to GET and
 * POST, and RequestMapping reads its method attribute. Post fixes POST, JSON content and no
 * headers.
 */
package cn.com.calmelia.http.parser.mapping;

import cn.com.calmelia.http.annotation.Header;
import cn.com.calmelia.http.annotation.Post;
import cn.com.calmelia.http.annotation.mapping.*;
import cn.com.calmelia.http.type.*;
import lombok.RequiredArgsConstructor;

import java.lang.annotation.Annotation;
import java.util.Map;
import java.util.function.Function;

/** @description: 由取值函数组成的映射注解适配器 */
@RequiredArgsConstructor
public class FunctionMappingAdapter<T extends Annotation> implements MappingAdapter<T> {
    /** 各映射注解的适配器 */
    public static final Map<Class<? extends Annotation>, MappingAdapter<?>> ADAPTERS = Map.of(
            GetMapping.class, new FunctionMappingAdapter<>(GetMapping::value, GetMapping::returnType,
                    GetMapping::contentType, GetMapping::headers, annotation -> MethodType.GET),
            PostMapping.class, new FunctionMappingAdapter<>(PostMapping::value, PostMapping::returnType,
                    PostMapping::contentType, PostMapping::headers, annotation -> MethodType.POST),
            RequestMapping.class, new FunctionMappingAdapter<>(RequestMapping::value, RequestMapping::returnType,
                    RequestMapping::contentType, RequestMapping::headers, RequestMapping::method),
            Post.class, new FunctionMappingAdapter<>(Post::value, Post::returnType,
                    annotation -> ContentType.JSON, annotation -> new Header[0], annotation -> MethodType.POST));

    /**
     * The functions are applied anew on every getter call, so nothing is cached per annotation.
     */
    private final Function<T, String> url;
    private final Function<T, ReturnType> returnType;
    private final Function<T, ContentType> contentType;
    private final Function<T, Header[]> headers;
    private final Function<T, MethodType> methodType;

    @Override
    public String getUrl(T annotation) {
        return url.apply(annotation);
    }

    @Override
    public ReturnType getReturnType(T annotation) {
        return returnType.apply(annotation);
    }

    @Override
    public ContentType getContentType(T annotation) {
        return contentType.apply(annotation);
    }

    @Override
    public Header[] getHeaders(T annotation) {
        return headers.apply(annotation);
    }

    @Override
    public MethodType getMethodType(T annotation) {
        return methodType.apply(annotation);
    }
}
