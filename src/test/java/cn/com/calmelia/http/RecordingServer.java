/*
 * Runs an in-process HTTP server for tests that stores the last request under /api in static
 * fields. It answers 200, echoing the request body or, when that is empty, sending the reply
 * field. Each request overwrites the fields, so tests read them right after a call.
 */
package cn.com.calmelia.http;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/** 测试用 HTTP 服务: 记录 /api 上最近的请求, 回显正文, 无正文时返回 reply */
public class RecordingServer {
    public static String method, uri, reply;
    public static Headers headers;
    public static byte[] received;

    /**
     * Port 0 lets the system pick a free port; the returned URL uses the port actually bound.
     */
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
