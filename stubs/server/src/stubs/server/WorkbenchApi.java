// Stand-in server, workbench area: tile badges and mark-read, reminders, feedback, attachment upload.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

import java.util.List;
import java.util.function.Predicate;

import stubs.server.StubServer.ApiError;

class WorkbenchApi {

    void register(StubServer s) {
        Store st = s.store;
        s.api(Constants.WORK_SITE_INDEX, r -> {
            String me = r.uid();
            JsonObject o = new JsonObject();
            o.addProperty("canAddRequest", 1);
            o.addProperty("unread_mysub", String.valueOf(unread(st, me, mine(me))));
            o.addProperty("unread_myapprove", String.valueOf(unread(st, me, approving(me))));
            o.addProperty("unread_mycopy", String.valueOf(unread(st, me, copied(me))));
            return o;
        });
        s.api(Constants.WORK_STATION_READ, r -> {
            String me = r.uid();
            String t = r.s("type");
            Predicate<JsonObject> p = "1".equals(t) ? mine(me) : "2".equals(t) ? approving(me) : copied(me);
            for (JsonObject l : st.where("leaves", p)) {
                if (!l.has("read_by")) l.add("read_by", new JsonArray());
                if (!Store.str(l, "read_by").contains("\"" + me + "\"")) l.getAsJsonArray("read_by").add(me);
            }
            return "已读";
        });
        s.api(Constants.HOLIDAY_FROM, r -> leaves(st, r, mine(r.uid()), true));
        s.api(Constants.HOLIDAY_COPY, r -> leaves(st, r, copied(r.uid()), true));
        s.api(Constants.MY_APPROVE_LIST, r -> leaves(st, r, "1".equals(r.s("final_result")) ? approving(r.uid()) : decided(r.uid()), false));
        // 传图助手: the page a scanned code names (".../demand_id/<id>/created_time/<t>/userId/<id>/qrcode_action/<a>").
        s.api(SWEEP, r -> {
            if (!r.uid().equals(r.s("userId"))) throw new ApiError("非法操作");
            String id = r.need("demand_id", "缺少需求");
            JsonObject d = st.find("debit_demands", "demand_id", id);
            JsonObject c = d == null ? null : st.find("customers", "customer_id", Store.str(d, "customer_id"));
            if (c == null) throw new ApiError("二维码已失效");
            JsonObject o = new JsonObject();
            o.addProperty("page_title", Store.str(c, "realname") + "的需求资料");
            o.addProperty("demand_id", id);
            return o;
        });
        s.api(Constants.GET_REMINDER_LIST, r -> {
            String me = r.uid();
            List<JsonObject> done = st.where("reminders", m -> me.equals(Store.str(m, "user_id")) && "1".equals(Store.str(m, "is_deal")));
            done.sort((a, b) -> Long.compare(Store.secs(Store.str(b, "reminder_time")), Store.secs(Store.str(a, "reminder_time"))));
            Req.Page p = r.page(done, 10);
            JsonObject o = new JsonObject();
            o.add("list", p.array());
            o.addProperty("this_page", p.thisPage);
            o.addProperty("page_size", 10);
            o.addProperty("count_page", p.countPage);
            JsonArray todo = new JsonArray();
            for (JsonObject m : st.where("reminders", m -> me.equals(Store.str(m, "user_id")) && !"1".equals(Store.str(m, "is_deal")))) todo.add(m);
            o.add("not_deal_list", todo);
            return o;
        });
        s.api(Constants.GET_REMINDER_INFO, r -> {
            JsonObject o = Req.copy(reminder(st, r));
            String type = Store.str(o, "client_type");
            JsonObject c = st.find("2".equals(type) ? "funders" : "customers", "2".equals(type) ? "funder_id" : "customer_id", Store.str(o, "client_id"));
            o.addProperty("client_name", c == null ? "" : Store.str(c, "realname"));
            return o;
        });
        s.api(Constants.REQUEST_ADD_REMINDER, r -> {
            JsonObject m = new JsonObject();
            m.addProperty("user_id", r.uid());
            m.addProperty("content", r.need("content", "请输入提醒内容"));
            m.addProperty("reminder_time", Store.now());
            m.addProperty("explain", "");
            m.addProperty("client_id", "0");
            m.addProperty("client_type", "");
            m.addProperty("is_deal", "0");
            return st.add("reminders", "id", m);
        });
        s.api(Constants.UPDATE_REMINDER_INFO, r -> {
            JsonObject m = reminder(st, r);
            for (String k : new String[]{"is_deal", "content", "reminder_time", "explain", "client_id"})
                if (r.has(k) || "explain".equals(k) && r.params.containsKey(k)) m.addProperty(k, r.params.get(k));
            return "保存成功";
        });
        s.api(Constants.DELETE_REMINDER_INFO, r -> {
            st.remove("reminders", reminder(st, r));
            return "删除成功";
        });
        s.api(Constants.FEED_BACK, r -> {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", r.uid());
            f.addProperty("created_time", Store.now());
            for (java.util.Map.Entry<String, String> e : r.params.entrySet())
                if (!e.getKey().equals("sign") && !e.getKey().equals("sessionId")) f.addProperty(e.getKey(), e.getValue());
            if (Store.str(f, "content").isEmpty() && Store.str(f, "title").isEmpty()) throw new ApiError("请填写反馈内容");
            return st.add("feedbacks", "id", f);
        });
        s.api(Constants.CARD_COMMENT_IMG, r -> {
            r.me();
            if (r.files.isEmpty()) throw new ApiError("1003", "请选择图片");
            JsonArray urls = new JsonArray();
            for (Req.Upload u : r.files) urls.add(st.save(u.name, u.bytes));
            JsonObject o = new JsonObject();
            o.add("list", urls);
            return o;
        });
    }

