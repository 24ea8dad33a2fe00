/*
 * Shows paged search results for keywords passed in the launching intent, fetched from a URL that
 * also comes from the intent. loadData stores the keywords and URL. onCreate wires the list,
 * adapter and pull-to-refresh handlers, then fires the first request. requestData posts the
 * keywords with the stored user and session ids and the page number, then merges the reply into
 * mList. Tapping a row opens a detail screen chosen by comparing CrmListActivity.URL with list
 * constants, and passes fields of the tapped OptBean in a Bundle. The last reply and its check
 * flag are kept in static fields, so they outlive the activity and other classes can read them.
 */
package com.lorvira.yun.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorvira.yun.R;
import com.lorvira.yun.adapters.SearchListAdapter;
import com.lorvira.yun.base.MyActivity;
import com.lorvira.yun.base.SimpleBackBaseActivity;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.OptBean;
import com.lorvira.yun.beans.OptListBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_search_result)
public class SearchResultActivity extends SimpleBackBaseActivity {

    /**
     * Static, so the URL set by the latest launch is shared by every instance; requestData posts
     * to it.
     */
    public static  String search_url ;
    public final static String EXTRA_SEARCH_WORDS = "extra_search_words";
    /**
     * Passed once to the adapter and afterwards only changed in place (clear, addAll), never
     * replaced, with notifyDataSetChanged after each change.
     */
    private List<OptBean> mList;
    private SearchListAdapter adapter ;
    private String key_words ;
    /**
     * Holds the page number sent as p, starting at 1. Refresh resets it to 1, load-more raises it,
     * and a failed request steps it back unless it is already 1.
     */
    private int pageSize = 1 ;
    @BindView(R.id.list)
    ListView list ;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout ;

    @BindView(R.id.ivNoResult)
    ImageView ivNoResult ;
    @BindView(R.id.tv_show_error)
    TextView tvShowError ;
    /**
     * Holds the last search reply and, below, its ischeck value; each successful request
     * overwrites both, and being static they survive this activity.
     */
    public  static  OptListBean responseBean ;
    public  static  int isCheck=-1 ;

