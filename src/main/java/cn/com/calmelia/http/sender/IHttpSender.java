package cn.com.calmelia.http.sender;

import java.util.Map;

/** Http 客户端请求定义 */
public interface IHttpSender {

    /**
     * POST HTTP请求发送, 需要JSON字符串
     *
     * @param urlStr
     * @param body json串
     * @param defaultEncoding
     * @param headers
     * @return
     */
    String doPost(String urlStr, String body, String defaultEncoding, Map<String, String> headers);

    /**
     * POST HTTP请求发送, 需要Map参数
     *
     * @param urlStr
     * @param body post提交表单内容
     * @param files 文件参数
     * @param headers
     * @return
     */
    String doPost(String urlStr, Map<String, Object> body, Map<String, Object> files, Map<String, String> headers);

    /**
     * GET HTTP请求发送, 需要JSON字符串
     *
     * @param urlStr
     * @param param json串
     * @return
     */
    String doGet(String urlStr, String param, Map<String, String> headers);

    /** GET HTTP请求发送, 需要Map参数 */
    String doGet(String url, Map<String, Object> query, Map<String, String> headers);

    /**
     * POST HTTP请求发送, 只需要URL, byte参数
     * @param urlStr
     * @param param 以二进制流的形式进行传递(譬如大图上传的过程中)
     * @param headers
     * @return
     */
    String doPostByByte(String urlStr, byte[] param, Map<String, String> headers);

    /** 通过 SSL 发送 POST HTTP请求 */
    String doPostSSL(String urlStr, String params, Map<String, String> headers);

}
