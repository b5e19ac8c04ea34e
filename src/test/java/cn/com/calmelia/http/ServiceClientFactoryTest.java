/*
 * Checks the proxy end to end against RecordingServer. It covers path variables and both header
 * levels on GET, JSON and XML reply mapping, and JSON bodies through each POST-style annotation.
 * It also covers the errors for an unmapped method and an unregistered method type.
 */
package cn.com.calmelia.http;

import cn.com.calmelia.http.annotation.*;
import cn.com.calmelia.http.annotation.mapping.*;
import cn.com.calmelia.http.config.RequestContext;
import cn.com.calmelia.http.manager.DefaultParserManager;
import cn.com.calmelia.http.type.*;
import lombok.*;
import org.junit.jupiter.api.*;

import java.io.IOException;

import static cn.com.calmelia.http.RecordingServer.*;
import static org.junit.jupiter.api.Assertions.*;

class ServiceClientFactoryTest {
    /**
     * Port 18931 must match the port passed to start below.
     */
    @ServiceClient(value = "http://127.0.0.1:18931/api", headers = @Header(name = "A", value = "client"))
    interface UserApi {
        @GetMapping(value = "/users/{id}", headers = @Header(name = "B", value = "mapping"))
        User get(@PathVariable(name = "id") long id);

        @PostMapping("/users")
        User create(@Body User user);

        @RequestMapping(value = "/raw", method = MethodType.POST)
        String createRaw(@Body String json);

        @Post("/old")
        void createOld(@Body User user);

        @RequestMapping(value = "/xml", returnType = ReturnType.XML)
        User xml();

        /**
         * Carries no mapping annotation, so calling it throws IllegalArgumentException.
         */
        User unmapped();
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    static class User {
        private long id;
        private String name;
    }

    private final UserApi api = ServiceClientFactory.create(UserApi.class);

    @BeforeAll
    static void startServer() throws IOException {
        start(18931);
    }

    /**
     * A GET has an empty body, so this ends in a space, as in "GET /api/users/5 ".
     */
    private static String request() {
        return method + " " + uri + " " + new String(received);
    }

    @Test
    void getsWithPathVariableAndBothHeaderLevelsMappingJsonOrXml() {
        reply = "{\"id\":5,\"name\":\"Ann\"}";
        // GET sends no body, so the server answers with reply, which maps to User(5, "Ann").
        assertEquals(new User(5, "Ann"), api.get(5));
        assertEquals("GET /api/users/5 client mapping", request() + headers.getFirst("A") + " " + headers.getFirst("B"));
        reply = "<User><id>7</id><name>Di</name></User>";
        assertEquals(new User(7, "Di"), api.xml());
    }

    @Test
    void postsBodyAsJsonThroughEachPostAnnotation() {
        // The server echoes the POST body, so the returned user equals the one sent.
        assertEquals(new User(1, "Bo"), api.create(new User(1, "Bo")));
        assertEquals("POST /api/users {\"id\":1,\"name\":\"Bo\"}", request());
        assertEquals("{\"id\":2}", api.createRaw("{\"id\":2}"));
        assertEquals("POST /api/raw {\"id\":2}", request());
        api.createOld(new User(3, "Cy"));
        assertEquals("POST /api/old {\"id\":3,\"name\":\"Cy\"}", request());
    }

    @Test
    void failsWithoutMappingOrParser() {
        assertTrue(assertThrows(IllegalArgumentException.class, api::unmapped).getMessage().contains("unmapped"));
        // Object methods are answered by the proxy itself; toString starts with the interface's
        // binary name in package cn.com.calmelia.http.
        assertTrue(api.equals(api) && api.hashCode() == System.identityHashCode(api) && api.toString().startsWith("cn."));
        RequestContext context = RequestContext.builder().methodType(MethodType.GET).build();
        // A fresh manager has no parsers registered.
        Exception e = assertThrows(IllegalStateException.class, () -> new DefaultParserManager().parse(context));
        assertTrue(e.getMessage().contains("GET"));
    }
}
