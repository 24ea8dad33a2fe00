// Stand-in server, approvals area: requests that need a lead's approval (flows), their lists, details and decisions.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

import java.util.List;
import java.util.function.Predicate;

import stubs.server.StubServer.ApiError;

class ApprovalApi {

    /** One kind of approval record: its collection, id key, kind filter, status key and pending status. */
    static class Cat {
        final String coll, id, kind, pending;

        Cat(String coll, String id, String kind, String pending) {
            this.coll = coll;
            this.id = id;
            this.kind = kind;
            this.pending = pending;
        }

        List<JsonObject> all(Store st, Predicate<JsonObject> p) {
            return st.where(coll, o -> (kind == null || kind.equals(Store.str(o, "kind"))) && p.test(o));
        }
    }

    static final Cat DEBIT = new Cat("flows", "flow_id", "1", "0"), FUNDER = new Cat("flows", "flow_id", "2", "0"),
            PACT = new Cat("pacts", "pact_id", null, "0"), PROOF = new Cat("proofs", "proof_id", null, "0"),
            CANCEL = new Cat("cancels", "id", null, "3");

    void register(StubServer s) {
        Store st = s.store;
        s.api(Constants.APPLY_LIST, r -> {
            String me = r.uid();
            String[] keys = {"customerFlowCount", "funderReviewCount", "customerPactCount", "proofCount", "canclecontractCount"};
            Cat[] cats = {DEBIT, FUNDER, PACT, PROOF, CANCEL};
            JsonObject o = new JsonObject();
            for (int i = 0; i < cats.length; i++) {
                Cat c = cats[i];
                o.addProperty(keys[i], String.valueOf(c.all(st, x -> me.equals(applicant(x)) && pending(c, x)).size()));
            }
            return o;
        });
        s.api(Constants.APPROVING_LIST, r -> {
            String me = r.uid();
            String[] keys = {"customer_unread_num", "funder_unread_num", "pact_unread_num", "proof_unread_num", "cancle_unread_num"};
            Cat[] cats = {DEBIT, FUNDER, PACT, PROOF, CANCEL};
            JsonObject o = new JsonObject();
            for (int i = 0; i < cats.length; i++) {
                Cat c = cats[i];
                o.addProperty(keys[i], String.valueOf(c.all(st, x -> me.equals(approverOf(st, x)) && pending(c, x)).size()));
            }
            return o;
        });
        Object[][] lists = {{Constants.CUSTOMER_APP_LIST, DEBIT, true}, {Constants.FUNDER_APP_LIST, FUNDER, true},
                {Constants.PACT_APP_LIST, PACT, true}, {Constants.PROOF_APP_LIST, PROOF, true}, {Constants.CANCON_APP_LIST, CANCEL, true},
                {Constants.CUSTOMER_FLOW_LIST, DEBIT, false}, {Constants.FUNDER_REVIEW_LIST, FUNDER, false},
                {Constants.PACT_LIST, PACT, false}, {Constants.PROOF_LIST, PROOF, false}, {Constants.CANCEL_CONRACT, CANCEL, false}};
        for (Object[] l : lists) s.api((String) l[0], r -> list(st, r, (Cat) l[1], (Boolean) l[2]));
        s.api(Constants.JIE_APP_DETAIL, r -> row(st, get(st, r, DEBIT, "flowId")));
        s.api(Constants.JIE_FANG_SHEN_PI, r -> row(st, get(st, r, DEBIT, "flowId")));
        s.api(Constants.ZI_APP_DETAIL, r -> row(st, get(st, r, FUNDER, "reviewId")));
        s.api(Constants.ZI_FANG_SHEN_PI, r -> row(st, get(st, r, FUNDER, "reviewId")));
        s.api(Constants.JIE_FANG_SHEN_PI_CAO_ZUO, r -> decide(st, r, DEBIT, "flowId", "1".equals(r.s("status")) ? "1" : "2", "replyContent"));
        s.api(Constants.ZI_FANG_SHEN_PI_CAO_ZUO, r -> decide(st, r, FUNDER, "reviewId", "1".equals(r.s("result")) ? "1" : "2", "replyContent"));
        s.api(Constants.WEI_TUO_SHEN_PI_CAO_ZUO, r -> decide(st, r, PACT, "pact_id", r.s("status"), "response_content"));
        s.api(Constants.BAO_MIAO_SHEN_PI_CAO_ZUO, r -> decide(st, r, PROOF, "proofId", r.s("type"), "replyContent"));
        s.api(Constants.TUI_HE_TONG_SHEN_PI_CAO_ZUO, r -> decide(st, r, CANCEL, "id", r.s("status"), "response_content"));
        s.api(Constants.APP_CANCEL, r -> {
            JsonObject f = st.get("flows", "flow_id", r.need("sid", "缺少申请"));
            if (!r.uid().equals(applicant(f))) throw new ApiError("只能撤回自己的申请");
            if (!"0".equals(Store.str(f, "status"))) throw new ApiError("申请已处理，无法撤回");
            f.addProperty("status", "3");
            f.addProperty("updated_time", Store.now());
            return new JsonObject();
        });
    }

