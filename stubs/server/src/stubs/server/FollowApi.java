// Stand-in server, follow-up area: the 签委 (entrust agreement) record made from the WT page and QWActivity.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvira.yun.contants.Constants;

import stubs.server.StubServer.ApiError;

class FollowApi {

    void register(StubServer s) {
        Store st = s.store;
        s.api(Constants.QW_HTML, r -> {
            JsonObject pact = pact(st, r);
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(pact, "pact_id"));
            return o;
        });
    }

    /** Stores a pact (委托协议) of a debit demand from the form fields, awaiting the manager's approval. */
    static JsonObject pact(Store st, Req r) throws ApiError {
        JsonObject me = r.me();
        JsonObject d = st.get("debit_demands", "demand_id", r.need("demand_id", "缺少需求"));
        JsonObject p = new JsonObject();
        p.addProperty("demand_id", Store.str(d, "demand_id"));
        p.addProperty("customer_id", Store.str(d, "customer_id"));
        p.addProperty("user_id", Store.str(me, "user_id"));
        p.addProperty("mortgage_type", r.s("mortgage_type"));
        p.addProperty("files", r.s("files"));
        for (String group : new String[]{"json", "materail"}) {
            JsonObject g = r.has(group) ? new JsonParser().parse(r.s(group)).getAsJsonObject() : new JsonObject();
            for (java.util.Map.Entry<String, String> e : r.params.entrySet())
                if (e.getKey().startsWith(group + "[")) g.addProperty(e.getKey().substring(group.length() + 1, e.getKey().length() - 1).trim(), e.getValue());
            p.add(group, g);
        }
        for (String k : new String[]{"amount", "rate", "term", "remark"}) if (r.has(k)) p.addProperty(k, r.s(k));
        p.addProperty("status", "0");
        p.addProperty("created_time", Store.now());
        st.add("pacts", "pact_id", p);
        return p;
    }
}