    /** The path a workbench scan code points at. */
    static final String SWEEP = "api/station/sweep";

    /**
     * A leave list of the workbench: the leaves p admits, filtered by the result the app sends (final_result in the
     * app's coding, "" for all; the approval list's own values are its tab), the submit day range and search words.
     */
    private static JsonObject leaves(Store st, Req r, Predicate<JsonObject> p, boolean byResult) throws ApiError {
        String result = byResult ? r.s("final_result") : "";
        long from = r.has("day_start") ? Store.secs(r.s("day_start")) : -1, to = r.has("day_end") ? Store.secs(r.s("day_end")) + 86399 : -1;
        String keys = r.s("keys");
        return LeaveApi.rows(st, r, st.where("leaves", x -> p.test(x) && LeaveApi.matches(st, x, keys)
                && (result.isEmpty() || result.equals(LeaveApi.appResult(Store.str(x, "final_result"))))
                && (from < 0 || Store.secs(Store.str(x, "created_time")) >= from)
                && (to < 0 || Store.secs(Store.str(x, "created_time")) <= to)));
    }

    private static JsonObject reminder(Store st, Req r) throws ApiError {
        JsonObject m = st.get("reminders", "id", r.s("id"));
        if (!r.uid().equals(Store.str(m, "user_id"))) throw new ApiError("无权操作该提醒");
        return m;
    }

    static Predicate<JsonObject> mine(String me) {
        return l -> me.equals(Store.str(l, "user_id"));
    }

    static Predicate<JsonObject> approving(String me) {
        return l -> me.equals(Store.str(l, "approver_id")) && "0".equals(Store.str(l, "final_result"));
    }

    /** Leaves the user has approved (status 3) or rejected (status 2). */
    static Predicate<JsonObject> decided(String me) {
        return l -> {
            for (com.google.gson.JsonElement e : l.getAsJsonArray("approval")) {
                JsonObject a = e.getAsJsonObject();
                if (me.equals(Store.str(a, "approval_id")) && Store.str(a, "status").matches("[23]")) return true;
            }
            return false;
        };
    }

    static Predicate<JsonObject> copied(String me) {
        return l -> Store.str(l, "copy_ids").contains("\"" + me + "\"");
    }

    private static int unread(Store st, String me, Predicate<JsonObject> p) {
        return st.where("leaves", l -> p.test(l) && !Store.str(l, "read_by").contains("\"" + me + "\"")).size();
    }
}
