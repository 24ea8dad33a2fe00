// Stand-in server, customers area: debit (借方) and funder (资方) customer lists with filters and search, birthdays, demand lists.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

import java.util.Calendar;
import java.util.List;

import stubs.server.StubServer.ApiError;

class CustomersApi {

    void register(StubServer s) {
        Store st = s.store;
        s.api(Constants.CUSTOMER_DEBIT_LIST, r -> list(st, r, "customers", "customer_id",
                "hid_start_time", "hid_end_time", "1".equals(r.s("lookself")), "1".equals(r.s("bd")), r.s("wd")));
        s.api(Constants.CUSTOMER_FUNDER_LIST, r -> list(st, r, "funders", "funder_id",
                "day_start", "day_end", "1".equals(r.s("self_id")), "1".equals(r.s("today")), r.s("blur_words")));
        s.api(Constants.BIRTHDAY_PEOPLE, r -> {
            List<String> ids = visibleUsers(st, r.me());
            JsonObject o = new JsonObject();
            o.addProperty("customer_count", String.valueOf(st.where("customers", c -> ids.contains(Store.str(c, "user_id")) && valid(c) && birthdayWithin(c, 0)).size()));
            o.addProperty("funder_count", String.valueOf(st.where("funders", c -> ids.contains(Store.str(c, "user_id")) && valid(c) && birthdayWithin(c, 0)).size()));
            return o;
        });
        s.api(Constants.DEBIT_NEEDS_LIST, r -> needs(st, r, false, r.need("customer_id", "缺少客户")));
        s.api(Constants.FUNDER_NEEDS_LIST, r -> needs(st, r, true, r.need("funder_id", "缺少客户")));
        JsonObject dicts = st.obj("dicts");
        s.api(Constants.DEBIT_CREATE_DEMAND, r -> {
            client(st, r, false);
            JsonObject o = new JsonObject();
            o.add("demand_type", dicts.get("demand_type"));
            o.add("demand_grade", dicts.get("demand_grade"));
            return o;
        });
        s.api(Constants.CREATE_FUNDER_DEMAND, r -> {
            client(st, r, true);
            JsonObject o = new JsonObject();
            o.add("funder_demand_grade", dicts.get("demand_grade"));
            String[][] lists = {{"funder_demand_revertime", "revert_time"}, {"funder_demand_reverplan", "revert_plan"},
                    {"house_landtime", "house_landtime"}, {"house_decorate", "house_decorate"},
                    {"funder_demand_worktype", "worktype"}, {"funder_demand_ageplace", "ageplace"}};
            for (String[] l : lists) o.add(l[0], dicts.get(l[1]));
            return o;
        });
        s.api(Constants.SUBMIT_CREATE_DEMAND, r -> saveDemand(st, r, false, false));
        s.api(Constants.SUBMIT_DEBIT_EDIT, r -> saveDemand(st, r, false, true));
        s.api(Constants.SUBMIT_FUNDER_DEMAND, r -> saveDemand(st, r, true, false));
        s.api(Constants.FUNDER_EDIT_SUBMIT, r -> saveDemand(st, r, true, true));
        s.api(Constants.DEBIT_DEMAND_EDIT, r -> {
            JsonObject d = st.get("debit_demands", "demand_id", r.need("demand_id", "缺少需求"));
            JsonObject o = new JsonObject();
            o.add("demand", Req.copy(d));
            o.add("demand_type", dicts.get("demand_type"));
            o.add("demand_grade", dicts.get("demand_grade"));
            o.addProperty("isHideFy", ApprovalApi.approver(st, r.me()) == null ? "0" : "1");
            return o;
        });
        s.api(Constants.FUNDER_EDIT_DEMAND, r -> {
            JsonObject d = st.get("funder_demands", "demand_id", r.need("demand_id", "缺少需求"));
            JsonObject o = new JsonObject();
            o.addProperty("isHideFy", ApprovalApi.approver(st, r.me()) == null ? "0" : "1");
            o.add("list", Req.copy(d));
            o.add("mortgage", Req.copy(d));
            o.add("funder_level", dicts.get("demand_grade"));
            String[][] maps = {{"revert_plan", "revert_plan"}, {"revert_time", "revert_time"}, {"work_type", "worktype"}};
            for (String[] m : maps) o.add(m[0], indexed(dicts.getAsJsonArray(m[1])));
            for (String k : new String[]{"house_decorate", "house_landtime"}) o.add(k, dicts.get(k));
            o.add("funder_demand_ageplace", dicts.get("ageplace"));
            return o;
        });
        s.api(Constants.CUSTOMER_SOURCE, r -> {
            r.me();
            JsonObject o = new JsonObject();
            o.add("source_type", dicts.get("client_source"));
            return o;
        });
        s.api(Constants.DEBIT_CUSTOMER_SUBMIT, r -> saveClient(st, r, false));
        s.api(Constants.FUNDER_CUSTOMER_SUBMIT, r -> saveClient(st, r, true));
        s.api(Constants.EDIT_DEBIT_INFO, r -> editInfo(st, r, false));
        s.api(Constants.EDIT_FUNDER_INFO, r -> editInfo(st, r, true));
        s.api(Constants.CUSTOMER_SET_VALID, r -> setInvalid(st, r, false));
        s.api(Constants.FUNDER_SET_VALID, r -> setInvalid(st, r, true));
        s.api(Constants.JieFangBaseData, r -> {
            JsonObject c = client(st, r, false);
            JsonObject o = new JsonObject();
            o.add("info", info(c));
            List<JsonObject> ds = st.where("debit_demands", d -> Store.str(c, "customer_id").equals(Store.str(d, "customer_id")));
            o.add("demand", ds.isEmpty() ? null : ds.get(ds.size() - 1));
            o.addProperty("isDirect", 1);
            return o;
        });
        s.api(Constants.FunderPersonalData, r -> info(client(st, r, true)));
        s.api(Constants.JieFangCustomerLog, r -> clientLog(st, client(st, r, false), "1", "customer_id"));
        s.api(Constants.FunderLog, r -> clientLog(st, client(st, r, true), "2", "funder_id"));
        s.api(Constants.JieFangDemandLog1, r -> {
            JsonObject c = client(st, r, false);
            JsonArray h = new JsonArray();
            for (JsonObject d : st.where("debit_demands", d -> Store.str(c, "customer_id").equals(Store.str(d, "customer_id")))) {
                JsonObject o = new JsonObject();
                o.addProperty("demand_id", Store.str(d, "demand_id"));
                o.addProperty("status", Store.str(d, "status"));
                o.addProperty("val", Store.str(dicts.getAsJsonObject("demand_type"), Store.str(d, "type")));
                o.addProperty("customer_id", Store.str(d, "customer_id"));
                h.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("history", h);
            o.add("demand_status", dicts.get("demand_status"));
            return o;
        });
        s.api(Constants.JieFangDemandLog2, r -> demandLog(st, "1", r.need("demand_id", "缺少需求")));
        s.api(Constants.FunderDemandLog, r -> {
            JsonObject c = client(st, r, true);
            if (r.has("demand_id")) return demandLog(st, "2", r.s("demand_id"));
            JsonArray l = new JsonArray();
            for (JsonObject d : st.where("funder_demands", d -> Store.str(c, "funder_id").equals(Store.str(d, "funder_id")))) {
                JsonObject o = new JsonObject();
                o.addProperty("demand_id", Store.str(d, "demand_id"));
                o.addProperty("status", "0".equals(Store.str(d, "is_valid")) ? "888" : Store.str(d, "status"));
                o.addProperty("funder_id", Store.str(d, "funder_id"));
                l.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", l);
            o.add("funder_demand_status", dicts.get("funder_demand_status"));
            return o;
        });
        s.api(Constants.JieFangFollowLog, r -> followLog(st, r, "1", Store.str(client(st, r, false), "customer_id")));
        s.api(Constants.FunderFolloweLog, r -> followLog(st, r, "2", Store.str(client(st, r, true), "funder_id")));
    }

    static final String[] CUSTOMER_FIELDS = {"realname", "gender", "mobilephone", "telephone", "identity", "nowstrict", "nowstreet", "source", "explain"};
    static final String[] DEBIT_FIELDS = {"type", "grade", "description", "beizhu", "district", "det_address", "acreage", "purpose_money"};
    static final String[] FUNDER_FIELDS = {"grade", "min_finance", "max_finance", "min_rate", "max_rate", "revert_time", "revert_plan",
            "is_early", "is_empty", "age_place", "census_register", "worktype", "min_income", "max_income", "mortgage", "explain",
            "house_loucs", "landtime", "decorate", "min_avgprice", "min_area", "totalprice", "other_require"};

    /** The customer (or funder) named by customer_id (funder_id) that the user may see. */
    static JsonObject client(Store st, Req r, boolean funder) throws ApiError {
        r.me();
        String key = funder ? "funder_id" : "customer_id";
        return st.get(funder ? "funders" : "customers", key, r.need(key, "缺少客户"));
    }

    static JsonObject info(JsonObject c) {
        JsonObject o = Req.copy(c);
        o.addProperty("is_valid", valid(c) ? "1" : "0");
        o.addProperty("createdtime", Store.str(c, "created_time"));
        o.addProperty("current_userid", Store.str(c, "user_id"));
        o.addProperty("beizhu", Store.str(c, "explain")); // the detail's 备注 reads beizhu; the form sends explain
        o.addProperty("grade", Store.str(c, "gender")); // a funder detail's 性别 row reads grade
        return o;
    }

    private static JsonObject indexed(JsonArray a) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < a.size(); i++) o.add(String.valueOf(i), a.get(i));
        return o;
    }

