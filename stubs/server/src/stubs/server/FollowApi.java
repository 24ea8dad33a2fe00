// Stand-in server, follow-up area: demand lists and ids, demand details, status changes, notes, the 签委 (entrust agreement) record.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvira.yun.contants.Constants;

import java.util.List;

import stubs.server.StubServer.ApiError;

/**
 * Registers the follow-up handlers on the StubServer, and every handler reads and writes the
 * shared Store. The list and id endpoints share demands(). It keeps the debit or funder demands
 * whose client is visible to the requester, filtered by department, created-time window, birthday,
 * status, type and search words. For debit lists with no type filter and no status other than "6",
 * it also adds a row with demand_id "0" and status "6" for each customer without a valid demand,
 * then sorts newest updatedtime first. Status moves go through changeable() for the pre-check and
 * change(), which on a POST needs the demand's status to equal `from` before ApprovalApi.request
 * is asked for `to`. note() stores a note, stamps the client's last_writenotes_time and adds a
 * reminder when reminder_time is sent. pact() stores a record with status "0", merging bracketed
 * keys such as json[x] into the json or materail object.
 */
class FollowApi {

    void register(StubServer s) {
        Store st = s.store;
        s.api(Constants.QW_HTML, r -> {
            JsonObject pact = pact(st, r);
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(pact, "pact_id"));
            return o;
        });
        JsonObject dicts = st.obj("dicts");
        s.api(Constants.FollowHelperJieFangList, r -> {
            Req.Page p = r.page(demands(st, r, false), 10);
            JsonArray rows = new JsonArray();
            for (JsonObject d : p.list) {
                JsonObject c = st.find("customers", "customer_id", Store.str(d, "customer_id"));
                JsonObject o = CustomersApi.row(st, c, false);
                o.addProperty("cus_created_userid", Store.str(c, "created_userid"));
                for (String k : new String[]{"demand_id", "type", "status", "createdtime", "updatedtime", "created_userid", "demand_templock"})
                    o.addProperty(k, Store.str(d, k));
                o.addProperty("notes", String.valueOf(st.where("notes", n -> "1".equals(Store.str(n, "client_type")) && Store.str(c, "customer_id").equals(Store.str(n, "customer_id"))).size()));
                rows.add(o);
            }
            JsonObject o = p.obj("list");
            o.add("list", rows);
            JsonArray statuses = dicts.getAsJsonArray("demand_status").deepCopy();
            statuses.add("潜在");
            o.add("demand_status", statuses);
            o.add("demand_type", dicts.get("demand_type"));
            o.addProperty("dept_filter", HomeApi.manager(r.me()) ? "1" : "0");
            return o;
        });
        s.api(Constants.FollowHelperZiFangList, r -> {
            Req.Page p = r.page(demands(st, r, true), 10);
            JsonArray rows = new JsonArray();
            for (JsonObject d : p.list) {
                JsonObject o = CustomersApi.row(st, st.find("funders", "funder_id", Store.str(d, "funder_id")), true);
                for (String k : new String[]{"demand_id", "status", "demand_templock"}) o.addProperty(k, Store.str(d, k));
                rows.add(o);
            }
            JsonObject o = p.obj("list");
            o.add("list", rows);
            o.add("status_list", dicts.get("funder_demand_status"));
            o.addProperty("dept_filter", HomeApi.manager(r.me()) ? "1" : "0");
            return o;
        });
        s.api(Constants.JieIds, r -> ids(r, demands(st, r, false), "customer_id"));
        s.api(Constants.ZiIds, r -> ids(r, demands(st, r, true), "funder_id"));
        s.api(Constants.JieDemandDetail, r -> {
            JsonObject d = Req.copy(demand(st, r, false));
            d.addProperty("type_title", Store.str(dicts.getAsJsonObject("demand_type"), Store.str(d, "type")));
            d.addProperty("grade_title", Store.str(dicts.getAsJsonObject("demand_grade"), Store.str(d, "grade")));
            JsonObject o = new JsonObject();
            o.add("demand", d);
            return o;
        });
        s.api(Constants.ZI_DEMAND_DETAIL, r -> {
            JsonObject d = Req.copy(demand(st, r, true));
            d.addProperty("demand_grade_title", Store.str(dicts.getAsJsonObject("demand_grade"), Store.str(d, "grade")));
            String[][] titles = {{"revert_time", "revert_time"}, {"revert_plan", "revert_plan"}, {"work_type", "worktype", "worktype"},
                    {"house_landtime", "house_landtime", "landtime"}, {"house_decorate", "house_decorate", "decorate"}, {"age_place", "ageplace", "age_place"}};
            for (String[] t : titles) {
                String v = Store.str(d, t[t.length - 1]);
                JsonArray names = dicts.getAsJsonArray(t[1]);
                d.addProperty(t[0] + "_title", v.matches("\\d+") && Integer.parseInt(v) < names.size() ? names.get(Integer.parseInt(v)).getAsString() : v);
            }
            d.addProperty("demand_mortgage_title", "1".equals(Store.str(d, "mortgage")) ? "需要抵押" : "无需抵押");
            d.addProperty("created_time", Store.str(d, "createdtime"));
            d.addProperty("updated_time", Store.str(d, "updatedtime"));
            JsonObject o = new JsonObject();
            o.add("demand", d);
            return o;
        });
        s.api(Constants.JIE_GET_DEMAND_STATUS, r -> {
            JsonObject d = demand(st, r, false);
            JsonObject o = new JsonObject();
            o.addProperty("status", Store.str(d, "status"));
            o.addProperty("isLead", ApprovalApi.approver(st, r.me()) == null ? 1 : 0);
            return o;
        });
        s.api(Constants.ZI_GET_DEMAND_STATUS, r -> {
            JsonObject d = demand(st, r, true), lead = ApprovalApi.approver(st, r.me());
            JsonObject o = Req.copy(d);
            o.addProperty("realname", Store.str(st.find("funders", "funder_id", Store.str(d, "funder_id")), "realname"));
            o.addProperty("funder_templock", "0");
            o.addProperty("mname", Store.str(lead, "realname"));
            o.addProperty("isLead", lead == null ? 1 : 0);
            return o;
        });
        s.api(Constants.GET_JIE_STATUS, r -> changeable(st, r, false));
        s.api(Constants.GET_ZI_STATUS, r -> changeable(st, r, true));
        s.api(Constants.JIE_GENJIN_MIANTAN, r -> change(st, r, false, "0", "0".equals(r.s("is_talk")) ? "2" : "1"));
        s.api(Constants.JIE_MIANTAN_QIANWEI, r -> change(st, r, false, "1", "2"));
        s.api(Constants.JIE_QW2CJ, r -> change(st, r, false, "2", "4"));
        s.api(Constants.ZI_GENJIN_MIANTAN, r -> change(st, r, true, "0", "1"));
        s.api(Constants.ZI_MIANTAN_DAIPEIZI, r -> change(st, r, true, "1", "2"));
        s.api(Constants.ZI_DAIPEIZI_CHENGJIAO, r -> {
            if (r.post) demand(st, r, true).addProperty("match_level", r.s("match_level"));
            return change(st, r, true, "2", "3");
        });
        s.api(Constants.NEW_JIE_NOTE, r -> note(st, r, false));
        s.api(Constants.NEW_ZI_NOTE, r -> note(st, r, true));
    }

    /** The valid demands of valid customers the user sees, filtered as the follow-up lists send, latest first. */
    static List<JsonObject> demands(Store st, Req r, boolean funder) throws ApiError {
        JsonObject me = r.me();
        boolean self = "1".equals(r.s(funder ? "self_id" : "lookself")), bd = "1".equals(r.s(funder ? "today" : "bd"));
        String words = r.s(funder ? "blur_words" : "wd").trim(), status = r.s("status"), dt = r.s("dt");
        List<String> users = self ? java.util.Collections.singletonList(r.uid()) : CustomersApi.visibleUsers(st, me);
        List<String> dept = r.has("hide_sel_company") ? HomeApi.ids(ContactsApi.usersUnder(st, r.s("hide_sel_company"))) : null;
        String sk = funder ? "day_start" : "hid_start_time", ek = funder ? "day_end" : "hid_end_time";
        long from = r.has(sk) ? Store.secs(r.s(sk)) : Long.MIN_VALUE, to = r.has(ek) ? Store.secs(r.s(ek)) + 86400 : Long.MAX_VALUE;
        String key = funder ? "funder_id" : "customer_id";
        List<JsonObject> l = st.where(funder ? "funder_demands" : "debit_demands", d -> {
            JsonObject c = st.find(funder ? "funders" : "customers", key, Store.str(d, key));
            return c != null && CustomersApi.valid(c) && !"0".equals(Store.str(d, "is_valid"))
                    && users.contains(Store.str(c, "user_id")) && (dept == null || dept.contains(Store.str(c, "user_id")))
                    && HomeApi.in(d, "createdtime", from, to) && (!bd || CustomersApi.birthdayWithin(c, 2))
                    && (status.isEmpty() || status.equals(Store.str(d, "status")))
                    && (dt.isEmpty() || dt.equals(Store.str(d, "type")))
                    && (words.isEmpty() || Store.str(c, "realname").contains(words) || Store.str(c, "mobilephone").contains(words)
                    || Store.str(d, "demand_id").equals(words));
        });
        if (!funder && (status.isEmpty() || "6".equals(status)) && dt.isEmpty()) {
            // 潜在 (status 6): a customer without a valid demand shows as a row with demand_id 0
            for (JsonObject c : st.where("customers", c -> CustomersApi.valid(c) && users.contains(Store.str(c, "user_id"))
                    && (dept == null || dept.contains(Store.str(c, "user_id"))) && (!bd || CustomersApi.birthdayWithin(c, 2))
                    && (words.isEmpty() || Store.str(c, "realname").contains(words) || Store.str(c, "mobilephone").contains(words))
                    && st.where("debit_demands", d -> Store.str(c, "customer_id").equals(Store.str(d, "customer_id")) && !"0".equals(Store.str(d, "is_valid"))).isEmpty())) {
                JsonObject d = new JsonObject();
                d.addProperty("demand_id", "0");
                d.addProperty("customer_id", Store.str(c, "customer_id"));
                d.addProperty("status", "6");
                d.addProperty("createdtime", Store.str(c, "created_time"));
                d.addProperty("updatedtime", Store.str(c, "created_time"));
                if (HomeApi.in(d, "createdtime", from, to)) l.add(d);
            }
        }
        l.sort((a, b) -> Long.compare(Store.secs(Store.str(b, "updatedtime")), Store.secs(Store.str(a, "updatedtime"))));
        return l;
    }

    private static Object ids(Req r, List<JsonObject> all, String key) {
        Req.Page p = r.page(all, 10);
        JsonArray a = new JsonArray();
        for (JsonObject d : p.list) {
            JsonObject o = new JsonObject();
            o.addProperty("demand_id", Store.str(d, "demand_id"));
            o.addProperty(key, Store.str(d, key));
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", a);
        o.addProperty("countPage", p.countPage);
        return o;
    }

    static JsonObject demand(Store st, Req r, boolean funder) throws ApiError {
        r.me();
        return st.get(funder ? "funder_demands" : "debit_demands", "demand_id", r.need("demand_id", "缺少需求"));
    }

    /** The status-change check: the demand must be valid and have no request awaiting approval. */
    private static Object changeable(Store st, Req r, boolean funder) throws ApiError {
        JsonObject d = demand(st, r, funder);
        if ("0".equals(Store.str(d, "is_valid"))) throw new ApiError("该需求已无效");
        if (!st.where("flows", f -> "0".equals(Store.str(f, "status")) && (funder ? "2" : "1").equals(Store.str(f, "kind"))
                && Store.str(d, "demand_id").equals(Store.str(f, "demand_id"))).isEmpty())
            throw new ApiError("该需求有待审批的申请，请等待审批结果");
        r.params.put(funder ? "funder_id" : "customer_id", Store.str(d, funder ? "funder_id" : "customer_id"));
        return CustomersApi.asking(st, r, funder);
    }

    /** GET: the names for the request text; POST: moves the demand from status `from` to `to` (or asks the lead). */
    private static Object change(Store st, Req r, boolean funder, String from, String to) throws ApiError {
        JsonObject d = demand(st, r, funder);
        String key = funder ? "funder_id" : "customer_id";
        r.params.put(key, Store.str(d, key));
        if (!r.post) return CustomersApi.asking(st, r, funder);
        if (!from.equals(Store.str(d, "status"))) throw new ApiError("需求状态已变更，请刷新");
        return ApprovalApi.request(st, r, funder ? "2" : "1", "status", Store.str(d, key), Store.str(d, "demand_id"), to);
    }

    private static Object note(Store st, Req r, boolean funder) throws ApiError {
        JsonObject me = r.me(), c = CustomersApi.client(st, r, funder);
        String id = Store.str(c, funder ? "funder_id" : "customer_id");
        JsonObject n = new JsonObject();
        n.addProperty("client_type", funder ? "2" : "1");
        n.addProperty("customer_id", id);
        n.addProperty("user_id", Store.str(me, "user_id"));
        n.addProperty("content", r.need("content", "请输入跟进内容"));
        n.addProperty("notes_type", r.has("type") ? r.s("type") : "1");
        n.addProperty("created_time", Store.now());
        n.addProperty("reminder_time", r.s("reminder_time"));
        st.add("notes", "id", n);
        c.addProperty("last_writenotes_time", Store.now());
        if (r.has("reminder_time")) {
            JsonObject m = new JsonObject();
            m.addProperty("user_id", Store.str(me, "user_id"));
            m.addProperty("content", "跟进 " + Store.str(c, "realname") + "：" + Store.str(n, "content"));
            m.addProperty("reminder_time", r.s("reminder_time"));
            m.addProperty("explain", "");
            m.addProperty("client_id", id);
            m.addProperty("client_type", funder ? "2" : "1");
            m.addProperty("is_deal", "0");
            st.add("reminders", "id", m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(n, "id"));
        return o;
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
