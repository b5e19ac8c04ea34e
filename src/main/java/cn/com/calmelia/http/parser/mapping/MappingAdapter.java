/*
 * Strategy that reads a request's URL, return type, content type, headers and HTTP method from an
 * annotation of type T, each getter taking that annotation instance.
 */
package cn.com.calmelia.http.parser.mapping;

import cn.com.calmelia.http.annotation.Header;
import cn.com.calmelia.http.type.ContentType;
import cn.com.calmelia.http.type.MethodType;
import cn.com.calmelia.http.type.ReturnType;

import java.lang.annotation.Annotation;

public interface MappingAdapter<T extends Annotation> {
    String getUrl(T annotation);

    ReturnType getReturnType(T annotation);

    ContentType getContentType(T annotation);

    Header[] getHeaders(T annotation);

    MethodType getMethodType(T annotation);
}
