/*
 * Shows a list of news items in one of two modes picked by a boolean intent extra: card reminders
 * read from a local database, or news of a given type fetched page by page from the server.
 * initWidget reads the extras and sets up the refresh layout, then initData creates both lists,
 * builds the adapter and makes the first request, so isCard is already set when initAdapter picks
 * which list and item layout to bind. Server pages go into mList and each pull-down asks for the
 * next page, while card reminders go into msgList and turn both gestures off. Each row decides
 * whether to show its time by comparing its timestamp with a neighbouring row's.
 */
package com.lorvira.yun.improve.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.HtmlActivity;
import com.lorvira.yun.activitys.card.MapActivity;
import com.lorvira.yun.beans.NewsBean;
import com.lorvira.yun.beans.NewsListRespon;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.db.CardRemaindDao;
import com.lorvira.yun.improve.base.activity.BackActivity;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.utils.ProgressUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.ex.DbException;

public class NewsListActivity extends BackActivity {
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Server news items in arrival order; a page 1 result clears it first. Bound to the adapter
     * only when isCard is false.
     */
    protected List<NewsBean> mList;
    protected ProgressUtils mProgressUtils;
    protected NoResultUtils mNoResultUtils;
    /**
     * Used as the page number sent as "p". It starts at 1 and grows by one on each
     * pull-down, going back by one when that request fails.
     */
    protected int pageSize = 1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    protected NetDisconnectUtils mNetDisconnectUtils;
    /**
     * Keys for the intent extras that the two show methods put and that initWidget and requestData
     * read.
     */
    private static String EXTRA_REDIRECT_TYPE = "extra_redirect_type";
    private static String EXTRA_REDIRECT_TITLE = "extra_redirect_title";
    private static String EXTRA_REDIRECT_CARD = "extra_redirect_card";
    /**
     * Read once in initWidget, defaulting to false; it chooses the database or the network in
     * requestData and the list and item layout in initAdapter.
     */
    private boolean isCard;

    @Override
    protected int getContentView() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitle.setText(getIntent().getStringExtra(EXTRA_REDIRECT_TITLE));
        isCard = getIntent().getBooleanExtra(EXTRA_REDIRECT_CARD, false);
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        mNoResultUtils = new NoResultUtils(this, FrameLayout.class, R.layout.no_leave_list);


        // Only pull-down refresh is enabled; new pages arrive through onRefresh, and onLoadmore
        // does nothing.
        int footerHeight = 100;
        mRefreshLayout.setFooterHeight(footerHeight);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(false);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The page number goes up before the request. If the request fails it is
                // rolled back.
                pageSize++;
                requestData();
                // The animation ends after a 600 ms delay, whether or not the request has
                // returned.
                refreshlayout.finishRefresh(600);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both lists have to exist before initAdapter binds one of them and before requestData
        // fills it.
        mList = new ArrayList<>();
        msgList = new ArrayList<>();

