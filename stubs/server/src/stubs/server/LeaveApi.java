// Stand-in server, leave area: the four leave lists, the form's data and submit, details, approve / reject / cancel, attachments.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

import java.util.List;

import stubs.server.StubServer.ApiError;

class LeaveApi {

    void register(StubServer s) {
        Store st = s.store;
        s.api(Constants.LEAVE_LIST, r -> {
            String me = r.uid(), tab = r.has("status") ? r.s("status") : "1", keys = r.s("keys");
            JsonObject o = rows(st, r, st.where("leaves", x -> inTab(x, me, tab) && matches(st, x, keys)));
            o.addProperty("approved_number", String.valueOf(st.where("leaves", x -> inTab(x, me, "2")).size()));
            o.addProperty("canAddRequest", 1);
            return o;
        });
        s.api(Constants.LEAVE_FORM, r -> {
            JsonObject me = r.me();
            if (r.post) return submit(st, r, me);
            JsonObject o = new JsonObject();
            o.addProperty("is_business", "0");
            o.addProperty("cc_switch", 1);
            o.add("type_arr", st.obj("dicts").get("holiday_type"));
            JsonArray allow = new JsonArray();
            JsonObject lead = ApprovalApi.approver(st, me);
            if (lead != null) {
                JsonObject a = new JsonObject();
                a.addProperty("allow_id", Integer.parseInt(Store.str(lead, "user_id")));
                a.addProperty("allow_name", Store.str(lead, "realname"));
                a.addProperty("picload", Store.str(ContactsApi.pub(st, lead), "picload"));
                allow.add(a);
            }
            o.add("default_allow", allow);
            o.add("default_to", new JsonArray());
            o.addProperty("isCompile", 1);
            return o;
        });
        s.api(Constants.LEAVE_DETAIL, r -> {
            String me = r.uid();
            JsonObject x = st.get("leaves", "id", r.need("record_id", "缺少记录"));
            JsonObject u = st.user(Store.str(x, "user_id"));
            JsonObject o = new JsonObject();
            o.addProperty("is_business", 0);
            o.addProperty("final_result", appResult(Store.str(x, "final_result")));
            o.addProperty("application_name", Store.str(u, "realname"));
            o.addProperty("departname", Store.str(st.find("departments", "department_id", Store.str(u, "group_id")), "name"));
            o.addProperty("intotime", Store.str(u, "intotime"));
            o.addProperty("company_name", Store.str(ContactsApi.company(st), "name"));
            o.addProperty("holiday_type", Store.str(x, "type"));
            o.addProperty("start_time", Store.str(x, "day_start"));
            o.addProperty("end_time", Store.str(x, "day_end"));
            o.addProperty("leave_day", Store.str(x, "days"));
            o.addProperty("should_day", Store.str(x, x.has("should_day") ? "should_day" : "days"));
            for (String k : new String[]{"target", "order_target", "comnitment"}) o.addProperty(k, Store.str(x, k));
            o.addProperty("holiday_why", Store.str(x, "reason"));
            JsonArray pics = new JsonArray();
            for (String pic : Store.str(x, "picture").split(",")) if (!pic.isEmpty()) pics.add(pic);
            o.add("picture", pics);
            JsonArray ap = new JsonArray();
            JsonObject applicant = new JsonObject();
            applicant.addProperty("approval_id", Store.str(u, "user_id"));
            applicant.addProperty("approval_name", Store.str(u, "realname"));
            applicant.addProperty("status", "3");
            applicant.addProperty("update_time", Store.str(x, "created_time"));
            ap.add(applicant);
            for (JsonElement e : x.getAsJsonArray("approval")) {
                JsonObject a = Req.copy(e);
                a.addProperty("approval_name", Store.str(st.user(Store.str(a, "approval_id")), "realname"));
                a.addProperty("update_time", Store.str(a, "update_time"));
                ap.add(a);
            }
            o.add("approval_info", ap);
            JsonArray to = new JsonArray();
            for (JsonElement e : x.getAsJsonArray("copy_ids")) {
                JsonObject c = ContactsApi.pub(st, st.user(e.getAsString())), t = new JsonObject();
                t.addProperty("to_people", Store.str(c, "realname"));
                t.addProperty("picload", Store.str(c, "picload"));
                to.add(t);
            }
            o.add("to_info", to);
            if (!x.has("read_by")) x.add("read_by", new JsonArray());
            if (!Store.str(x, "read_by").contains("\"" + me + "\"")) x.getAsJsonArray("read_by").add(me);
            return o;
        });
        s.api(Constants.LEAVE_DEAL, r -> {
            String me = r.uid(), status = r.s("status");
            JsonObject x = st.get("leaves", "id", r.need("record_id", "缺少记录"));
            String result = Store.str(x, "final_result");
            if ("2".equals(status)) {
                // The author may withdraw a request in process or passed (the app offers it for both).
                if (!me.equals(Store.str(x, "user_id"))) throw new ApiError("只能撤销自己的申请");
                if (!"0".equals(result) && !"1".equals(result)) throw new ApiError("该申请已处理");
                x.addProperty("final_result", "3");
                x.addProperty("approver_id", "");
                return new JsonObject();
            }
            if (!"0".equals(result)) throw new ApiError("该申请已处理");
            if (!me.equals(Store.str(x, "approver_id"))) throw new ApiError("您不是当前审批人");
            JsonObject next = null;
            for (JsonElement e : x.getAsJsonArray("approval")) {
                JsonObject a = e.getAsJsonObject();
                if (me.equals(Store.str(a, "approval_id")) && "1".equals(Store.str(a, "status"))) {
                    a.addProperty("status", "1".equals(status) ? "3" : "2");
                    a.addProperty("update_time", Store.now());
                } else if (next == null && "1".equals(Store.str(a, "status"))) next = a;
            }
            boolean agreed = "1".equals(status);
            x.addProperty("approver_id", agreed && next != null ? Store.str(next, "approval_id") : "");
            if (!agreed) x.addProperty("final_result", "2");
            else if (next == null) x.addProperty("final_result", "1");
            x.add("read_by", new JsonArray());
            return new JsonObject();
        });
        s.api(Constants.LEAVE_IMG, r -> {
            r.me();
            if (r.files.isEmpty()) throw new ApiError("1003", "请选择图片");
            JsonArray urls = new JsonArray();
            for (Req.Upload u : r.files) urls.add(st.save(u.name, u.bytes));
            return urls;
        });
    }

