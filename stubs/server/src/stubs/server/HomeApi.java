// Stand-in server, home and me area: dashboard figures computed from the store, profile, avatar upload, settings, news.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stubs.server.StubServer.ApiError;

class HomeApi {

    void register(StubServer s) {
        Store st = s.store;
        s.api(Constants.HOME_FIRST, r -> {
            JsonObject me = r.me();
            JsonObject o = new JsonObject();
            o.add("bunnerList", st.arr("banners"));
            o.addProperty("myApplyCount", st.where("flows", f -> r.uid_().equals(Store.str(f, "applicant_id")) && "0".equals(Store.str(f, "status"))).size());
            o.addProperty("approveCount", st.where("flows", f -> r.uid_().equals(Store.str(f, "approver_id")) && "0".equals(Store.str(f, "status"))).size());
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, 1);
            long from = Store.secs(Store.fmt("yyyy-MM-dd", c.getTime())), to = System.currentTimeMillis() / 1000 + 1;
            String dept = Store.str(me, "group_id");
            List<JsonObject> users = ContactsApi.usersUnder(st, dept);
            JsonObject d = new JsonObject();
            List<JsonObject> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject u : users) {
                List<String> one = Collections.singletonList(Store.str(u, "user_id"));
                List<JsonObject> deals = deals(st, one, from, to);
                BigDecimal money = sum(deals, "loaning_money");
                total = total.add(money);
                JsonObject row = new JsonObject();
                row.addProperty("jobnumber", Store.str(u, "jobnum"));
                row.addProperty("realname", Store.str(u, "realname"));
                row.addProperty("bis_number", String.valueOf(deals.size()));
                row.addProperty("money", money.toPlainString());
                rows.add(row);
            }
            rows.sort((a, b) -> new BigDecimal(Store.str(b, "money")).compareTo(new BigDecimal(Store.str(a, "money"))));
            JsonArray list = new JsonArray();
            for (JsonObject row : rows) list.add(row);
            d.add("statsList", list);
            d.addProperty("userCount", String.valueOf(users.size()));
            d.addProperty("department_name", Store.str(st.find("departments", "department_id", dept), "name"));
            d.addProperty("total_money", total.toPlainString());
            List<String> ids = ids(users);
            JsonObject b = new JsonObject();
            b.addProperty("mt", logs(st, "1", ids, "1", from, to));
            b.addProperty("xq", demands(st, "debit_demands", ids, from, to).size() + demands(st, "funder_demands", ids, from, to).size());
            b.addProperty("qw", logs(st, "1", ids, "2", from, to));
            d.add("businessStats", b);
            o.add("deptStatsData", d);
            return o;
        });
        s.api(Constants.HOME_SECOND, r -> {
            JsonObject me = r.me();
            String today = Store.fmt("yyyy-MM-dd", new Date());
            String start = r.has("start_time") ? r.s("start_time") : today, end = r.has("end_time") ? r.s("end_time") : today;
            long from = Store.secs(start), to = Store.secs(end) + 86400;
            List<String> ids;
            String title;
            if (r.has("user_id")) {
                JsonObject u = st.get("users", "user_id", r.s("user_id"));
                ids = Collections.singletonList(r.s("user_id"));
                title = Store.str(u, "realname") + "的业绩";
            } else if (r.has("department_id")) {
                JsonObject dep = st.get("departments", "department_id", r.s("department_id"));
                ids = ids(ContactsApi.usersUnder(st, r.s("department_id")));
                title = Store.str(dep, "name") + "业绩";
            } else {
                ids = Collections.singletonList(r.uid_());
                title = "我的业绩";
            }
            JsonObject o = new JsonObject();
            o.addProperty("title", title);
            o.addProperty("position", Store.str(me, "position"));
            o.addProperty("dete_range", start.equals(end) ? start : start + " 至 " + end);
            o.addProperty("total_commision", sum(deals(st, ids, from, to), "commission").toPlainString());
            o.addProperty("rank_title", "按所选时间段内成交佣金在全公司的排名");
            o.addProperty("rank_text", ids.size() == 1 ? rank(st, ids.get(0), from, to) : "-");
            o.addProperty("show_dept_sx", manager(me) ? 1 : 0);
            JsonObject b = new JsonObject();
            b.addProperty("business_stats_xq", String.valueOf(demands(st, "debit_demands", ids, from, to).size() + demands(st, "funder_demands", ids, from, to).size()));
            b.addProperty("business_stats_bj", String.valueOf(deals(st, ids, from, to).size()));
            b.addProperty("business_stats_kh", String.valueOf(created(st, "customers", ids, from, to) + created(st, "funders", ids, from, to)));
            o.add("business_stats", b);
            JsonObject c = new JsonObject();
            c.addProperty("customer_num_jd", String.valueOf(demands(st, "debit_demands", ids, from, to).size()));
            c.addProperty("customer_num_gj", String.valueOf(notes(st, "1", ids, from, to)));
            c.addProperty("customer_num_mt", String.valueOf(logs(st, "1", ids, "1", from, to)));
            c.addProperty("customer_num_qw", String.valueOf(logs(st, "1", ids, "2", from, to)));
            c.addProperty("customer_num_cj", String.valueOf(logs(st, "1", ids, "4", from, to)));
            o.add("customer_num", c);
            JsonObject f = new JsonObject();
            f.addProperty("funder_num_jd", String.valueOf(demands(st, "funder_demands", ids, from, to).size()));
            f.addProperty("funder_num_gj", String.valueOf(notes(st, "2", ids, from, to)));
            f.addProperty("funder_num_mt", String.valueOf(logs(st, "2", ids, "1", from, to)));
            f.addProperty("funder_num_dpz", String.valueOf(logs(st, "2", ids, "2", from, to)));
            o.add("funder_num", f);
            return o;
        });
        s.api(Constants.USER_INDEX, r -> {
            JsonObject me = r.me();
            JsonObject o = ContactsApi.pub(st, me);
            o.addProperty("company_name", Store.str(ContactsApi.company(st), "name"));
            o.addProperty("jobnumber", Store.str(me, "jobnum"));
            return o;
        });
        s.api(Constants.IMG_ICON, r -> {
            JsonObject me = r.me();
            String img = r.need("img", "请选择头像");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(img.substring(img.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                throw new ApiError("图片格式错误");
            }
            me.addProperty("picload", st.save("avatar.jpg", bytes));
            JsonObject o = new JsonObject();
            o.addProperty("picload", Store.str(me, "picload"));
            return o;
        });
        s.api(Constants.SETTING_BIRTH_REMIND, r -> {
            r.me().addProperty("birthday_remind", "1".equals(r.s("switch")) ? "1" : "0");
            return "设置成功";
        });
        s.api(Constants.NEWS_LIST, r -> {
            r.me();
            List<JsonObject> l = st.where("news", n -> !r.has("type") || r.s("type").equals(Store.str(n, "type")));
            l.sort((a, b) -> Long.compare(Store.secs(Store.str(b, "updated_time")), Store.secs(Store.str(a, "updated_time"))));
            Req.Page p = r.page(l, 10);
            JsonObject o = p.obj("list");
            // is_select ("1" = featured) is part of every news row the app reads.
            JsonArray rows = new JsonArray();
            for (JsonObject n : p.list) {
                JsonObject row = n.deepCopy();
                if (!row.has("is_select")) row.addProperty("is_select", "0");
                rows.add(row);
            }
            o.add("list", rows);
            for (String k : new String[]{"thisPage", "countPage", "count"}) o.addProperty(k, Store.str(o, k));
            return o;
        });
    }

    static boolean manager(JsonObject u) {
        String p = Store.str(u, "position");
        return p.contains("经理") || p.contains("总监") || p.contains("组长") || p.contains("主管");
    }

    static List<String> ids(List<JsonObject> users) {
        List<String> l = new ArrayList<>();
        for (JsonObject u : users) l.add(Store.str(u, "user_id"));
        return l;
    }

    static boolean in(JsonObject o, String key, long from, long to) {
        long t = Store.secs(Store.str(o, key));
        return t >= from && t < to;
    }

    static List<JsonObject> deals(Store st, List<String> ids, long from, long to) {
        return st.where("proofs", p -> ids.contains(Store.str(p, "user_id")) && !"2".equals(Store.str(p, "status")) && in(p, "created_time", from, to));
    }

    static List<JsonObject> demands(Store st, String coll, List<String> ids, long from, long to) {
        return st.where(coll, d -> ids.contains(Store.str(d, "created_userid")) && in(d, "createdtime", from, to));
    }

    static int created(Store st, String coll, List<String> ids, long from, long to) {
        return st.where(coll, c -> ids.contains(Store.str(c, "created_userid")) && in(c, "created_time", from, to)).size();
    }

    static int logs(Store st, String type, List<String> ids, String status, long from, long to) {
        return st.where("demand_logs", l -> type.equals(Store.str(l, "client_type")) && status.equals(Store.str(l, "status"))
                && ids.contains(Store.str(l, "user_id")) && in(l, "time", from, to)).size();
    }

    static int notes(Store st, String type, List<String> ids, long from, long to) {
        return st.where("notes", n -> type.equals(Store.str(n, "client_type")) && ids.contains(Store.str(n, "user_id")) && in(n, "created_time", from, to)).size();
    }

    static BigDecimal sum(List<JsonObject> l, String key) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject o : l) {
            try {
                t = t.add(new BigDecimal(Store.str(o, key)));
            } catch (NumberFormatException ignored) {
            }
        }
        return t;
    }

    /** "3/16": the user's place among all users by commission in the period. */
    private static String rank(Store st, String uid, long from, long to) {
        BigDecimal mine = sum(deals(st, Collections.singletonList(uid), from, to), "commission");
        int above = 0;
        List<JsonObject> users = st.all("users");
        for (JsonObject u : users)
            if (sum(deals(st, Collections.singletonList(Store.str(u, "user_id")), from, to), "commission").compareTo(mine) > 0) above++;
        return (above + 1) + "/" + users.size();
    }
}
