// Stand-in server, start area: app version, login, password reset by SMS code, logout.
package stubs.server;

import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

import java.util.Random;

import stubs.server.StubServer.ApiError;

class StartApi {

    void register(StubServer s) {
        Store st = s.store;
        s.api(Constants.UPDATE_APK, r -> {
            JsonObject v = st.obj("app_version");
            if (compare(Store.str(v, "version"), r.s("version")) <= 0) throw new ApiError("1001", "已是最新版本");
            JsonObject o = Req.copy(v);
            o.addProperty("app_url", r.abs(Store.str(v, "app_path")));
            return o;
        });
        s.api(Constants.LOGIN_URL, r -> {
            JsonObject u = st.find("users", "jobnum", r.s("username").trim());
            if (u == null || !Store.str(u, "password").equals(r.s("password"))) throw new ApiError("1001", "工号或密码错误");
            JsonObject o = new JsonObject();
            o.addProperty("user_id", Store.str(u, "user_id"));
            o.addProperty("sessionId", st.login(Store.str(u, "user_id")));
            // group 1001: staff whose requests go to an approver (the app then asks for a postscript)
            o.addProperty("group_id", ApprovalApi.approver(st, u) != null ? "1001" : Store.str(u, "group_id"));
            o.addProperty("attendance_group", Store.str(u, "attendance_group"));
            o.addProperty("realname", Store.str(u, "realname"));
            o.addProperty("AndroidAuditPass", true);
            return o;
        });
        s.api(Constants.CHECK_PHONE, r -> {
            JsonObject u = account(st, r);
            String code = String.format("%06d", new Random().nextInt(1000000));
            st.smsCodes.put(Store.str(u, "mobile"), code);
            System.out.println("SMS to " + Store.str(u, "mobile") + ": 验证码 " + code);
            return "验证码已发送";
        });
        s.api(Constants.COMFIRM_MODIFY, r -> {
            JsonObject u = account(st, r);
            String code = st.smsCodes.get(Store.str(u, "mobile"));
            if (code == null || !code.equals(r.s("code"))) throw new ApiError("验证码错误");
            String pwd = r.need("newpass", "新密码不能为空");
            if (!pwd.equals(r.s("agignpass"))) throw new ApiError("两次输入密码不一致");
            u.addProperty("password", pwd);
            st.smsCodes.remove(Store.str(u, "mobile"));
            return "密码修改成功";
        });
        s.api(Constants.LOGO_OUT_URL, r -> {
            r.me();
            st.logout(r.s("sessionId"));
            return "退出成功";
        });
    }

    /** The user named by job number and phone, both of which must match. */
    private static JsonObject account(Store st, Req r) throws ApiError {
        String job = r.has("jobnum") ? r.s("jobnum") : r.has("job_num") ? r.s("job_num") : r.s("username");
        String phone = r.has("phone") ? r.s("phone") : r.s("mobile");
        JsonObject u = st.find("users", "jobnum", job);
        if (u == null) throw new ApiError("工号不存在");
        if (!Store.str(u, "mobile").equals(phone)) throw new ApiError("手机号与工号不匹配");
        return u;
    }

    /** Compares dotted version texts numerically. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(x, i) - num(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
