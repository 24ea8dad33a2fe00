// Stand-in server: the HTML pages the app opens in its WebViews (help, about, news, pacts, QW form, WT page).
package stubs.server;

import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

class Pages {

    void register(StubServer s) {
        Store st = s.store;
        s.page(Constants.HELP_URL, r -> stored(st, "help"));
        s.page(Constants.ABOUT_URL, r -> {
            JsonObject v = st.obj("app_version");
            return stored(st, "about").replace("{version}", Store.str(v, "version"));
        });
        s.page(Constants.WT_URL, r -> wt(st, r));
        s.api("page/wt_submit", r -> FollowApi.pact(st, r));
        s.page("/index.php/Api/Pact/lookpact", r -> pact(st, r));
        s.page("/index.php/Api/affiche/looknewsdetail", r -> {
            session(r);
            JsonObject n = st.get("news", "id", r.s("id"));
            return wrap(Store.str(n, "title"), "<p style='color:#999'>" + esc(Store.str(n, "created_username")) + " "
                    + Store.fmt("yyyy-MM-dd HH:mm", new java.util.Date(Store.secs(Store.str(n, "updated_time")) * 1000)) + "</p><p>" + esc(Store.str(n, "content")) + "</p>");
        });
    }

    /** The 签委 form of a demand; its script hands the fields to the app's "postData" bridge (AndroidToJS.uploadSuccess). */
    private static String wt(Store st, Req r) throws StubServer.ApiError {
        session(r);
        JsonObject d = st.get("debit_demands", "demand_id", r.s("demand_id"));
        JsonObject c = st.find("customers", "customer_id", Store.str(d, "customer_id"));
        String id = esc(Store.str(d, "demand_id"));
        return wrap("签署委托协议", "<p>客户：" + esc(Store.str(c, "realname")) + "（需求编号 " + id + "）</p>"
                + "<form id='f'><input type='hidden' name='demand_id' value='" + id + "'>"
                + "<div class='row'>抵押类型 <select name='mortgage_type'><option value='1'>房产抵押（需上传材料）</option><option value='2'>其他</option></select></div>"
                + "<div class='row'>委托金额(元) <input name='json[amount]' value='" + esc(Store.str(d, "purpose_money")) + "'></div>"
                + "<div class='row'>月利率(%) <input name='json[rate]' value='1.0'></div>"
                + "<div class='row'>期限(月) <input name='json[term]' value='12'></div>"
                + "<div class='row'>材料 <label><input type='checkbox' name='materail[房产证]' value='1' checked>房产证</label>"
                + "<label><input type='checkbox' name='materail[身份证]' value='1' checked>身份证</label></div>"
                + "<button type='button' onclick='go()'>提交</button></form>"
                + "<script>var auth='userId=" + esc(r.s("userId")) + "&sessionId=" + esc(r.s("sessionId")) + "';"
                + "function go(){var f=document.getElementById('f'),a=[],q=[];"
                + "for(var i=0;i<f.elements.length;i++){var e=f.elements[i];if(!e.name||(e.type=='checkbox'&&!e.checked))continue;"
                + "a.push({name:e.name,value:e.value});q.push(encodeURIComponent(e.name)+'='+encodeURIComponent(e.value));}"
                + "var msg=JSON.stringify(a);if(f.mortgage_type.value=='1'){window.postData.uploadSuccess(msg,'');return;}"
                + "var x=new XMLHttpRequest();x.open('POST','/page/wt_submit');x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.onload=function(){var ok=x.responseText.indexOf('\"1000\"')>=0;window.postData.uploadSuccess(msg,ok?'':'提交失败');};"
                + "x.send(q.join('&')+'&'+auth);}</script>");
    }

    /** A pact (委托协议) record as its approver reads it. */
    private static String pact(Store st, Req r) throws StubServer.ApiError {
        session(r);
        JsonObject p = st.get("pacts", "pact_id", r.has("pact_id") ? r.s("pact_id") : r.s("id"));
        JsonObject c = st.find("customers", "customer_id", Store.str(p, "customer_id"));
        JsonObject u = st.user(Store.str(p, "user_id"));
        StringBuilder b = new StringBuilder();
        b.append("<div class='row'>协议编号：").append(esc(Store.str(p, "pact_id"))).append("</div>")
                .append("<div class='row'>客户：").append(esc(Store.str(c, "realname"))).append("</div>")
                .append("<div class='row'>经纪人：").append(esc(Store.str(u, "realname"))).append("</div>")
                .append("<div class='row'>抵押类型：").append("1".equals(Store.str(p, "mortgage_type")) ? "房产抵押" : "其他").append("</div>");
        JsonObject j = p.getAsJsonObject("json");
        for (String k : j.keySet()) b.append("<div class='row'>").append(esc(k)).append("：").append(esc(Store.str(j, k))).append("</div>");
        for (String f : Store.str(p, "files").split(","))
            if (!f.isEmpty()) b.append("<img style='width:30%;margin:2px' src='").append(esc(r.abs(f))).append("'>");
        String status = Store.str(p, "status");
        b.append("<p>状态：").append(esc(Store.str(st.obj("dicts").getAsJsonObject("pact_status"), status))).append("</p>");
        return wrap("委托协议", b.toString());
    }

    /** A page opened with userId/sessionId/sign: a wrong sign or a dead session answers the short JSON error HtmlActivity checks for. */
    static void session(Req r) throws StubServer.ApiError {
        r.checkSign();
        r.checkSession();
        r.me();
    }

    private static String stored(Store st, String key) {
        JsonObject p = st.obj("pages").getAsJsonObject(key);
        return wrap(Store.str(p, "title"), Store.str(p, "body"));
    }

    static String wrap(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;padding:12px;color:#333}"
                + "h3{color:#2a7ae2}.row{padding:6px 0;border-bottom:1px solid #eee}button{margin:6px;padding:8px 16px}</style>"
                + "</head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
