/*
 * These Robolectric tests cover the customer screens. Each test logs in as a given account, opens
 * the customer screen from the home tile, and then works its lists, filter popups, wheel pickers,
 * detail tabs, header menu and forms. The tests check the rendered texts and toasts and, because
 * the stub server keeps its data as JSON collections under server.store.root, they also read and
 * change that store directly. They seed records before opening screens, check what a submit
 * stored, and drop added records or restore edited fields at the end, so later tests see the
 * seeded data. The text helpers join every TextView's text with '|', which is why the expectations
 * look like "性别|男|女|".
 */
package com.lorvira.yun;

import static com.lorvira.yun.AppDriver.click;
import static com.lorvira.yun.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvira.yun.activitys.customer.detail.CustomerDetailActivity;
import com.lorvira.yun.activitys.customer.detail.DemandDetailActivity;
import com.lorvira.yun.activitys.follow_helper.NewNoteActivity;
import com.lorvira.yun.beans.DebitDemandEditRespon;
import com.lorvira.yun.beans.FilterBean;
import com.lorvira.yun.beans.FunderDemandEditRespon;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.customer.AddDebitNeedsActivity;
import com.lorvira.yun.improve.customer.AddFunderNeedsActivity;
import com.lorvira.yun.improve.customer.CustomerActivity;
import com.lorvira.yun.improve.customer.FormActivity;
import com.lorvira.yun.improve.customer.NeedsListActivity;
import com.lorvira.yun.improve.customer.SearchActivity;
import com.lorvira.yun.improve.customer.SearchResultActivity;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.server.StubServer;

