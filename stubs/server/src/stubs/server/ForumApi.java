// Stand-in server, forum and ranking area: posts with likes and comments (paged, published, deleted), and the ranking computed from stored deals.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvira.yun.activitys.forum.ConstansKt;
import com.lorvira.yun.activitys.rank.RankActivityKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer.ApiError;

/**
 * Registers the forum and ranking handlers on the StubServer, after first merging /seed-forum.json
 * into the shared Store. Posts, likes (forum_agrees) and comments sit in separate collections
 * linked by trends_id. Deleting a post also removes its likes and comments. A user can like a post
 * once. A comment can be deleted by its author or by the post's author. feed() sorts posts newest
 * first and pages them PAGE at a time, and post() expands each one with author name, likes,
 * comments and isCalled. rank() sums the commission of proofs per user, counting only those that
 * pass the stats_model status test and fall in the created_time window. It then ranks either users
 * in scope or departments at level 5 - model_type (at least 1), each department summing its users.
 * Rows are sorted by commission descending and paged RANK_PAGE at a time, and my_rank gives the
 * caller's place or "-".
 */
class ForumApi {

    static final int PAGE = 5;
    static final int RANK_PAGE = 10;

    void register(StubServer s) {
        Store st = s.store;
        st.merge("/seed-forum.json");
        s.api(ConstansKt.getDYNAMIC_LIST(), r -> feed(st, r, st.all("forum_posts")));
        s.api(ConstansKt.getMY_LIST(), r -> {
            String me = r.uid();
            return feed(st, r, st.where("forum_posts", p -> me.equals(Store.str(p, "user_id"))));
        });
        s.api(ConstansKt.getDYNAMIC_DETAIL(), r -> {
            r.me();
            return post(st, r.uid_(), st.get("forum_posts", "id", r.need("trends_id", "缺少动态")));
        });
        s.api(ConstansKt.getPUBLISH_DYNAMIC(), r -> {
            JsonObject p = new JsonObject();
            p.addProperty("user_id", r.uid());
            p.addProperty("agreement_num", r.need("agreement_num", "请输入委托协议编号"));
            p.addProperty("mortgages", r.need("mortgages", "请输入抵押物"));
            p.addProperty("area", amount(r.need("area", "请输入面积")));
            p.addProperty("amount", amount(r.need("amount", "请输入总额")));
            p.addProperty("loan_amount", amount(r.need("loan_amount", "请输入借款额")));
            p.addProperty("mortgage_type", "1".equals(r.s("mortgage_type")) ? "1" : "2");
            p.addProperty("loan_time", amount(r.need("loan_time", "请输入借款时间")));
            p.addProperty("interest", amount(r.need("interest", "请输入利息")));
            p.addProperty("client_situation", r.need("client_situation", "请输入客户情况"));
            p.addProperty("created_time", Store.now());
            return id(st.add("forum_posts", "id", p));
        });
        s.api(ConstansKt.getDELETE_DYNAMIC(), r -> {
            String me = r.uid();
            JsonObject p = st.get("forum_posts", "id", r.need("trends_id", "缺少动态"));
            if (!me.equals(Store.str(p, "user_id"))) throw new ApiError("只能删除自己的动态");
            String id = Store.str(p, "id");
            st.remove("forum_posts", p);
            for (JsonObject a : st.where("forum_agrees", a -> id.equals(Store.str(a, "trends_id")))) st.remove("forum_agrees", a);
            for (JsonObject c : st.where("forum_comments", c -> id.equals(Store.str(c, "trends_id")))) st.remove("forum_comments", c);
            return id(id);
        });
        s.api(ConstansKt.getCALL(), r -> {
            String me = r.uid();
            String id = Store.str(st.get("forum_posts", "id", r.need("trends_id", "缺少动态")), "id");
            if (!st.where("forum_agrees", a -> id.equals(Store.str(a, "trends_id")) && me.equals(Store.str(a, "user_id"))).isEmpty())
                throw new ApiError("已经打过call了");
            JsonObject a = new JsonObject();
            a.addProperty("trends_id", id);
            a.addProperty("user_id", me);
            a.addProperty("created_time", Store.now());
            return id(st.add("forum_agrees", "agree_id", a));
        });
        s.api(ConstansKt.getUNCALL(), r -> {
            String me = r.uid();
            String id = r.need("trends_id", "缺少动态");
            List<JsonObject> mine = st.where("forum_agrees", a -> id.equals(Store.str(a, "trends_id")) && me.equals(Store.str(a, "user_id")));
            if (mine.isEmpty()) throw new ApiError("还没有打call");
            st.remove("forum_agrees", mine.get(0));
            return id(Store.str(mine.get(0), "agree_id"));
        });
        s.api(ConstansKt.getCOMMENT(), r -> {
            String me = r.uid();
            String id = Store.str(st.get("forum_posts", "id", r.need("trends_id", "缺少动态")), "id");
            JsonObject c = new JsonObject();
            c.addProperty("trends_id", id);
            c.addProperty("user_id", me);
            c.addProperty("content", r.need("content", "请输入评论内容"));
            c.addProperty("receive_userid", r.s("receive_userid"));
            c.addProperty("created_time", Store.now());
            return id(st.add("forum_comments", "id", c));
        });
        s.api(ConstansKt.getCOMMENT_DELETE(), r -> {
            String me = r.uid();
            JsonObject c = st.get("forum_comments", "id", r.need("id", "缺少评论"));
            JsonObject p = st.find("forum_posts", "id", Store.str(c, "trends_id"));
            if (!me.equals(Store.str(c, "user_id")) && !me.equals(Store.str(p, "user_id"))) throw new ApiError("只能删除自己的评论");
            st.remove("forum_comments", c);
            return id(Store.str(c, "id"));
        });
        s.api(RankActivityKt.getRank_url(), r -> rank(st, r));
    }