    @Override
    protected void loadData() {
        // requestData reads both key_words and search_url, and only this method sets them.
        key_words = getIntent().getStringExtra(EXTRA_SEARCH_WORDS);
        search_url = getIntent().getStringExtra("extra_url_tag");
        initTitle(String.format("搜索结果"));
        setBackDrawableIcon(R.mipmap.nav_icon_back, DensityUtils.dp2px(mContext,13),DensityUtils.dp2px(mContext,23));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvShowError.setText(String.format("搜索不到您要的结果\n"+"换个关键词试试哦"));
        mList = new ArrayList<>();
        adapter = new SearchListAdapter(mContext,mList);
        list.setAdapter(adapter);
        // Load-more starts off and is turned on only by a reply that reports more pages than the
        // current one.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 lets a reply with thisPage 1 clear the old rows before the
                // new ones are added.
                pageSize = 1;
                requestData();
                // The refresh spinner is told to finish after 600 ms rather than waiting for the
                // reply.
                refreshlayout.finishRefresh(600);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: on page 2, load-more requests p=3; if that fails, onError or onStatus
                // drops pageSize back to 2.
                pageSize++;
                requestData();
                refreshlayout.finishLoadmore(600);
            }
        });
        // Only the five list URLs checked below get a branch; for any other value of
        // CrmListActivity.URL a tap does nothing.
        list.setOnItemClickListener((adapterView, view, position, id) -> {
            if (CrmListActivity.URL.equals(Constants.CUSTOMER_FLOW_LIST)) {
                Bundle map = new Bundle();
                map.putString("flow_id", mList.get(position).getFlow_id());
                map.putInt("type", Integer.parseInt(mList.get(position).getType()));
                // is_show is true only for status "0". equals is called on getStatus(), so the
                // status must be non-null, and Integer.parseInt above needs type to be a decimal
                // integer string.
                map.putBoolean("is_show", mList.get(position).getStatus().equals("0")
                );
                Tools.toNoidBundleAimPage(mContext, FlowDetailActivity.class, map);
            } else if (CrmListActivity.URL.equals(Constants.FUNDER_REVIEW_LIST)) {
                Bundle map_zifang = new Bundle();
                map_zifang.putString("jing_ji_ren", mList.get(position).getAngent_name());
                map_zifang.putString("review_id", mList.get(position).getReview_id());
                map_zifang.putInt("type", Integer.parseInt(mList.get(position).getType()));
                map_zifang.putString("result", mList.get(position).getResult());
                map_zifang.putBoolean("is_show", mList.get(position).getResult().equals("0"));
                Tools.toNoidBundleAimPage(mContext, ReviewDetailActivity.class, map_zifang);
            } else if (CrmListActivity.URL.equals(Constants.PACT_LIST)) {
                Bundle map_pact = new Bundle();
                map_pact.putString("jing_ji_ren", mList.get(position).getAngent_name());
                map_pact.putString("pact_id", mList.get(position).getPact_id());
                map_pact.putString("result",mList.get(position).getResult());
                map_pact.putBoolean("is_show", mList.get(position).getStatus().equals("0"));
                Log.d("Test", "放入的pactId是" + mList.get(position).getPact_id());
                Tools.toNoidBundleAimPage(mContext, HtmlActivity.class, map_pact);
            } else if (CrmListActivity.URL.equals(Constants.PROOF_LIST)) {
                Bundle map_form = new Bundle();
                map_form.putString("jing_ji_ren", mList.get(position).getAngent_name());
                map_form.putString("proof_id", mList.get(position).getProof_id());
                MyActivity.fmtLog("proof id is %s",mList.get(position).getProof_id());
                map_form.putString("result", mList.get(position).getResult());
                // Here is_show compares the status, turned into a string, with the item's
                // reviewVal instead of a fixed "0".
                map_form.putBoolean("is_show", String.valueOf(mList.get(position).getStatus()).equals(mList.get(position).getReviewVal()));

                Tools.toNoidBundleAimPage(mContext, ReportFormDetailActivity.class, map_form);
            } else if (CrmListActivity.URL.equals(Constants.CANCEL_CONRACT)) {
                Bundle map_hetong = new Bundle();
                map_hetong.putString("jing_ji_ren", mList.get(position).getUser_name());
                map_hetong.putString("id",mList.get(position).getId());
                map_hetong.putString("result",mList.get(position).getResult());
                MyActivity.fmtLog("放入的id是%s",mList.get(position).getId());
                // is_show comes from the tapped row's alpha: any value other than exactly 0.6f
                // gives true.
                map_hetong.putBoolean("is_show", view.getAlpha()!=0.6f);
                Tools.toNoidBundleAimPage(mContext, QuitHeTongActivity.class, map_hetong);
            }
        });
        requestData();
    }

    private void requestData() {
        // Missing ids fall back to empty strings, which are still sent.
        String user_id = SPUtils.getString(mContext, LoginBean.USER_ID, "");
        String session_id = SPUtils.getString(mContext, LoginBean.SESSION_ID, "");
        HashMap<String,String> map = new HashMap<>();
        map.put("userId", user_id);
        map.put("sessionId", session_id);
        map.put("keywords", key_words) ;
        L.fmt6("搜索关键词是%s",key_words);
        map.put("p", String.valueOf(pageSize));
        new NetWork<>(mContext, search_url, map, false, new ResultCallback<OptListBean>() {
            @Override
            public void onError(String msg) {
                // Undoes the page step made by load-more so the next attempt asks for the same
                // page again; page 1 is never lowered.
                if (pageSize > 1) pageSize--;
                showToast(msg);
            }

            @Override
            public void onResult(OptListBean response) {
                responseBean = response ;
                isCheck = response.getIscheck() ;
                // review_val is saved to preferences on every successful reply, including empty
                // ones.
                SPUtils.saveInt(SearchResultActivity.this,"review_val",responseBean.getReviewVal());
                int thisPage = response.getThisPage();
                int countPage = response.getCountPage();
                // Only a first-page reply clears old rows; later pages append. Example: a refresh
                // returns thisPage 1 with 10 items, giving 10 rows, and load-more then returns
                // page 2 with 10 more, giving 20.
                if (thisPage == 1) {
                    mList.clear();
                }
                if (response.getList() != null && response.getList().size() > 0) {
                    mList.addAll(response.getList());
                }
                // Load-more turns off once the last page (countPage) is loaded.
                refreshLayout.setEnableLoadmore(pageSize >= countPage ? false : true);
                adapter.notifyDataSetChanged();
                // With no rows, the empty-state image and text show and the refresh layout is
                // hidden; with rows, the reverse.
                ivNoResult.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                tvShowError.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                refreshLayout.setVisibility(mList.size()!=0?View.VISIBLE:View.GONE);
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                if (pageSize > 1) pageSize--;
                showToast(msg);
            }
        });
    }


}
