/*
 * These Robolectric tests drive the address book, its group pages, the contact card, contact
 * search and the pickers by logging in through AppDriver, clicking views, and following the
 * activity each click starts. Assertions read the texts of the laid-out view tree, the result
 * intents and started intents, and the events the screens post on the default EventBus. A Posted
 * subscriber is registered before each test and unregistered after it. Tests that open picker
 * modes reset the static fields those screens set, such as LeaveFormActivity.activityList and
 * ContactsActivity.fromLeave, before they end.
 */
package com.lorvira.yun;

import static com.lorvira.yun.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvira.yun.activitys.contact.ContactsActivity;
import com.lorvira.yun.activitys.contact.Group1Activity;
import com.lorvira.yun.activitys.contact.Group2Activity;
import com.lorvira.yun.activitys.contact.Group3Activity;
import com.lorvira.yun.activitys.contact.Group4Activity;
import com.lorvira.yun.activitys.contact.PersonalInfoActivity;
import com.lorvira.yun.activitys.contact.SearchContactsActivity;
import com.lorvira.yun.activitys.rank.Company;
import com.lorvira.yun.activitys.rank.CompanyGroupActivity;
import com.lorvira.yun.activitys.rank.RankActivity;
import com.lorvira.yun.activitys.request_leave.LeaveFormActivity;
import com.lorvira.yun.beans.FilterBean;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.common.CompanyListActivity;
import com.lorvira.yun.improve.common.FilterAreaListActivity;
import com.lorvira.yun.improve.common.FilterTeamListActivity;
import com.lorvira.yun.improve.home.Filter;
import com.lorvira.yun.improve.home.HomePageActivity;
import com.lorvira.yun.improve.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs C1–C8: the address book, its group pages, the contact card, search, the dashboard's person picker, the org picker. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Application context, used only to build the intents that open screens.
     */
    private Context ctx;
    /**
     * One subscriber per test instance, so each test starts with an empty event list.
     */
    private final Posted posted = new Posted();

    /** What the pickers post on the app's event bus, in order. */
    public static class Posted {
        /**
         * Kept in arrival order; the tests read the last or second-to-last entry, so only the
         * order at the tail matters.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(Filter f) {
            events.add(f);
        }

        @Subscribe
        public void on(UpdateEvent e) {
            events.add(e);
        }

        /**
         * Records the message's obj rather than the message, so a test can cast the entry straight
         * to the payload, as the rankings test does with Company.
         */
        @Subscribe
        public void on(android.os.Message m) {
            events.add(m.obj);
        }
    }

    @Before
    public void setUp() {
        AppDriver.server();
        ctx = RuntimeEnvironment.getApplication();
        // Paired with the unregister in tearDown; greenrobot EventBus throws if the same
        // subscriber is registered twice, which would happen here without it.
        EventBus.getDefault().register(posted);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posted);
    }

    /** Logs in with the demo login and opens the shell. */
    private MainActivity main() throws Exception {
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        // The login screen's result is cast to MainActivity because these credentials land on the
        // shell.
        return (MainActivity) AppDriver.login(login, "1001", "123456");
    }

    /** The contacts tab of the shell, loaded. */
    private ContactsActivity addressBook() throws Exception {
        MainActivity main = main();
        // Tab 1 is the contacts tab; the back-press test later checks for the same index in the
        // "tab" extra.
        main.openTab(1);
        ContactsActivity book = (ContactsActivity) AppDriver.follow(main, 3000);
        // Gives the contact list's request time to answer before callers lay the screen out.
        settle(1000);
        return book;
    }

    /** Lays the screen out at the given size, as a frame would. */
    private static void layout(Activity a, int width, int height) {
        // Runs work queued on the main looper during the last 50 ms, such as adapter updates, so
        // the measure below sees it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View root = a.getWindow().getDecorView();
        // EXACTLY specs force the decor view to this size whatever its layout params say, as a
        // real window would.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /** Lays the screen out tall enough for every row, and returns every text shown. */
    private static List<String> shown(Activity a) {
        // 3000 px is tall enough for a RecyclerView to bind every row; at a phone's height, only
        // the rows that fit would exist as children.
        layout(a, 480, 3000);
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Collects texts depth-first, so they come out in tree order; the tests rely on this when they
     * compare a comma-joined run such as "C,陈静,组长". Views that are not VISIBLE are skipped
     * together with their whole subtree, and empty texts are dropped.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown row of the list that holds the text. */
    private static View row(Activity a, int listId, String text) {
        // Lays the screen out first, so the list's rows exist as children before they are
        // searched.
        shown(a);
        ViewGroup list = a.findViewById(listId);
        // Only direct children of the list are rows; the first one with a text exactly equal to
        // the wanted one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            collect(list.getChildAt(i), t);
            if (t.contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Lays the screen out again to put every text on screen into the failure message.
        throw new AssertionError("no row " + text + " in " + shown(a));
    }

    /** Taps a row of the org picker: its radio, or the row itself. */
    private static void tapPicker(Activity a, String name, boolean radio) {
        // A radio tap only selects the entry; a row tap opens the next level, which the callers
        // then follow.
        View row = row(a, R.id.listView, name);
        AppDriver.click(radio ? row.findViewById(R.id.radio_button) : row);
    }

    /** Touches the letter index bar on a letter and lifts the finger. */
    private static void touchLetter(Activity a, String letter) {
        View bar = a.findViewById(R.id.pinYinSlideView);
        // The 28 slots of the bar, top to bottom: the arrow, A to Z, then #.
        String letters = "↑ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        // Aims at the middle of the letter's slot, taking the slots as equal shares of the bar's
        // height. For example, "L" has index 12, so on a 280 px bar y = 12.5 × 280 / 28 = 125.
        float y = (letters.indexOf(letter) + 0.5f) * bar.getHeight() / letters.length();
        long t = SystemClock.uptimeMillis();
        // Down and up land at the same time and place, as a tap would; x = 5 stays inside the
        // bar's left edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        // Lays the screen out at a phone size again, so the scroll the touch asked for reaches the
        // layout manager before firstShown reads it.
        layout(a, 320, 470);
    }

    private static int firstShown(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler);
        // This is an adapter position, so it counts header and letter rows as well as people.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void c1_addressBookListsEveryoneAtoZAndBackGoesToTheTab() throws Exception {
        ContactsActivity book = addressBook();
        List<String> shown = shown(book);
        AppDriver.screen(book, "contacts");
        // Letters in order, names sorted by pinyin within a letter, the total under the last row.
        String all = String.join(",", shown);
        // Letter headers come before their people, each name is followed by its title, and the
        // group row leads the list.
        assertTrue(all, all.contains("公司分组,C,陈静,组长,G,高峰"));
        assertTrue(all, all.contains("O,欧阳明,业务专员,S,孙浩"));
        // "共16人" after the last person is the total shown under the list.
        assertTrue(all, all.contains("Z,张伟,客户经理,赵磊,业务专员,周杰,分部经理,共16人"));

        book.onBackPressed();
        Intent back = shadowOf(book).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The default of 0 makes this fail if the "tab" extra is missing.
        assertEquals(1, back.getIntExtra("tab", 0));
        assertTrue(book.isFinishing());
    }

    @Test
    public void c1_leaveFormPickerReturnsTheChosenPerson() throws Exception {
        main();
        // The leave form's approver tile opens the address book in picker mode.
        Intent pick = new Intent(ctx, ContactsActivity.class).putExtra("from_leave", true);
        ContactsActivity book = AppDriver.open(ContactsActivity.class, pick);
        settle(1000);
        // rl_should_click is the clickable part of a person row; clicking the row itself is not
        // what the screens listen to.
        AppDriver.click(row(book, R.id.recycler, "李娜").findViewById(R.id.rl_should_click));
        assertEquals(LeaveFormActivity.GET_CONTACT_DATA_ALLOW, shadowOf(book).getResultCode());
        Intent got = shadowOf(book).getResultIntent();
        assertEquals("2", got.getStringExtra("contact_id"));
        assertEquals("李娜", got.getStringExtra("contact_name"));
        assertEquals("avatar/2.png", got.getStringExtra("contact_pic"));
        assertTrue(book.isFinishing());

        // Through the group pages the choice goes into the form's shared bean and the chain closes.
        book = AppDriver.open(ContactsActivity.class, pick);
        settle(1000);
        // In picker mode, the group row leads into the department pages, which keep the picker
        // behaviour.
        AppDriver.click(row(book, R.id.recycler, "公司分组").findViewById(R.id.rl_group));
        Activity groups = AppDriver.follow(book, 2000);
        settle(1000);
        AppDriver.click(row(groups, R.id.rvGroup, "华南区域"));
        Activity south = AppDriver.follow(groups, 2000);
        settle(1000);
        AppDriver.click(row(south, R.id.rvHideGroup, "杨帆"));
        // Down this path, the choice lands in LeaveFormActivity's static intentBean rather than in
        // a result intent.
        assertEquals("15", LeaveFormActivity.intentBean.getContact_id());
        assertEquals("杨帆", LeaveFormActivity.intentBean.getContact_name());
        // All three screens of the chain finish at once, not only the last one.
        assertTrue(book.isFinishing() && groups.isFinishing() && south.isFinishing());
        // Static state set by picker mode would otherwise still be set when later tests open these
        // screens.
        LeaveFormActivity.activityList.clear();
        ContactsActivity.fromLeave = false;
    }

    @Test
    public void c2_groupRowOpensTheCompanysDepartments() throws Exception {
        ContactsActivity book = addressBook();
        AppDriver.click(row(book, R.id.recycler, "公司分组").findViewById(R.id.rl_group));
        Activity groups = AppDriver.follow(book, 2000);
        assertTrue(groups instanceof Group1Activity);
        settle(1000);
        String all = String.join(",", shown(groups));
        AppDriver.screen(groups, "contacts-groups");
        assertTrue(all, all.contains("公司分组,华东区域,华南区域,总部职能,共16人"));
    }

    @Test
    public void c3_departmentPagesShowPeopleAndSubDepartments() throws Exception {
        // Only the login's side effect is needed here; the group pages are then opened directly.
        main();
        Group1Activity groups = AppDriver.open(Group1Activity.class, new Intent(ctx, Group1Activity.class));
        settle(1000);
        AppDriver.click(row(groups, R.id.rvGroup, "华东区域"));
        Activity east = AppDriver.follow(groups, 2000);
        assertTrue(east instanceof Group2Activity);
        settle(1000);
        String all = String.join(",", shown(east));
        // The page lists its own contacts first and its sub-departments after, with a head count
        // for the whole department at the end.
        assertTrue(all, all.contains("华东区域") && all.contains("联系人,郭强,区域总监"));
        assertTrue(all, all.contains("部门,上海分部,杭州分部,共10人"));

        AppDriver.click(row(east, R.id.rvGroup, "上海分部"));
        Activity shanghai = AppDriver.follow(east, 2000);
        assertTrue(shanghai instanceof Group3Activity);
        settle(1000);
        all = String.join(",", shown(shanghai));
        AppDriver.screen(shanghai, "contacts-department");
        assertTrue(all, all.contains("刘洋,分部经理") && all.contains("上海一组,上海二组"));
    }

    @Test
    public void c4_leafDepartmentListsItsPeopleAtoZ() throws Exception {
        main();
        Activity shanghai = AppDriver.open(Group3Activity.class, new Intent(ctx, Group3Activity.class)
                .putExtra("title", "上海分部").putExtra("id", "5").putExtra("doNotSearch", false));
        settle(1000);
        AppDriver.click(row(shanghai, R.id.rvGroup, "上海一组"));
        Activity team = AppDriver.follow(shanghai, 2000);
        assertTrue(team instanceof Group4Activity);
        settle(1000);
        String all = String.join(",", shown(team));
        AppDriver.screen(team, "contacts-team");
        assertTrue(all, all.contains("L,李娜,业务专员,O,欧阳明,业务专员,Z,张伟,客户经理,共3人"));
        // A person of the same branch who is outside this team must not be listed.
        assertFalse(all, all.contains("王芳"));
    }

    @Test
    public void c5_contactCardCallsAndTexts() throws Exception {
        ContactsActivity book = addressBook();
        AppDriver.click(row(book, R.id.recycler, "陈静").findViewById(R.id.rl_should_click));
        PersonalInfoActivity card = (PersonalInfoActivity) AppDriver.follow(book, 2000);
        settle(1000);
        List<String> shown = shown(card);
        AppDriver.screen(card, "contacts-card");
        // Card fields are shown as label and value joined in one text, so whole strings are
        // compared.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("姓名：陈静", "公司：云端金服有限公司", "部门：上海二组",
                "职务：组长", "电话：13800000004")));

        AppDriver.click(card.findViewById(R.id.btn_call_phone));
        // The first tap only asks for CALL_PHONE; the dial intent comes after the result.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(card).getLastRequestedPermission().requestedPermissions[0]);
        AppDriver.allow(Manifest.permission.CALL_PHONE);
        // Delivers the grant by hand with request code 1 and result 0, which is
        // PackageManager.PERMISSION_GRANTED.
        card.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000004", dial.getDataString());

        // With SEND_SMS already granted, the tap goes straight to the SMS intent and no permission
        // result is needed.
        AppDriver.allow(Manifest.permission.SEND_SMS);
        AppDriver.click(card.findViewById(R.id.btn_short_message));
        Intent sms = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000004", sms.getDataString());
    }

    /** Types a keyword and presses the keyboard's search key. */
    private static void search(SearchContactsActivity s, String word) {
        EditText box = s.findViewById(R.id.et_key_word);
        box.setText(word);
        // Stands in for the keyboard's search key by sending IME_ACTION_SEARCH to the field.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1000);
    }

    @Test
    public void c6_searchFindsPeopleAndDepartments() throws Exception {
        ContactsActivity book = addressBook();
        book.findViewById(R.id.tv_search_contacts).performClick();
        SearchContactsActivity s = (SearchContactsActivity) AppDriver.follow(book, 2000);
        search(s, "杭州");
        String all = String.join(",", shown(s));
        AppDriver.screen(s, "contacts-search");
        assertTrue(all, all.contains("联系人,黄敏,组长,赵磊,业务专员,周杰,分部经理"));
        // Departments are listed with their full path after the name, so both sub-departments of
        // the Hangzhou branch match the keyword.
        assertTrue(all, all.contains("部门,杭州分部,华东区域-杭州分部,杭州一组,华东区域-杭州分部-杭州一组"));

        AppDriver.click(row(s, R.id.rvCompanys, "杭州一组"));
        Activity team = AppDriver.follow(s, 2000);
        assertTrue(team instanceof Group4Activity);
        settle(1000);
        all = String.join(",", shown(team));
        assertTrue(all, all.contains("H,黄敏,组长,Z,赵磊,业务专员,共2人"));
        // The search-to-team path sets this static flag and leaves activities in
        // LeaveFormActivity.activityList; both are reset for later tests.
        com.lorvira.yun.contants.Common.BACK_TO_SEARCH = false;
        LeaveFormActivity.activityList.clear();
    }

    @Test
    public void c7_dashboardPersonFilterPostsTheChosenPerson() throws Exception {
        MainActivity main = main();
        HomePageActivity home = (HomePageActivity) AppDriver.follow(main, 3000);
        settle(1000);
        // A manager's dashboard offers the person filter.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvBuMenRenYuan).getVisibility());
        AppDriver.click(home.findViewById(R.id.tvBuMenRenYuan));
        Activity picker = AppDriver.follow(home, 2000);
        // This picker is the ContactsActivity of the contact_tree package, not the address book
        // with the same class name.
        assertTrue(picker instanceof com.lorvira.yun.activitys.contact_tree.ContactsActivity);
        settle(1000);
        AppDriver.screen(picker, "contacts-picker");
        AppDriver.click(row(picker, R.id.recycler, "孙浩").findViewById(R.id.rl_should_click));
        // The Filter the picker posts on the bus is the last event captured.
        Filter f = (Filter) posted.events.get(posted.events.size() - 1);
        assertEquals("10", f.getUser_id());
        // Choosing a person leaves the department empty, so the dashboard filters by person alone.
        assertEquals("", f.getDepartment_id());
        assertTrue(picker.isFinishing());

        // The header's right button chooses everyone.
        picker = AppDriver.open(com.lorvira.yun.activitys.contact_tree.ContactsActivity.class,
                new Intent(ctx, com.lorvira.yun.activitys.contact_tree.ContactsActivity.class).putExtra("from_leave", true));
        ((com.lorvira.yun.improve.view.HeaderView) picker.findViewById(R.id.headerView)).tvRight.performClick();
        // An empty user id means no single person, that is, everyone.
        f = (Filter) posted.events.get(posted.events.size() - 1);
        assertEquals("", f.getUser_id());
        assertTrue(picker.isFinishing());
        LeaveFormActivity.activityList.clear();
    }

    @Test
    public void c8_orgPickerConfirmPostsTheChosenDepartment() throws Exception {
        main();
        Activity people = AppDriver.open(com.lorvira.yun.activitys.contact_tree.ContactsActivity.class,
                new Intent(ctx, com.lorvira.yun.activitys.contact_tree.ContactsActivity.class).putExtra("from_leave", true));
        settle(1000);
        AppDriver.click(row(people, R.id.recycler, "公司分组").findViewById(R.id.rl_group));
        Activity companies = AppDriver.follow(people, 2000);
        assertTrue(companies instanceof CompanyListActivity);
        settle(1000);
        AppDriver.screen(companies, "contacts-org");

        // Company level: nothing chosen yet, then the company.
        AppDriver.click(companies.findViewById(R.id.tv_right));
        // Confirming before any company is chosen only shows a toast and stays on the screen.
        assertEquals("请选择公司", ShadowToast.getTextOfLatestToast());
        tapPicker(companies, "云端金服有限公司", false);
        Activity areas = AppDriver.follow(companies, 2000);
        assertTrue(areas instanceof FilterAreaListActivity);
        settle(1000);
        tapPicker(areas, "华东区域", false);
        Activity teams = AppDriver.follow(areas, 2000);
        assertTrue(teams instanceof FilterTeamListActivity);
        settle(1000);
        assertTrue(shown(teams).containsAll(java.util.Arrays.asList("上海分部", "杭州分部")));
        // The radio selects the branch without going a level deeper, so the confirm below posts
        // it.
        tapPicker(teams, "杭州分部", true);
        AppDriver.click(teams.findViewById(R.id.tv_right));

        // Confirm posts two events in this order: the Filter with the department id, then the
        // UpdateEvent that carries the chosen department's bean.
        Filter f = (Filter) posted.events.get(posted.events.size() - 2);
        assertEquals("6", f.getDepartment_id());
        UpdateEvent e = (UpdateEvent) posted.events.get(posted.events.size() - 1);
        assertEquals(UpdateEvent.SHOW_DEPARTMENT, e.getType());
        assertEquals("杭州分部", ((FilterBean) e.getObj()).getName());
        assertTrue(teams.isFinishing());
    }

    @Test
    public void letterIndexJumpsToTheFirstPersonOfTheLetter() throws Exception {
        ContactsActivity book = addressBook();
        // A phone-sized screen shows only some rows, so a jump by letter actually scrolls.
        layout(book, 320, 470);
        touchLetter(book, "L");
        // Position 6 is the first row under L; the stick header follows the jump.
        assertEquals(6, firstShown(book));
        assertEquals("L", ((TextView) book.findViewById(R.id.stick_header)).getText().toString());
        touchLetter(book, "#");
        // Touching # leaves the list where the L jump put it.
        assertEquals(6, firstShown(book));
        touchLetter(book, "↑");
        // The arrow goes back to position 0, the top of the list.
        assertEquals(0, firstShown(book));

        // The dashboard's person picker has the same index over its own list.
        Activity picker = AppDriver.open(com.lorvira.yun.activitys.contact_tree.ContactsActivity.class,
                new Intent(ctx, com.lorvira.yun.activitys.contact_tree.ContactsActivity.class).putExtra("from_leave", true));
        settle(1000);
        layout(picker, 320, 470);
        touchLetter(picker, "H");
        // The picker's own list puts H at position 4.
        assertEquals(4, firstShown(picker));
        LeaveFormActivity.activityList.clear();
    }

    @Test
    public void letterIndexTouchedBeforeTheListHasLoaded() throws Exception {
        MainActivity main = main();
        main.openTab(1);
        ContactsActivity book;
        // The store is held meanwhile, so the address book's answer waits as on a phone's network.
        synchronized (AppDriver.server().store) {
            book = (ContactsActivity) AppDriver.follow(main, 3000);
            layout(book, 320, 470);
            touchLetter(book, "A");
        }
        // Releasing the store lets the held answer through; the total then shows that the list
        // loaded normally.
        settle(1000);
        assertTrue(shown(book).contains("共16人"));
    }

    @Test
    public void searchWithoutMatchShowsNoResult() throws Exception {
        main();
        SearchContactsActivity s = AppDriver.open(SearchContactsActivity.class, new Intent(ctx, SearchContactsActivity.class));
        // The empty keyword and a keyword with no match must both show only the no-result text,
        // without the people or department sections.
        for (String word : new String[]{"", "北京"}) {
            search(s, word);
            List<String> shown = shown(s);
            assertTrue(word + shown, shown.contains("没有结果"));
            assertFalse(word + shown, shown.contains("联系人") || shown.contains("部门"));
        }
        LeaveFormActivity.activityList.clear();
    }

    @Test
    public void cardOfUnknownPersonAndRefusedPermission() throws Exception {
        main();
        PersonalInfoActivity card = AppDriver.open(PersonalInfoActivity.class,
                new Intent(ctx, PersonalInfoActivity.class).putExtra("id", "999"));
        settle(1000);
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
        // With the permission granted up front, the call tap reaches the number check, which fails
        // for a card without a number.
        AppDriver.allow(Manifest.permission.CALL_PHONE);
        AppDriver.click(card.findViewById(R.id.btn_call_phone));
        assertEquals("手机号码无效", ShadowToast.getTextOfLatestToast());
        AppDriver.click(card.findViewById(R.id.btn_short_message));
        // Request code 2 with result -1, which is PackageManager.PERMISSION_DENIED, is the refusal
        // path for SMS.
        card.onRequestPermissionsResult(2, new String[]{Manifest.permission.SEND_SMS}, new int[]{-1});
        assertEquals("权限授予未成功", ShadowToast.getTextOfLatestToast());
        // Drains every intent the card started and checks that none of them dials or opens an SMS.
        for (Intent i; (i = shadowOf(card).getNextStartedActivity()) != null; ) {
            assertFalse(i.toString(), Intent.ACTION_SENDTO.equals(i.getAction()) || Intent.ACTION_DIAL.equals(i.getAction()));
        }
    }

    @Test
    public void rankingsAreaPickPostsTheCompanyToTheRanking() throws Exception {
        main();
        org.robolectric.android.controller.ActivityController<RankActivity> shown =
                org.robolectric.Robolectric.buildActivity(RankActivity.class, new Intent(ctx, RankActivity.class)).setup();
        RankActivity rank = shown.get();
        settle(1000);
        try {
        AppDriver.click(rank.findViewById(R.id.tvHeaderTitle));
        Activity group = AppDriver.follow(rank, 2000);
        assertTrue(group instanceof CompanyGroupActivity);
        AppDriver.click(group.findViewById(R.id.rlParentCompany));
        Activity companies = AppDriver.follow(group, 2000);
        settle(1000);
        tapPicker(companies, "云端金服有限公司", false);
        Activity areas = AppDriver.follow(companies, 2000);
        settle(1000);
        // The radio picks the area itself; a row tap would open its departments instead.
        tapPicker(areas, "华南区域", true);
        AppDriver.click(areas.findViewById(R.id.tv_right));
        settle(1000);
        // The area comes back as a Company carried in a Message's obj, which Posted records as the
        // payload.
        Company chosen = (Company) posted.events.get(posted.events.size() - 1);
        assertEquals("3", chosen.getDepartmentId());
        // The ranking's header title takes the chosen area's name.
        assertEquals("华南区域", ((TextView) rank.findViewById(R.id.tvHeaderTitle)).getText().toString());
        assertTrue(areas.isFinishing() && group.isFinishing());
        } finally {
            shown.pause().stop().destroy();
        }
    }
}
