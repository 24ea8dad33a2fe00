// Stand-in server, approvals area: requests that need a lead's approval (flows), their lists, details and decisions.
package stubs.server;

import com.google.gson.JsonObject;

import stubs.server.StubServer.ApiError;

class ApprovalApi {

    void register(StubServer s) {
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