    /** Stores a customer or funder from the form (new, or an edit of the one named by id; a staff user's edit asks the approver). */
    static Object saveClient(Store st, Req r, boolean funder) throws ApiError {
        JsonObject me = r.me();
        String key = funder ? "funder_id" : "customer_id", coll = funder ? "funders" : "customers";
        r.need("realname", "请输入客户姓名");
        if (!r.has("mobilephone") && !r.has("telephone")) throw new ApiError("请输入联系电话");
        JsonObject c;
        if (r.has(key)) {
            c = st.get(coll, key, r.s(key));
            if (ApprovalApi.approver(st, me) != null) {
                ApprovalApi.edit(st, r, funder ? "2" : "1", "customer_edit", c, CUSTOMER_FIELDS);
            } else {
                r.put(c, CUSTOMER_FIELDS);
                log(st, funder ? "2" : "1", r.s(key), me, "编辑", "修改了客户信息");
            }
        } else {
            String phone = r.s("mobilephone").split("\\|")[0];
            if (!phone.isEmpty() && !st.where(coll, o -> valid(o) && Store.str(o, "mobilephone").contains(phone)).isEmpty())
                throw new ApiError("该手机号的客户已存在");
            c = r.put(new JsonObject(), CUSTOMER_FIELDS);
            for (String k : new String[]{"user_id", "created_userid"}) c.addProperty(k, Store.str(me, "user_id"));
            c.addProperty("created_time", Store.now());
            c.addProperty("status", "1");
            c.addProperty("is_temp", "0");
            c.addProperty("customer_templock", "0");
            st.add(coll, key, c);
            log(st, funder ? "2" : "1", Store.str(c, key), me, "新建", "录入了客户 " + Store.str(c, "realname"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(c, key));
        return o;
    }

    private static Object editInfo(Store st, Req r, boolean funder) throws ApiError {
        JsonObject o = new JsonObject();
        o.add(funder ? "funder" : "customer_data", info(client(st, r, funder)));
        o.add(funder ? "funder_client_source" : "customer_client_source", st.obj("dicts").get("client_source"));
        o.addProperty("isHideFy", ApprovalApi.approver(st, r.me()) == null ? "0" : "1");
        return o;
    }

    private static Object saveDemand(Store st, Req r, boolean funder, boolean edit) throws ApiError {
        JsonObject me = r.me();
        String coll = funder ? "funder_demands" : "debit_demands";
        JsonObject d;
        if (edit) {
            d = st.get(coll, "demand_id", r.need("demand_id", "缺少需求"));
        } else {
            JsonObject c = client(st, r, funder);
            d = new JsonObject();
            d.addProperty(funder ? "funder_id" : "customer_id", Store.str(c, funder ? "funder_id" : "customer_id"));
            d.addProperty("created_userid", Store.str(me, "user_id"));
            d.addProperty("status", "0");
            d.addProperty("createdtime", Store.now());
            d.addProperty("demand_templock", "0");
            d.addProperty("is_valid", "1");
        }
        if (!funder && !r.has("type")) throw new ApiError("请选择需求类型");
        if (!r.has("grade")) throw new ApiError("请选择需求等级");
        if (edit && ApprovalApi.approver(st, me) != null) {
            // A staff user's edit waits for the approver.
            ApprovalApi.edit(st, r, funder ? "2" : "1", "demand_edit", d, funder ? FUNDER_FIELDS : DEBIT_FIELDS);
        } else {
            r.put(d, funder ? FUNDER_FIELDS : DEBIT_FIELDS);
            d.addProperty("updatedtime", Store.now());
            if (!edit) st.add(coll, "demand_id", d);
            demandLog(st, funder ? "2" : "1", d, me, null, edit ? "修改了需求信息" : "新建需求");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(Store.str(d, "demand_id")));
        return o;
    }

    /** GET: who asks and who must approve; POST: sets the customer (invalid_type 0) or demand (1) invalid, or asks the approver. */
    private static Object setInvalid(Store st, Req r, boolean funder) throws ApiError {
        JsonObject c = client(st, r, funder);
        if (!r.post) return asking(st, r, funder);
        boolean demand = "1".equals(r.s("invalid_type"));
        if (demand) st.get(funder ? "funder_demands" : "debit_demands", "demand_id", r.need("demand_id", "缺少需求"));
        return ApprovalApi.request(st, r, funder ? "2" : "1", demand ? "demand_invalid" : "customer_invalid",
                Store.str(c, funder ? "funder_id" : "customer_id"), r.s("demand_id"), "");
    }

    /** Who asks about which customer, and which lead must approve (isLead 1: none, the user decides). */
    static JsonObject asking(Store st, Req r, boolean funder) throws ApiError {
        JsonObject me = r.me(), c = client(st, r, funder);
        JsonObject lead = ApprovalApi.approver(st, me);
        JsonObject o = new JsonObject();
        o.addProperty(funder ? "funder_id" : "customer_id", Store.str(c, funder ? "funder_id" : "customer_id"));
        o.addProperty("cname", Store.str(c, "realname"));
        o.addProperty("realname", Store.str(c, "realname"));
        o.addProperty("mname", Store.str(lead, "realname"));
        o.addProperty("uname", Store.str(me, "realname"));
        o.addProperty("current_userid", Store.str(c, "user_id"));
        o.addProperty("isLead", lead == null ? 1 : 0);
        return o;
    }

    /** Adds an entry to a customer's (client_type 1) or funder's (2) action log. */
    static void log(Store st, String type, String id, JsonObject user, String action, String text) {
        JsonObject l = new JsonObject();
        l.addProperty("client_type", type);
        l.addProperty("client_id", id);
        l.addProperty("user_id", Store.str(user, "user_id"));
        l.addProperty("action_type", action);
        l.addProperty("action_cont", Store.str(user, "realname") + " " + text);
        l.addProperty("time", Store.now());
        st.arr("client_logs").add(l);
    }

    /** Adds an entry to a demand's log; status is set for a status change (the dashboard counts those). */
    static void demandLog(Store st, String type, JsonObject d, JsonObject user, String status, String text) {
        JsonObject l = new JsonObject();
        l.addProperty("client_type", type);
        l.addProperty("demand_id", Store.str(d, "demand_id"));
        l.addProperty("user_id", Store.str(user, "user_id"));
        l.addProperty("status", status == null ? "" : status);
        l.addProperty("time", Store.now());
        l.addProperty("content", text);
        st.arr("demand_logs").add(l);
        String cid = Store.str(d, "1".equals(type) ? "customer_id" : "funder_id");
        log(st, type, cid, user, "需求", text + "（需求编号：" + Store.str(d, "demand_id") + "）");
    }

    private static Object clientLog(Store st, JsonObject c, String type, String key) {
        JsonArray a = new JsonArray();
        List<JsonObject> l = st.where("client_logs", x -> type.equals(Store.str(x, "client_type")) && Store.str(c, key).equals(Store.str(x, "client_id")));
        JsonObject created = new JsonObject();
        created.addProperty("action_type", "新建");
        created.addProperty("action_cont", Store.str(st.user(Store.str(c, "created_userid")), "realname") + " 录入了客户 " + Store.str(c, "realname"));
        created.addProperty("time", Store.str(c, "created_time"));
        if (l.isEmpty() || !"新建".equals(Store.str(l.get(0), "action_type"))) l.add(0, created);
        for (int i = l.size() - 1; i >= 0; i--) a.add(timed(l.get(i)));
        JsonObject o = new JsonObject();
        o.add("list", a);
        return o;
    }

    private static JsonObject timed(JsonObject l) {
        JsonObject o = Req.copy(l);
        o.addProperty("createdtime", Store.str(l, "time"));
        o.addProperty("created_time", Store.str(l, "time"));
        return o;
    }

    private static Object demandLog(Store st, String type, String id) {
        JsonArray a = new JsonArray();
        JsonArray names = st.obj("dicts").getAsJsonArray("demand_status");
        JsonObject fnames = st.obj("dicts").getAsJsonObject("funder_demand_status");
        List<JsonObject> l = st.where("demand_logs", x -> type.equals(Store.str(x, "client_type")) && id.equals(Store.str(x, "demand_id")));
        l.sort((x, y) -> Long.compare(Store.secs(Store.str(y, "time")), Store.secs(Store.str(x, "time"))));
        for (JsonObject x : l) {
            JsonObject o = timed(x);
            String st_ = Store.str(x, "status");
            String name = st_.isEmpty() ? "" : "1".equals(type) ? names.get(Integer.parseInt(st_)).getAsString() : Store.str(fnames, st_);
            o.addProperty("action_type", st_.isEmpty() ? "需求" : "状态变更");
            o.addProperty("action_cont", Store.str(st.user(Store.str(x, "user_id")), "realname") + " "
                    + (st_.isEmpty() ? Store.str(x, "content") : "将需求状态变更为 " + name));
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", a);
        return o;
    }

    private static Object followLog(Store st, Req r, String type, String id) {
        List<JsonObject> l = st.where("notes", n -> type.equals(Store.str(n, "client_type")) && id.equals(Store.str(n, "customer_id")));
        l.sort((x, y) -> Long.compare(Store.secs(Store.str(y, "created_time")), Store.secs(Store.str(x, "created_time"))));
        Req.Page p = r.page(l, 10);
        JsonArray a = new JsonArray();
        for (JsonObject n : p.list) {
            JsonObject o = Req.copy(n);
            o.addProperty("created_realname", Store.str(st.user(Store.str(n, "user_id")), "realname"));
            o.addProperty("type", Store.str(n, "notes_type"));
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("countPage", p.countPage);
        o.add("notes_type", st.obj("dicts").get("notes_type"));
        o.add("list", a);
        return o;
    }

    /** Users whose customers the user sees: a manager sees the department's, others their own. */
    static List<String> visibleUsers(Store st, JsonObject me) {
        if (HomeApi.manager(me)) return HomeApi.ids(ContactsApi.usersUnder(st, Store.str(me, "group_id")));
        return java.util.Collections.singletonList(Store.str(me, "user_id"));
    }

    static boolean valid(JsonObject c) {
        return !"0".equals(Store.str(c, "status"));
    }

    /** Whether the birthday (yyyy-MM-dd) falls within today and the next `days` days. */
    static boolean birthdayWithin(JsonObject c, int days) {
        String b = Store.str(c, "birthday");
        if (b.length() < 10) return false;
        Calendar day = Calendar.getInstance();
        for (int i = 0; i <= days; i++, day.add(Calendar.DAY_OF_MONTH, 1))
            if (b.substring(5, 10).equals(Store.fmt("MM-dd", day.getTime()))) return true;
        return false;
    }

    private static Object list(Store st, Req r, String coll, String idKey, String startKey, String endKey,
                               boolean self, boolean birthday, String words) throws ApiError {
        JsonObject me = r.me();
        List<String> users = self ? java.util.Collections.singletonList(r.uid()) : visibleUsers(st, me);
        List<String> dept = r.has("hide_sel_company") ? HomeApi.ids(ContactsApi.usersUnder(st, r.s("hide_sel_company"))) : null;
        long from = r.has(startKey) ? Store.secs(r.s(startKey)) : Long.MIN_VALUE;
        long to = r.has(endKey) ? Store.secs(r.s(endKey)) + 86400 : Long.MAX_VALUE;
        List<JsonObject> l = st.where(coll, c -> valid(c) && users.contains(Store.str(c, "user_id"))
                && (dept == null || dept.contains(Store.str(c, "user_id")))
                && HomeApi.in(c, "created_time", from, to)
                && (!birthday || birthdayWithin(c, 2))
                && (words.isEmpty() || Store.str(c, "realname").contains(words) || Store.str(c, "mobilephone").contains(words)
                || Store.str(c, idKey).equals(words)));
        l.sort((a, b) -> Long.compare(Store.secs(Store.str(b, "created_time")), Store.secs(Store.str(a, "created_time"))));
        Req.Page p = r.page(l, 10);
        JsonArray rows = new JsonArray();
        for (JsonObject c : p.list) rows.add(row(st, c, "funders".equals(coll)));
        JsonObject o = p.obj("list");
        o.add("list", rows);
        o.addProperty("dept_filter", HomeApi.manager(me) ? "1" : "0");
        return o;
    }

    /** A customer as the lists show it: owner and department names, created time as cctime. */
    static JsonObject row(Store st, JsonObject c, boolean funder) {
        JsonObject o = Req.copy(c);
        JsonObject u = st.user(Store.str(c, "user_id"));
        o.addProperty("current_username", Store.str(u, "realname"));
        o.addProperty("created_username", Store.str(st.user(Store.str(c, "created_userid")), "realname"));
        o.addProperty("depname", Store.str(st.find("departments", "department_id", Store.str(u, "group_id")), "name"));
        o.addProperty("cctime", Store.str(c, "created_time"));
        String b = Store.str(c, "birthday");
        if (b.length() >= 4)
            o.addProperty("age", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(b.substring(0, 4))));
        String idKey = funder ? "funder_id" : "customer_id";
        for (JsonObject d : st.all(funder ? "funder_demands" : "debit_demands")) {
            if (Store.str(d, idKey).equals(Store.str(c, idKey))) {
                o.addProperty("demand_id", Store.str(d, "demand_id"));
                o.addProperty("demand_num", Store.str(d, "demand_id"));
            }
        }
        return o;
    }

    private static Object needs(Store st, Req r, boolean funder, String id) throws ApiError {
        r.me();
        String idKey = funder ? "funder_id" : "customer_id";
        JsonObject c = st.get(funder ? "funders" : "customers", idKey, id);
        JsonArray list = new JsonArray();
        for (JsonObject d : st.where(funder ? "funder_demands" : "debit_demands", d -> id.equals(Store.str(d, idKey)))) {
            JsonObject o = Req.copy(d);
            JsonObject u = st.user(Store.str(d, "created_userid"));
            o.addProperty("customer_name", Store.str(c, "realname"));
            o.addProperty("customer_templock", Store.str(c, "customer_templock"));
            o.addProperty("funder_templock", Store.str(d, "demand_templock"));
            o.addProperty("realname", Store.str(u, "realname"));
            o.addProperty("department_name", Store.str(st.find("departments", "department_id", Store.str(u, "group_id")), "name"));
            o.addProperty("created_time", Store.str(d, "createdtime"));
            list.add(o);
        }
        JsonObject dicts = st.obj("dicts");
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("demand_status", dicts.get("demand_status"));
        o.add("demand_type", dicts.get("demand_type"));
        o.add("funder_demand_status", dicts.get("funder_demand_status"));
        return o;
    }

}
