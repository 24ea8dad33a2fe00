// Stand-in server, contacts area: address book A–Z, the company → department tree, contact card, search.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

import java.util.ArrayList;
import java.util.List;

class ContactsApi {

    void register(StubServer s) {
        Store st = s.store;
        s.api(Constants.CONTACTS, r -> {
            r.me();
            if ("dept".equals(r.s("action"))) {
                JsonObject company = company(st);
                JsonObject o = new JsonObject();
                o.add("list", depts(children(st, Store.str(company, "department_id"))));
                o.addProperty("user_count", st.all("users").size());
                return o;
            }
            if (r.has("department_id")) {
                String id = r.s("department_id");
                st.get("departments", "department_id", id);
                List<JsonObject> kids = children(st, id);
                if (kids.isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.add("list", byLetter(st, usersUnder(st, id)));
                    return o;
                }
                JsonObject o = new JsonObject();
                o.add("list", depts(kids));
                JsonArray users = new JsonArray();
                for (JsonObject u : st.where("users", u -> id.equals(Store.str(u, "group_id")))) users.add(pub(st, u));
                o.add("user_list", users);
                o.addProperty("user_count", usersUnder(st, id).size());
                return o;
            }
            JsonObject o = new JsonObject();
            o.add("list", byLetter(st, st.all("users")));
            o.addProperty("user_count", st.all("users").size());
            return o;
        });
        s.api(Constants.CONTACT_INFO, r -> {
            r.me();
            return pub(st, st.get("users", "user_id", r.s("id")));
        });
        s.api(Constants.SEARCH_CONTACTS, r -> {
            r.me();
            String k = r.s("parameter").trim();
            JsonArray users = new JsonArray(), depts = new JsonArray();
            if (!k.isEmpty()) {
                for (JsonObject u : st.all("users")) {
                    JsonObject d = st.find("departments", "department_id", Store.str(u, "group_id"));
                    if (Store.str(u, "realname").contains(k) || Store.str(u, "jobnum").equals(k)
                            || Store.str(u, "mobile").contains(k) || Store.str(d, "name").contains(k)) users.add(pub(st, u));
                }
                for (JsonObject d : st.all("departments")) {
                    if (!"0".equals(Store.str(d, "level")) && Store.str(d, "name").contains(k)) {
                        JsonObject o = Req.copy(d);
                        o.addProperty("morename", path(st, d));
                        depts.add(o);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("user_data", users);
            o.add("company_data", depts);
            return o;
        });
        s.api(Constants.GET_DEPARTMENT_TREE, r -> {
            r.me();
            List<JsonObject> list = r.has("department_id") ? children(st, r.s("department_id"))
                    : st.where("departments", d -> "0".equals(Store.str(d, "level")));
            JsonArray a = new JsonArray();
            for (JsonObject d : list) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(d, "department_id"));
                o.addProperty("name", Store.str(d, "name"));
                o.addProperty("status", "1");
                a.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", a);
            return o;
        });
    }

    static JsonObject company(Store st) {
        return st.where("departments", d -> "0".equals(Store.str(d, "level"))).get(0);
    }

    static List<JsonObject> children(Store st, String id) {
        return st.where("departments", d -> id.equals(Store.str(d, "parent_id")));
    }

    /** The department and every department below it. */
    static List<String> subtree(Store st, String id) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        for (int i = 0; i < ids.size(); i++)
            for (JsonObject d : children(st, ids.get(i))) ids.add(Store.str(d, "department_id"));
        return ids;
    }

    static List<JsonObject> usersUnder(Store st, String id) {
        List<String> ids = subtree(st, id);
        return st.where("users", u -> ids.contains(Store.str(u, "group_id")));
    }

    /** "华东区域-上海分部-上海一组": the department's path below the company. */
    static String path(Store st, JsonObject d) {
        String p = Store.str(d, "name");
        for (JsonObject up = st.find("departments", "department_id", Store.str(d, "parent_id"));
             up != null && !"0".equals(Store.str(up, "level"));
             up = st.find("departments", "department_id", Store.str(up, "parent_id"))) {
            p = Store.str(up, "name") + "-" + p;
        }
        return p;
    }

    private static JsonArray depts(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject d : list) a.add(Req.copy(d));
        return a;
    }

    private static JsonObject byLetter(Store st, List<JsonObject> users) {
        JsonObject o = new JsonObject();
        for (JsonObject u : users) {
            String l = Store.str(u, "first_letter").toUpperCase();
            String key = l.matches("[A-Z]") ? l : "other";
            if (!o.has(key)) o.add(key, new JsonArray());
            o.getAsJsonArray(key).add(pub(st, u));
        }
        return o;
    }

    /** What others may see of a user: no password; company and department names; the avatar path. */
    static JsonObject pub(Store st, JsonObject u) {
        JsonObject o = Req.copy(u);
        o.remove("password");
        JsonObject d = st.find("departments", "department_id", Store.str(u, "group_id"));
        o.addProperty("department_name", Store.str(d, "name"));
        o.addProperty("department_id", Store.str(u, "group_id"));
        o.addProperty("name", Store.str(company(st), "name"));
        o.addProperty("mobilephone", Store.str(u, "mobile"));
        if (Store.str(u, "picload").isEmpty()) o.addProperty("picload", "avatar/" + Store.str(u, "user_id") + ".png");
        return o;
    }
}
