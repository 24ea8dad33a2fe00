package com.lorvira.yun;

import static com.lorvira.yun.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvira.yun.activitys.forum.FriendCircleActivity;
import com.lorvira.yun.improve.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Jobs P1–P9 (the forum) and Q1–Q2 (the ranking). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForumTest {
    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() {
        server = AppDriver.server();
        ctx = RuntimeEnvironment.getApplication();
        // A device's runtime sets http.agent (the OK client sends it as User-Agent); Robolectric's JVM does not.
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        }
    }

    /** Login, the workbench tab, the 配资圈 tile: the feed. */
    private FriendCircleActivity forum() throws Exception {
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        MainActivity main = (MainActivity) AppDriver.login(login, "1001", "123456");
        main.openTab(2);
        Activity station = AppDriver.follow(main, 3000);
        settle(1500);
        RecyclerView tiles = station.findViewById(R.id.recyclerView);
        AppDriver.screen(station, "forum-station");
        System.out.println("TILES " + tiles.getChildCount() + " " + tiles.getAdapter().getItemCount() + " h=" + tiles.getHeight());
        tiles.scrollToPosition(7);
        settle(100);
        AppDriver.click(tiles.getLayoutManager().findViewByPosition(7));
        Activity feed = AppDriver.follow(station, 3000);
        settle(1500);
        return (FriendCircleActivity) feed;
    }

    @Test
    public void p1_feed() throws Exception {
        FriendCircleActivity feed = forum();
        AppDriver.screen(feed, "forum-feed");
        RecyclerView rv = feed.findViewById(R.id.rvCircle);
        System.out.println("ROWS " + rv.getChildCount() + " list " + feed.getList().size() + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
