/*
 * Lists the two HTTP request methods this package names, GET and POST.
 */
package cn.com.calmelia.http.type;

/** 请求方式 */
public enum RequestMethod {

    GET,
    POST;

}
