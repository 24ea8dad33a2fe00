/*
 * Shows search results in two tabs, pending at index 0 and approved at index 1. Each tab is a
 * fragment driven by its own presenter, built with the scope and keyword taken from the intent.
 * onCreate must read URL and create mProgressUtils before loadData builds the presenters. Both the
 * keyboard search action and a page change send key_words to the presenter of the current page,
 * and typed keywords are saved to SearchDao. As the presenters' EmptyView, the activity shows or
 * hides the loading and network-error overlays.
 */
package com.lorvira.yun.improve.approval;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.SearchBean;
import com.lorvira.yun.db.SearchDao;
import com.lorvira.yun.improve.customer.BaseContract;
import com.lorvira.yun.manager.AppManager;
import com.lorvira.yun.utils.FragPagerUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;

/**
 * 审批搜索界面
 */
@ContentView(R.layout.activity_search_result_new)
public class SearchResultActivity extends BaseActivity implements BaseContract.EmptyView {
    @BindView(R.id.et_key_word)
    EditText mEtKeyWord;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * Wraps mVp. Page indices follow the order of mFragments: 0 is pending and 1 is approved.
     */
    private FragPagerUtils fragPagerUtils;
    private List<Fragment> mFragments;
    /**
     * Starts as the keyword from the intent and is overwritten on every editor action.
     */
    private String key_words;
    private String URL;
    private PendingPresenter mPendingPresenter;
    private ApprovedPresenter mApprovedPresenter;
    private SearchDao searchDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must come before loadData, because each presenter receives URL when it is constructed.
        URL = getIntent().getStringExtra(SearchActivity.EXTRA_REDIRECT_TYPE);
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        loadData();
        mEtKeyWord.setOnEditorActionListener((v, actionId, event) -> {
            // This is assigned before actionId is checked, so any editor action updates key_words,
            // and a later page swipe searches with the new text.
            key_words = mEtKeyWord.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(key_words)) {
                    long c = System.currentTimeMillis();
                    doAdd(new SearchBean(key_words, String.valueOf(c), URL));//数据存入数据库
                }
                // Index 0 routes to the pending presenter's dosearch and index 1 to the approved
                // presenter's doSearch. Any other index does nothing.
                int item = fragPagerUtils.getViewPager().getCurrentItem();
                switch (item) {
                    case 0:
                        mPendingPresenter.dosearch(key_words);
                        break;
                    case 1:
                        mApprovedPresenter.doSearch(key_words);
                        break;
                }
            }
            return false;
        });
    }

    /**
     * Deleting a matching row before saving leaves one history entry per keyword. Database errors
     * are only logged.
     */
    private void doAdd(SearchBean searchBean) {
        try {

            if (searchDao.select(searchBean)) {
                searchDao.delete(searchBean);
            }
            searchDao.save(searchBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        searchDao = new SearchDao();//数据库数据;
        mFragments = new ArrayList<>();
        key_words = getIntent().getStringExtra("extra_search_words");
        ApprovedFragment approvedFragment = ApprovedFragment.newInstance();
        // Each presenter gets its fragment, the scope, the initial keyword and this activity as
        // its EmptyView.
        mApprovedPresenter = new ApprovedPresenter(mContext, approvedFragment, URL, key_words, this);
        PendingFrangment pendingFrangment = PendingFrangment.newInstance();
        mPendingPresenter = new PendingPresenter(mContext, pendingFrangment, URL, key_words, this);
        // The order added here fixes the page indices that the switch statements rely on.
        mFragments.add(pendingFrangment);
        mFragments.add(approvedFragment);
        fragPagerUtils = new FragPagerUtils<>(this, mVp, mFragments);
        // Each tab gets a tv_tab custom view with its label. The tags are 1 for pending and 2 for
        // approved.
        fragPagerUtils.addTabLayout(mTabLayout, true, false, 3, (item, position) -> {
            switch (position) {
                case 0:
                    item.setTag(1);
                    item.setCustomView(R.layout.tv_tab);
                    tv(item.getCustomView(), R.id.tvTxt).setText("待审批");
                    break;
                case 1:
                    item.setTag(2);
                    item.setCustomView(R.layout.tv_tab);
                    tv(item.getCustomView(), R.id.tvTxt).setText("已审批");
                    break;
            }

        });
        fragPagerUtils.setUpIndicatorWidth(mTabLayout, 50, 50);
        // Selecting a page re-runs that tab's search with the current key_words, so both tabs stay
        // on the same keyword.
        fragPagerUtils.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mPendingPresenter.dosearch(key_words);
                        break;
                    case 1:
                        mApprovedPresenter.doSearch(key_words);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Also closes SearchActivity through AppManager, so cancel leaves the whole search flow.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        AppManager.finishActivityclass(SearchActivity.class);
        finish();
    }

    protected NetDisconnectUtils mNetDisconnectUtils;
    protected ProgressUtils mProgressUtils;

    /**
     * A value of 1 starts the progress overlay, and any other value stops it.
     */
    @Override
    public void showLoading(int isShow) {
        if (isShow == 1) {
            mProgressUtils.start();
        } else {
            mProgressUtils.stop();
        }
    }

    /**
     * A value of 1 builds a new overlay whose retry shows a toast while offline and otherwise
     * refreshes the current tab's presenter. Any other value hides the most recent overlay, if one
     * exists.
     */
    @Override
    public void showNetError(int isShow) {
        if (isShow == 1) {
            mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, v -> {
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    showToast("当前无网络");
                } else {
                    int currentItem = fragPagerUtils.getViewPager().getCurrentItem();
                    switch (currentItem) {
                        case 0:
                            mPendingPresenter.onRefreshing();
                            break;
                        case 1:
                            mApprovedPresenter.onRefreshing();
                            break;
                    }
                }
            });
        } else {
            if (mNetDisconnectUtils != null) {
                mNetDisconnectUtils.hide();
            }
        }
    }
}
