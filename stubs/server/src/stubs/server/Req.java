// Stand-in server: one request's parameters (query, url-encoded or multipart form, path-style pairs), session and paging helpers.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {

    /** One uploaded file of a multipart form. */
    public static class Upload {
        public final String field, name;
        public final byte[] bytes;

        Upload(String field, String name, byte[] bytes) {
            this.field = field;
            this.name = name;
            this.bytes = bytes;
        }
    }

    final StubServer server;
    final Store store;
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Upload> files = new ArrayList<>();
    final String base;
    final boolean post;
    /** The logged-in user of this request (set by checkSession), or null. */
    JsonObject me;

    Req(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.store = server.store;
        post = "POST".equalsIgnoreCase(ex.getRequestMethod());
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host == null ? "localhost:" + ex.getLocalAddress().getPort() : host) + "/";
        parseUrlEncoded(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void parseUrlEncoded(String q) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(k, v);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String field = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) files.add(new Upload(field, file, content));
            else if (field != null) params.put(field, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        String key = " " + name + "=\"";
        int i = head.indexOf(key);
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = i + key.length();
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    void addPathParams(String[] kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
    }

    void checkSign() throws StubServer.ApiError {
        if (!params.containsKey("sign")) return;
        Map<String, String> rest = new LinkedHashMap<>(params);
        String sign = rest.remove("sign");
        if (!Sign.matches(rest, sign)) throw new StubServer.ApiError("1002", "签名错误");
    }

    void checkSession() throws StubServer.ApiError {
        if (!params.containsKey("userId") && !params.containsKey("sessionId")) return;
        String uid = store.sessionUser(s("sessionId"));
        if (uid == null || !uid.equals(s("userId"))) throw new StubServer.ApiError("10000", "登录已失效，请重新登录");
        me = store.user(uid);
    }

    /** The logged-in user; an API that needs one answers 10000 without it. */
    JsonObject me() throws StubServer.ApiError {
        if (me == null) throw new StubServer.ApiError("10000", "请先登录");
        return me;
    }

    String uid() throws StubServer.ApiError {
        return Store.str(me(), "user_id");
    }

    /** The logged-in user's id, or "" (for use inside filters, after me() was checked). */
    String uid_() {
        return me == null ? "" : Store.str(me, "user_id");
    }

    boolean has(String k) {
        String v = params.get(k);
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    String s(String k) {
        return has(k) ? params.get(k) : "";
    }

    String need(String k, String msg) throws StubServer.ApiError {
        if (!has(k)) throw new StubServer.ApiError(msg);
        return params.get(k);
    }

    /** Copies the sent values of the keys into o (a key sent empty clears the value). */
    JsonObject put(JsonObject o, String... keys) {
        for (String k : keys) if (params.containsKey(k)) o.addProperty(k, params.get(k));
        return o;
    }

    int i(String k, int def) {
        try {
            return has(k) ? Integer.parseInt(params.get(k).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The page number sent as "p" (or "page"), from 1. */
    int p() {
        return Math.max(1, i("p", i("page", 1)));
    }

    /** An absolute URL of a path stored relative to the server. */
    String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** One page of a list: the slice plus its page numbers. */
    static class Page {
        final List<JsonObject> list;
        final int thisPage, countPage, total;

        Page(List<JsonObject> all, int p, int size) {
            total = all.size();
            countPage = Math.max(1, (total + size - 1) / size);
            thisPage = p;
            int from = Math.min(total, (p - 1) * size);
            list = new ArrayList<>(all.subList(from, Math.min(total, from + size)));
        }

        JsonArray array() {
            JsonArray a = new JsonArray();
            for (JsonObject o : list) a.add(o);
            return a;
        }

        /** {list, thisPage, countPage} as the ResponeListBaes lists read them. */
        JsonObject obj(String listKey) {
            JsonObject o = new JsonObject();
            o.add(listKey, array());
            o.addProperty("thisPage", thisPage);
            o.addProperty("countPage", countPage);
            o.addProperty("count", total);
            return o;
        }
    }

    Page page(List<JsonObject> all, int size) {
        return new Page(all, p(), size);
    }

    static JsonObject copy(JsonElement e) {
        return e.deepCopy().getAsJsonObject();
    }
}
