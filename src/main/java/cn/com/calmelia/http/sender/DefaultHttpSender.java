/*
 * Sends HTTP requests with HttpURLConnection and returns the response body as text. Every public
 * method builds a URL, content type and byte body and funnels into the private send. That method
 * picks GET when there is no body and POST otherwise, copies the caller's headers, and rejects
 * non-2xx statuses. Failures surface as unchecked exceptions.
 */
package cn.com.calmelia.http.sender;

import cn.com.calmelia.http.utils.FnUtil;
import cn.com.calmelia.http.utils.TikaUtil;

import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/** @description: 基于 {@link HttpURLConnection} 的默认 Http 客户端 */
public class DefaultHttpSender implements IHttpSender, cn.com.calmelia.http.IHttpSender {
    @Override
    public String doPost(String urlStr, String body, String defaultEncoding, Map<String, String> headers) {
        Charset charset = Charset.forName(defaultEncoding);
        // The encoding name goes into the Content-Type header, encodes the body, and decodes the
        // reply: "GBK" yields "application/json;charset=GBK". An unknown name throws from
        // Charset.forName.
        return send(urlStr, "application/json;charset=" + defaultEncoding, body.getBytes(charset), charset, headers);
    }

    /** multipart/form-data 提交: body 为文本字段, files 为 {@link File} */
    @Override
    public String doPost(String urlStr, Map<String, Object> body, Map<String, Object> files, Map<String, String> headers) {
        // A random UUID serves as the boundary. Text fields come first, then each file part with
        // its name, detected content type and raw bytes, then the closing boundary. A files value
        // that is not a File throws ClassCastException.
        String boundary = UUID.randomUUID().toString();
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.forEach((name, value) -> out.writeBytes((head + name + "\"\r\n\r\n" + value + "\r\n").getBytes(UTF_8)));
        try {
            for (Map.Entry<String, Object> entry : files.entrySet()) {
                File file = (File) entry.getValue();
                out.writeBytes((head + entry.getKey() + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                        + TikaUtil.getInstance().detect(file) + "\r\n\r\n").getBytes(UTF_8));
                out.writeBytes(Files.readAllBytes(file.toPath()));
                out.writeBytes("\r\n".getBytes());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        out.writeBytes(("--" + boundary + "--\r\n").getBytes());
        return send(urlStr, "multipart/form-data; boundary=" + boundary, out.toByteArray(), UTF_8, headers);
    }

    @Override
    public String doGet(String urlStr, String param, Map<String, String> headers) {
        return send(FnUtil.judge(param, p -> p == null || p.isEmpty()) ? urlStr : urlStr + "?" + param, null, null, UTF_8, headers);
    }

    @Override
    public String doGet(String url, Map<String, Object> query, Map<String, String> headers) {
        // Keys and values are form-encoded and joined in the map's iteration order: {n=2, q="a
        // b&c"} becomes "n=2&q=a+b%26c".
        return doGet(url, query.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), UTF_8) + "=" + URLEncoder.encode(String.valueOf(e.getValue()), UTF_8))
                .collect(Collectors.joining("&")), headers);
    }

    @Override
    public String doPostByByte(String urlStr, byte[] param, Map<String, String> headers) {
        return send(urlStr, "application/octet-stream", param, UTF_8, headers);
    }

    @Override
    public String doPostSSL(String urlStr, String params, Map<String, String> headers) {
        // Only fixes the encoding to UTF-8; no TLS settings are made here.
        return doPost(urlStr, params, "UTF-8", headers);
    }

    /** 没有正文时 GET, 否则 POST; 非 2xx 状态抛出异常 */
    private String send(String urlStr, String contentType, byte[] body, Charset charset, Map<String, String> headers) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urlStr).openConnection();
            connection.setRequestMethod(body == null ? "GET" : "POST");
            if (headers != null) {
                // Caller headers go first, so the Content-Type set below replaces any header of
                // that name.
                headers.forEach(connection::setRequestProperty);
            }
            if (body != null) {
                connection.setRequestProperty("Content-Type", contentType);
                connection.setDoOutput(true);
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(body);
                }
            }
            // Checking the status first turns an error response into IllegalStateException naming
            // the status and URL, as with a 404 on an unhandled path.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IllegalStateException("HTTP 请求失败, 状态码 " + status + ", url: " + urlStr);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), charset);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
