package com.lorvira.yun;

import static com.lorvira.yun.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvira.yun.activitys.card.MapActivity;
import com.lorvira.yun.activitys.forum.FriendCircleActivity;
import com.lorvira.yun.activitys.request_leave.LeaveDetailActivity;
import com.lorvira.yun.activitys.request_leave.LeaveFormActivity;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.improve.out.GoOutActivity;
import com.lorvira.yun.improve.station.StationActivity;
import com.lorvira.yun.improve.station.worked.WorkedActivity;
import com.lorvira.yun.improve.station.working.WorkingActivity;
import com.lorvira.yun.views.BadgeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Jobs W1–W9: the workbench tab, its tiles, reminders, my requests and approvals, picture upload, drafts. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {
    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() {
        server = AppDriver.server();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void w1_tilesShowUnreadCountsMarkReadAndOpenTheirScreens() throws Exception {
        StationActivity station = station("1001");
        RecyclerView grid = station.findViewById(R.id.recyclerView);
        assertEquals(8, grid.getAdapter().getItemCount());
        AppDriver.screen(station, "workbench");
        assertEquals("我发起的", text(row(grid, 0), R.id.tv_item_title));
        int copies = unread("1", l -> l.getAsJsonArray("copy_ids").toString().contains("\"1\""));
        assertEquals(String.valueOf(copies), ((BadgeView) row(grid, 2).findViewById(R.id.bd_count)).getText().toString());
        assertTrue(copies > 0);

        AppDriver.click(row(grid, 2));
        Activity copied = AppDriver.follow(station, 3000);
        assertTrue(copied instanceof WorkedActivity);
        assertEquals(0, unread("1", l -> l.getAsJsonArray("copy_ids").toString().contains("\"1\"")));

        Class<?>[] opens = {GoOutActivity.class, MapActivity.class, LeaveFormActivity.class, null, FriendCircleActivity.class};
        for (int i = 3; i < 8; i++) {
            if (opens[i - 3] == null) continue;
            AppDriver.click(row(grid, i));
            Intent next = shadowOf(station).getNextStartedActivity();
            assertEquals(opens[i - 3].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void w4_myRequestsListAndResultFilter() throws Exception {
        StationActivity station = station("1001");
        AppDriver.click(row(station.findViewById(R.id.recyclerView), 0));
        WorkedActivity worked = (WorkedActivity) AppDriver.follow(station, 3000);
        settle(1500);
        RecyclerView list = worked.findViewById(R.id.recyclerView);
        int mine = where("leaves", l -> "1".equals(l.get("user_id").getAsString())).size();
        assertEquals(mine, list.getAdapter().getItemCount());
        AppDriver.screen(worked, "workbench_worked");

        AppDriver.click(row(list, 0));
        Activity detail = AppDriver.follow(worked, 2000);
        assertTrue(detail instanceof LeaveDetailActivity);
        assertEquals("1", detail.getIntent().getStringExtra("status"));
    }

    @Test
    public void w6_myApprovalsPendingTab() throws Exception {
        StationActivity station = station("1001");
        AppDriver.click(row(station.findViewById(R.id.recyclerView), 1));
        WorkingActivity working = (WorkingActivity) AppDriver.follow(station, 3000);
        settle(1500);
        RecyclerView pending = working.findViewById(R.id.recyclerView);
        int waiting = where("leaves", l -> "1".equals(l.get("approver_id").getAsString())
                && "0".equals(l.get("final_result").getAsString())).size();
        assertEquals(waiting, pending.getAdapter().getItemCount());
        AppDriver.screen(working, "workbench_working");
    }

    // ---- helpers ----

    private StationActivity station(String job) throws Exception {
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        MainActivity main = (MainActivity) AppDriver.login(login, job, "123456");
        while (shadowOf(main).getNextStartedActivity() != null) {
            settle(10);
        }
        main.openTab(2);
        StationActivity station = (StationActivity) AppDriver.follow(main, 2000);
        settle(1500);
        return station;
    }

    private int unread(String me, java.util.function.Predicate<JsonObject> p) {
        return where("leaves", l -> p.test(l) && !String.valueOf(l.get("read_by")).contains("\"" + me + "\"")).size();
    }

    /** The stored records of a collection that p admits. */
    private List<JsonObject> where(String name, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : server.store.root.getAsJsonArray(name)) {
            if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The row view at pos of a list as the screen shows it; a row scrolled out of sight is bound as the list would. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int pos) {
        if (rv.getWidth() == 0) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 3000);
        }
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
            h = a.createViewHolder(rv, a.getItemViewType(pos));
            a.bindViewHolder(h, pos);
        }
        assertNotNull("no row " + pos, h);
        return h.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
