// Stand-in server: the HTML pages the app opens in its WebViews (help, about, news, pacts, QW form, WT page).
package stubs.server;

import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

class Pages {

    void register(StubServer s) {
        Store st = s.store;
        s.page(Constants.HELP_URL, r -> stored(st, "help"));
        s.page(Constants.ABOUT_URL, r -> {
            JsonObject v = st.obj("app_version");
            return stored(st, "about").replace("{version}", Store.str(v, "version"));
        });
        s.page("/index.php/Api/affiche/looknewsdetail", r -> {
            session(r);
            JsonObject n = st.get("news", "id", r.s("id"));
            return wrap(Store.str(n, "title"), "<p style='color:#999'>" + esc(Store.str(n, "created_username")) + " "
                    + Store.fmt("yyyy-MM-dd HH:mm", new java.util.Date(Store.secs(Store.str(n, "updated_time")) * 1000)) + "</p><p>" + esc(Store.str(n, "content")) + "</p>");
        });
    }

    /** A page opened with userId/sessionId/sign: a wrong sign or a dead session answers the short JSON error HtmlActivity checks for. */
    static void session(Req r) throws StubServer.ApiError {
        r.checkSign();
        r.checkSession();
        r.me();
    }

    private static String stored(Store st, String key) {
        JsonObject p = st.obj("pages").getAsJsonObject(key);
        return wrap(Store.str(p, "title"), Store.str(p, "body"));
    }

    static String wrap(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;padding:12px;color:#333}"
                + "h3{color:#2a7ae2}.row{padding:6px 0;border-bottom:1px solid #eee}button{margin:6px;padding:8px 16px}</style>"
                + "</head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
