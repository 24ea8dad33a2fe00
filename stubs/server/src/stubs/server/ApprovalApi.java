// Stand-in server, approvals area: requests that need a lead's approval (flows), their lists, details and decisions.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

import java.util.List;
import java.util.function.Predicate;

import stubs.server.StubServer.ApiError;

class ApprovalApi {

    /** One kind of approval record: its collection, id key, kind filter, pending status and the dict of its status labels. */
    static class Cat {
        final String coll, id, kind, pending, labels;

        Cat(String coll, String id, String kind, String pending, String labels) {
            this.coll = coll;
            this.id = id;
            this.kind = kind;
            this.pending = pending;
            this.labels = labels;
        }

        List<JsonObject> all(Store st, Predicate<JsonObject> p) {
            return st.where(coll, o -> (kind == null || kind.equals(Store.str(o, "kind"))) && p.test(o));
        }
    }

    /*
     * The collections, for the areas that store requests here (follow-up, customers, deal report):
     * - flows: {flow_id, kind "1" debit / "2" funder, action customer_invalid | demand_invalid | status | customer_edit |
     *   demand_edit, client_id, demand_id, to_status, old_json, new_json (the edited fields before and after), applicant_id,
     *   approver_id, addition, status, reply, created_time, updated_time}
     *   (write them through request(); status 0 pending, 1 agreed, 2 refused, 3 withdrawn; dicts.review_status).
     * - pacts: {pact_id, demand_id, customer_id, user_id (applicant), mortgage_type, files, json{}, materail{}, status,
     *   reply, created_time, updated_time}; status as dicts.pact_status (0 pending; the lead sends 1 agree, 3 reject, 5 void).
     * - proofs: the deal report's fields plus {proof_id, demand_id, customer_id, user_id, status, reply, created_time};
     *   status as dicts.proof_status (0 pending; the lead sends 1 agree, 2 return for more papers, 3 refuse).
     * - cancels: {id, pact_id, demand_id, customer_id, user_id, contract_number, loan_money, explain_content,
     *   con_createdtime, con_confirmtime, status, reply, created_time}; status as dicts.conback_status (3 pending, 4, 5).
     * The approver of a record is its approver_id, else the applicant's nearest lead (approver()); a lead's record goes to
     * the nearest lead above him, and the top lead checks his own.
     */
    static final Cat DEBIT = new Cat("flows", "flow_id", "1", "0", "review_status"), FUNDER = new Cat("flows", "flow_id", "2", "0", "review_status"),
            PACT = new Cat("pacts", "pact_id", null, "0", "pact_status"), PROOF = new Cat("proofs", "proof_id", null, "0", "proof_status"),
            CANCEL = new Cat("cancels", "id", null, "3", "conback_status");

    void register(StubServer s) {
        Store st = s.store;
        st.merge("/seed-approval.json");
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
        s.api(Constants.THT_APP, r -> cancel(st, get(st, r, CANCEL, "id")));
        s.api(Constants.TUI_HE_TONG_GUAN_LI, r -> cancel(st, get(st, r, CANCEL, "id")));
        s.api(Constants.NOTES_LOG, r -> notes(st, r, "1", r.need("customer_id", "缺少客户")));
        s.api(Constants.FUNDER_NOTES_LOG, r -> notes(st, r, "2", r.need("funder_id", "缺少客户")));
        s.api(Constants.JIE_FANG_SHEN_PI_CAO_ZUO, r -> decide(st, r, DEBIT, "flowId", "1".equals(r.s("status")) ? "1" : "2", "replyContent"));
        s.api(Constants.ZI_FANG_SHEN_PI_CAO_ZUO, r -> decide(st, r, FUNDER, "reviewId", "1".equals(r.s("result")) ? "1" : "2", "replyContent"));
        s.api(Constants.WEI_TUO_SHEN_PI_CAO_ZUO, r -> decide(st, r, PACT, "pact_id", r.s("status"), "response_content"));
        s.api(Constants.BAO_MIAO_SHEN_PI_CAO_ZUO, r -> decide(st, r, PROOF, "proofId", r.s("type"), "replyContent"));
        // 借方 (c) and 资方 (d) requests are both flows.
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
        JsonObject u = st.user(applicant(x)), lead = HomeApi.manager(u)
                ? leadFrom(st, Store.str(st.find("departments", "department_id", Store.str(u, "group_id")), "parent_id")) : approver(st, u);
        return Store.str(lead == null ? u : lead, "user_id");
    }

