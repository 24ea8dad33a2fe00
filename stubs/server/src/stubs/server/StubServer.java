// Stand-in for the company's HTTP server: routes the app's API paths to the area handlers over an in-memory store.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class StubServer {

    /** The answer of one API call: data on success, or an error with its code. */
    public interface Api {
        Object handle(Req r) throws ApiError;
    }

    /** A non-success answer: the code and msg of the envelope. */
    public static class ApiError extends Exception {
        final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String msg) {
            this("1001", msg);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store = Store.fromSeed();
    private final Map<String, Api> apis = new HashMap<>();
    private final Set<String> pages = new HashSet<>();
    private HttpServer http;
    /** Answers websocket upgrade requests when set (the workbench's upload assistant). */
    com.sun.net.httpserver.HttpHandler upgrade;

    public static void main(String[] args) {
        StubServer s = start(Integer.getInteger("port", 8808));
        System.out.println("stand-in server at " + s.url());
    }

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.setExecutor(Executors.newCachedThreadPool());
        s.http.createContext("/", s::serve);
        new StartApi().register(s);
        new ContactsApi().register(s);
        new HomeApi().register(s);
        new CustomersApi().register(s);
        new FollowApi().register(s);
        new ApprovalApi().register(s);
        new ReportApi().register(s);
        new LeaveApi().register(s);
        new CardApi().register(s);
        new WorkbenchApi().register(s);
        new ForumApi().register(s);
        new Pages().register(s);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** Base URL ending in "/", the value for yun.host. */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    void api(String path, Api api) {
        apis.put(norm(path), api);
    }

    /** An HTML page: the handler returns the page text. */
    void page(String path, Api api) {
        apis.put(norm(path), api);
        pages.add(norm(path));
    }

    static String norm(String path) {
        String p = path.replaceAll("/+", "/");
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // toString, not getRawPath: a path that starts with "//" would be read as a host.
            String path = norm(ex.getRequestURI().toString());
            if (upgrade != null && "websocket".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Upgrade"))) {
                upgrade.handle(ex);
                return;
            }
            byte[] file = store.file(path);
            if (file != null) {
                send(ex, 200, Store.mime(path), file);
                return;
            }
            Req r = new Req(this, ex);
            String hit = path;
            // Path-style parameters after a known path (".../demand_id/5/sign/..").
            while (!apis.containsKey(hit) && hit.lastIndexOf('/') > 0) hit = hit.substring(0, hit.lastIndexOf('/'));
            Api api = apis.get(hit);
            if (api == null) {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (hit.length() < path.length()) r.addPathParams(path.substring(hit.length() + 1).split("/"));
            if (pages.contains(hit)) {
                String html;
                try {
                    html = String.valueOf(api.handle(r));
                } catch (ApiError e) {
                    JsonObject err = new JsonObject();
                    err.addProperty("code", e.code);
                    err.addProperty("msg", e.getMessage());
                    html = GSON.toJson(err);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject env = new JsonObject();
            try {
                r.checkSign();
                r.checkSession();
                Object data = api.handle(r);
                env.addProperty("code", "1000");
                env.addProperty("msg", "成功");
                env.add("data", GSON.toJsonTree(data));
            } catch (ApiError e) {
                env.addProperty("code", e.code);
                env.addProperty("msg", e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
