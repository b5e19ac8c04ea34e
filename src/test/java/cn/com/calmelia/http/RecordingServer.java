package cn.com.calmelia.http;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/** 测试用 HTTP 服务: 在 /api 上记录最近的请求, 原样返回请求正文, 正文为空时返回 reply */
public class RecordingServer {
    public static String method, uri, reply;
    public static Headers headers;
    public static byte[] received;

    public static String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", exchange -> {
            method = exchange.getRequestMethod();
            uri = exchange.getRequestURI().toString();
            headers = exchange.getRequestHeaders();
            received = exchange.getRequestBody().readAllBytes();
            byte[] body = received.length > 0 ? received : reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }
}
