// Stand-in server, deal-report area: the report form's data, people and funder-demand look-ups, submit, report details.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

import stubs.server.StubServer.ApiError;

class ReportApi {

    void register(StubServer s) {
        Store st = s.store;
        s.api(Constants.CJBB_FORM, r -> {
            JsonObject me = r.me(), d = FollowApi.demand(st, r, false);
            JsonObject c = st.get("customers", "customer_id", Store.str(d, "customer_id"));
            JsonObject info = new JsonObject();
            info.addProperty("customer_name", Store.str(c, "realname"));
            info.addProperty("customer_id", Store.str(c, "customer_id"));
            info.addProperty("identity", Store.str(c, "identity"));
            info.addProperty("strict", Store.str(d, "district"));
            info.addProperty("property_ads", Store.str(d, "det_address"));
            info.addProperty("demand_id", Store.str(d, "demand_id"));
            info.addProperty("angent_id", Store.str(me, "user_id"));
            info.addProperty("angen_name", Store.str(me, "realname"));
            info.addProperty("hid_agreement_loan", Store.str(d, "purpose_money"));
            JsonObject pact = null;
            for (JsonObject p : st.where("pacts", p -> Store.str(d, "demand_id").equals(Store.str(p, "demand_id")))) pact = p;
            info.addProperty("pact_id", pact == null ? 0 : Integer.parseInt(Store.str(pact, "pact_id")));
            info.addProperty("pac_number", pact == null ? "" : "WT" + Store.str(pact, "pact_id"));
            info.addProperty("contract", pact == null ? "" : "WT" + Store.str(pact, "pact_id"));
            info.addProperty("is_deal", "0");
            JsonObject o = new JsonObject();
            o.add("info", info);
            JsonObject dem = person(st, me, "1");
            dem.addProperty("demand_id", Store.str(d, "demand_id"));
            dem.addProperty("customer_name", Store.str(c, "realname"));
            dem.addProperty("is_main", "1");
            o.add("demanderinfos", dem);
            o.add("funderinfos", new JsonArray());
            o.addProperty("tp", Store.str(d, "type"));
            JsonObject dicts = st.obj("dicts").getAsJsonObject("proof");
            for (String k : new String[]{"sanfei", "info_way", "info_source", "source_mode", "bank_product", "interest_unit"}) o.add(k, dicts.get(k));
            return o;
        });
        s.api(Constants.GET_USER_INFO, r -> {
            r.me();
            JsonObject u = st.find("users", "jobnum", r.need("jobnum", "请输入工号"));
            if (u == null) throw new ApiError("工号不存在");
            JsonObject o = person(st, u, r.s("client_type"));
            o.addProperty("demand_id", r.s("demand_id"));
            return o;
        });
        s.api(Constants.GET_DMANDID_INFO, r -> {
            JsonObject d = FollowApi.demand(st, r, true);
            JsonObject o = person(st, st.user(Store.str(d, "created_userid")), "2");
            o.addProperty("demand_id", Store.str(d, "demand_id"));
            o.addProperty("funder_name", Store.str(st.find("funders", "funder_id", Store.str(d, "funder_id")), "realname"));
            return o;
        });
        s.api(Constants.PROOF_FORM, r -> {
            JsonObject me = r.me(), d = FollowApi.demand(st, r, false);
            if (!"4".equals(Store.str(d, "status"))) throw new ApiError("需求不在成交状态，无法报备");
            JsonObject p = new JsonObject();
            for (java.util.Map.Entry<String, String> e : r.params.entrySet())
                if (!e.getKey().equals("sign") && !e.getKey().equals("sessionId") && !e.getKey().equals("userId")) p.addProperty(e.getKey(), e.getValue());
            p.addProperty("customer_id", Store.str(d, "customer_id"));
            p.addProperty("user_id", Store.str(me, "user_id"));
            p.addProperty("commission", r.has("hid_commission_received_subtotal") ? r.s("hid_commission_received_subtotal") : r.s("hid_negotiated_commission"));
            p.addProperty("created_time", Store.now());
            p.addProperty("status", "0");
            JsonObject o = new JsonObject();
            o.addProperty("proof_id", st.add("proofs", "proof_id", p));
            CustomersApi.demandLog(st, "1", d, me, null, "提交了成交报备");
            return o;
        });
        s.api(Constants.CJBB_APP, r -> report(st, r, true));
        s.api(Constants.CHENG_JIAO_BAO_BIAO, r -> report(st, r, false));
    }

    /** A user as the report's commission rows show one. */
    private static JsonObject person(Store st, JsonObject u, String clientType) {
        JsonObject o = new JsonObject();
        JsonObject dep = st.find("departments", "department_id", Store.str(u, "group_id"));
        o.addProperty("user_id", Store.str(u, "user_id"));
        o.addProperty("realname", Store.str(u, "realname"));
        o.addProperty("jobnumber", Store.str(u, "jobnum"));
        o.addProperty("department_id", Store.str(u, "group_id"));
        o.addProperty("dep_name", Store.str(dep, "name"));
        o.addProperty("parentname", Store.str(st.find("departments", "department_id", Store.str(dep, "parent_id")), "name"));
        o.addProperty("client_type", clientType);
        o.addProperty("is_deal", "0");
        o.addProperty("is_branch", "0");
        o.addProperty("commision", "");
        return o;
    }

    private static Object report(Store st, Req r, boolean mine) throws ApiError {
        String me = r.uid();
        JsonObject p = st.get("proofs", "proof_id", r.need("proofId", "缺少报表"));
        if (!me.equals(Store.str(p, "user_id")) && !me.equals(ApprovalApi.approverOf(st, p))) throw new ApiError("无权查看该报表");
        JsonObject proof = ApprovalApi.row(st, p);
        JsonObject c = st.find("customers", "customer_id", Store.str(p, "customer_id"));
        proof.addProperty("customer_name", Store.str(c, "realname"));
        proof.addProperty("identity", Store.str(c, "identity"));
        JsonObject d = st.find("debit_demands", "demand_id", Store.str(p, "demand_id"));
        JsonObject o = new JsonObject();
        o.addProperty("ischeck", !mine && ApprovalApi.pending(ApprovalApi.PROOF, p) ? 1 : 0);
        o.addProperty("demandType", d == null ? 0 : Integer.parseInt(Store.str(d, "type")));
        o.addProperty("reply_content", Store.str(p, "reply"));
        o.add("proof", proof);
        o.add("pactData", new JsonObject());
        o.add("business", new JsonArray());
        return o;
    }
}
