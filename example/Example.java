// 示例: 经 ServiceClientFactory 向本机 HttpServer 发送 GET 与 POST 并打印结果
import cn.com.calmelia.http.ServiceClientFactory;
import cn.com.calmelia.http.annotation.*;
import cn.com.calmelia.http.annotation.mapping.*;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class Example {
    @ServiceClient("http://127.0.0.1:18080")
    public interface UserApi {
        @GetMapping("/users/{id}")
        User get(@PathVariable(name = "id") long id);

        @PostMapping("/users")
        User create(@Body User user);
    }

    public static class User {
        public long id;
        public String name;
    }

    public static void main(String[] args) throws Exception {
        // The address and port must match the @ServiceClient value, because the proxy builds every
        // request URL from that base.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        server.createContext("/users", exchange -> { // GET: 由路径组成用户, POST: 原样返回
            byte[] body = exchange.getRequestBody().readAllBytes();
            // A POST carries the user as JSON and gets it back unchanged. A GET has no body, so
            // the id is cut from the path: "/users/5".substring(7) is "5", giving
            // {"id":5,"name":"Ann"}.
            byte[] reply = body.length > 0 ? body
                    : ("{\"id\":" + exchange.getRequestURI().getPath().substring(7) + ",\"name\":\"Ann\"}").getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        UserApi api = ServiceClientFactory.create(UserApi.class);
        User user = api.get(5);
        System.out.println("GET: " + user.id + " " + user.name);
        user.name = "Bob";
        // The proxy serializes user to JSON as the request body and maps the echoed reply into a
        // new User.
        user = api.create(user);
        System.out.println("POST: " + user.id + " " + user.name);
        server.stop(0);
    }
}