    static String applicant(JsonObject x) {
        return Store.str(x, x.has("applicant_id") ? "applicant_id" : "user_id");
    }

    static String approverOf(Store st, JsonObject x) {
        if (x.has("approver_id")) return Store.str(x, "approver_id");
        return Store.str(approver(st, st.user(applicant(x))), "user_id");
    }

    static boolean pending(Cat c, JsonObject x) {
        return c.pending.equals(Store.str(x, "status"));
    }

    private static JsonObject get(Store st, Req r, Cat c, String param) throws ApiError {
        String me = r.uid();
        JsonObject x = st.get(c.coll, c.id, r.need(param, "缺少申请"));
        if (!me.equals(applicant(x)) && !me.equals(approverOf(st, x))) throw new ApiError("无权查看该申请");
        return x;
    }

    /** A record as the lists and details read it, under the several names the screens use. */
    static JsonObject row(Store st, JsonObject x) {
        JsonObject o = Req.copy(x);
        JsonObject u = st.user(applicant(x));
        boolean funder = "2".equals(Store.str(x, "kind"));
        String cid = x.has("client_id") ? Store.str(x, "client_id") : Store.str(x, "customer_id");
        JsonObject c = st.find(funder ? "funders" : "customers", funder ? "funder_id" : "customer_id", cid);
        if (c != null) for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : c.entrySet()) if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue());
        o.addProperty("id", Store.str(x, x.has("flow_id") ? "flow_id" : x.has("pact_id") ? "pact_id" : x.has("proof_id") ? "proof_id" : "id"));
        o.addProperty("review_id", Store.str(o, "id"));
        o.addProperty(funder ? "funder_id" : "customer_id", cid);
        for (String k : new String[]{"customer_realname", "funder_realname", "customer_name", "user_name"}) o.addProperty(k, Store.str(c, "realname"));
        for (String k : new String[]{"sq_realname", "send_username", "angent_name", "angen_name", "realname_sq"}) o.addProperty(k, Store.str(u, "realname"));
        o.addProperty("sq_userid", applicant(x));
        o.addProperty("send_userid", applicant(x));
        o.addProperty("position", Store.str(u, "position"));
        o.addProperty("jobnumber", Store.str(u, "jobnum"));
        String dep = Store.str(st.find("departments", "department_id", Store.str(u, "group_id")), "name");
        o.addProperty("department_name", dep);
        o.addProperty("dep_name", dep);
        o.addProperty("createdtime", Store.str(x, "created_time"));
        o.addProperty("date", Store.str(x, "created_time"));
        o.addProperty("result", Store.str(x, "status"));
        o.addProperty("explain_content", Store.str(x, x.has("addition") ? "addition" : "explain_content"));
        o.addProperty("reply_content", Store.str(x, "reply"));
        o.addProperty("response_content", Store.str(x, "reply"));
        o.addProperty("handled_time", Store.str(x, "updated_time"));
        o.addProperty("updatedtime", Store.str(x, "updated_time"));
        if (x.has("action")) {
            String a = Store.str(x, "action");
            o.addProperty("type", "customer_invalid".equals(a) ? "2" : "status".equals(a) ? "4" : "5");
            o.addProperty("type_title", what(x));
            o.addProperty("change_status", Store.str(x, "to_status"));
            String to = Store.str(x, "to_status");
            if (!to.isEmpty()) o.addProperty("new_old_val", funder ? Store.str(st.obj("dicts").getAsJsonObject("funder_demand_status"), to)
                    : st.obj("dicts").getAsJsonArray("demand_status").get(Integer.parseInt(to)).getAsString());
        }
        o.addProperty("status_title", Store.str(st.obj("dicts").getAsJsonObject("review_status"), Store.str(x, "status")));
        o.addProperty("result_title", Store.str(o, "status_title"));
        return o;
    }

    private static Object list(Store st, Req r, Cat c, boolean mine) throws ApiError {
        String me = r.uid();
        String sts = r.has("flow_result") ? r.s("flow_result") : r.s("choice_status");
        boolean pend = sts.isEmpty() || ("," + sts + ",").contains("," + c.pending + ",");
        long from = r.has("day_start") ? Store.secs(r.s("day_start")) : Long.MIN_VALUE, to = r.has("day_end") ? Store.secs(r.s("day_end")) + 86400 : Long.MAX_VALUE;
        String words = r.has("keywords") ? r.s("keywords") : r.s("blur_words"), type = r.s("more_type");
        List<JsonObject> l = c.all(st, x -> (mine ? me.equals(applicant(x)) : me.equals(approverOf(st, x)))
                && (mine || sts.isEmpty() || pend == pending(c, x)) && HomeApi.in(x, "created_time", from, to));
        JsonArray a = new JsonArray();
        l.sort((x, y) -> Long.compare(Store.secs(Store.str(y, "created_time")), Store.secs(Store.str(x, "created_time"))));
        for (JsonObject x : l) {
            JsonObject o = row(st, x);
            if ((words.isEmpty() || Store.str(o, "customer_realname").contains(words) || Store.str(o, "sq_realname").contains(words))
                    && (type.isEmpty() || type.equals(Store.str(o, "type")))) a.add(o);
        }
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (int i = 0; i < a.size(); i++) rows.add(a.get(i).getAsJsonObject());
        JsonObject o = r.page(rows, 10).obj("list");
        JsonObject d = st.obj("dicts");
        for (String k : new String[]{"flow_type", "review_type", "review_status", "pact_status", "pact_type", "proof_status", "conback_status", "demand_type"})
            o.add(k, d.get(k.equals("review_type") ? "flow_type" : k.equals("pact_type") ? "demand_type" : k));
        o.addProperty("ischeck", mine ? 0 : 1);
        o.addProperty("reviewVal", 1);
        return o;
    }

    /** The approver's decision: stored with the reply; an agreed request is carried out. */
    private static Object decide(Store st, Req r, Cat c, String param, String status, String replyKey) throws ApiError {
        JsonObject me = r.me(), x = st.get(c.coll, c.id, r.need(param, "缺少申请"));
        if (!r.uid().equals(approverOf(st, x))) throw new ApiError("您不是该申请的审批人");
        if (!pending(c, x)) throw new ApiError("该申请已处理");
        if (status.isEmpty()) throw new ApiError("请选择审批结果");
        x.addProperty("status", status);
        x.addProperty("reply", r.s(replyKey));
        x.addProperty("updated_time", Store.now());
        if (x.has("action") && "1".equals(status)) apply(st, x, me);
        if (c == PROOF && "1".equals(status)) {
            JsonObject d = st.find("debit_demands", "demand_id", Store.str(x, "demand_id"));
            if (d != null) CustomersApi.demandLog(st, "1", d, me, null, "成交报备审核通过");
        }
        return new JsonObject();
    }

    /** The lead who approves the user's requests: the nearest lead in the user's department or above; null for a lead. */
    static JsonObject approver(Store st, JsonObject me) {
        if (HomeApi.manager(me)) return null;
        for (JsonObject d = st.find("departments", "department_id", Store.str(me, "group_id")); d != null;
             d = st.find("departments", "department_id", Store.str(d, "parent_id"))) {
            String id = Store.str(d, "department_id");
            for (JsonObject u : st.where("users", u -> id.equals(Store.str(u, "group_id")) && HomeApi.manager(u))) return u;
        }
        return null;
    }

    /**
     * A change of a debit (kind 1) or funder (kind 2) customer or demand: done at once for a lead, else stored
     * as a flow awaiting the approver. Actions: customer_invalid, demand_invalid, status (to to_status).
     */
    static Object request(Store st, Req r, String kind, String action, String clientId, String demandId, String toStatus) throws ApiError {
        JsonObject me = r.me(), lead = approver(st, me);
        if (!st.where("flows", x -> "0".equals(Store.str(x, "status")) && kind.equals(Store.str(x, "kind"))
                && clientId.equals(Store.str(x, "client_id")) && (demandId.isEmpty() || demandId.equals(Store.str(x, "demand_id")))).isEmpty())
            throw new ApiError("已有待审批的申请，请等待审批结果");
        JsonObject f = new JsonObject();
        f.addProperty("kind", kind);
        f.addProperty("action", action);
        f.addProperty("client_id", clientId);
        f.addProperty("demand_id", demandId);
        f.addProperty("to_status", toStatus);
        f.addProperty("applicant_id", Store.str(me, "user_id"));
        f.addProperty("addition", r.s("addition"));
        f.addProperty("created_time", Store.now());
        if (lead == null) {
            apply(st, f, me);
            f.addProperty("flow_id", "");
        } else {
            f.addProperty("approver_id", Store.str(lead, "user_id"));
            f.addProperty("status", "0");
            st.add("flows", "flow_id", f);
            CustomersApi.log(st, kind, clientId, me, "申请", "提交了" + what(f) + "申请，等待 " + Store.str(lead, "realname") + " 审批");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(f, "flow_id"));
        return o;
    }

    static String what(JsonObject f) {
        switch (Store.str(f, "action")) {
            case "customer_invalid":
                return "客户无效";
            case "demand_invalid":
                return "需求无效";
            default:
                return "需求状态变更";
        }
    }

    /** Carries out an agreed (or a lead's own) request. */
    static void apply(Store st, JsonObject f, JsonObject actor) throws ApiError {
        boolean funder = "2".equals(Store.str(f, "kind"));
        String action = Store.str(f, "action");
        if ("customer_invalid".equals(action)) {
            st.get(funder ? "funders" : "customers", funder ? "funder_id" : "customer_id", Store.str(f, "client_id")).addProperty("status", "0");
            CustomersApi.log(st, Store.str(f, "kind"), Store.str(f, "client_id"), actor, "无效", "将客户设为无效");
            return;
        }
        JsonObject d = st.get(funder ? "funder_demands" : "debit_demands", "demand_id", Store.str(f, "demand_id"));
        d.addProperty("updatedtime", Store.now());
        if ("demand_invalid".equals(action)) {
            d.addProperty("is_valid", "0");
            CustomersApi.demandLog(st, Store.str(f, "kind"), d, actor, null, "将需求设为无效");
        } else {
            d.addProperty("status", Store.str(f, "to_status"));
            CustomersApi.demandLog(st, Store.str(f, "kind"), d, actor, Store.str(f, "to_status"), "变更了需求状态");
        }
    }
}