    private static JsonObject id(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    /** "120" is stored as "120.00", the way the server keeps amounts. */
    private static String amount(String v) {
        try {
            return new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return v;
        }
    }

    /** One page of posts, newest first, as DynamicList reads it. */
    private static JsonObject feed(Store st, Req r, List<JsonObject> posts) throws ApiError {
        String me = r.uid();
        posts.sort((a, b) -> Long.compare(Store.secs(Store.str(b, "created_time")), Store.secs(Store.str(a, "created_time"))));
        Req.Page page = r.page(posts, PAGE);
        JsonArray list = new JsonArray();
        for (JsonObject p : page.list) list.add(post(st, me, p));
        JsonObject o = new JsonObject();
        o.addProperty("count_page", page.countPage);
        o.addProperty("this_page", page.thisPage);
        o.add("list", list);
        return o;
    }

    /** A post with its author, likes and comments (DynamicList.ListBean). */
    private static JsonObject post(Store st, String me, JsonObject p) {
        JsonObject o = Req.copy(p);
        JsonObject author = ContactsApi.pub(st, st.user(Store.str(p, "user_id")));
        o.addProperty("realname", Store.str(author, "realname"));
        o.addProperty("picload", Store.str(author, "picload"));
        String id = Store.str(p, "id");
        JsonArray agrees = new JsonArray();
        boolean called = false;
        for (JsonObject a : st.where("forum_agrees", a -> id.equals(Store.str(a, "trends_id")))) {
            JsonObject x = new JsonObject();
            x.addProperty("user_id", Store.str(a, "user_id"));
            x.addProperty("realname", Store.str(st.user(Store.str(a, "user_id")), "realname"));
            agrees.add(x);
            called |= me.equals(Store.str(a, "user_id"));
        }
        JsonArray comments = new JsonArray();
        for (JsonObject c : st.where("forum_comments", c -> id.equals(Store.str(c, "trends_id")))) {
            JsonObject x = Req.copy(c);
            x.addProperty("comment_id", Store.str(c, "id"));
            x.addProperty("realname", Store.str(st.user(Store.str(c, "user_id")), "realname"));
            x.addProperty("receive_realname", Store.str(st.user(Store.str(c, "receive_userid")), "realname"));
            comments.add(x);
        }
        o.add("agree_list", agrees);
        o.add("comment_list", comments);
        o.addProperty("isCalled", called);
        return o;
    }

    /**
     * The ranking by commission of the stored deals: model_type 1 ranks people, 2 teams (level 3),
     * 3 areas (level 2), 4 divisions (level 1); stats_model 1 all deals not rejected, 2 approved
     * (closed), 3 pending; deals made between start_time and end_time; within department_id (or
     * the whole company).
     */
    private static JsonObject rank(Store st, Req r) throws ApiError {
        JsonObject me = r.me();
        int model = r.i("model_type", 1), stats = r.i("stats_model", 1);
        long from = r.has("start_time") ? Store.secs(r.s("start_time")) : Long.MIN_VALUE;
        long to = r.has("end_time") ? Store.secs(r.s("end_time")) + 86400 : Long.MAX_VALUE;
        String scope = r.has("department_id") ? r.s("department_id") : Store.str(ContactsApi.company(st), "department_id");
        List<String> inScope = ContactsApi.subtree(st, scope);
        Map<String, BigDecimal> byUser = new LinkedHashMap<>();
        for (JsonObject u : st.all("users")) byUser.put(Store.str(u, "user_id"), BigDecimal.ZERO);
        for (JsonObject p : st.all("proofs")) {
            String status = Store.str(p, "status");
            boolean counted = stats == 2 ? "1".equals(status) : stats == 3 ? "0".equals(status) : !"2".equals(status);
            long t = Store.secs(Store.str(p, "created_time"));
            if (!counted || t < from || t >= to || !byUser.containsKey(Store.str(p, "user_id"))) continue;
            try {
                byUser.merge(Store.str(p, "user_id"), new BigDecimal(Store.str(p, "commission")), BigDecimal::add);
            } catch (NumberFormatException ignored) {
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        String mine;
        if (model <= 1) {
            for (JsonObject u : st.all("users")) {
                if (!inScope.contains(Store.str(u, "group_id"))) continue;
                JsonObject dep = st.find("departments", "department_id", Store.str(u, "group_id"));
                rows.add(row(Store.str(u, "user_id"), Store.str(u, "realname"), Store.str(dep, "name"),
                        parentName(st, dep), byUser.get(Store.str(u, "user_id"))));
            }
            mine = Store.str(me, "user_id");
        } else {
            String level = String.valueOf(Math.max(1, 5 - model));
            for (JsonObject d : st.all("departments")) {
                if (!level.equals(Store.str(d, "level")) || !inScope.contains(Store.str(d, "department_id"))) continue;
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject u : ContactsApi.usersUnder(st, Store.str(d, "department_id")))
                    sum = sum.add(byUser.get(Store.str(u, "user_id")));
                rows.add(row(Store.str(d, "department_id"), Store.str(d, "name"), parentName(st, d), parentName(st, d), sum));
            }
            mine = "";
            for (JsonObject d = st.find("departments", "department_id", Store.str(me, "group_id")); d != null;
                 d = st.find("departments", "department_id", Store.str(d, "parent_id"))) {
                if (level.equals(Store.str(d, "level"))) mine = Store.str(d, "department_id");
            }
        }
        rows.sort((a, b) -> new BigDecimal(Store.str(b, "commission")).compareTo(new BigDecimal(Store.str(a, "commission"))));
        JsonObject my = new JsonObject();
        my.addProperty("realname", Store.str(me, "realname"));
        JsonObject myDep = st.find("departments", "department_id", Store.str(me, "group_id"));
        my.addProperty("parent_name", parentName(st, myDep));
        my.addProperty("department_name", Store.str(myDep, "name"));
        my.addProperty("rownum", "-");
        for (int i = 0; i < rows.size(); i++) {
            if (mine.equals(Store.str(rows.get(i), "id"))) {
                my.addProperty("rownum", String.valueOf(i + 1));
                if (model > 1) {
                    my.addProperty("realname", Store.str(rows.get(i), "realname"));
                    my.addProperty("parent_name", Store.str(rows.get(i), "parent_name"));
                    my.addProperty("department_name", "");
                }
            }
        }
        Req.Page page = r.page(rows, RANK_PAGE);
        JsonObject o = new JsonObject();
        o.addProperty("countPage", page.countPage);
        o.add("my_rank", my);
        o.add("list", page.array());
        return o;
    }

    private static JsonObject row(String id, String realname, String name, String parentName, BigDecimal commission) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("realname", realname);
        o.addProperty("name", name);
        o.addProperty("parent_name", parentName);
        o.addProperty("commission", commission.toPlainString());
        return o;
    }

    private static String parentName(Store st, JsonObject dep) {
        return dep == null ? "" : Store.str(st.find("departments", "department_id", Store.str(dep, "parent_id")), "name");
    }
}