/** Jobs U1–U12: customer lists, filters, birthdays, search, detail, demands, the customer form. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    /**
     * The stub server of AppDriver; its store is read and changed in place by the record helpers.
     */
    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() {
        server = AppDriver.server();
        ctx = RuntimeEnvironment.getApplication();
    }

    /** Login -> home tab -> the customer tile, as the user reaches the customer screen. */
    private CustomerActivity customers(String job) throws Exception {
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        // The job string is the login name, so it decides whose customers the lists show: "1001"
        // in most tests, "1005" where another group's customers must appear.
        Activity main = AppDriver.login(login, job, "123456");
        // The shell opens the home screen by itself; next picks up that started activity.
        Activity home = AppDriver.next(main);
        settle(1000);
        click(home.findViewById(R.id.llWDKH));
        CustomerActivity customers = (CustomerActivity) AppDriver.follow(home, 3000);
        settle(1000);
        return customers;
    }

    /** The customer screen with the day's birthday dialog closed by its cancel button. */
    private CustomerActivity customersNoDialog(String job) throws Exception {
        CustomerActivity c = customers(job);
        // The latest dialog may be missing or already closed, or it may be a dialog without a
        // cancel button, so each condition is checked before clicking.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.findViewById(R.id.tvCancel) != null) {
            click(d.findViewById(R.id.tvCancel));
        }
        return c;
    }

    /** Row texts of the visible list page (0 debit, 1 funder) of the customer screen. */
    private static String rows(Activity a, int page) {
        android.support.v4.view.ViewPager vp = a.findViewById(R.id.vp);
        // The pager's child index is taken as the page index: 0 is the debit list and 1 is the
        // funder list.
        RecyclerView rv = vp.getChildAt(page).findViewById(R.id.recyclerView);
        // A 4000 px tall list binds every row of a loaded page, not only those that fit a phone
        // screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 4000);
        return texts(rv);
    }

    /** Opens the first customer of the visible list page in its detail screen. */
    private static CustomerDetailActivity detail(CustomerActivity c, int page) throws Exception {
        // The empty name matches every row, so the first row is opened.
        return detail(c, page, "");
    }

    /** Opens the first customer of the list page whose row shows name. */
    private static CustomerDetailActivity detail(CustomerActivity c, int page, String name) throws Exception {
        rows(c, page);
        android.support.v4.view.ViewPager vp = c.findViewById(R.id.vp);
        RecyclerView rv = vp.getChildAt(page).findViewById(R.id.recyclerView);
        int i = 0;
        while (!texts(rv.getChildAt(i)).contains(name)) i++;
        click(rv.getChildAt(i));
        // Opening the detail screen starts a new activity, which follow returns; settle then lets
        // its base info load.
        CustomerDetailActivity d = (CustomerDetailActivity) AppDriver.follow(c, 3000);
        settle(1000);
        return d;
    }

    /** Taps an entry of the detail screen's header menu. */
    private static void menu(CustomerDetailActivity d, int id) {
        click(((HeaderView) d.findViewById(R.id.header)).iv_right);
        // Lets the popup show before it is read from the shadow application.
        settle(100);
        click(popup().findViewById(id));
    }

    private static View popup() {
        PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = w.getContentView();
        // AT_MOST lets the popup's content take its natural height up to 470 px; it is then laid
        // out at exactly that height.
        v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 320, v.getMeasuredHeight());
        return v;
    }

    /** The label beside a value: the first view of the value's row. */
    private static String label(View value) {
        // For example, the view beside tv_chose_year yields the row label "还款期限".
        return ((TextView) ((ViewGroup) value.getParent()).getChildAt(0)).getText().toString();
    }

    /** The view under root whose text is exactly text. */
    private static View withText(View root, String text) {
        // Depth-first, returning the first exact match or null; unlike texts(), it also finds
        // views that are not visible.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Chooses the row labelled label on the open picker's first wheel and confirms. */
    private static void pick(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), wheels);
        // Looks only at the first wheel; the label's index there is the row to set.
        pick(java.util.Arrays.asList(wheels.get(0).getDisplayedValues()).indexOf(label));
    }

    /** Chooses the given rows of the open picker's wheels and confirms. */
    private static void pick(int... rows) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collect(root, wheels);
        for (int i = 0; i < rows.length; i++) {
            // Wheels are filled in tree order and only as many as rows are given; the rest keep
            // their current value.
            wheels.get(i).setValue(rows[i]);
        }
        // The picker dialog's confirm button is found by its text "确定".
        click(withText(root, "确定"));
        settle(100);
    }

    private static void collect(View v, java.util.List<NumberPicker> out) {
        // A NumberPicker's own children are not searched, so each wheel is listed once.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // A view that is not visible contributes nothing, and neither do its children.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Every TextView adds its text and a '|', empty ones included, and EditTexts count as
        // TextViews; so an empty field still leaves a "|" in the string.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private JsonArray coll(String name) {
        return server.store.root.getAsJsonArray(name);
    }

    private JsonObject record(String name, String key, String id) {
        for (JsonElement e : coll(name)) {
            // Keys are compared as strings, and the first match is returned; null means no record
            // has that id.
            if (id.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject last(String name) {
        JsonArray a = coll(name);
        // The last element is the record a submit has just added, as long as the server appends
        // new records at the end.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    private void drop(String name, JsonObject o) {
        // JsonArray.remove matches by JsonObject equality, so the object handed back by the
        // helpers removes itself.
        coll(name).remove(o);
    }

    /** A debit customer of user 1001 stored now, so it heads the lists. */
    private JsonObject storeCustomer(String id, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("customer_id", id);
        c.addProperty("realname", name);
        c.addProperty("gender", "女");
        c.addProperty("mobilephone", "13911112222");
        c.addProperty("source", "网络");
        c.addProperty("user_id", "1");
        c.addProperty("created_userid", "1");
        // The creation time in seconds is now, which is later than the seeded records, so the new
        // customer sorts first.
        c.addProperty("created_time", String.valueOf(System.currentTimeMillis() / 1000));
        c.addProperty("status", "1");
        c.addProperty("customer_templock", "0");
        coll("customers").add(c);
        return c;
    }

    /** One request with the stored session and the given parameters, as the follow-up screen makes it before opening a form. */
    private static <T> T fetch(Activity host, String url, String key, String value, Class<T> type) {
        // The map holds the session parameters the app's requests carry; the single key added
        // selects the record.
        java.util.HashMap<String, String> map = com.lorvira.yun.utils.MapUtils.getMap(host);
        map.put(key, value);
        Object[] got = new Object[1];
        com.lorvira.yun.net.ResultCallback<T> callback = new com.lorvira.yun.net.ResultCallback<T>() {
            @Override
            public void onResult(T response) {
                got[0] = response;
            }
        };
        // The callback's mType tells NetWork which class to parse the response into.
        callback.mType = type;
        new com.lorvira.yun.net.NetWork<T>(host, url, map, false, callback);
        long end = System.currentTimeMillis() + 3000;
        while (got[0] == null && System.currentTimeMillis() < end) settle(50);
        return type.cast(got[0]);
    }

    @Test
    public void u1_listsShowStoredCustomersAndRefresh() throws Exception {
        CustomerActivity c = customersNoDialog("1001");
        String debit = rows(c, 0);
        assertTrue(debit, debit.contains("赵先生(客户编号1)") && debit.contains("孙先生(客户编号3)"));
        assertFalse("another group's customer", debit.contains("周先生"));
        assertTrue(rows(c, 1).contains("王总(客户编号1)"));

        java.util.List<JsonObject> added = new java.util.ArrayList<>();
        // Eight customers newer than every stored one, with ids 901 to 908.
        for (int i = 0; i < 8; i++) {
            added.add(storeCustomer(String.valueOf(901 + i), "新客户" + i));
        }
        android.support.v4.view.ViewPager vp = c.findViewById(R.id.vp);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = vp.getChildAt(0).findViewById(R.id.refresh_layout);
        // Pulls the list to refresh, so it fetches again from the first page.
        refresh.autoRefresh();
        settle(2000);
        RecyclerView rv = vp.getChildAt(0).findViewById(R.id.recyclerView);
        // The first page holds 10 rows, so 8 new customers push all but 2 of the stored ones onto
        // the next page.
        assertEquals("one page", 10, rv.getAdapter().getItemCount());
        // (?s) lets .* cross line breaks; the list must open with a new customer whose agent is
        // 张伟.
        assertTrue(rows(c, 0), rows(c, 0).matches("新客户\\d\\(客户编号90\\d\\)\\|经纪人：张伟\\|(?s).*"));
        assertTrue(rows(c, 0).contains("新客户7(客户编号908)"));
        for (android.support.v4.app.Fragment f : c.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.lorvira.yun.improve.customer.DebitFragment) {
                ((com.lorvira.yun.improve.customer.DebitFragment) f).onLoadmore(refresh);
            }
        }
        settle(2000);
        // The second page adds the remaining 3 stored customers: 10 + 3 = 13, the 8 new ones plus
        // the 5 stored ones this user sees.
        assertEquals("8 new + 5 stored", 13, rv.getAdapter().getItemCount());
        assertTrue(rows(c, 0).contains("冯女士(客户编号8)"));
        // Removes the added customers so later lists and counts match the seeded data.
        for (JsonObject o : added) {
            drop("customers", o);
        }
        AppDriver.screen(c, "u1-customers");
    }

    @Test
    public void u2_filterByOrgAndOwnCustomersIsAppliedAndKept() throws Exception {
        CustomerActivity c = customersNoDialog("1005");
        assertTrue(rows(c, 0).contains("褚女士") && rows(c, 0).contains("赵先生"));
        click(c.findViewById(R.id.cb_filter));
        View pop = popup();
        assertNotNull(texts(pop), withText(pop, "区域连队"));
        click(withText(pop, "区域连队"));
        pop = popup();
        FilterBean team = new Gson().fromJson("{\"id\":\"9\",\"name\":\"上海二组\",\"status\":\"1\"}", FilterBean.class);
        // Posts the event the org picker posts on confirm, so the popup receives the department
        // without the picker being opened.
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.SHOW_DEPARTMENT, team));
        pop = popup();
        assertNotNull(texts(pop), withText(pop, "上海二组"));
        click(pop.findViewById(R.id.btn_submit));
        settle(1000);
        String teamRows = rows(c, 0);
        assertTrue(teamRows, teamRows.contains("周先生") && teamRows.contains("陈先生"));
        assertFalse(teamRows.contains("赵先生"));
        // The applied filter is saved under this preferences key, which is why it shows again when
        // the popup is reopened.
        assertTrue(SPUtils.getString(ctx, "ref_debit_filter", "").length() > 0);

        click(c.findViewById(R.id.cb_filter));
        pop = popup();
        assertNotNull("the kept filter", withText(pop, "上海二组"));
        // Resets the filter so the date filter below starts from an unfiltered list.
        click(pop.findViewById(R.id.btn_reset));
        settle(1000);

        JsonObject today = storeCustomer("903", "今日客户");
        // Moves the new customer to user 5 so that it belongs to this account's group, the one
        // that the 1005 login lists.
        today.addProperty("user_id", "5");
        click(c.findViewById(R.id.cb_filter));
        pop = popup();
        com.lorvira.yun.beans.FilterConditions time = new Gson().fromJson("{\"time\":\"今天\"}", com.lorvira.yun.beans.FilterConditions.class);
        // As with the department, the date choice arrives as an event, here SHOW_DATE with the
        // time "今天".
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.SHOW_DATE, time));
        click(popup().findViewById(R.id.btn_submit));
        settle(1000);
        assertTrue(rows(c, 0), rows(c, 0).contains("今日客户(客户编号903)"));
        // Only the customer created today passes the date filter, so the list holds exactly one
        // row.
        assertEquals(1, ((RecyclerView) ((android.support.v4.view.ViewPager) c.findViewById(R.id.vp)).getChildAt(0)
                .findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        drop("customers", today);
        click(c.findViewById(R.id.cb_filter));
        click(popup().findViewById(R.id.btn_reset));
        settle(1000);
        click(c.findViewById(R.id.cb_filter));
        pop = popup();
        click(withText(pop, "我的客户"));
        pop = popup();
        RecyclerView content = pop.findViewById(R.id.rv_content);
        // The second entry of the owner list is chosen; after submit, the list shows only 褚女士.
        click(content.getChildAt(1).findViewById(R.id.rb_chose));
        click(popup().findViewById(R.id.btn_submit));
        settle(1000);
        assertEquals("褚女士(客户编号10)", ((TextView) ((RecyclerView) ((android.support.v4.view.ViewPager) c.findViewById(R.id.vp))
                .getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_name_no)).getText().toString());
        assertEquals(1, ((RecyclerView) ((android.support.v4.view.ViewPager) c.findViewById(R.id.vp)).getChildAt(0)
                .findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void u3_birthdayDialogCountsTodaysBirthdaysAndFilters() throws Exception {
        // Birthdays are stored as "yyyy-MM-dd", so substring(5, 10) gives the "MM-dd" compared
        // here; for example, "1990-03-15" yields "03-15".
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        int expected = 0;
        for (String name : new String[]{"customers", "funders"}) {
            for (JsonElement e : coll(name)) {
                JsonObject o = e.getAsJsonObject();
                String b = o.has("birthday") ? o.get("birthday").getAsString() : "";
                String user = o.get("user_id").getAsString();
                // Counts only records of status "1" and of user ids 1, 2 or 16, across both the
                // debit and the funder collections.
                if (b.length() >= 10 && b.substring(5, 10).equals(today) && "1".equals(o.get("status").getAsString())
                        && (user.equals("1") || user.equals("2") || user.equals("16"))) {
                    expected++;
                }
            }
        }
        CustomerActivity c = customers("1001");
        Dialog d = ShadowDialog.getLatestDialog();
        // The count must be above zero, otherwise a dialog that shows no number would not be
        // tested.
        assertTrue(expected > 0 && d.isShowing());
        assertEquals("您有 " + expected + " 位客户今天过生日", ((TextView) d.findViewById(R.id.tvTop)).getText().toString());
        // Confirming narrows both lists to today's birthdays, which the four checks below verify
        // side by side.
        click(d.findViewById(R.id.tvConfirm));
        settle(1000);
        assertTrue(rows(c, 0).contains("赵先生"));
        assertFalse(rows(c, 0).contains("钱女士"));
        assertTrue(rows(c, 1).contains("蒋女士"));
        assertFalse(rows(c, 1).contains("王总"));

        AppDriver.open(CustomerActivity.class, new Intent(ctx, CustomerActivity.class));
        settle(1000);
        // Reopening the screen the same day shows no new dialog, so the latest dialog is still the
        // one from before.
        assertTrue("shown once a day", ShadowDialog.getLatestDialog() == d);
    }

    @Test
    public void u4_newDebitCustomerIsStoredAndListed() throws Exception {
        CustomerActivity c = customersNoDialog("1001");
        click(c.findViewById(R.id.fab1));
        FormActivity form = (FormActivity) AppDriver.follow(c, 2000);
        settle(1000);
        assertEquals("新建借方客户", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        AppDriver.screen(form, "u4-customer-form");
        String labels = texts(form.findViewById(R.id.content));
        // The labels and the gender options appear as consecutive '|'-joined texts, which checks
        // their order on the form.
        assertTrue(labels, labels.contains("性别|男|女|") && labels.contains("身份证号|") && labels.contains("客户说明|"));
        AppDriver.type(form, R.id.et_user_name, "测试新客");
        AppDriver.type(form, R.id.et_explain, "经朋友介绍，有房产");
        click(form.findViewById(R.id.rb_famale));
        ((EditText) ((LinearLayout) form.findViewById(R.id.layout_mobile_container)).getChildAt(0)).setText("13955556666");
        click(form.findViewById(R.id.btn_submit));
        // Checks that, with every other field filled, the missing source is what blocks the
        // submit.
        assertEquals("请选择客户来源", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tv_chose_from));
        pick("网络");
        assertEquals("网络", ((TextView) form.findViewById(R.id.tv_chose_from)).getText().toString());
        click(form.findViewById(R.id.btn_submit));
        settle(1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = last("customers");
        assertEquals("测试新客", saved.get("realname").getAsString());
        assertEquals("13955556666", saved.get("mobilephone").getAsString());
        assertEquals("网络", saved.get("source").getAsString());
        settle(1000);
        assertTrue(rows(c, 0).contains("测试新客"));
        CustomerDetailActivity d = detail(c, 0, "测试新客");
        String base = texts(d.findViewById(R.id.container));
        // Polls for up to 5 s until the base tab shows the new name, since the detail screen loads
        // after it opens.
        for (long end = System.currentTimeMillis() + 5000; !base.contains("测试新客") && System.currentTimeMillis() < end; settle(100)) {
            base = texts(d.findViewById(R.id.container));
        }
        // The explanation entered on the form shows as the remark on the detail screen.
        assertTrue(base, base.contains("备注|经朋友介绍，有房产|"));
        drop("customers", saved);
    }

    @Test
    public void u5_u6_searchKeepsHistoryAndShowsBothSides() throws Exception {
        CustomerActivity c = customersNoDialog("1001");
        click(c.findViewById(R.id.cb_search));
        SearchActivity search = (SearchActivity) AppDriver.follow(c, 2000);
        AppDriver.type(search, R.id.et_key_word, "先生");
        EditorInfo keys = new EditorInfo(); // the keyboard's action key sends the action the field asks for
        ((EditText) search.findViewById(R.id.et_key_word)).onCreateInputConnection(keys).performEditorAction(keys.imeOptions & EditorInfo.IME_MASK_ACTION);
        SearchResultActivity result = (SearchResultActivity) AppDriver.follow(search, 2000);
        settle(1000);
        String found = rows(result, 0);
        assertTrue(found, found.contains("赵先生") && found.contains("孙先生"));
        assertFalse(found.contains("钱女士"));

        click(c.findViewById(R.id.cb_search));
        SearchActivity again = (SearchActivity) AppDriver.follow(c, 2000);
        settle(300);
        // The second search screen lists the earlier keyword from its history.
        assertTrue(texts(again.findViewById(R.id.recyclerView)).contains("先生"));
        AppDriver.screen(again, "u6-search-history");
    }

    @Test
    public void u7_allDemandsOfACustomer() throws Exception {
        CustomerDetailActivity d = detail(customersNoDialog("1001"), 0);
        String id = d.debitBean.getCustomer_id();
        menu(d, R.id.tv_all_demand);
        NeedsListActivity needs = (NeedsListActivity) AppDriver.follow(d, 2000);
        settle(1000);
        String shown = texts(needs.findViewById(R.id.recyclerView));
        // Every stored demand of this customer must appear, each shown with its demand number.
        for (JsonElement e : coll("debit_demands")) {
            if (id.equals(e.getAsJsonObject().get("customer_id").getAsString())) {
                assertTrue(shown, shown.contains("(需求编号" + e.getAsJsonObject().get("demand_id").getAsString() + ")"));
            }
        }
        assertTrue(shown.contains("需求状态："));
    }

    @Test
    public void u8_newDebitDemandInTenThousands() throws Exception {
        CustomerDetailActivity d = detail(customersNoDialog("1001"), 0);
        menu(d, R.id.tv_add_demand);
        AddDebitNeedsActivity form = (AddDebitNeedsActivity) AppDriver.follow(d, 3000);
        click(form.findViewById(R.id.tv_chose_type));
        pick(0);
        click(form.findViewById(R.id.tv_chose_level));
        pick(0);
        AppDriver.type(form, R.id.et_input_money, "12.505");
        // The field keeps two decimals, so "12.505" becomes "12.50".
        assertEquals("12.50", ((EditText) form.findViewById(R.id.et_input_money)).getText().toString());
        click(form.findViewById(R.id.rb_million_yuan));
        AppDriver.type(form, R.id.et_needs_detial, "经营周转");
        AppDriver.screen(form, "u8-debit-needs");
        click(form.findViewById(R.id.btn_submit));
        settle(1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = last("debit_demands");
        assertEquals(d.debitBean.getCustomer_id(), saved.get("customer_id").getAsString());
        // 12.50 in 万元 is stored in yuan: 12.50 × 10000 = 125000.0.
        assertEquals("125000.0", saved.get("purpose_money").getAsString());
        assertEquals("经营周转", saved.get("description").getAsString());
        assertTrue(form.isFinishing());
        drop("debit_demands", saved);
    }

    @Test
    public void u9_newFunderDemandConvertsAmounts() throws Exception {
        CustomerActivity c = customersNoDialog("1001");
        ((TabLayout) c.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle(300);
        CustomerDetailActivity d = detail(c, 1);
        menu(d, R.id.tv_add_demand);
        AddFunderNeedsActivity form = (AddFunderNeedsActivity) AppDriver.follow(d, 3000);
        click(form.findViewById(R.id.tv_chose_level));
        pick(0);
        // Funder forms label these two pickers 还款期限 and 房龄, whatever their ids suggest.
        assertEquals("还款期限", label(form.findViewById(R.id.tv_chose_year)));
        assertEquals("房龄", label(form.findViewById(R.id.tv_chose_term)));
        AppDriver.type(form, R.id.et_mini_money, "10.005");
        AppDriver.type(form, R.id.et_max_money, "50");
        AppDriver.type(form, R.id.et_mini_rate, "0.85678");
        // The rate keeps two decimals without rounding and gets a "%" appended, so "0.85678"
        // becomes "0.85%"; the separate percent label is then hidden.
        assertEquals("0.85%", ((EditText) form.findViewById(R.id.et_mini_rate)).getText().toString());
        assertFalse(form.findViewById(R.id.tv_rate_percent1).isShown());
        AppDriver.type(form, R.id.et_max_rate, "1.2");
        AppDriver.screen(form, "u9-funder-needs");
        click(form.findViewById(R.id.btn_submit));
        settle(1000);
        String toast = ShadowToast.getTextOfLatestToast();
        // Throws by hand so that the failure message carries the toast that was actually shown.
        if (!"提交成功".equals(toast)) {
            throw new AssertionError("toast " + toast);
        }
        JsonObject saved = last("funder_demands");
        assertEquals(d.funderBean.getFunder_id(), saved.get("funder_id").getAsString());
        // Amounts go to yuan: "10.005" keeps 10.00, which becomes 100000.0, and 50 becomes
        // 500000.0. The rate is stored without its "%".
        assertEquals("100000.0", saved.get("min_finance").getAsString());
        assertEquals("500000.0", saved.get("max_finance").getAsString());
        assertEquals("0.85", saved.get("min_rate").getAsString());
        drop("funder_demands", saved);
    }

    @Test
    public void u10_u12_detailTabsAndOneDemandsLog() throws Exception {
        CustomerDetailActivity d = detail(customersNoDialog("1001"), 0, "钱女士");
        String base = texts(d.findViewById(R.id.container));
        assertTrue(base, base.contains("客户姓名|钱女士|") && base.contains("客户来源|电话营销|"));
        AppDriver.screen(d, "u10-customer-detail");
        TabLayout tabs = d.findViewById(R.id.tabLayout);
        // Tab 1 is the log, tab 2 the demands and tab 3 the notes.
        tabs.getTabAt(1).select();
        settle(1000);
        assertTrue(texts(d.findViewById(R.id.container)).contains("张伟 录入了客户 钱女士"));
        tabs.getTabAt(2).select();
        settle(1000);
        String demands = texts(d.findViewById(R.id.container));
        assertTrue(demands, demands.contains("需求编号：2"));
        RecyclerView rv = d.findViewById(R.id.rvDemandLog);
        // The first row of the demand log opens that demand's own log screen.
        click(rv.getChildAt(0));
        DemandDetailActivity log = (DemandDetailActivity) AppDriver.follow(d, 2000);
        settle(1000);
        AppDriver.screen(log, "u12-demand-log");
        String shown = texts(log.getWindow().getDecorView());
        assertTrue(shown, shown.contains("需求编号：2") && shown.contains("将需求状态变更为 面谈"));
        tabs.getTabAt(3).select();
        settle(1000);
        assertTrue(texts(d.findViewById(R.id.container)).contains("已面谈，资料基本齐全"));
    }

    @Test
    public void u11_menuEditsNotesAndSetsInvalid() throws Exception {
        // Stored before the screen opens, so the customer heads the list and detail(c, 0) opens
        // it.
        JsonObject mine = storeCustomer("902", "待编辑");
        CustomerActivity c = customersNoDialog("1001");
        assertTrue(rows(c, 0).contains("待编辑(客户编号902)"));
        CustomerDetailActivity d = detail(c, 0);
        assertEquals("902", d.debitBean.getCustomer_id());

        menu(d, R.id.tv_add_note);
        // Only the started intent is checked; the note screen is not followed.
        Intent note = Shadows.shadowOf(d).getNextStartedActivity();
        assertEquals(NewNoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("902", note.getStringExtra("customer_id"));

        menu(d, R.id.tv_edit_customer);
        FormActivity form = (FormActivity) AppDriver.follow(d, 2000);
        assertEquals("待编辑", ((EditText) form.findViewById(R.id.et_user_name)).getText().toString());
        click(form.findViewById(R.id.rb_famale));
        AppDriver.type(form, R.id.et_address, "人民路8号");
        click(form.findViewById(R.id.btn_submit));
        settle(1000);
        // The server edits the stored record in place, so the object held since storeCustomer
        // shows the new street.
        assertEquals("人民路8号", mine.get("nowstreet").getAsString());

        menu(d, R.id.tv_edit_info);
        settle(1000);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Marking the customer invalid asks for confirmation in a dialog first.
        click(confirm.findViewById(R.id.tvConfirm));
        settle(1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("a manager's request takes effect at once", "0", mine.get("status").getAsString());
        assertTrue(d.isFinishing());
        settle(1000);
        // An invalid customer is dropped from the list once the screen reloads.
        assertFalse(rows(c, 0).contains("待编辑"));
        drop("customers", mine);
    }

    @Test
    public void rules_debitDemandChecksFieldsInOrderAndItsAmountLimitByUnit() throws Exception {
        CustomerDetailActivity d = detail(customersNoDialog("1001"), 0);
        menu(d, R.id.tv_add_demand);
        AddDebitNeedsActivity debit = (AddDebitNeedsActivity) AppDriver.follow(d, 3000);
        // Each submit shows the first failing check, so the toasts below give the order in which
        // the fields are checked: type, amount, level, then address.
        click(debit.findViewById(R.id.btn_submit));
        assertEquals("请选择需求类型", ShadowToast.getTextOfLatestToast());
        click(debit.findViewById(R.id.tv_chose_type));
        pick("民间贷款");
        assertEquals("民间贷款", ((TextView) debit.findViewById(R.id.tv_chose_type)).getText().toString());
        // The star marks the address as required, which happens for the 民间贷款 type.
        assertEquals(View.VISIBLE, debit.findViewById(R.id.tv_area_star).getVisibility());
        click(debit.findViewById(R.id.btn_submit));
        assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());
        AppDriver.type(debit, R.id.et_input_money, "100000000");
        click(debit.findViewById(R.id.btn_submit));
        assertEquals("请选择用户等级", ShadowToast.getTextOfLatestToast());
        click(debit.findViewById(R.id.tv_chose_level));
        pick(0);
        AppDriver.type(debit, R.id.et_needs_detial, "房产");
        click(debit.findViewById(R.id.btn_submit));
        assertEquals("民间贷款 needs the property address", "请输入物业地址", ShadowToast.getTextOfLatestToast());

        click(debit.findViewById(R.id.tv_chose_type));
        // 个贷相关 does not need the address, so the next submit reaches the amount limit.
        pick("个贷相关");
        click(debit.findViewById(R.id.btn_submit));
        // Entered in yuan, 100000000 is over the limit of 9999 万元, which is 99,990,000 yuan.
        assertEquals("100000000 元 is over 9999 万元", "输入金额过大,0-9999万元", ShadowToast.getTextOfLatestToast());
        click(debit.findViewById(R.id.rb_million_yuan));
        AppDriver.type(debit, R.id.et_input_money, "10000");
        click(debit.findViewById(R.id.btn_submit));
        // In 万元, 10000 is still one over the limit of 9999.
        assertEquals("输入金额过大,0-9999万元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rules_funderDemandRatesAndRangesAreChecked() throws Exception {
        CustomerActivity c = customersNoDialog("1001");
        ((TabLayout) c.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle(300);
        CustomerDetailActivity d = detail(c, 1);
        menu(d, R.id.tv_add_demand);
        AddFunderNeedsActivity form = (AddFunderNeedsActivity) AppDriver.follow(d, 3000);
        click(form.findViewById(R.id.btn_submit));
        assertEquals("请选择需求等级", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tv_chose_level));
        pick(0);
        // The lower amount of 60 is above the upper 50 on purpose, but the rates are checked
        // before the range.
        AppDriver.type(form, R.id.et_mini_money, "60");
        AppDriver.type(form, R.id.et_max_money, "50");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("the lower rate is asked first", "请输入月利率下限", ShadowToast.getTextOfLatestToast());
        AppDriver.type(form, R.id.et_mini_rate, "0.8");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("请输入月利率上限", ShadowToast.getTextOfLatestToast());
        AppDriver.type(form, R.id.et_max_rate, "1.2");
        click(form.findViewById(R.id.btn_submit));
        // With both rates filled, the amount range is checked: 50 is not above 60.
        assertEquals("配资金额上限必须大于下限", ShadowToast.getTextOfLatestToast());
        AppDriver.type(form, R.id.et_max_money, "80");
        AppDriver.type(form, R.id.et_max_rate, "0.5");
        click(form.findViewById(R.id.btn_submit));
        // The amounts now pass (80 > 60), so the rate range fails: 0.5 is not above 0.8.
        assertEquals("月利率上限必须大于下限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rules_customerFormChecksNumbersAndTheServerRefusesADuplicatePhone() throws Exception {
        CustomerActivity c = customersNoDialog("1001");
        click(c.findViewById(R.id.fab2));
        FormActivity form = (FormActivity) AppDriver.follow(c, 2000);
        settle(1000);
        assertEquals("新建资方客户", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        click(form.findViewById(R.id.btn_submit));
        // The required fields are checked in order: name, then gender, then phone.
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        AppDriver.type(form, R.id.et_user_name, "重复客户");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.rb_male));
        click(form.findViewById(R.id.btn_submit));
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        EditText mobile = (EditText) ((LinearLayout) form.findViewById(R.id.layout_mobile_container)).getChildAt(0);
        // Seven digits are too short for a mobile number; the source is picked so that the format
        // check is what fails.
        mobile.setText("1370000");
        click(form.findViewById(R.id.tv_chose_from));
        pick("门店");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        int funders = coll("funders").size();
        // The store already holds a funder with this number, so the server refuses the submit.
        mobile.setText("13700006211");
        click(form.findViewById(R.id.btn_submit));
        settle(1000);
        assertEquals("该手机号的客户已存在", ShadowToast.getTextOfLatestToast());
        // The refused submit adds nothing to the store, and the form stays open for correction.
        assertEquals(funders, coll("funders").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void u8_u9_demandFormsInEditModeShowAndStoreTheChange() throws Exception {
        CustomerActivity c = customersNoDialog("1001");
        JsonObject debitDemand = record("debit_demands", "demand_id", "1");
        // The submit edits the stored record in place, so a copy is kept and its keys are written
        // back at the end.
        JsonObject keep = debitDemand.deepCopy();
        // Fetched the way the follow-up screen does it, then passed in as the extra the edit form
        // reads.
        Serializable info = fetch(c, Constants.DEBIT_DEMAND_EDIT, "demand_id", "1", DebitDemandEditRespon.class);
        AddDebitNeedsActivity debit = AppDriver.open(AddDebitNeedsActivity.class, new Intent(ctx, AddDebitNeedsActivity.class)
                .putExtra("extra_customer_id", "1").putExtra("extra_demand_id", "1").putExtra("extra_tag_edit", true)
                .putExtra("extra_demand_info", info));
        assertEquals("修改借方需求", ((TextView) debit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("民间贷款", ((TextView) debit.findViewById(R.id.tv_chose_type)).getText().toString());
        // An amount stored in yuan is shown here as it is stored, in yuan.
        assertEquals("300000", ((EditText) debit.findViewById(R.id.et_input_money)).getText().toString());
        AppDriver.type(debit, R.id.et_input_money, "35");
        click(debit.findViewById(R.id.rb_million_yuan));
        click(debit.findViewById(R.id.btn_submit));
        settle(1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // 35 in 万元 is stored as 350000.0, while the fields the edit did not touch, such as the
        // address, keep their values.
        assertEquals("350000.0", debitDemand.get("purpose_money").getAsString());
        assertEquals("世纪大道1号", debitDemand.get("det_address").getAsString());
        for (String k : keep.keySet()) debitDemand.add(k, keep.get(k));

        JsonObject funderDemand = record("funder_demands", "demand_id", "1");
        keep = funderDemand.deepCopy();
        info = fetch(c, Constants.FUNDER_EDIT_DEMAND, "demand_id", "1", FunderDemandEditRespon.class);
        AddFunderNeedsActivity funder = AppDriver.open(AddFunderNeedsActivity.class, new Intent(ctx, AddFunderNeedsActivity.class)
                .putExtra("funder_id", "1").putExtra("EXTRA_DEMAND_ID", "1").putExtra("extra_edit_tag", true)
                .putExtra("extra_demand_info", info));
        // The funder form shows yuan as 万元 with two decimals: 100000 is shown as "10.00".
        assertEquals("stored in yuan, shown in 万元", "10.00", ((EditText) funder.findViewById(R.id.et_mini_money)).getText().toString());
        assertEquals("50.00", ((EditText) funder.findViewById(R.id.et_max_money)).getText().toString());
        AppDriver.type(funder, R.id.et_max_money, "60");
        click(funder.findViewById(R.id.btn_submit));
        settle(1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Only the upper amount changed: 60 万元 is 600000.0, and the lower one keeps 100000.0.
        assertEquals("600000.0", funderDemand.get("max_finance").getAsString());
        assertEquals("100000.0", funderDemand.get("min_finance").getAsString());
        for (String k : keep.keySet()) funderDemand.add(k, keep.get(k));
    }

    @Test
    public void u10_u12_funderDetailTabsDemandLogAndEditForm() throws Exception {
        CustomerActivity c = customersNoDialog("1001");
        ((TabLayout) c.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle(300);
        CustomerDetailActivity d = detail(c, 1, "蒋女士");
        assertTrue(texts(d.findViewById(R.id.container)).contains("客户姓名|蒋女士|"));
        assertTrue(texts(d.findViewById(R.id.container)).contains("性别|女|"));
        AppDriver.screen(d, "u10-funder-detail");
        TabLayout tabs = d.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        settle(1000);
        assertTrue(texts(d.findViewById(R.id.container)).contains("录入了客户 蒋女士"));
        tabs.getTabAt(3).select();
        settle(1000);
        assertTrue(texts(d.findViewById(R.id.container)).contains("约资方下周面谈"));
        tabs.getTabAt(2).select();
        settle(1000);
        assertTrue(texts(d.findViewById(R.id.container)).contains("需求编号：2"));
        // Opens the first demand's log from the demands tab, as in the debit detail test.
        click(((RecyclerView) d.findViewById(R.id.rvDemandLog)).getChildAt(0));
        DemandDetailActivity log = (DemandDetailActivity) AppDriver.follow(d, 2000);
        settle(1000);
        assertTrue(texts(log.getWindow().getDecorView()).contains("将需求状态变更为 面谈"));

        menu(d, R.id.tv_edit_customer);
        FormActivity form = (FormActivity) AppDriver.follow(d, 2000);
        // The same form class serves editing, here titled for a funder and filled in from the
        // record.
        assertEquals("修改资方客户", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("蒋女士", ((EditText) form.findViewById(R.id.et_user_name)).getText().toString());
    }
}
