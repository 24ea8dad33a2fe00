// Stand-in server: the in-memory store, loaded from seed.json; sessions, uploads and generated files (avatars, the APK).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Store {

    public final JsonObject root;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** SMS codes sent for password reset, by phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    Store(JsonObject root) {
        this.root = root;
    }

    static Store fromSeed() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            JsonElement seed = new JsonParser().parse(in);
            resolveDates(seed);
            return new Store(seed.getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the collections of an area's own seed file (a resource such as "/seed-card.json") to the store. */
    synchronized void merge(String resource) {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            JsonElement seed = new JsonParser().parse(in);
            resolveDates(seed);
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject().entrySet()) root.add(e.getKey(), e.getValue());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The seed writes dates relative to today so that "this month" always has data:
     * "@-3 10:30" is epoch seconds (3 days ago, 10:30), "@@-3" is yyyy-MM-dd, "@@@-3 10:30" yyyy-MM-dd HH:mm,
     * "@@1y-40" is tomorrow's date 40 years ago.
     */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isRel(a.get(i))) a.set(i, new JsonPrimitive(rel(a.get(i).getAsString())));
                else resolveDates(a.get(i));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (isRel(en.getValue())) en.setValue(new JsonPrimitive(rel(en.getValue().getAsString())));
                else resolveDates(en.getValue());
            }
        }
    }

    private static boolean isRel(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("@{1,3}-?\\d+(y-?\\d+)?( \\d\\d:\\d\\d)?");
    }

    private static String rel(String v) {
        int at = v.lastIndexOf('@') + 1;
        String[] parts = v.substring(at).split(" ");
        Calendar c = Calendar.getInstance();
        String[] dy = parts[0].split("y");
        c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(dy[0]));
        if (dy.length > 1) c.add(Calendar.YEAR, Integer.parseInt(dy[1]));
        String hm = parts.length > 1 ? parts[1] : "09:00";
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hm.substring(3)));
        c.set(Calendar.SECOND, 0);
        if (at == 1) return String.valueOf(c.getTimeInMillis() / 1000);
        return fmt(at == 2 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm", c.getTime());
    }

    static String fmt(String pattern, Date d) {
        return new SimpleDateFormat(pattern).format(d);
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Epoch seconds of a date text (yyyy-MM-dd[ HH:mm[:ss]]) or of an epoch-seconds text; -1 if neither. */
    static long secs(String v) {
        if (v == null || v.isEmpty()) return -1;
        if (v.matches("\\d{9,11}")) return Long.parseLong(v);
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy.MM.dd", "yyyy/MM/dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(true);
                return f.parse(v).getTime() / 1000;
            } catch (java.text.ParseException ignored) {
            }
        }
        return -1;
    }

    // ---- collections

    synchronized JsonArray arr(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    synchronized List<JsonObject> all(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(name)) l.add(e.getAsJsonObject());
        return l;
    }

    synchronized List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(name)) if (p.test(o)) l.add(o);
        return l;
    }

    synchronized JsonObject find(String name, String key, String value) {
        for (JsonObject o : all(name)) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    JsonObject get(String name, String key, String value) throws StubServer.ApiError {
        JsonObject o = find(name, key, value);
        if (o == null) throw new StubServer.ApiError("记录不存在");
        return o;
    }

    /** Adds o with the next numeric id under key, and returns that id. */
    synchronized String add(String name, String key, JsonObject o) {
        int max = 0;
        for (JsonObject e : all(name)) {
            try {
                max = Math.max(max, Integer.parseInt(str(e, key)));
            } catch (NumberFormatException ignored) {
            }
        }
        String id = String.valueOf(max + 1);
        o.addProperty(key, id);
        arr(name).add(o);
        return id;
    }

    synchronized void remove(String name, JsonObject o) {
        arr(name).remove(o);
    }

    JsonObject obj(String name) {
        return root.getAsJsonObject(name);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- users and sessions

    JsonObject user(String id) {
        return find("users", "user_id", id);
    }

    String login(String userId) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, userId);
        return sid;
    }

    void logout(String sid) {
        sessions.remove(sid);
    }

    String sessionUser(String sid) {
        return sid == null ? null : sessions.get(sid);
    }

    // ---- files

    /** Keeps an upload and returns its path relative to the server root. */
    String save(String name, byte[] data) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "uploads/" + UUID.randomUUID().toString().substring(0, 12) + ext;
        files.put("/" + path, data);
        return path;
    }

    /** A stored upload, a user's avatar, or the APK the version record names; null otherwise. */
    byte[] file(String path) {
        if (files.containsKey(path)) return files.get(path);
        if (path.startsWith("/avatar/")) return avatar(path.substring(8));
        if (path.startsWith("/banner/")) return banner(path.substring(8));
        JsonObject v = obj("app_version");
        if (v != null && path.equals("/" + str(v, "app_path"))) return apk(v);
        return null;
    }

    static String mime(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (path.endsWith(".gif")) return "image/gif";
        return "image/jpeg";
    }

    /** A square in a colour of the name's hash: the stand-in for an avatar photo. */
    private static byte[] avatar(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillOval(30, 14, 36, 36);
        g.fillOval(14, 56, 68, 60);
        g.dispose();
        return png(img);
    }

    /** A wide two-colour gradient: the stand-in for a banner picture. */
    private static byte[] banner(String name) {
        BufferedImage img = new BufferedImage(720, 280, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        float h = (name.hashCode() & 0xff) / 255f;
        g.setPaint(new java.awt.GradientPaint(0, 0, Color.getHSBColor(h, 0.6f, 0.9f), 720, 280, Color.getHSBColor(h + 0.15f, 0.5f, 0.7f)));
        g.fillRect(0, 0, 720, 280);
        g.dispose();
        return png(img);
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The package of the version record: an archive that names its version. */
    private static byte[] apk(JsonObject v) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((str(v, "version") + "\n" + str(v, "description")).getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("padding.bin"));
                zip.setLevel(0);
                zip.write(new byte[256 * 1024]);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
