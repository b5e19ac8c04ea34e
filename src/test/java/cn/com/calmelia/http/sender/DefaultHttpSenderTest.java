/*
 * Exercises DefaultHttpSender against RecordingServer on a system-chosen port. It covers JSON
 * posts in a given and the default encoding, multipart fields and files, GET with a query string
 * or an encoded map, raw bytes, and failure on an error status. Each check reads the request the
 * server recorded, and the X-Test header confirms that caller headers are forwarded.
 */
package cn.com.calmelia.http.sender;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import static cn.com.calmelia.http.RecordingServer.*;
import static org.junit.jupiter.api.Assertions.*;

class DefaultHttpSenderTest {
    private static final Map<String, String> HEADERS = Map.of("X-Test", "yes");
    private static String url;
    private final DefaultHttpSender sender = new DefaultHttpSender();

    @BeforeAll
    static void startServer() throws IOException {
        url = start(0);
    }

    private static String request(String charset) throws IOException {
        // A missing Content-Type header appears as "null" in the joined text.
        return String.join(" ", method, uri, headers.getFirst("Content-Type"), headers.getFirst("X-Test"), new String(received, charset));
    }

    @Test
    void postsJsonInTheGivenEncodingOrUtf8() throws IOException {
        // The body is encoded and the echo decoded as GBK, so the non-ASCII text round-trips
        // unchanged.
        assertEquals("{\"名\":1}", sender.doPost(url, "{\"名\":1}", "GBK", HEADERS));
        assertEquals("POST /api application/json;charset=GBK yes {\"名\":1}", request("GBK"));
        assertEquals("{\"名\":2}", sender.doPostSSL(url, "{\"名\":2}", HEADERS));
        assertEquals("POST /api application/json;charset=UTF-8 yes {\"名\":2}", request("UTF-8"));
    }

    @Test
    void postsMultipartFieldsAndFiles(@TempDir Path dir) throws IOException {
        File file = Files.writeString(dir.resolve("note.txt"), "file text").toFile();
        sender.doPost(url, Map.of("title", "hello"), Map.of("doc", file), HEADERS);
        String request = request("UTF-8");
        assertTrue(request.startsWith("POST /api multipart/form-data; boundary="));
        assertTrue(request.contains("name=\"title\"\r\n\r\nhello\r\n"));
        assertTrue(request.contains("name=\"doc\"; filename=\"note.txt\"\r\nContent-Type: text/plain\r\n\r\nfile text\r\n"));
    }

    @Test
    void getsWithQueryStringOrEncodedMap() throws IOException {
        // reply is needed because a GET sends no body, so the server answers with reply.
        reply = "答复";
        assertEquals("答复", sender.doGet(url, "a=1", HEADERS));
        assertEquals("GET /api?a=1 null yes ", request("UTF-8"));
        // A TreeMap fixes the key order, so the encoded query is predictable.
        sender.doGet(url, new TreeMap<>(Map.of("q", "a b&c", "n", 2)), HEADERS);
        assertEquals("/api?n=2&q=a+b%26c", uri);
    }

    @Test
    void postsBytes() throws IOException {
        sender.doPostByByte(url, new byte[]{0, 1, (byte) 255}, HEADERS);
        assertArrayEquals(new byte[]{0, 1, (byte) 255}, received);
        assertTrue(request("UTF-8").startsWith("POST /api application/octet-stream yes "));
    }

    @Test
    void failsOnErrorStatus() {
        String missing = url.replace("/api", "/missing");
        // Nothing handles /missing, so the server answers 404; null headers are allowed.
        Exception e = assertThrows(IllegalStateException.class, () -> sender.doGet(missing, "", null));
        assertTrue(e.getMessage().contains("404") && e.getMessage().contains(missing));
    }
}
