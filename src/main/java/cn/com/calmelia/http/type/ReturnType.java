package cn.com.calmelia.http.type;

/**
 * @description: 返回类型
 */
public enum ReturnType {
    /**
     * JSON is the default returnType on every mapping annotation.
     */
    JSON,
    XML
}
