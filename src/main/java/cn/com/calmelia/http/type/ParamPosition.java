package cn.com.calmelia.http.type;

/**
 * 动态参数的位置;
 * <p>
 * 1. PATH:
 * path 形式的路由: /my/path/{id}; 这种form形式的
 *
 * 2. URL形式的路由
 *    /my/path/:id;  这种url形式的
 *
 * 3. body 中的参数;
 *    POST 的请求 body 中的参数;
 *    一般: application/json
 *    或者对象中的某个属性;
 *
 * 4. HEADER 中的参数
 *    http header 中需要动态传输的数据;
 *
 * 5. DEFAULT:
 *    根据情况自行判断
 *    表示走默认的逻辑
 */
public enum ParamPosition {

    /** path 形式的路由: /my/path/{id}; 这种form形式的 */
    PATH,
    /** url形式的路由: /my/path/:id; 这种url形式的 */
    URL,
    /** body参数 */
    BODY,
    /** header参数 */
    HEADER,
    /** 默认 */
    DEFAULT;

}