    /** Whether the record's customer and demand are still valid (the lists' 是否有效 sends is_valid 0 for valid, 1 for not). */
    static boolean effective(Store st, JsonObject x) {
        boolean funder = "2".equals(Store.str(x, "kind"));
        JsonObject c = st.find(funder ? "funders" : "customers", funder ? "funder_id" : "customer_id", Store.str(x, x.has("client_id") ? "client_id" : "customer_id"));
        JsonObject d = st.find(funder ? "funder_demands" : "debit_demands", "demand_id", Store.str(x, "demand_id"));
        return CustomersApi.valid(c) && !"0".equals(Store.str(d, "is_valid"));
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
        o.addProperty("id", Store.str(x, cat(x).id));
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
            o.addProperty("type", String.valueOf(java.util.Arrays.asList("customer_edit", "", "customer_invalid", "demand_edit", "status", "demand_invalid").indexOf(a)));
            o.addProperty("type_title", what(x));
            if (x.has("new_json")) {
                o.add("old_json", shown(st, x, x.getAsJsonObject("old_json"), c));
                o.add("new_json", shown(st, x, x.getAsJsonObject("new_json"), c));
            }
            o.addProperty("change_status", Store.str(x, "to_status"));
            String to = Store.str(x, "to_status");
            if (!to.isEmpty()) {
                // The detail screens read the two labels at characters 8-9 and 11-12: "需求状态变更：由" + from + "|" + to.
                JsonObject d = st.find(funder ? "funder_demands" : "debit_demands", "demand_id", Store.str(x, "demand_id"));
                String change = "需求状态变更：由" + demandStatus(st, funder, Store.str(x, "from_status").isEmpty() ? Store.str(d, "status") : Store.str(x, "from_status"))
                        + "|" + demandStatus(st, funder, to);
                o.addProperty("new_old_val", change);
                o.addProperty("change_status", change);
            }
        } else {
            JsonObject d = st.find("debit_demands", "demand_id", Store.str(x, "demand_id"));
            o.addProperty("type", Store.str(d, "type"));
            o.addProperty("type_title", Store.str(st.obj("dicts").getAsJsonObject("demand_type"), Store.str(d, "type")));
            o.addProperty("customer_name", Store.str(c, "realname"));
            if (x.has("contract_number")) o.addProperty("user_name", Store.str(u, "realname"));
            JsonObject g = st.find("departments", "department_id", Store.str(u, "group_id"));
            o.addProperty("union_name", Store.str(g, "name"));
            o.addProperty("zone_name", Store.str(st.find("departments", "department_id", Store.str(g, "parent_id")), "name"));
        }
        o.addProperty("status_title", Store.str(st.obj("dicts").getAsJsonObject(cat(x).labels), Store.str(x, "status")));
        o.addProperty("result_title", Store.str(o, "status_title"));
        return o;
    }

    /** The data before or after an edit as the detail pages read it: labels for the codes, the customer's 备注 and birthday. */
    private static JsonObject shown(Store st, JsonObject x, JsonObject data, JsonObject client) {
        JsonObject o = Req.copy(data), dicts = st.obj("dicts");
        if ("customer_edit".equals(Store.str(x, "action"))) {
            o.addProperty("beizhu", Store.str(o, "explain"));
            o.addProperty("birthday", Store.str(client, "birthday"));
        } else if (!"2".equals(Store.str(x, "kind"))) {
            o.addProperty("demand_id", Store.str(x, "demand_id"));
            o.addProperty("customer_id", Store.str(x, "client_id"));
            o.addProperty("type", Store.str(dicts.getAsJsonObject("demand_type"), Store.str(o, "type")));
            o.addProperty("grade", Store.str(dicts.getAsJsonObject("demand_grade"), Store.str(o, "grade")));
        } else {
            o.addProperty("grade", Store.str(dicts.getAsJsonObject("demand_grade"), Store.str(o, "grade")));
            String[][] lists = {{"revert_time", "revert_time"}, {"revert_plan", "revert_plan"}, {"landtime", "house_landtime"},
                    {"decorate", "house_decorate"}, {"age_place", "ageplace"}, {"worktype", "worktype"}};
            for (String[] l : lists) {
                String v = Store.str(o, l[0]);
                JsonArray names = dicts.getAsJsonArray(l[1]);
                if (v.matches("\\d+") && Integer.parseInt(v) < names.size()) o.add(l[0], names.get(Integer.parseInt(v)));
            }
            for (String k : new String[]{"is_early", "is_empty"}) o.addProperty(k, "1".equals(Store.str(o, k)) ? "允许" : "不允许");
            o.addProperty("mortgage", "1".equals(Store.str(o, "mortgage")) ? "需要抵押" : "无需抵押");
        }
        return o;
    }

    static Cat cat(JsonObject x) {
        return x.has("flow_id") ? DEBIT : x.has("pact_id") && !x.has("contract_number") && !x.has("proof_id") ? PACT : x.has("proof_id") ? PROOF : CANCEL;
    }

    private static String demandStatus(Store st, boolean funder, String status) {
        if (funder) return Store.str(st.obj("dicts").getAsJsonObject("funder_demand_status"), status);
        com.google.gson.JsonArray a = st.obj("dicts").getAsJsonArray("demand_status");
        int i = status.isEmpty() ? -1 : Integer.parseInt(status);
        return i >= 0 && i < a.size() ? a.get(i).getAsString() : "";
    }

    /** A contract-withdrawal request as QuitHeTongActivity reads it (TuiHeTongBean). */
    private static JsonObject cancel(Store st, JsonObject x) {
        JsonObject o = row(st, x);
        JsonObject c = st.find("customers", "customer_id", Store.str(x, "customer_id"));
        JsonObject d = st.find("debit_demands", "demand_id", Store.str(x, "demand_id"));
        o.addProperty("identity", Store.str(c, "identity"));
        o.addProperty("mobilephone", Store.str(c, "mobilephone"));
        o.addProperty("address", Store.str(d, "district") + Store.str(d, "det_address"));
        return o;
    }

    /** The follow-up notes of a debit (client type 1) or funder (2) customer, newest first (NotesLogListBean). */
    private static Object notes(Store st, Req r, String clientType, String clientId) throws ApiError {
        r.me();
        List<JsonObject> l = st.where("notes", n -> clientType.equals(Store.str(n, "client_type")) && clientId.equals(Store.str(n, "customer_id")));
        l.sort((x, y) -> Long.compare(Store.secs(Store.str(y, "created_time")), Store.secs(Store.str(x, "created_time"))));
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject n : l) {
            JsonObject o = Req.copy(n);
            o.addProperty("created_realname", Store.str(st.user(Store.str(n, "user_id")), "realname"));
            o.addProperty("type", Store.str(n, "notes_type"));
            rows.add(o);
        }
        JsonObject o = r.page(rows, 20).obj("list");
        o.add("notes_type", st.obj("dicts").get("notes_type"));
        return o;
    }

    private static Object list(Store st, Req r, Cat c, boolean mine) throws ApiError {
        String me = r.uid();
        // The statuses asked for: the approval tabs send flow_result / choice_status, the applicant's filter flow_result / status.
        String sts = r.has("flow_result") ? r.s("flow_result") : r.has("choice_status") ? r.s("choice_status") : r.s("status");
        long from = r.has("day_start") ? Store.secs(r.s("day_start")) : Long.MIN_VALUE, to = r.has("day_end") ? Store.secs(r.s("day_end")) + 86400 : Long.MAX_VALUE;
        String words = r.has("keywords") ? r.s("keywords") : r.s("blur_words"), type = r.s("more_type"), valid = r.s("is_valid");
        List<JsonObject> l = c.all(st, x -> (mine ? me.equals(applicant(x)) : me.equals(approverOf(st, x)))
                && (sts.isEmpty() || ("," + sts + ",").contains("," + Store.str(x, "status") + ",")) && HomeApi.in(x, "created_time", from, to)
                && (valid.isEmpty() || valid.equals(effective(st, x) ? "0" : "1")));
        l.sort((x, y) -> Long.compare(Store.secs(Store.str(y, "created_time")), Store.secs(Store.str(x, "created_time"))));
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject x : l) {
            JsonObject o = row(st, x);
            if ((words.isEmpty() || Store.str(o, "customer_realname").contains(words) || Store.str(o, "sq_realname").contains(words))
                    && (type.isEmpty() || type.equals(Store.str(o, "type")))) rows.add(o);
        }
        JsonObject o = r.page(rows, 10).obj("list");
        JsonObject d = st.obj("dicts");
        for (String k : new String[]{"flow_type", "review_type", "review_status", "pact_status", "pact_type", "proof_status", "conback_status", "demand_type"})
            o.add(k, d.get(k.equals("review_type") ? "flow_type" : k.equals("pact_type") ? "demand_type" : k));
        // The contract-withdrawal lists label their rows from review_status.
        if (c == CANCEL) o.add("review_status", d.get("conback_status"));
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
        return HomeApi.manager(me) ? null : leadFrom(st, Store.str(me, "group_id"));
    }

    /** The nearest lead in the department or above it; null when there is none. */
    private static JsonObject leadFrom(Store st, String department) {
        for (JsonObject d = st.find("departments", "department_id", department); d != null;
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
        if (!demandId.isEmpty()) f.addProperty("from_status", Store.str(st.find("2".equals(kind) ? "funder_demands" : "debit_demands", "demand_id", demandId), "status"));
        f.addProperty("applicant_id", Store.str(me, "user_id"));
        f.addProperty("addition", r.has("addition") ? r.s("addition") : r.s("explain_content"));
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

    /** A staff user's edit of a customer (customer_edit) or demand (demand_edit): a flow with the fields before and after. */
    static void edit(Store st, Req r, String kind, String action, JsonObject x, String[] fields) throws ApiError {
        JsonObject old = new JsonObject();
        for (String k : fields) old.addProperty(k, Store.str(x, k));
        String client = Store.str(x, "2".equals(kind) ? "funder_id" : "customer_id");
        JsonObject f = st.get("flows", "flow_id", Store.str((JsonObject) request(st, r, kind, action, client, Store.str(x, "demand_id"), ""), "id"));
        f.add("old_json", old);
        f.add("new_json", r.put(old.deepCopy(), fields));
    }

    static String what(JsonObject f) {
        switch (Store.str(f, "action")) {
            case "customer_edit":
                return "客户资料修改";
            case "demand_edit":
                return "需求资料修改";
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
        if ("customer_edit".equals(action)) {
            JsonObject c = st.get(funder ? "funders" : "customers", funder ? "funder_id" : "customer_id", Store.str(f, "client_id"));
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : f.getAsJsonObject("new_json").entrySet()) c.add(e.getKey(), e.getValue());
            CustomersApi.log(st, Store.str(f, "kind"), Store.str(f, "client_id"), actor, "编辑", "修改了客户信息");
            return;
        }
        JsonObject d = st.get(funder ? "funder_demands" : "debit_demands", "demand_id", Store.str(f, "demand_id"));
        d.addProperty("updatedtime", Store.now());
        if ("demand_invalid".equals(action)) {
            d.addProperty("is_valid", "0");
            CustomersApi.demandLog(st, Store.str(f, "kind"), d, actor, null, "将需求设为无效");
        } else if ("demand_edit".equals(action)) {
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : f.getAsJsonObject("new_json").entrySet()) d.add(e.getKey(), e.getValue());
            CustomersApi.demandLog(st, Store.str(f, "kind"), d, actor, null, "修改了需求信息");
        } else {
            d.addProperty("status", Store.str(f, "to_status"));
            CustomersApi.demandLog(st, Store.str(f, "kind"), d, actor, Store.str(f, "to_status"), "变更了需求状态");
        }
    }
}