        initAdapter();
        requestData();

    }

    /**
     * Card reminders, filled only by the card branch of requestData.
     */
    private List<NewsBean> msgList;

    private void requestData() {
        if (isCard) {//名片提醒从本地数据库读取

            // The whole table is read in one go, so after a non-empty read both refresh and
            // load-more are switched off.
            CardRemaindDao cardRemaindDao = new CardRemaindDao();
            try {
                List<NewsBean> cardReamind = cardRemaindDao.selectAll();
                if (cardReamind != null && cardReamind.size() > 0) {
                    msgList.addAll(cardReamind);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    mRefreshLayout.setEnableLoadmore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    // Card mode uses a non-reversed layout, so the last reminder is at the bottom
                    // and this scrolls there.
                    mRecyclerView.scrollToPosition(msgList.size() - 1);
                } else {
                    mNoResultUtils.show();
                }
            } catch (DbException e) {
                e.printStackTrace();
                // A database error is handled the same way as an empty table, by showing the
                // no-result view.
                mNoResultUtils.show();
            }

            return;
        }


        // The progress view starts before the connectivity check and is stopped on every exit:
        // offline, error, bad status and result.
        mProgressUtils.start();
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showToast("当前无网络");
            mProgressUtils.stop();
            // When offline, a retry view is shown; tapping it checks again and, once connected,
            // hides itself and re-runs requestData with the same pageSize.
            mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, v -> {
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    showToast("当前无网络");
                } else {
                    mNetDisconnectUtils.hide();
                    requestData();//重新获取数据
                }
            });

        } else {
            // type defaults to 0 when the extra is missing.
            String type = String.valueOf(getIntent().getIntExtra(EXTRA_REDIRECT_TYPE, 0));
            // MapUtils supplies the base parameters, and type and p are added on top.
            HashMap<String, String> map = MapUtils.getMap(mContext);
            map.put("type", type);
            map.put("p", String.valueOf(pageSize));

            new NetWork(mContext, Constants.NEWS_LIST, map, false, new ResultCallback<NewsListRespon>() {
                @Override
                public void onError(String msg) {
                    // Undoes the increment made in onRefresh so the same page is requested next
                    // time.
                    pageSize--;
                    mProgressUtils.stop();
                }

                @Override
                public void onResult(NewsListRespon res) {
                    mProgressUtils.stop();
                    mNoResultUtils.hide();
                    if (res != null) {
                        // countPage and thisPage arrive as strings; a value that is not a number
                        // throws NumberFormatException here.
                        int count = Integer.parseInt(res.getCountPage());
                        int pageNum = Integer.parseInt(res.getThisPage());
                        final List<NewsBean> list = res.getList();
                        if (list == null || list.size() <= 0) {//本页无数据
                            if (pageNum == 1) {//第一页也无数据
                                mNoResultUtils.show();
                            }

                            // An empty page after the first leaves the current list as it is.
                            return;
                        }
                        // Page 1 replaces the list and any later page is appended. Example: three
                        // pages of ten items give 30 rows, and a new page 1 resets the list to 10.
                        if (pageNum == 1) {
                            mList.clear();
                        }
                        mList.addAll(list);
                        if (pageNum == 1) {
                            // Because the news layout is reversed, position 0 is the bottom row.
                            mRecyclerView.scrollToPosition(0);
                        }

                        mRecyclerView.getAdapter().notifyDataSetChanged();

                        // Example: with countPage 3, receiving thisPage 3 turns refresh off.
                        mRefreshLayout.setEnableRefresh(pageNum < count);// 还有更多页时才允许刷新
                    }

                }

                @Override
                public void onStatus(String result, String code, String msg) {
                    // A non-success status is handled like an error: the page number is rolled
                    // back and the server message is shown.
                    pageSize--;
                    mProgressUtils.stop();
                    showToast(msg);
                }
            });
        }

    }

    private void initAdapter() {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        // News rows stack from the bottom with index 0 lowest, while card reminders run from the
        // top down.
        layout.setReverseLayout(!isCard);
        // One binder serves both modes. The list, the item layout and the branch inside are all
        // chosen by isCard, and the view-type function always returns 0.
        new RVUtils(mRecyclerView).manager(layout).adapter(isCard ? msgList : mList, (holder, i) -> {
            String read_time;
            String content;
            if (isCard) {//名片提醒使用单独布局

                NewsBean newsBean = msgList.get(i);
                String message = newsBean.getSign_msg();
                TextView tv_content = holder.getView(R.id.tv_item_content);
                TextView tv_read_time = holder.getView(R.id.tv_read_time);
                // An empty or "0" time shows a fixed placeholder instead of being formatted.
                if (TextUtils.isEmpty(newsBean.getNow_time()) || newsBean.getNow_time().equals("0")) {
                    read_time = "0000-00-00";
                } else {

                    read_time = TimeUtil.getStringTime2Friendly(true, true, String.valueOf(Long.parseLong(newsBean.getNow_time())));
                }
                // Seconds become milliseconds, and a missing time counts as 0.
                long now_time = Long.parseLong(TextUtils.isEmpty(newsBean.getNow_time()) ? "0" : newsBean.getNow_time()) * 1000L;
                // Item 0 has no previous item, so its time is always shown.
                if (i > 0 && i < msgList.size()) {
                    long next_time = Long.parseLong(TextUtils.isEmpty(msgList.get(i - 1).getNow_time()) ? "0" : msgList.get(i - 1).getNow_time()) * 1000L;
                    // Whole days by integer division. Example: 172800 s against 86400 s gives
                    // exactly 1 day, so the time stays hidden; the time shows only when the gap is
                    // 2 days or more, and a negative gap hides it.
                    long min = (now_time - next_time) / (24 * 60 * 60 * 1000);//当前项跟上一项相差的天数
                    Logger.d(String.format("+++++%s++++++++%s++++++++++%s++++++", now_time, next_time, min));

                    tv_read_time.setVisibility(min > 1 ? View.VISIBLE : View.GONE);// 与上一项相差超过一天时显示时间
                } else {
                    tv_read_time.setVisibility(View.VISIBLE);
                }

                tv_read_time.setText(read_time);
                tv_content.setText(message);
                holder.setText(R.id.tv_item_content, message);

                holder.setOnItemViewClickListener(v -> {
                    // Every reminder opens MapActivity, with no extras.
                    mContext.startActivity(new Intent(mContext, MapActivity.class));
                });
            } else {
                final NewsBean newsBean = mList.get(i);
                Logger.d(mList);
                TextView tv_read_time = holder.getView(R.id.tv_read_time);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_author = holder.getView(R.id.tv_author);
                TextView tv_content = holder.getView(R.id.tv_content);
                TextView tv_selection = holder.getView(R.id.tv_selection);
                // getIs_select must not return null; the value "1" shows the selection tag.
                tv_selection.setVisibility(newsBean.getIs_select().equals("1") ? View.VISIBLE : View.GONE);

                if (TextUtils.isEmpty(newsBean.getUpdated_time()) || newsBean.getUpdated_time().equals("0")) {
                    // An empty or "0" update time shows a fixed placeholder.
                    read_time = "0000:00:00 00:00";
                } else {
                    read_time = TimeUtil.getStringTime2Friendly(true, true, newsBean.getUpdated_time());

                }

                Logger.d(i);
                long now_time = Long.parseLong(TextUtils.isEmpty(newsBean.getUpdated_time()) ? "0" : newsBean.getUpdated_time()) * 1000L;
                // Compares with the next index, which the reversed layout draws above this row.
                // The last item always shows its time.
                if (i < mList.size() - 1) {
                    long next_time = Long.parseLong(TextUtils.isEmpty(mList.get(i + 1).getUpdated_time()) ? "0" : mList.get(i + 1).getUpdated_time()) * 1000L;
                    // Whole minutes by integer division. Example: 1000 s against 600 s gives
                    // 400000 ms, which is 6 minutes, so the time shows; a 300 s gap gives 5
                    // minutes and hides it.
                    long min = (now_time - next_time) / (60 * 1000);//当前项跟下一项相差的分钟数
                    Logger.d(String.format("+++++%s++++++++%s++++++++++%s++++++", now_time, next_time, min));

                    tv_read_time.setVisibility(min > 5 ? View.VISIBLE : View.GONE);// 与下一项相差超过5分钟时显示时间
                } else {
                    tv_read_time.setVisibility(View.VISIBLE);
                }
                tv_read_time.setText(read_time);
                // A missing title, author or content is shown as an empty string.
                tv_title.setText(TextUtils.isEmpty(newsBean.getTitle()) ? "" : newsBean.getTitle());
                tv_author.setText(TextUtils.isEmpty(newsBean.getCreated_username()) ? "" : newsBean.getCreated_username());
                content = newsBean.getContent();
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }
                tv_content.setText(content);
                holder.setOnItemViewClickListener(v -> {
                    // Opens HtmlActivity in news mode and passes it the list title and the item
                    // id.
                    mContext.startActivity(new Intent(mContext, HtmlActivity.class)
                            .putExtra(HtmlActivity.EXTRA_IS_NEWS, true)
                            .putExtra("news_type_title", getIntent().getStringExtra(EXTRA_REDIRECT_TITLE))
                            .putExtra("newsId", newsBean.getId()));
                });
            }
        }, position -> 0, isCard ? R.layout.item_card_remaind : R.layout.item_news_list);
    }

    /**
     * Opens the network list for one server news type; the card flag is not put, so it reads as
     * false.
     */
    public static void show(Context context, int type, String title) {
        context.startActivity(new Intent(context, NewsListActivity.class)
                .putExtra(EXTRA_REDIRECT_TYPE, type)
                .putExtra(EXTRA_REDIRECT_TITLE, title)
        );
    }

    /**
     * Opens the card reminder list. No type is put, and the card branch does not read one.
     */
    public static void show(Context context, String title, boolean isCard) {
        context.startActivity(new Intent(context, NewsListActivity.class)
                .putExtra(EXTRA_REDIRECT_CARD, isCard)
                .putExtra(EXTRA_REDIRECT_TITLE, title)
        );
    }
}
