// Stand-in server, customers area: debit (借方) and funder (资方) customer lists with filters and search, birthdays, demand lists.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

import java.util.Calendar;
import java.util.List;

import stubs.server.StubServer.ApiError;

class CustomersApi {

    void register(StubServer s) {
        Store st = s.store;
        s.api(Constants.CUSTOMER_DEBIT_LIST, r -> list(st, r, "customers", "customer_id",
                "hid_start_time", "hid_end_time", "1".equals(r.s("lookself")), "1".equals(r.s("bd")), r.s("wd")));
        s.api(Constants.CUSTOMER_FUNDER_LIST, r -> list(st, r, "funders", "funder_id",
                "day_start", "day_end", "1".equals(r.s("self_id")), "1".equals(r.s("today")), r.s("blur_words")));
        s.api(Constants.BIRTHDAY_PEOPLE, r -> {
            List<String> ids = visibleUsers(st, r.me());
            JsonObject o = new JsonObject();
            o.addProperty("customer_count", String.valueOf(st.where("customers", c -> ids.contains(Store.str(c, "user_id")) && valid(c) && birthdayWithin(c, 0)).size()));
            o.addProperty("funder_count", String.valueOf(st.where("funders", c -> ids.contains(Store.str(c, "user_id")) && valid(c) && birthdayWithin(c, 0)).size()));
            return o;
        });
        s.api(Constants.DEBIT_NEEDS_LIST, r -> needs(st, r, false, r.need("customer_id", "缺少客户")));
        s.api(Constants.FUNDER_NEEDS_LIST, r -> needs(st, r, true, r.need("funder_id", "缺少客户")));
    }

    /** Users whose customers the user sees: a manager sees the department's, others their own. */
    static List<String> visibleUsers(Store st, JsonObject me) {
        if (HomeApi.manager(me)) return HomeApi.ids(ContactsApi.usersUnder(st, Store.str(me, "group_id")));
        return java.util.Collections.singletonList(Store.str(me, "user_id"));
    }

    static boolean valid(JsonObject c) {
        return !"0".equals(Store.str(c, "status"));
    }

    /** Whether the birthday (yyyy-MM-dd) falls within today and the next `days` days. */
    static boolean birthdayWithin(JsonObject c, int days) {
        String b = Store.str(c, "birthday");
        if (b.length() < 10) return false;
        Calendar day = Calendar.getInstance();
        for (int i = 0; i <= days; i++, day.add(Calendar.DAY_OF_MONTH, 1))
            if (b.substring(5, 10).equals(Store.fmt("MM-dd", day.getTime()))) return true;
        return false;
    }

    private static Object list(Store st, Req r, String coll, String idKey, String startKey, String endKey,
                               boolean self, boolean birthday, String words) throws ApiError {
        JsonObject me = r.me();
        List<String> users = self ? java.util.Collections.singletonList(r.uid()) : visibleUsers(st, me);
        List<String> dept = r.has("hide_sel_company") ? HomeApi.ids(ContactsApi.usersUnder(st, r.s("hide_sel_company"))) : null;
        long from = r.has(startKey) ? Store.secs(r.s(startKey)) : Long.MIN_VALUE;
        long to = r.has(endKey) ? Store.secs(r.s(endKey)) + 86400 : Long.MAX_VALUE;
        List<JsonObject> l = st.where(coll, c -> valid(c) && users.contains(Store.str(c, "user_id"))
                && (dept == null || dept.contains(Store.str(c, "user_id")))
                && HomeApi.in(c, "created_time", from, to)
                && (!birthday || birthdayWithin(c, 2))
                && (words.isEmpty() || Store.str(c, "realname").contains(words) || Store.str(c, "mobilephone").contains(words)
                || Store.str(c, idKey).equals(words)));
        l.sort((a, b) -> Long.compare(Store.secs(Store.str(b, "created_time")), Store.secs(Store.str(a, "created_time"))));
        Req.Page p = r.page(l, 10);
        JsonArray rows = new JsonArray();
        for (JsonObject c : p.list) rows.add(row(st, c, "funders".equals(coll)));
        JsonObject o = p.obj("list");
        o.add("list", rows);
        o.addProperty("dept_filter", HomeApi.manager(me) ? "1" : "0");
        return o;
    }

    /** A customer as the lists show it: owner and department names, created time as cctime. */
    static JsonObject row(Store st, JsonObject c, boolean funder) {
        JsonObject o = Req.copy(c);
        JsonObject u = st.user(Store.str(c, "user_id"));
        o.addProperty("current_username", Store.str(u, "realname"));
        o.addProperty("created_username", Store.str(st.user(Store.str(c, "created_userid")), "realname"));
        o.addProperty("depname", Store.str(st.find("departments", "department_id", Store.str(u, "group_id")), "name"));
        o.addProperty("cctime", Store.str(c, "created_time"));
        String b = Store.str(c, "birthday");
        if (b.length() >= 4)
            o.addProperty("age", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(b.substring(0, 4))));
        String idKey = funder ? "funder_id" : "customer_id";
        for (JsonObject d : st.all(funder ? "funder_demands" : "debit_demands")) {
            if (Store.str(d, idKey).equals(Store.str(c, idKey))) {
                o.addProperty("demand_id", Store.str(d, "demand_id"));
                o.addProperty("demand_num", Store.str(d, "demand_id"));
            }
        }
        return o;
    }

    private static Object needs(Store st, Req r, boolean funder, String id) throws ApiError {
        r.me();
        String idKey = funder ? "funder_id" : "customer_id";
        JsonObject c = st.get(funder ? "funders" : "customers", idKey, id);
        JsonArray list = new JsonArray();
        for (JsonObject d : st.where(funder ? "funder_demands" : "debit_demands", d -> id.equals(Store.str(d, idKey)))) {
            JsonObject o = Req.copy(d);
            JsonObject u = st.user(Store.str(d, "created_userid"));
            o.addProperty("customer_name", Store.str(c, "realname"));
            o.addProperty("customer_templock", Store.str(c, "customer_templock"));
            o.addProperty("funder_templock", Store.str(d, "demand_templock"));
            o.addProperty("realname", Store.str(u, "realname"));
            o.addProperty("department_name", Store.str(st.find("departments", "department_id", Store.str(u, "group_id")), "name"));
            o.addProperty("created_time", Store.str(d, "createdtime"));
            list.add(o);
        }
        JsonObject dicts = st.obj("dicts");
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("demand_status", dicts.get("demand_status"));
        o.add("demand_type", dicts.get("demand_type"));
        o.add("funder_demand_status", dicts.get("funder_demand_status"));
        return o;
    }

}
