/*
 * Robolectric UI tests that drive the app's forum screens (feed, likes, comments, deletes,
 * publishing, own posts, pushed messages, post detail) and its ranking screen against an
 * in-process StubServer. Each test checks both the views and the server's JSON store. Each test
 * logs in through LoginActivity, follows the activities it starts with AppDriver, and waits for
 * network answers with until(), which pumps the main looper. Helpers post() and addComment() seed
 * rows straight into the store before a screen opens. Every row a test seeds or causes is recorded
 * in created, and tearDown deletes those rows so the next test sees the seeded data again.
 */
package com.lorvira.yun;

import static com.lorvira.yun.AppDriver.click;
import static com.lorvira.yun.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvira.yun.activitys.forum.AddItemActivity;
import com.lorvira.yun.activitys.forum.FriendCircleActivity;
import com.lorvira.yun.activitys.forum.MessageDetailActivity;
import com.lorvira.yun.activitys.forum.MessageListActivity;
import com.lorvira.yun.activitys.forum.MyPZActivity;
import com.lorvira.yun.activitys.rank.CompanyGroupActivity;
import com.lorvira.yun.activitys.rank.RankActivity;
import com.lorvira.yun.improve.common.CompanyListActivity;
import com.lorvira.yun.improve.common.FilterAreaListActivity;
import com.lorvira.yun.improve.common.FilterTeamListActivity;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.improve.view.HeaderView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Jobs P1–P9 (the forum: feed, likes, comments, deletes, publish, my posts, messages, detail) and Q1–Q2 (the ranking). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForumTest {
    /**
     * Taken from AppDriver in setUp. Its store.root holds one JSON array per collection, which the
     * helpers and tearDown read and edit directly.
     */
    private StubServer server;
    /**
     * The application context, used to build intents and to reach the clipboard service.
     */
    private Context ctx;
    /** Records a test added to the store, removed again after it. */
    private final List<String[]> created = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppDriver.server();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Each record is {collection, key, value}. Every row of that collection whose key field
        // equals value is removed, so one record keyed by trends_id removes all likes or comments
        // on a post, including rows the app itself created.
        for (String[] c : created) {
            // rows() returns a fresh list, so removing from the underlying JsonArray here does not
            // disturb this loop. JsonArray.remove(JsonElement) drops the first element equal to o.
            for (JsonObject o : rows(c[0])) {
                if (c[2].equals(str(o, c[1]))) server.store.root.getAsJsonArray(c[0]).remove(o);
            }
        }
    }

    // ---- P1–P4: the feed

    @Test
    public void p1_feedShowsPostsAndLoadsTheNextPage() throws Exception {
        // forum() returns only after the first page has loaded, so the size checked below is that
        // first page of five posts.
        FriendCircleActivity feed = forum();
        View first = row(feed, 0);
        assertEquals("张伟", text(first, R.id.tvName));
        assertEquals("WT20240007", text(first, R.id.tvWTXY));
        assertEquals("李娜,王芳", text(first, R.id.tvCall));
        assertEquals(5, feed.getList().size());
        AppDriver.screen(feed, "forum-feed");

        // The load-more pull is expected to work only at the end of the scroll view, so the view
        // is first scrolled by the full height of its single child.
        ScrollView scroll = feed.findViewById(R.id.circleScrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        dragUp(feed.findViewById(R.id.srl));
        // The second page appends two posts (5 + 2 = 7). pass() then lets posted UI work finish
        // before the last row is read.
        until(() -> feed.getList().size() == 7, 3000);
        pass(1500);
        assertEquals(7, feed.getList().size());
        // Row 6 is the last of the seven, which is the oldest post of the second page.
        assertEquals("WT20240001", text(row(feed, 6), R.id.tvWTXY));

        // A further pull, after both pages have loaded, is expected to show tvBtm instead of
        // adding rows.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        dragUp(feed.findViewById(R.id.srl));
        pass(800);
        assertEquals(View.VISIBLE, feed.findViewById(R.id.tvBtm).getVisibility());
    }

    @Test
    public void p1_failedRefreshLeavesPagingAsItWas() throws Exception {
        FriendCircleActivity feed = forum();
        String host = com.lorvira.yun.contants.Constants.HOST_ONLINE;
        // The chained assignment points both host constants at port 1 on localhost, so the refresh
        // request fails to connect.
        com.lorvira.yun.contants.Constants.HOST_ONLINE = com.lorvira.yun.contants.Constants.HOST_AUDIT_PASS = "http://localhost:1/"; // no server there
        try {
            Message update = Message.obtain(); // what a publish or a comment posts to refresh the feed
            update.what = com.lorvira.yun.activitys.forum.ConstansKt.getUPDATE();
            // EventBus delivers the update to the open feed, which refreshes against the
            // unreachable host. settle() gives that failure time to come back.
            EventBus.getDefault().post(update);
            settle(1500);
        } finally {
            // Both constants are restored to the saved HOST_ONLINE value inside finally, so the
            // next-page request below and later tests reach the stub server even if posting
            // throws.
            com.lorvira.yun.contants.Constants.HOST_ONLINE = com.lorvira.yun.contants.Constants.HOST_AUDIT_PASS = host;
        }
        ScrollView scroll = feed.findViewById(R.id.circleScrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        dragUp(feed.findViewById(R.id.srl));
        // If the failed refresh had reset the paging, this pull would reload page one instead of
        // appending page two. Reaching 7 means the five first-page posts plus the two of page two.
        until(() -> feed.getList().size() == 7, 3000);
        assertEquals(7, feed.getList().size()); // the next page is added, not taken for the failed refresh
    }

    @Test
    public void p2_likeAndUnlikeAPost() throws Exception {
        FriendCircleActivity feed = forum();
        // Row 2 is post 5, which the current user (id 1) has not yet liked, so agrees("5", "1")
        // starts at zero.
        View row = row(feed, 2);
        assertEquals("WT20240005", text(row, R.id.tvWTXY));
        // ivAction toggles the llAction panel. Its child 0 is the like button, and its label shows
        // the not-liked state.
        click(row.findViewById(R.id.ivAction));
        ViewGroup actions = row.findViewById(R.id.llAction);
        assertEquals(View.VISIBLE, actions.getVisibility());
        assertEquals("打call", ((TextView) actions.getChildAt(0)).getText().toString());

        click(actions.getChildAt(0));
        // The wait covers both the store (one agree row for post 5 by user 1) and the likers line,
        // because the server write and the view update land at different times.
        until(() -> agrees("5", "1") == 1 && "张伟".equals(text(row, R.id.tvCall)), 3000);
        assertEquals("张伟", text(row, R.id.tvCall));
        assertEquals(1, agrees("5", "1"));

        // A second tap on the same button unlikes: the agree row goes, the count drops to 0 and
        // the label is restored.
        click(actions.getChildAt(0));
        until(() -> agrees("5", "1") == 0 && "打call".equals(((TextView) actions.getChildAt(0)).getText().toString()), 3000);
        assertEquals("打call", ((TextView) actions.getChildAt(0)).getText().toString());
        assertEquals(0, agrees("5", "1"));
    }

    @Test
    public void p3_commentAndReplyOnPosts() throws Exception {
        FriendCircleActivity feed = forum();
        View row = row(feed, 3);
        assertEquals("WT20240004", text(row, R.id.tvWTXY));
        click(row.findViewById(R.id.ivAction));
        // Child 1 of the action panel opens the comment input for this post with the plain hint.
        click(((ViewGroup) row.findViewById(R.id.llAction)).getChildAt(1));
        EditText input = feed.findViewById(R.id.etComment);
        assertEquals("评论", input.getHint().toString());
        input.setText("可以做二抵吗");
        click(feed.findViewById(R.id.btnSend));
        // The new comment is expected first in the row's list, with the 我： prefix the feed gives
        // the current user's own comments. comment() also records the found row for tearDown.
        until(() -> comment("4", "可以做二抵吗") != null && "我：可以做二抵吗".equals(commentText(row, 0)), 3000);
        JsonObject comment = comment("4", "可以做二抵吗");
        assertNotNull(comment);
        assertEquals("我：可以做二抵吗", commentText(row, 0));

        // Row 0 is post 7. Tapping its first comment switches the shared input into reply mode
        // toward that comment's author.
        View first = row(feed, 0);
        RecyclerView comments = first.findViewById(R.id.rvComment);
        click(comments.getChildAt(0).findViewById(R.id.tvCmt));
        assertEquals("回复 李娜", input.getHint().toString());
        input.setText("明天面谈");
        click(feed.findViewById(R.id.btnSend));
        until(() -> comment("7", "明天面谈") != null && "我 回复 李娜：明天面谈".equals(commentText(first, 2)), 3000);
        JsonObject reply = comment("7", "明天面谈");
        assertNotNull(reply);
        // A reply stores the replied-to user's id as receive_userid; here "2" is the author of the
        // tapped comment. The reply appears at position 2 of the row's comment list.
        assertEquals("2", str(reply, "receive_userid"));
        assertEquals("我 回复 李娜：明天面谈", commentText(first, 2));
        AppDriver.screen(feed, "forum-comment");
    }

    @Test
    public void p4_deleteOwnPostAfterConfirm() throws Exception {
        // post() adds a newest post owned by user 1, so it becomes row 0 and shows tvDelete. Its
        // id is "9000" because created is still empty.
        String id = post("1", "WT-DELETE-ME");
        FriendCircleActivity feed = forum();
        View row = row(feed, 0);
        assertEquals("WT-DELETE-ME", text(row, R.id.tvWTXY));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvDelete).getVisibility());
        // Row 2 belongs to another user, so its delete control is INVISIBLE, not GONE.
        assertEquals("李娜", text(row(feed, 2), R.id.tvName));
        assertEquals(View.INVISIBLE, row(feed, 2).findViewById(R.id.tvDelete).getVisibility());

        click(row.findViewById(R.id.tvDelete));
        // The delete tap only opens this confirm dialog; nothing is removed until tvConfirm is
        // clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tvConfirm));
        // After the delete, the feed's head is again the first seeded post. The dialog must also
        // have been dismissed.
        until(() -> find("forum_posts", "id", id) == null && "WT20240007".equals(feed.getList().get(0).getAgreement_num()), 3000);
        assertNull(find("forum_posts", "id", id));
        assertEquals("WT20240007", feed.getList().get(0).getAgreement_num());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void p5_copyAndDeleteCommentsInTheFeed() throws Exception {
        // The ids come out as post "9000", mine "9103" and theirs "9104". addComment adds 9100 to
        // created.size(), and post() has already raised that size to 3.
        String id = post("1", "WT-FEED-COMMENTS");
        JsonObject mine = addComment(id, "1", "时间：明天下午");
        JsonObject theirs = addComment(id, "4", "利息：月息一分");
        FriendCircleActivity feed = forum();
        RecyclerView comments = row(feed, 0).findViewById(R.id.rvComment);
        // The copy below must yield the comment's content alone, without the 我： prefix the feed
        // displays.
        assertEquals("我：时间：明天下午", commentText(row(feed, 0), 0));

        // The whole comment is copied, its own colon included.
        comments.getChildAt(0).findViewById(R.id.tvCmt).performLongClick();
        // A long press shows a PopupWindow, and popup() reaches its copy and delete entries
        // through the latest window's content view.
        click(popup().findViewById(R.id.tvCopy));
        ClipboardManager clip = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("时间：明天下午", clip.getPrimaryClip().getItemAt(0).getText().toString());

        comments.getChildAt(0).findViewById(R.id.tvCmt).performLongClick();
        click(popup().findViewById(R.id.tvDelete));
        // Deleting removes the store row by id and leaves the adapter with one item. The other
        // user's comment then moves to position 0.
        until(() -> find("forum_comments", "id", str(mine, "id")) == null && comments.getAdapter().getItemCount() == 1, 3000);
        assertNull(find("forum_comments", "id", str(mine, "id")));
        assertEquals(1, comments.getAdapter().getItemCount());

        // The post's owner may copy and delete another user's comment too.
        assertEquals("陈静：利息：月息一分", commentText(row(feed, 0), 0));
        comments.getChildAt(0).findViewById(R.id.tvCmt).performLongClick();
        click(popup().findViewById(R.id.tvCopy));
        assertEquals("利息：月息一分", clip.getPrimaryClip().getItemAt(0).getText().toString());
        comments.getChildAt(0).findViewById(R.id.tvCmt).performLongClick();
        click(popup().findViewById(R.id.tvDelete));
        // With no comments left, the row's llComment container is expected to be GONE.
        until(() -> find("forum_comments", "id", str(theirs, "id")) == null && row(feed, 0).findViewById(R.id.llComment).getVisibility() == View.GONE, 3000);
        assertNull(find("forum_comments", "id", str(theirs, "id")));
        assertEquals(View.GONE, row(feed, 0).findViewById(R.id.llComment).getVisibility());
    }

    // ---- P5–P9: comments in the detail, publish, my posts, messages, the detail

    @Test
    public void p5_copyAndDeleteCommentsInTheDetail() throws Exception {
        // Same seeding as the feed test: post "9000", comments "9103" and "9104".
        String id = post("1", "WT-COMMENTS");
        JsonObject mine = addComment(id, "1", "我的留言");
        JsonObject theirs = addComment(id, "4", "他人的留言");
        // detailOfMyFirstPost opens the newest of the user's own posts, which is the one just
        // seeded.
        MessageDetailActivity detail = detailOfMyFirstPost(forum());
        RecyclerView comments = detail.findViewById(R.id.rvComment1);
        // getChildCount counts laid-out children, and both comments fit on screen.
        assertEquals(2, comments.getChildCount());

        TextView own = comments.getChildAt(0).findViewById(R.id.tvCmt);
        // Unlike the feed, the detail prefixes the author's real name even on the current user's
        // own comment.
        assertEquals("张伟：我的留言", own.getText().toString());
        own.performLongClick();
        click(popup().findViewById(R.id.tvCopy));
        ClipboardManager clip = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我的留言", clip.getPrimaryClip().getItemAt(0).getText().toString());

        own.performLongClick();
        click(popup().findViewById(R.id.tvDelete));
        until(() -> find("forum_comments", "id", str(mine, "id")) == null && comments.getAdapter().getItemCount() == 1, 3000);
        assertNull(find("forum_comments", "id", str(mine, "id")));
        assertEquals(1, comments.getAdapter().getItemCount());

        // The post's owner may delete another user's comment too.
        pass(100);
        // Child 0 is read again after the rebind, because the old view may have been recycled for
        // another comment.
        TextView other = comments.getChildAt(0).findViewById(R.id.tvCmt);
        assertEquals("陈静：他人的留言", other.getText().toString());
        other.performLongClick();
        click(popup().findViewById(R.id.tvDelete));
        // Once both comments are gone, llComment1 is expected to collapse to GONE.
        until(() -> find("forum_comments", "id", str(theirs, "id")) == null && detail.findViewById(R.id.llComment1).getVisibility() == View.GONE, 3000);
        assertNull(find("forum_comments", "id", str(theirs, "id")));
        assertEquals(View.GONE, detail.findViewById(R.id.llComment1).getVisibility());
    }

    @Test
    public void p6_publishAPostShowsItOnTopOfTheFeed() throws Exception {
        FriendCircleActivity feed = forum();
        // The header's right icon starts AddItemActivity, and AppDriver.follow opens the activity
        // from the intent the feed fired.
        click(((HeaderView) feed.findViewById(R.id.header)).iv_right);
        AddItemActivity form = (AddItemActivity) AppDriver.follow(feed, 2000);
        AppDriver.type(form, R.id.etWeiTuoXieYiNumber, "WT-NEW-01");
        AppDriver.type(form, R.id.etDiYaWu, "长宁区住宅");
        AppDriver.type(form, R.id.etMianJi, "88");
        AppDriver.type(form, R.id.etZongE, "600");
        AppDriver.type(form, R.id.etJieKuanE, "200");
        AppDriver.type(form, R.id.etJieKuanTime, "12");
        AppDriver.type(form, R.id.etLiXi, "1.2");
        AppDriver.type(form, R.id.etCustomerCase, "经营周转");
        // tvInputNumber counts the characters of the customer-case field against 150. The four
        // characters typed give 4/150.
        assertEquals("4/150", ((TextView) form.findViewById(R.id.tvInputNumber)).getText().toString());
        AppDriver.screen(form, "forum-publish");
        click(form.findViewById(R.id.btnPublish));
        // The wait ends once the new post heads the feed's list, which is also the point by which
        // the form must be finishing.
        until(() -> feed.getList().size() > 0 && "WT-NEW-01".equals(feed.getList().get(0).getAgreement_num()), 4000);
        assertTrue(form.isFinishing());

        JsonObject stored = find("forum_posts", "agreement_num", "WT-NEW-01");
        assertNotNull(stored);
        // The app created this row rather than post(), so it is recorded here for tearDown to
        // remove.
        created.add(new String[]{"forum_posts", "id", str(stored, "id")});
        assertEquals("1", str(stored, "user_id"));
        assertEquals("1", str(stored, "mortgage_type"));
        // The 200 typed in the form is stored with two decimals. The feed row shows it as 万元 and
        // the loan time in months.
        assertEquals("200.00", str(stored, "loan_amount"));
        View row = row(feed, 0);
        assertEquals("WT-NEW-01", text(row, R.id.tvWTXY));
        assertEquals("借款额：200万元", text(row, R.id.tvJKE));
        assertEquals("借款时间：12个月", text(row, R.id.tvJKSJ));
    }

    @Test
    public void p7_myPostsTimelineOpensTheDetail() throws Exception {
        FriendCircleActivity feed = forum();
        // ivMenu opens MyPZActivity, the list of the current user's own posts.
        click(feed.findViewById(R.id.ivMenu));
        MyPZActivity mine = (MyPZActivity) AppDriver.follow(feed, 2000);
        RecyclerView rv = mine.findViewById(R.id.rvMyPZ);
        until(() -> rv.getAdapter() != null && rv.getChildCount() > 0, 3000);
        // User 1 owns three seeded posts. Each row shows the agreement number and the loan amount
        // on two lines.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("WT20240007\n借款额:100.00万元", text(rv.getChildAt(0), R.id.tvInfo));
        assertEquals("WT20240001\n借款额:200.00万元", text(rv.getChildAt(2), R.id.tvInfo));
        assertEquals(4, rv.getAdapter().getItemViewType(2));
        AppDriver.screen(mine, "forum-my-posts");

        // Intents started earlier are dropped first, so follow() below picks up the detail screen
        // opened by the click.
        drain(mine);
        click(rv.getChildAt(1).findViewById(R.id.tvInfo));
        MessageDetailActivity detail = (MessageDetailActivity) AppDriver.follow(mine, 3000);
        assertEquals("WT20240003", ((TextView) detail.findViewById(R.id.tvWTXY1)).getText().toString());
        // The detail's likers line shows who liked that post.
        assertEquals("刘洋", ((TextView) detail.findViewById(R.id.tvCall1)).getText().toString());
    }

    @Test
    public void p8_pushedMessagesListAndOpenThePost() throws Exception {
        // What a push would deliver (JPush is a stand-in that delivers nothing): the likes and comments
        // others made on the user's post 7, as stored on the server, written where the app reads them.
        File msgs = new File(Environment.getExternalStorageDirectory(), "pzq_msg.txt");
        // The parent folder is created first, since the external storage directory may not exist
        // yet under Robolectric.
        msgs.getParentFile().mkdirs();
        StringBuilder file = new StringBuilder();
        for (JsonObject a : rows("forum_agrees")) {
            // Every like on post 7 becomes an agree message with empty content.
            if ("7".equals(str(a, "trends_id"))) file.append(push("agree", a, "")).append("//*//");
        }
        for (JsonObject c : rows("forum_comments")) {
            // Comments on post 7 by users other than user 1 become comment messages carrying their
            // text. The user's own comments are left out.
            if ("7".equals(str(c, "trends_id")) && !"1".equals(str(c, "user_id"))) file.append(push("comment", c, str(c, "content"))).append("//*//");
        }
        // try-with-resources closes the writer, so the file is complete before the feed reads it
        // on opening.
        try (FileWriter w = new FileWriter(msgs)) {
            w.write(file.toString());
        }
        FriendCircleActivity feed = forum();
        TextView tip = feed.findViewById(R.id.tvTip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The tip names one sender and counts all messages: 3, likes and comments together.
        assertEquals("李娜等 3条", tip.getText().toString());
        click(tip);
        click(tip); // a quick second tap
        // follow() takes the list started by the first tap.
        MessageListActivity list = (MessageListActivity) AppDriver.follow(feed, 2000);
        settle(200);
        RecyclerView rv = list.findViewById(R.id.rvMsg);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("李娜:利息还能再谈吗？", text(rv.getChildAt(0), R.id.tvTop));
        assertEquals("王芳:", text(rv.getChildAt(1), R.id.tvTop));
        // Opening the list consumes the file: it is deleted and the feed's tip is hidden.
        assertFalse(msgs.exists());
        assertEquals(View.GONE, tip.getVisibility());
        AppDriver.screen(list, "forum-messages");
        // The second tap's list comes after the first has read the messages: it opens empty.
        MessageListActivity again = (MessageListActivity) AppDriver.next(feed);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rvMsg)).getAdapter().getItemCount());

        // Any intents the list started are dropped, so follow() below finds the detail.
        drain(list);
        click(rv.getChildAt(0).findViewById(R.id.ll_click));
        MessageDetailActivity detail = (MessageDetailActivity) AppDriver.follow(list, 3000);
        // The first message refers to post 7, so the detail shows that post's agreement number.
        assertEquals("WT20240007", ((TextView) detail.findViewById(R.id.tvWTXY1)).getText().toString());
    }

    @Test
    public void p9_detailLikesCommentsAndDeletesThePost() throws Exception {
        // The post gets id "9000" and the seeded comment by user 4 gets "9103".
        String id = post("1", "WT-DETAIL");
        addComment(id, "4", "几时放款");
        FriendCircleActivity feed = forum();
        MessageDetailActivity detail = detailOfMyFirstPost(feed);
        ViewGroup actions = detail.findViewById(R.id.llAction1);
        // ivAction1 toggles the detail's action panel. Child 0 likes and child 1 starts a plain
        // comment.
        click(detail.findViewById(R.id.ivAction1));
        assertEquals(View.VISIBLE, actions.getVisibility());
        click(actions.getChildAt(0));
        TextView likers = detail.findViewById(R.id.tvCall1);
        // The wait needs both the stored like and the updated likers line. After the like, the
        // button label becomes 取消.
        until(() -> agrees(id, "1") == 1 && "张伟".equals(likers.getText().toString()), 3000);
        assertEquals(1, agrees(id, "1"));
        assertEquals("张伟", likers.getText().toString());
        assertEquals("取消", ((TextView) actions.getChildAt(0)).getText().toString());

        // A reply to 陈静's comment, then a plain 评论: the second goes to no one.
        RecyclerView comments = detail.findViewById(R.id.rvComment1);
        // Tapping the seeded comment puts the input into reply mode toward its author.
        click(comments.getChildAt(0).findViewById(R.id.tvCmt));
        assertEquals("回复陈静", ((EditText) detail.findViewById(R.id.etComment1)).getHint().toString());
        AppDriver.type(detail, R.id.etComment1, "明天");
        click(detail.findViewById(R.id.btnSend1));
        until(() -> comment(id, "明天") != null && comments.getAdapter().getItemCount() == 2, 3000);
        // The reply carries receive_userid "4", the tapped comment's author.
        assertEquals("4", str(comment(id, "明天"), "receive_userid"));
        // The comment action leaves reply mode, so the next comment is stored with an empty
        // receive_userid.
        click(actions.getChildAt(1));
        AppDriver.type(detail, R.id.etComment1, "已放款");
        click(detail.findViewById(R.id.btnSend1));
        until(() -> comments.getAdapter().getItemCount() == 3, 3000);
        assertEquals("", str(comment(id, "已放款"), "receive_userid"));
        // The list is given time to rebind, so child 2 shows the newest comment.
        pass(100);
        assertEquals("张伟：已放款", text(comments.getChildAt(2), R.id.tvCmt));
        AppDriver.screen(detail, "forum-detail");

        // Deleting from the detail needs the same confirm dialog as the feed. After the server
        // answers, the screen is expected to finish.
        click(detail.findViewById(R.id.tvDelete1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        until(() -> find("forum_posts", "id", id) == null && detail.isFinishing(), 3000);
        assertNull(find("forum_posts", "id", id));
        // The post's agree rows are expected to go with it, so the like added above no longer
        // counts.
        assertEquals(0, agrees(id, "1"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    // ---- Q1–Q2: the ranking

    @Test
    public void q1_rankingByModeStatusAndTime() throws Exception {
        // rank() waits until rows are bound. The default view lists people, and the current user's
        // own standing appears in the panel below the list.
        RankActivity rank = rank();
        RecyclerView rv = rank.findViewById(R.id.rvRank);
        assertEquals("刘洋", text(rv.getChildAt(0), R.id.tvName));
        assertEquals("上海分部", text(rv.getChildAt(0), R.id.tvQuLian));
        assertEquals("李娜", text(rv.getChildAt(1), R.id.tvName));
        assertEquals("吴婷", text(rv.getChildAt(2), R.id.tvName));
        assertEquals("张伟", ((TextView) rank.findViewById(R.id.tvPanelName)).getText().toString());
        assertEquals("上海分部 上海一组", ((TextView) rank.findViewById(R.id.tvPanelQuLian)).getText().toString());
        // The panel shows the user's place, 4, even though the user is not among the first three
        // rows.
        assertEquals("排名 4", ((TextView) rank.findViewById(R.id.tvPanelRank)).getText().toString());

        // pick() opens the status selector tvItem3 and chooses its option at index 1. The list is
        // then expected in a new order.
        pick(rank, R.id.tvItem3, 1);
        settle(1000);
        assertEquals("已结单", ((TextView) rank.findViewById(R.id.tvItem3)).getText().toString());
        assertEquals("吴婷", text(rv.getChildAt(0), R.id.tvName));
        assertEquals("李娜", text(rv.getChildAt(1), R.id.tvName));

        // Option 1 of tvItem1 ranks by group, so the name column shows group names and the panel
        // shows the user's group place, 2.
        pick(rank, R.id.tvItem1, 1);
        settle(1000);
        assertEquals("深圳一组", text(rv.getChildAt(0), R.id.tvName));
        assertEquals("上海一组", text(rv.getChildAt(1), R.id.tvName));
        assertEquals("排名 2", ((TextView) rank.findViewById(R.id.tvPanelRank)).getText().toString());
        AppDriver.screen(rank, "rank");

    }

    @Test
    public void q2_companyChoiceNarrowsTheRanking() throws Exception {
        RankActivity rank = rank();
        // Tapping the title starts CompanyGroupActivity to choose a company.
        click(rank.findViewById(R.id.tvHeaderTitle));
        CompanyGroupActivity group = (CompanyGroupActivity) AppDriver.follow(rank, 2000);
        AppDriver.screen(group, "rank-company");
        HeaderView header = group.findViewById(R.id.header);
        // Confirming with nothing chosen only shows the toast and keeps the screen open.
        click(header.tvRight);
        assertEquals("请选择公司", ShadowToast.getTextOfLatestToast());

        // Down the org picker to 华南区域's branches, pick 深圳分部.
        click(group.findViewById(R.id.rlParentCompany));
        // Each picker level is a ListView in its own activity, and settle() waits for that level's
        // list request.
        CompanyListActivity companies = (CompanyListActivity) AppDriver.follow(group, 2000);
        settle(1200);
        android.widget.ListView list = companies.findViewById(R.id.listView);
        // Company row 0, then area row 1, lead to the branch list, whose row 0 is checked and
        // confirmed.
        click(list.getChildAt(0));
        FilterAreaListActivity areas = (FilterAreaListActivity) AppDriver.follow(companies, 2000);
        settle(1200);
        android.widget.ListView areaList = areas.findViewById(R.id.listView);
        click(areaList.getChildAt(1));
        FilterTeamListActivity teams = (FilterTeamListActivity) AppDriver.follow(areas, 2000);
        settle(1200);
        android.widget.ListView teamList = teams.findViewById(R.id.listView);
        assertEquals("深圳分部", text(teamList.getChildAt(0), R.id.tv_chose_name));
        click(teamList.getChildAt(0).findViewById(R.id.radio_button));
        // Confirming the branch returns the choice up the chain: the rank title takes the branch
        // name and the company screen finishes.
        click(teams.findViewById(R.id.tv_right));
        settle(1000);
        assertEquals("深圳分部", ((TextView) rank.findViewById(R.id.tvHeaderTitle)).getText().toString());
        assertTrue(group.isFinishing());
        RecyclerView rv = rank.findViewById(R.id.rvRank);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("吴婷", text(rv.getChildAt(0), R.id.tvName));
        // For this branch, the panel shows - instead of a number.
        assertEquals("排名 -", ((TextView) rank.findViewById(R.id.tvPanelRank)).getText().toString());

        // Back to the whole company: the 总公司 choice.
        click(rank.findViewById(R.id.tvHeaderTitle));
        group = (CompanyGroupActivity) AppDriver.follow(rank, 2000);
        ((RadioButton) group.findViewById(R.id.radio_button)).setChecked(true);
        click(((HeaderView) group.findViewById(R.id.header)).tvRight);
        settle(1000);
        assertEquals("总公司", ((TextView) rank.findViewById(R.id.tvHeaderTitle)).getText().toString());
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("排名 4", ((TextView) rank.findViewById(R.id.tvPanelRank)).getText().toString());
    }

    // ---- rules and error paths

    @Test
    public void publishFormChecksEachFieldBeforeSending() throws Exception {
        // AppDriver.open starts the form directly, without logging in, because every check below
        // fails before any request is sent.
        AddItemActivity form = AppDriver.open(AddItemActivity.class, new Intent(ctx, AddItemActivity.class));
        click(form.findViewById(R.id.btnPublish));
        // Fields are checked in order, and the first empty or invalid one stops the publish with
        // its own toast.
        assertEquals("请输入委托协议编号", ShadowToast.getTextOfLatestToast());
        AppDriver.type(form, R.id.etWeiTuoXieYiNumber, "WT-X");
        AppDriver.type(form, R.id.etDiYaWu, "住宅");
        // Ten digits for the area are refused as too long; 90 is accepted.
        AppDriver.type(form, R.id.etMianJi, "1234567890");
        click(form.findViewById(R.id.btnPublish));
        assertEquals("面积数字过长", ShadowToast.getTextOfLatestToast());
        AppDriver.type(form, R.id.etMianJi, "90");
        AppDriver.type(form, R.id.etZongE, "500");
        AppDriver.type(form, R.id.etJieKuanE, "100");
        // Five digits for the loan time are refused in the same way.
        AppDriver.type(form, R.id.etJieKuanTime, "12345");
        click(form.findViewById(R.id.btnPublish));
        assertEquals("借款时间数字过长", ShadowToast.getTextOfLatestToast());
        settle(300);
        // No row with this agreement number reached the store.
        assertNull(find("forum_posts", "agreement_num", "WT-X"));

        // Back with typed input asks before discarding it.
        form.onBackPressed();
        // Pressing back with typed input opens a confirm dialog, and tvCancel keeps the form open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要放弃已填写内容", ((TextView) dialog.findViewById(R.id.tvMain)).getText().toString());
        click(dialog.findViewById(R.id.tvCancel));
        assertFalse(form.isFinishing());
    }

    @Test
    public void feedRowRulesAndServerRefusals() throws Exception {
        FriendCircleActivity feed = forum();
        // Client situation over 65 characters shows 64 and "..." until 全文 is tapped.
        View row = row(feed, 2);
        assertEquals("WT20240005", text(row, R.id.tvWTXY));
        // whole is post 5's full client situation. Because it is over 65 characters, the row shows
        // its first 64 followed by "...".
        String whole = feed.getList().get(2).getClient_situation();
        assertEquals("客户情况：" + whole.substring(0, 64) + "...", text(row, R.id.tvKHQK));
        assertEquals("抵押类型：二抵", text(row, R.id.tvDYLX));
        // Tapping tvMore expands the row to the whole text.
        click(row.findViewById(R.id.tvMore));
        assertEquals("客户情况：" + whole, text(row, R.id.tvKHQK));

        // A like on a post its author deleted meanwhile: the server's refusal is shown.
        JsonObject gone = find("forum_posts", "id", "4");
        // Post 4 is removed from the store while the feed still shows it, so the like request
        // finds no record and the server's message is toasted.
        server.store.root.getAsJsonArray("forum_posts").remove(gone);
        try {
            View fourth = row(feed, 3);
            click(fourth.findViewById(R.id.ivAction));
            click(((ViewGroup) fourth.findViewById(R.id.llAction)).getChildAt(0));
            settle(1200);
            assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
        } finally {
            // The post is put back inside finally so later tests see it. add() appends it at the
            // end of the array, not at its old position.
            server.store.root.getAsJsonArray("forum_posts").add(gone);
        }
        // A comment the server refuses (empty text) only shows its message.
        click(((ViewGroup) row.findViewById(R.id.llAction)).getChildAt(1));
        // Sending with empty input still reaches the server, and the toast shows its refusal
        // message.
        click(feed.findViewById(R.id.btnSend));
        settle(1200);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rankIgnoresOtherMessagesAndMarksItsLifetime() throws Exception {
        MainActivity main = login();
        // ActivityController is used instead of AppDriver.open so that pause, stop and destroy can
        // be driven at the end.
        org.robolectric.android.controller.ActivityController<RankActivity> screen =
                org.robolectric.Robolectric.buildActivity(RankActivity.class, new Intent(main, RankActivity.class)).setup();
        RankActivity rank = screen.get();
        settle(1000);
        // IN_RANK_ACTIVITY is a companion flag that is expected to be true while the screen is
        // alive.
        assertTrue(RankActivity.Companion.getIN_RANK_ACTIVITY());
        // Messages of other screens (a bare one, the forum's refresh) leave the ranking as it is.
        EventBus.getDefault().post(Message.obtain());
        // Messages with what 291 and with what 0 both leave the title and the 10 rows as they
        // were.
        Message update = Message.obtain();
        update.what = 291;
        EventBus.getDefault().post(update);
        settle(300);
        assertEquals("总公司", ((TextView) rank.findViewById(R.id.tvHeaderTitle)).getText().toString());
        assertEquals(10, ((RecyclerView) rank.findViewById(R.id.rvRank)).getAdapter().getItemCount());
        // What the time screen posts for the rank (a Message carrying its Filter): a preset becomes a date range.
        com.lorvira.yun.beans.FilterConditions today = new com.lorvira.yun.beans.FilterConditions();
        // The preset 今天 is expected to become a range from today to today in yyyy-MM-dd. The
        // expected text below is built the same way from the current date.
        today.setTime("今天");
        Message time = Message.obtain();
        time.obj = new com.lorvira.yun.improve.home.Filter(today);
        EventBus.getDefault().post(time);
        settle(1000);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(day + "~" + day, ((TextView) rank.findViewById(R.id.tvItem2)).getText().toString());
        // Limited to today, the order changes and the user's place becomes 2.
        assertEquals("李娜", text(((RecyclerView) rank.findViewById(R.id.rvRank)).getChildAt(0), R.id.tvName));
        assertEquals("排名 2", ((TextView) rank.findViewById(R.id.tvPanelRank)).getText().toString());
        // Destroying the screen clears the flag.
        screen.pause().stop().destroy();
        assertFalse(RankActivity.Companion.getIN_RANK_ACTIVITY());
    }

    // ---- helpers

    /** Login, the workbench tab, the 配资圈 tile: the feed. */
    private FriendCircleActivity forum() throws Exception {
        MainActivity main = login();
        // openTab(2) leads to the workbench, which is started as an activity and followed below.
        main.openTab(2);
        Activity station = AppDriver.follow(main, 3000);
        settle(300);
        RecyclerView tiles = station.findViewById(R.id.recyclerView);
        // Scrolling first makes sure the tile at position 7 is laid out, because
        // findViewByPosition returns null for rows that are not.
        tiles.scrollToPosition(7);
        settle(100);
        assertEquals("配资圈", text(tiles.getLayoutManager().findViewByPosition(7), R.id.tv_item_title));
        click(tiles.getLayoutManager().findViewByPosition(7));
        FriendCircleActivity feed = (FriendCircleActivity) AppDriver.follow(station, 3000);
        // The wait is for the first page of posts. drain() then drops intents the feed started, so
        // the test's next follow() sees the screen it opens itself.
        until(() -> feed.getList().size() > 0, 3000);
        drain(feed);
        return feed;
    }

    /** The ranking, opened after login the way the workbench starts it (no extras). */
    private RankActivity rank() throws Exception {
        MainActivity main = login();
        RankActivity rank = AppDriver.open(RankActivity.class, new Intent(main, RankActivity.class));
        RecyclerView rv = rank.findViewById(R.id.rvRank);
        // Bound rows mean the first ranking answer has arrived.
        until(() -> rv.getAdapter() != null && rv.getChildCount() > 0, 3000);
        return rank;
    }

    private MainActivity login() throws Exception {
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        // AppDriver.login signs in with these credentials, and its result is cast to MainActivity.
        return (MainActivity) AppDriver.login(login, "1001", "123456");
    }

    /** The feed's 我的票证, its first row: the post's detail. */
    private MessageDetailActivity detailOfMyFirstPost(FriendCircleActivity feed) throws Exception {
        click(feed.findViewById(R.id.ivMenu));
        MyPZActivity mine = (MyPZActivity) AppDriver.follow(feed, 2000);
        RecyclerView rv = mine.findViewById(R.id.rvMyPZ);
        until(() -> rv.getAdapter() != null && rv.getChildCount() > 0, 3000);
        drain(mine);
        // Row 0 is the newest of the user's posts. post() stamps created_time with the current
        // second, so a seeded post sorts first.
        click(rv.getChildAt(0).findViewById(R.id.tvInfo));
        MessageDetailActivity detail = (MessageDetailActivity) AppDriver.follow(mine, 3000);
        // This gives the detail's requests for the post and its comments time to return.
        settle(200);
        return detail;
    }

    /** Picks the option at index from one of the ranking's drop-down selectors. */
    private static void pick(RankActivity rank, int selector, int index) {
        click(rank.findViewById(selector));
        // The shadow of the Application records popup windows, and the latest one is the window
        // the selector just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView items = popup.getContentView().findViewById(R.id.rvItem);
        // The popup's list is not laid out on its own, so it is measured and laid out by hand. 720
        // px is the 360dp width of the xhdpi qualifiers at density 2, and 600 px caps the height.
        // findViewByPosition only returns laid-out rows.
        items.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 720, 600);
        click(items.getLayoutManager().findViewByPosition(index));
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads), at most millis. */
    private static void until(java.util.function.BooleanSupplier done, long millis) {
        // Wall-clock time is used because server answers arrive on real threads. The loop stops
        // early once done holds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            try {
                // A condition that throws, for example on a row or TextView not yet present,
                // counts as not yet true.
                if (done.getAsBoolean()) break;
            } catch (RuntimeException notYetShown) {
                // the view it reads is not laid out yet
            }
            // Each round runs the looper for about 50 ms.
            settle(50);
        }
        // pass(50) runs whether or not the condition held. until() never fails by itself, so each
        // call is followed by asserts that do.
        pass(50);
    }

    /** Lets the screen's clock run on (posted delays, layout passes). */
    private static void pass(long millis) {
        // idleFor advances the paused main looper's clock by millis and runs every task due by
        // then, delayed posts included.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Forgets screens started earlier and not followed (the shell's tabs), so that follow() waits for the next one. */
    private static void drain(Activity activity) {
        // Each call removes and returns one started intent; null means the queue is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    private JsonObject find(String collection, String key, String value) {
        // Returns the first match or null. str() turns missing or null fields into "", so such
        // rows only match an empty value.
        for (JsonObject o : rows(collection)) if (value.equals(str(o, key))) return o;
        return null;
    }

    /** The view of the time screen that calls its confirm (android:onClick="confirm"). */
    private static View confirmOf(Activity time) {
        // Breadth-first walk: all grows as children are appended while i moves along it. Groups
        // are only expanded; leaf views are tested.
        List<View> all = new ArrayList<>();
        all.add(time.getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v instanceof ViewGroup) for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) all.add(((ViewGroup) v).getChildAt(j));
            else if (v.hasOnClickListeners() && v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) return v;
        }
        // Reached when no leaf is a clickable TextView reading 确定.
        throw new AssertionError("no confirm");
    }

    private static View popup() {
        // The latest popup is the one opened by the most recent long press, so call this right
        // after that press.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View row(FriendCircleActivity feed, int pos) {
        RecyclerView rv = feed.findViewById(R.id.rvCircle);
        // Returns null when row pos is not laid out. Callers that read from it then throw, which
        // until() tolerates.
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String commentText(View row, int pos) {
        RecyclerView comments = row.findViewById(R.id.rvComment);
        // pass(50) runs first so a pending rebind after a data change is finished before the row
        // is read.
        pass(50);
        return text(comments.getLayoutManager().findViewByPosition(pos), R.id.tvCmt);
    }

    /** A pull up past the footer on the load-more layout, as a finger would do it. */
    private static void dragUp(View layout) {
        // All four events share down time t, at offsets of 0, 20, 40 and 60 ms.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The touch starts 50 px above the layout's bottom edge and moves 800 px up in total, well
        // past the footer.
        float y = layout.getHeight() - 50;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y - 800, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 800, 0));
    }

    private List<JsonObject> rows(String collection) {
        // Copies into a new list, so callers may edit the store's array while iterating.
        List<JsonObject> l = new ArrayList<>();
        for (com.google.gson.JsonElement e : server.store.root.getAsJsonArray(collection)) l.add(e.getAsJsonObject());
        return l;
    }

    private static String str(JsonObject o, String k) {
        // A missing or JSON-null field gives ""; any other value is read with getAsString.
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private int agrees(String post, String user) {
        int n = 0;
        // Counts the agree rows for this post and user pair: 1 after a like, 0 after unliking.
        for (JsonObject a : rows("forum_agrees")) if (post.equals(str(a, "trends_id")) && user.equals(str(a, "user_id"))) n++;
        return n;
    }

    private JsonObject comment(String post, String content) {
        for (JsonObject c : rows("forum_comments")) {
            // Returns the first comment on the post whose content matches exactly.
            if (post.equals(str(c, "trends_id")) && content.equals(str(c, "content"))) {
                // Recorded each time a match is found. Repeated calls inside until() add the same
                // record again, and tearDown then simply finds nothing on the later passes.
                created.add(new String[]{"forum_comments", "id", str(c, "id")});
                return c;
            }
        }
        return null;
    }

    /** A post of the user's, newest of all, that the test removes afterwards. */
    private String post(String user, String agreement) {
        JsonObject p = new JsonObject();
        // The id is 9000 + created.size(). With created empty it is "9000"; each post() adds three
        // records, so a second post in the same test would get "9003".
        p.addProperty("id", String.valueOf(9000 + created.size()));
        p.addProperty("user_id", user);
        p.addProperty("agreement_num", agreement);
        p.addProperty("mortgages", "测试房产");
        p.addProperty("area", "50.00");
        p.addProperty("amount", "300.00");
        p.addProperty("loan_amount", "100.00");
        p.addProperty("mortgage_type", "1");
        p.addProperty("loan_time", "6.00");
        p.addProperty("interest", "1.00");
        p.addProperty("client_situation", "测试");
        // created_time is in seconds, so the post is newer than the seed and sorts first.
        p.addProperty("created_time", String.valueOf(System.currentTimeMillis() / 1000));
        server.store.root.getAsJsonArray("forum_posts").add(p);
        created.add(new String[]{"forum_posts", "id", str(p, "id")});
        // Likes and comments are recorded by trends_id, so tearDown drops every like and comment
        // on this post, including those the app adds.
        created.add(new String[]{"forum_agrees", "trends_id", str(p, "id")});
        created.add(new String[]{"forum_comments", "trends_id", str(p, "id")});
        return str(p, "id");
    }

    private JsonObject addComment(String post, String user, String content) {
        JsonObject c = new JsonObject();
        // The id is 9100 + created.size(). After one post() there are 3 records, giving "9103" and
        // then "9104".
        c.addProperty("id", String.valueOf(9100 + created.size()));
        c.addProperty("trends_id", post);
        c.addProperty("user_id", user);
        c.addProperty("content", content);
        // An empty receive_userid marks a plain comment rather than a reply.
        c.addProperty("receive_userid", "");
        c.addProperty("created_time", String.valueOf(System.currentTimeMillis() / 1000));
        server.store.root.getAsJsonArray("forum_comments").add(c);
        created.add(new String[]{"forum_comments", "id", str(c, "id")});
        return c;
    }

    /** One record as a push of the forum carries it (forum.model.ReceiveMsg). */
    private String push(String type, JsonObject record, String content) {
        JsonObject m = new JsonObject();
        // The sender's realname is looked up in the users collection by the record's user_id.
        JsonObject u = find("users", "user_id", str(record, "user_id"));
        m.addProperty("realname", str(u, "realname"));
        m.addProperty("type", type);
        m.addProperty("trends_id", str(record, "trends_id"));
        m.addProperty("user_id", str(record, "user_id"));
        // Only comment messages carry the comment's id; agree messages carry "".
        m.addProperty("comment_id", "comment".equals(type) ? str(record, "id") : "");
        m.addProperty("content", content);
        m.addProperty("created_time", str(record, "created_time"));
        // Each message is serialised as one compact JSON object.
        return m.toString();
    }
}