    /** One page of leave rows, newest first, with the spage the app's readers take (nowPage, totalPages). */
    static JsonObject rows(Store st, Req r, List<JsonObject> l) {
        l.sort((a, b) -> Long.compare(Store.secs(Store.str(b, "created_time")), Store.secs(Store.str(a, "created_time"))));
        Req.Page p = r.page(l, 10);
        JsonArray a = new JsonArray();
        for (JsonObject x : p.list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(x, "id"));
            o.addProperty("application_name", Store.str(st.user(Store.str(x, "user_id")), "realname"));
            o.addProperty("holiday_type", Store.str(x, "type"));
            o.addProperty("start_time", Store.str(x, "day_start"));
            o.addProperty("end_time", Store.str(x, "day_end"));
            o.addProperty("add_time", Store.fmt("yyyy-MM-dd HH:mm", new java.util.Date(Store.secs(Store.str(x, "created_time")) * 1000)));
            o.addProperty("status_china", new String[]{"待审批", "同意", "驳回", "撤销"}[Integer.parseInt(Store.str(x, "final_result"))]);
            a.add(o);
        }
        JsonObject spage = new JsonObject();
        spage.addProperty("nowPage", p.thisPage);
        spage.addProperty("totalPages", p.countPage);
        spage.addProperty("totalRows", String.valueOf(p.total));
        JsonObject o = new JsonObject();
        o.add("spage", spage);
        o.add("list", a);
        return o;
    }

    /** Search words match the applicant's name, the leave type or the reason. */
    static boolean matches(Store st, JsonObject x, String keys) {
        return keys.isEmpty() || Store.str(st.user(Store.str(x, "user_id")), "realname").contains(keys)
                || Store.str(x, "type").contains(keys) || Store.str(x, "reason").contains(keys);
    }

    /**
     * The store keeps final_result as 0 pending, 1 passed, 2 rejected, 3 withdrawn; the app reads and filters it as
     * 0 rejected (未通过), 1 passed, 2 in process (处理中), 3 withdrawn. The swap goes both ways.
     */
    static String appResult(String result) {
        return "0".equals(result) ? "2" : "2".equals(result) ? "0" : result;
    }

    /** Tabs: 1 submitted by me, 2 waiting for me, 3 decided by me, 4 copied to me. */
    private static boolean inTab(JsonObject x, String me, String tab) {
        switch (tab) {
            case "2":
                return WorkbenchApi.approving(me).test(x);
            case "3":
                return WorkbenchApi.decided(me).test(x);
            case "4":
                return WorkbenchApi.copied(me).test(x);
            default:
                return WorkbenchApi.mine(me).test(x);
        }
    }

    private static Object submit(Store st, Req r, JsonObject me) throws ApiError {
        String type = r.need("holiday_type", "请选择请假类型");
        String start = r.need("start_time", "请选择开始时间"), end = r.need("end_time", "请选择结束时间");
        String[] allow = r.need("allow_id", "请选择审批人").split(",");
        JsonObject x = new JsonObject();
        x.addProperty("user_id", Store.str(me, "user_id"));
        x.addProperty("type", type);
        x.addProperty("day_start", start);
        x.addProperty("day_end", end);
        x.addProperty("days", r.s("leave_day"));
        x.addProperty("should_day", r.s("should_day"));
        x.addProperty("reason", r.s("holiday_why"));
        r.put(x, "target", "order_target", "comnitment", "roads");
        x.addProperty("picture", r.s("roads"));
        JsonArray ap = new JsonArray();
        for (String id : allow) {
            if (id.trim().isEmpty()) continue;
            JsonObject a = new JsonObject();
            a.addProperty("approval_id", id.trim());
            a.addProperty("status", "1");
            ap.add(a);
        }
        x.add("approval", ap);
        x.addProperty("approver_id", allow[0].trim());
        JsonArray cc = new JsonArray();
        for (String id : r.s("to_id").split(",")) if (!id.trim().isEmpty()) cc.add(id.trim());
        x.add("copy_ids", cc);
        x.addProperty("final_result", "0");
        x.addProperty("created_time", Store.now());
        x.add("read_by", new JsonArray());
        st.add("leaves", "id", x);
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(x, "id"));
        return o;
    }
}
