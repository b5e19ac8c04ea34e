package cn.com.calmelia.http;

import java.util.Map;

/**
 * http请求适配器
 */
public interface IHttpSender {
    /**
     * post提交
     * @param url 提交地址
     * @param data post数据
     * @param charset 请求及返回数据的编码
     * @param headers Http请求头
     */
    String doPost(String url, String data, String charset, Map<String, String> headers);

    /**
     * post提交，参数与文件分开传入
     * @param url 提交地址
     * @param params 表单参数
     * @param files 文件参数
     * @param headers Http请求头
     */
    String doPost(String url, Map<String, Object> params, Map<String, Object> files, Map<String, String> headers);
    /**
     * get请求
     */
    String doGet(String url, String query, Map<String, String> headers);
    /**
     * get请求
     */
    String doGet(String url, Map<String, Object> query, Map<String, String> headers);

    /**
     * post提交字节数据
     */
    String doPostByByte(String url, byte[] data, Map<String, String> headers);

    /**
     * SSL post请求
     * @param url 提交地址
     * @param data 数据
     * @param headers Http请求头
     */
    String doPostSSL(String url, String data, Map<String, String> headers);
}
