package cn.com.calmelia.http.type;

/**
 * @description: 请求内容类型
 */
public enum ContentType {
    JSON
}
