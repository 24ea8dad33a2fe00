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

    /**
     * The report's category as the detail screen switches on it, by demand type (dicts.demand_type): 个贷相关 29 (loan
     * info, business type, contract), 民间贷款 21 (loan info, contract), 信用贷款 22 and 银行贷款 20 (channel and
     * assessment), 抵押相关 28 and 信用相关 30 (channel, assessment and business type).
     */
    private static int reportType(String demandType) {
        switch (demandType) {
            case "1":
                return 29;
            case "2":
                return 21;
            case "3":
                return 22;
            case "4":
                return 28;
            case "5":
                return 30;
            case "6":
                return 20;
            default:
                return 0;
        }
    }

    /** Every text the report detail reads; a stored report that lacks one shows it empty. */
    private static final String[] PROOF_TEXTS = {"son_sf_type", "strict", "property_ads", "contract", "if_new_sign", "loan_type",
            "interest", "interest_unit", "day_start", "day_end", "hid_security_money", "security_place", "info_source", "info_way",
            "hid_agreement_loan", "hid_negotiated_commission", "hid_actual_credit", "hid_paid_commission", "hid_data_fee",
            "hid_rebate_amount", "other_fee", "hid_commission_received_subtotal", "default_instruction", "loaning_company",
            "loaning_contacts", "loaning_money_phone", "hid_loaning_money", "loaning_money_days", "total_interest_rate",
            "return_corporate_interest_rate", "lawyer_fee", "hid_return_commission", "assessment_company", "assessment_price",
            "assessment_fee", "bank_self_assessment", "bank_self_assessment_price", "bank_self_assessment_fee", "loan_bank",
            "account_manager", "account_manager_phone", "bank_product", "job_category", "trans_times"};

    private static Object report(Store st, Req r, boolean mine) throws ApiError {
        String me = r.uid();
        JsonObject p = st.get("proofs", "proof_id", r.need("proofId", "缺少报表"));
        if (!me.equals(Store.str(p, "user_id")) && !me.equals(ApprovalApi.approverOf(st, p))) throw new ApiError("无权查看该报表");
        JsonObject proof = ApprovalApi.row(st, p);
        JsonObject c = st.find("customers", "customer_id", Store.str(p, "customer_id"));
        proof.addProperty("customer_name", Store.str(c, "realname"));
        proof.addProperty("identity", p.has("proof_idcard") ? Store.str(p, "proof_idcard") : Store.str(c, "identity"));
        for (String k : PROOF_TEXTS) proof.addProperty(k, Store.str(p, k));
        // Keys the form sent become the labels the detail shows; dates become epoch seconds ("0" when not given).
        JsonObject dicts = st.obj("dicts").getAsJsonObject("proof");
        proof.addProperty("son_sf_type", label(dicts, "sanfei", Store.str(p, "son_sf_type")));
        proof.addProperty("info_source", label(dicts, "info_source", Store.str(p, "info_source")));
        proof.addProperty("info_way", "1".equals(Store.str(p, "info_source")) ? label(dicts, "info_way", Store.str(p, "info_way"))
                : label(dicts, "source_mode", Store.str(p, "source_mode")));
        proof.addProperty("interest_unit", label(dicts, "interest_unit", Store.str(p, "interest_unit")));
        proof.addProperty("bank_product", Store.str(p, "bank_product_other").isEmpty() ? label(dicts, "bank_product", Store.str(p, "bank_product"))
                : Store.str(p, "bank_product_other"));
        proof.addProperty("if_new_sign", "1".equals(Store.str(p, "if_new_sign")) ? "最新" : "非最新");
        proof.addProperty("loan_type", "1".equals(Store.str(p, "second_loan")) ? "当天到账" : "次日到账");
        proof.addProperty("security_place", "1".equals(Store.str(p, "security_place")) ? "公司" : "2".equals(Store.str(p, "security_place")) ? "资方" : "其他");
        for (String k : new String[]{"day_start", "day_end"}) proof.addProperty(k, String.valueOf(Math.max(0, Store.secs(Store.str(p, k)))));
        String security = Store.str(p, "security_money");
        proof.addProperty("hid_security_money", security.isEmpty() ? "0" : String.valueOf(Double.parseDouble(security) * ("2".equals(Store.str(p, "security_money_unit")) ? 10000 : 1)));
        proof.addProperty("loaning_money", Store.str(p, "loaning_money").isEmpty() ? "0" : Store.str(p, "loaning_money"));
        proof.addProperty("loaning_money_number", Store.str(p, "loaning_money_landline_number"));
        JsonArray files = new JsonArray();
        for (String f : Store.str(p, "files").split(",")) if (!f.isEmpty()) files.add(f);
        proof.addProperty("attach_file", files.toString());
        JsonObject pact = null;
        for (JsonObject x : st.where("pacts", x -> Store.str(p, "demand_id").equals(Store.str(x, "demand_id")))) pact = x;
        proof.addProperty("contract", pact == null ? "" : "WT" + Store.str(pact, "pact_id"));
        JsonArray business = new JsonArray();
        if (!Store.str(p, "business").isEmpty()) {
            for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(Store.str(p, "business")).getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject(), u = st.find("users", "jobnum", Store.str(b, "jobnumber"));
                JsonObject dep = st.find("departments", "department_id", Store.str(u, "group_id"));
                b.addProperty("realname", Store.str(u, "realname"));
                b.addProperty("dep_name", Store.str(dep, "name"));
                b.addProperty("dep_pname", Store.str(st.find("departments", "department_id", Store.str(dep, "parent_id")), "name"));
                b.addProperty("company_name", Store.str(st.find("departments", "parent_id", "0"), "name"));
                business.add(b);
            }
        }
        JsonObject d = st.find("debit_demands", "demand_id", Store.str(p, "demand_id"));
        JsonObject o = new JsonObject();
        o.addProperty("ischeck", !mine && ApprovalApi.pending(ApprovalApi.PROOF, p) ? 1 : 0);
        o.addProperty("demandType", d == null ? 0 : reportType(Store.str(d, "type")));
        o.addProperty("reply_content", Store.str(p, "reply"));
        o.add("proof", proof);
        o.add("pactData", new JsonObject());
        o.add("business", business);
        return o;
    }

    private static String label(JsonObject dicts, String dict, String key) {
        JsonObject m = dicts.getAsJsonObject(dict);
        return m != null && m.has(key) ? m.get(key).getAsString() : key;
    }
}
