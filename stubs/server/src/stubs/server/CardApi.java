// Stand-in server, clock-in area: the punch page, punches judged on time and distance, outing punches, the month calendar and day details, go-out reports, and the place list behind the AMap stand-ins.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvira.yun.contants.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubs.server.StubServer.ApiError;

class CardApi {
    static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    void register(StubServer s) {
        Store st = s.store;
        st.merge("/seed-card.json");
        s.api(Constants.CARD_PAGE, r -> {
            JsonObject me = r.me(), g = group(st, me), o = new JsonObject();
            long now = System.currentTimeMillis() / 1000;
            String today = day(now);
            List<JsonObject> signs = signs(st, Store.str(me, "user_id"), today);
            o.addProperty("now_time", now);
            o.addProperty("is_abnormal", st.arr("card_abnormal").toString().contains("\"" + Store.str(me, "user_id") + "\"") ? 1 : 0);
            JsonObject setup = new JsonObject();
            setup.addProperty("lat_lng", g == null ? "" : Store.str(g, "lat_lng"));
            setup.addProperty("lat_lng_range", g == null ? "" : Store.str(g, "range"));
            o.add("attendance_setup", setup);
            o.addProperty("new_work_time", g == null ? "" : Store.str(g, "work_time"));
            JsonArray work = new JsonArray();
            if (g != null) for (JsonElement d : g.getAsJsonArray("work_days")) if (workDay(g, today, d.getAsString())) work.add(d);
            o.add("work_arr", work);
            JsonArray rec = new JsonArray();
            for (JsonObject x : signs) {
                JsonObject e = new JsonObject();
                for (String k : new String[]{"sign_time", "is_late", "is_early", "is_out"}) e.addProperty(k, Store.str(x, k));
                rec.add(e);
            }
            o.add("sign_record", rec);
            o.addProperty("id", signs.isEmpty() ? 0 : Integer.parseInt(Store.str(signs.get(signs.size() - 1), "id")));
            int edit = g == null ? 0 : g.get("allow_update").getAsInt();
            o.addProperty("up_sign_edit", edit);
            o.addProperty("down_sign_edit", edit);
            return o;
        });
        s.api(Constants.CARD_REQUEST, r -> {
            JsonObject me = r.me(), g = group(st, me);
            if (g == null || Store.str(g, "work_time").isEmpty()) throw new ApiError("该公司无需考勤打卡！");
            long now = System.currentTimeMillis() / 1000;
            String today = day(now), uid = Store.str(me, "user_id");
            if (!Store.str(g, "work_days").contains("\"" + WEEK_DAYS[dayOfWeek(today)] + "\"") || !workDay(g, today, WEEK_DAYS[dayOfWeek(today)])) throw new ApiError("今天不用打卡，好好休息吧！");
            double lat = number(r.need("lat", "无法定位")), lng = number(r.need("lng", "无法定位"));
            String[] times = Store.str(g, "work_time").split("-");
            String hm = Store.fmt("HH:mm", new Date(now * 1000));
            List<JsonObject> signs = signs(st, uid, today);
            boolean up = signs.isEmpty() && hm.compareTo(times[1]) <= 0;
            JsonObject x = up || signs.isEmpty() || !"2".equals(Store.str(signs.get(signs.size() - 1), "kind")) ? new JsonObject() : signs.get(signs.size() - 1);
            boolean out = distance(lat, lng, g) > Double.parseDouble(Store.str(g, "range"));
            boolean late = up && hm.compareTo(times[0]) > 0, early = !up && hm.compareTo(times[1]) < 0;
            int status = out ? 4 : late ? 2 : early ? 3 : 1;
            x.addProperty("user_id", uid);
            x.addProperty("date", today);
            x.addProperty("kind", up ? "1" : "2");
            x.addProperty("sign_time", String.valueOf(now));
            x.addProperty("lat", String.valueOf(lat));
            x.addProperty("lng", String.valueOf(lng));
            r.put(x, "address", "system", "version");
            x.addProperty("is_late", late ? "1" : "0");
            x.addProperty("is_early", early ? "1" : "0");
            x.addProperty("is_out", out ? "1" : "0");
            x.addProperty("status", status);
            if (!x.has("id")) st.add("card_signs", "id", x);
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("sign_time", now);
            return o;
        });
        s.api(Constants.ABNORMAL_CARD, r -> {
            String uid = r.uid();
            JsonObject x = new JsonObject();
            x.addProperty("user_id", uid);
            x.addProperty("is_abnormal", r.s("is_abnormal"));
            x.addProperty("created_time", Store.now());
            st.add("card_abnormal_reports", "id", x);
            JsonArray flagged = st.arr("card_abnormal");
            for (int i = flagged.size() - 1; i >= 0; i--) if (uid.equals(flagged.get(i).getAsString())) flagged.remove(i);
            return new JsonObject();
        });
        s.api(Constants.CARD_OUT, r -> {
            String uid = r.uid();
            JsonObject o = new JsonObject();
            if (!r.post) {
                List<JsonObject> outs = st.where("card_outs", x -> uid.equals(Store.str(x, "user_id")));
                long last = 0;
                for (JsonObject x : outs) last = Math.max(last, Long.parseLong(Store.str(x, "add_time")));
                JsonObject l = new JsonObject();
                l.addProperty("last_time", last == 0 ? "" : Store.fmt("yyyy-MM-dd HH:mm", new Date(last * 1000)));
                o.add("list", l);
                return o;
            }
            JsonObject x = new JsonObject();
            x.addProperty("user_id", uid);
            x.addProperty("area", r.need("area", "无法定位"));
            x.addProperty("area_xy", r.need("area_xy", "无法定位"));
            r.put(x, "high_title", "note", "picture");
            x.addProperty("add_time", Store.now());
            st.add("card_outs", "id", x);
            o.addProperty("status", 1);
            o.addProperty("sign_time", Long.parseLong(Store.str(x, "add_time")));
            return o;
        });
        s.api(Constants.CARD_CALENDAR, r -> {
            String uid = r.uid();
            Date month = parse("yyyy-M", r.need("sign_date", "请选择月份"));
            Calendar c = Calendar.getInstance();
            c.setTime(month);
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            String today = day(System.currentTimeMillis() / 1000);
            JsonObject g = group(st, r.me()), list = new JsonObject();
            for (int d = 1; d <= 31; d++) {
                c.set(Calendar.DAY_OF_MONTH, Math.min(d, days));
                String date = Store.fmt("yyyy-MM-dd", c.getTime());
                List<JsonObject> signs = signs(st, uid, date);
                String state = "0";
                if (d <= days && (!signs.isEmpty() || !outs(st, uid, date).isEmpty())) {
                    boolean bad = false;
                    for (JsonObject x : signs) bad |= "1".equals(Store.str(x, "is_late")) || "1".equals(Store.str(x, "is_early")) || "1".equals(Store.str(x, "is_out"));
                    boolean missed = !signs.isEmpty() && signs.size() < 2 && date.compareTo(today) < 0;
                    state = bad || missed ? "2" : "1";
                }
                list.addProperty(String.format("%02d", d), state);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        s.api(Constants.CARD_DETAIL, r -> {
            String uid = r.uid();
            String date = Store.fmt("yyyy-MM-dd", parse("yyyy-M-d", r.need("sign_date", "请选择日期")));
            String today = day(System.currentTimeMillis() / 1000);
            JsonObject up = null, down = null;
            for (JsonObject x : signs(st, uid, date)) if ("1".equals(Store.str(x, "kind"))) up = x; else down = x;
            JsonArray res = new JsonArray();
            if (up != null || down != null) {
                res.add(state(up));
                if (down != null || date.compareTo(today) < 0) res.add(state(down));
            }
            JsonArray outs = new JsonArray();
            for (JsonObject x : outs(st, uid, date)) {
                JsonObject e = new JsonObject();
                e.addProperty("id", Store.str(x, "id"));
                e.addProperty("add_time", Store.fmt("HH:mm", new Date(Long.parseLong(Store.str(x, "add_time")) * 1000)));
                e.addProperty("high_title", Store.str(x, "high_title"));
                e.addProperty("area", Store.str(x, "area"));
                outs.add(e);
            }
            JsonObject o = new JsonObject();
            o.add("sign_res", res);
            o.add("out_sign", outs);
            return o;
        });
        s.api(Constants.OUT_DETAIL, r -> {
            r.me();
            JsonObject x = st.get("card_outs", "id", r.need("id", "缺少记录"));
            JsonObject o = new JsonObject();
            o.addProperty("add_time", Store.fmt("yyyy-MM-dd HH:mm", new Date(Long.parseLong(Store.str(x, "add_time")) * 1000)));
            for (String k : new String[]{"high_title", "area", "note", "area_xy"}) o.addProperty(k, Store.str(x, k));
            JsonArray pics = new JsonArray();
            for (String p : Store.str(x, "picture").split(",")) if (!p.isEmpty()) pics.add(p);
            o.add("picture", pics);
            return o;
        });
        s.api(Constants.GO_OUT_LIST, r -> {
            JsonObject me = r.me();
            String uid = Store.str(me, "user_id"), key = r.s("keyword");
            List<JsonObject> l = st.where("gout_reports", x -> {
                JsonObject u = st.user(Store.str(x, "user_id"));
                boolean seen = uid.equals(Store.str(x, "user_id")) || me.equals(ApprovalApi.approver(st, u));
                return seen && (key.isEmpty() || Store.str(u, "realname").contains(key) || Store.str(x, "area").contains(key)
                        || Store.str(x, "high_title").contains(key) || Store.str(x, "why").contains(key));
            });
            l.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b, "add_time")), Long.parseLong(Store.str(a, "add_time"))));
            Req.Page p = r.page(l, 10);
            JsonArray a = new JsonArray();
            for (JsonObject x : p.list) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(x, "id"));
                o.addProperty("user_name", Store.str(st.user(Store.str(x, "user_id")), "realname"));
                o.addProperty("add_time", Store.fmt("yyyy-MM-dd HH:mm", new Date(Long.parseLong(Store.str(x, "add_time")) * 1000)));
                for (String k : new String[]{"area", "start_time", "end_time"}) o.addProperty(k, Store.str(x, k));
                a.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", a);
            o.addProperty("thisPage", p.thisPage);
            o.addProperty("countPage", p.countPage);
            return o;
        });
        s.api(Constants.GO_OUT_DETIAL, r -> {
            r.me();
            JsonObject x = st.get("gout_reports", "id", r.need("id", "缺少记录"));
            long from = Store.secs(Store.str(x, "start_time")), to = Store.secs(Store.str(x, "end_time")) + 59;
            String owner = Store.str(x, "user_id");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"start_time", "end_time", "why", "area", "area_xy", "high_title"}) o.addProperty(k, Store.str(x, k));
            o.addProperty("count", String.valueOf(st.where("card_outs", c -> owner.equals(Store.str(c, "user_id"))
                    && Long.parseLong(Store.str(c, "add_time")) >= from && Long.parseLong(Store.str(c, "add_time")) <= to).size()));
            return o;
        });
        s.api(Constants.GOUT_FORM_SUBMIT, r -> {
            String uid = r.uid();
            String area = r.need("area", "请选择外出地点");
            String start = minute(r.need("start_time", "请选择开始时间")), end = minute(r.need("end_time", "请选择结束时间"));
            if (Store.secs(end) <= Store.secs(start)) throw new ApiError("请选择正确的结束时间");
            JsonObject x = new JsonObject();
            x.addProperty("user_id", uid);
            x.addProperty("area", area);
            x.addProperty("start_time", start);
            x.addProperty("end_time", end);
            r.put(x, "high_title", "why", "area_xy");
            x.addProperty("add_time", Store.now());
            JsonObject o = new JsonObject();
            o.addProperty("id", st.add("gout_reports", "id", x));
            return o;
        });
        // The place list behind the AMap stand-ins (stubs/libs com.amap.api.services and .location).
        s.api("place/near", r -> {
            double lat = number(r.need("lat", "缺少纬度")), lng = number(r.need("lng", "缺少经度"));
            double radius = r.has("radius") ? number(r.s("radius")) : 1000;
            List<JsonObject> near = new ArrayList<>();
            JsonObject nearest = null;
            for (JsonObject p : st.all("places")) {
                JsonObject e = place(p, lat, lng);
                if (nearest == null || e.get("distance").getAsInt() < nearest.get("distance").getAsInt()) nearest = e;
                if (e.get("distance").getAsInt() <= radius) near.add(e);
            }
            near.sort((a, b) -> Integer.compare(a.get("distance").getAsInt(), b.get("distance").getAsInt()));
            JsonObject o = new JsonObject();
            String province = Store.str(nearest, "province"), city = Store.str(nearest, "city"), district = Store.str(nearest, "district");
            o.addProperty("province", province);
            o.addProperty("city", city);
            o.addProperty("district", district);
            o.addProperty("street", Store.str(nearest, "address"));
            o.addProperty("address", (province.equals(city) ? city : province + city) + district + Store.str(nearest, "address"));
            o.add("pois", array(near));
            return o;
        });
        s.api("place/search", r -> {
            String key = r.s("keywords"), city = r.s("city").replace("市", "");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.all("places"))
                if ((key.isEmpty() || Store.str(p, "name").contains(key) || Store.str(p, "address").contains(key))
                        && (city.isEmpty() || Store.str(p, "city").contains(city))) l.add(place(p, Double.NaN, Double.NaN));
            Req.Page page = new Req.Page(l, r.i("page", 1), r.i("size", 10));
            JsonObject o = new JsonObject();
            o.add("pois", page.array());
            return o;
        });
    }

    static JsonObject group(Store st, JsonObject me) {
        return st.find("attendance_groups", "id", Store.str(me, "attendance_group"));
    }

    /** Whether a week day of the group counts on the date: the date's own week day does not on one of the group's rest dates. */
    static boolean workDay(JsonObject g, String date, String weekDay) {
        return !WEEK_DAYS[dayOfWeek(date)].equals(weekDay) || !Store.str(g, "rest_dates").contains("\"" + date + "\"");
    }

    static List<JsonObject> signs(Store st, String uid, String date) {
        List<JsonObject> l = st.where("card_signs", x -> uid.equals(Store.str(x, "user_id")) && date.equals(Store.str(x, "date")));
        l.sort((a, b) -> Store.str(a, "kind").compareTo(Store.str(b, "kind")));
        return l;
    }

    static List<JsonObject> outs(Store st, String uid, String date) {
        return st.where("card_outs", x -> uid.equals(Store.str(x, "user_id")) && date.equals(day(Long.parseLong(Store.str(x, "add_time")))));
    }

    /** A punch of a day's detail; a missing one is "no_sign". */
    private static JsonObject state(JsonObject x) {
        JsonObject e = new JsonObject();
        for (String k : new String[]{"is_late", "is_early", "is_out"}) e.addProperty(k, x == null ? "0" : Store.str(x, k));
        e.addProperty("no_sign", x == null ? "1" : "0");
        return e;
    }

    static String day(long secs) {
        return Store.fmt("yyyy-MM-dd", new Date(secs * 1000));
    }

    static int dayOfWeek(String date) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse("yyyy-MM-dd", date));
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text);
        }
    }

    private static double number(String v) throws ApiError {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError("无法定位");
        }
    }

    /**
     * A time the form sends as "yyyy-M-d HH:mm"; the app's requests drop blanks, so it may come as "yyyy-M-dHH:mm".
     * Written back as "yyyy-MM-dd HH:mm".
     */
    static String minute(String v) throws ApiError {
        String t = v.replace(" ", "");
        if (!t.matches("\\d{4}-\\d{1,2}-\\d{1,2}\\d{2}:\\d{2}")) throw new ApiError("时间格式不正确");
        String date = t.substring(0, t.length() - 5), hm = t.substring(t.length() - 5);
        return Store.fmt("yyyy-MM-dd", parse("yyyy-M-d", date)) + " " + hm;
    }

    /** Metres from the point to the group's clock-in place ("lon,lat"). */
    static double distance(double lat, double lng, JsonObject g) {
        String[] c = Store.str(g, "lat_lng").split(",");
        return metres(lat, lng, Double.parseDouble(c[1]), Double.parseDouble(c[0]));
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A place as the stand-ins read it, with its distance from the point when one is given. */
    private static JsonObject place(JsonObject p, double lat, double lng) {
        JsonObject e = Req.copy(p);
        double plat = Double.parseDouble(Store.str(p, "lat")), plng = Double.parseDouble(Store.str(p, "lng"));
        e.addProperty("distance", Double.isNaN(lat) ? 0 : (int) Math.round(metres(lat, lng, plat, plng)));
        return e;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }
}
