package cn.com.calmelia.http.sender;

import com.sun.net.httpserver.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.net.ssl.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

class DefaultHttpSenderTest {
    private static final Map<String, String> HEADERS = Map.of("X-Test", "yes");
    private static String base;
    /** 服务端最近收到的请求 */
    private static String method, uri, header, contentType;
    private static byte[] received;

    private final DefaultHttpSender sender = new DefaultHttpSender();

    @BeforeAll
    static void start() throws IOException {
        base = "http://127.0.0.1:" + serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
    }

    private static int serve(HttpServer server) {
        server.createContext("/echo", DefaultHttpSenderTest::echo);
        server.start();
        return server.getAddress().getPort();
    }

    /** 记录请求, 原样返回请求正文, 没有正文时返回 "答复" */
    private static void echo(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        uri = exchange.getRequestURI().toString();
        header = exchange.getRequestHeaders().getFirst("X-Test");
        contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        received = exchange.getRequestBody().readAllBytes();
        byte[] reply = received.length > 0 ? received : "答复".getBytes(UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    @Test
    void postsJsonInTheGivenEncoding() {
        String json = "{\"名\":1}";
        assertEquals(json, sender.doPost(base + "/echo", json, "GBK", HEADERS));
        assertEquals("POST application/json;charset=GBK yes", method + " " + contentType + " " + header);
        assertEquals(json, new String(received, Charset.forName("GBK")));
    }

    @Test
    void postsMultipartFieldsAndFiles(@TempDir Path dir) throws IOException {
        File file = Files.writeString(dir.resolve("note.txt"), "file text").toFile();
        sender.doPost(base + "/echo", Map.of("title", "hello"), Map.of("doc", file), HEADERS);
        String body = new String(received, UTF_8);
        assertTrue(contentType.startsWith("multipart/form-data; boundary=") && "yes".equals(header));
        assertTrue(body.contains("name=\"title\"\r\n\r\nhello\r\n"));
        assertTrue(body.contains("name=\"doc\"; filename=\"note.txt\"\r\nContent-Type: text/plain\r\n\r\nfile text\r\n"));
    }

    @Test
    void getsWithQueryStringOrEncodedMap() {
        assertEquals("答复", sender.doGet(base + "/echo", "a=1", HEADERS));
        assertEquals("GET /echo?a=1 yes", method + " " + uri + " " + header);
        sender.doGet(base + "/echo", "", null);
        assertEquals("/echo", uri);
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("q", "a b&c");
        query.put("n", 2);
        assertEquals("答复", sender.doGet(base + "/echo", query, HEADERS));
        assertEquals("/echo?q=a+b%26c&n=2", uri);
    }

    @Test
    void postsBytes() {
        byte[] bytes = {0, 1, 2, (byte) 255};
        sender.doPostByByte(base + "/echo", bytes, HEADERS);
        assertEquals("application/octet-stream yes", contentType + " " + header);
        assertArrayEquals(bytes, received);
    }

    @Test
    void failsOnErrorStatusAndIoFailure() {
        Exception e = assertThrows(IllegalStateException.class, () -> sender.doGet(base + "/missing", "", null));
        assertTrue(e.getMessage().contains("404") && e.getMessage().contains(base + "/missing"));
        assertThrows(UncheckedIOException.class,
                () -> sender.doPost(base + "/echo", Map.of(), Map.of("doc", new File("no-such-file")), null));
    }

    /** 测试自己信任 localhost.p12 中的自签名证书 */
    @Test
    void postsJsonOverSsl() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(getClass().getResourceAsStream("/localhost.p12"), password);
        KeyManagerFactory keys = KeyManagerFactory.getInstance("PKIX");
        keys.init(keyStore, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        String url = "https://127.0.0.1:" + serve(https) + "/echo";
        assertEquals("{\"a\":\"中\"}", sender.doPostSSL(url, "{\"a\":\"中\"}", HEADERS));
        assertEquals("application/json;charset=UTF-8 yes", contentType + " " + header);
    }
}
