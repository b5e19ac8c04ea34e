package cn.com.calmelia.http.sender;

import cn.com.calmelia.http.utils.FnUtil;
import cn.com.calmelia.http.utils.TikaUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * @description: 基于 {@link HttpURLConnection} 的默认 Http 客户端
 */
public class DefaultHttpSender implements IHttpSender, cn.com.calmelia.http.IHttpSender {

    private static final String UTF_8 = "UTF-8";
    private static final String CRLF = "\r\n";

    @Override
    public String doPost(String urlStr, String body, String defaultEncoding, Map<String, String> headers) {
        return send(urlStr, "POST", "application/json;charset=" + defaultEncoding,
                body.getBytes(Charset.forName(defaultEncoding)), defaultEncoding, headers);
    }

    /**
     * multipart/form-data 提交, body 中每项为文本字段, files 中每项为 {@link File} 文件
     */
    @Override
    public String doPost(String urlStr, Map<String, Object> body, Map<String, Object> files, Map<String, String> headers) {
        String boundary = UUID.randomUUID().toString();
        String head = "--" + boundary + CRLF + "Content-Disposition: form-data; name=\"";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, Object> entry : body.entrySet()) {
                write(out, head + entry.getKey() + "\"" + CRLF + CRLF + entry.getValue() + CRLF);
            }
            for (Map.Entry<String, Object> entry : files.entrySet()) {
                File file = (File) entry.getValue();
                write(out, head + entry.getKey() + "\"; filename=\"" + file.getName() + "\"" + CRLF
                        + "Content-Type: " + TikaUtil.getInstance().detect(file) + CRLF + CRLF);
                out.write(Files.readAllBytes(file.toPath()));
                write(out, CRLF);
            }
            write(out, "--" + boundary + "--" + CRLF);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return send(urlStr, "POST", "multipart/form-data; boundary=" + boundary, out.toByteArray(), UTF_8, headers);
    }

    @Override
    public String doGet(String urlStr, String param, Map<String, String> headers) {
        String url = FnUtil.judge(param, p -> p == null || p.isEmpty()) ? urlStr : urlStr + "?" + param;
        return send(url, "GET", null, null, UTF_8, headers);
    }

    @Override
    public String doGet(String url, Map<String, Object> body, Map<String, String> headers) {
        String query = body.entrySet().stream()
                .map(e -> encode(e.getKey()) + "=" + encode(String.valueOf(e.getValue())))
                .collect(Collectors.joining("&"));
        return doGet(url, query, headers);
    }

    @Override
    public String doPostByByte(String urlStr, byte[] param, Map<String, String> headers) {
        return send(urlStr, "POST", "application/octet-stream", param, UTF_8, headers);
    }

    @Override
    public String doPostSSL(String urlStr, String params, Map<String, String> headers) {
        return doPost(urlStr, params, UTF_8, headers);
    }

    /**
     * 发送请求并以 encoding 编码读取响应正文, 非 2xx 状态抛出异常
     */
    private String send(String urlStr, String method, String contentType, byte[] body, String encoding,
                        Map<String, String> headers) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urlStr).openConnection();
            connection.setRequestMethod(method);
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (headers != null) {
                headers.forEach(connection::setRequestProperty);
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IllegalStateException("HTTP 请求失败, 状态码 " + status + ", url: " + urlStr);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), encoding);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
