/*
 * Pairs one annotation instance with the adapter that reads it, and each accessor forwards the
 * stored annotation to the matching adapter getter.
 */
package cn.com.calmelia.http.parser.mapping;

import cn.com.calmelia.http.annotation.Header;
import cn.com.calmelia.http.type.ContentType;
import cn.com.calmelia.http.type.MethodType;
import cn.com.calmelia.http.type.ReturnType;
import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

import java.lang.annotation.Annotation;

/**
 * Lombok adds getters, chaining setters and a builder, so the adapter must be set before any
 * accessor runs or the call throws NullPointerException.
 */
@Data
@Builder
@Accessors(chain = true)
public class MappingAdapterWrapper<T extends Annotation> implements RequestMappingInterface {
    private T annotation;
    private MappingAdapter<T> adapter;

    public String value() {
        return adapter.getUrl(annotation);
    }

    public MethodType method() {
        return adapter.getMethodType(annotation);
    }

    public ReturnType returnType() {
        return adapter.getReturnType(annotation);
    }

    public ContentType contentType() {
        return adapter.getContentType(annotation);
    }

    public Header[] headers() {
        return adapter.getHeaders(annotation);
    }
}
