/*
 * Two request method types: GET and POST.
 */
package cn.com.calmelia.http.type;

/**
 * @description: 请求方法类型
 */
public enum MethodType {
    GET,
    POST
}
