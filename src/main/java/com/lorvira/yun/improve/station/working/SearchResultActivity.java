/*
 * Runs a keyword search over two approval lists, pending and approved, each shown as a fragment in
 * a tabbed ViewPager with its own presenter. loadData builds both presenters with the keyword
 * passed in the intent. After that the keyword lives in key_words, and each IME search action or
 * page switch sends it to the presenter of the visible page. Non-empty keywords are also stored as
 * history records through the DAO, tagged with the redirect type from the intent. Loading and
 * network-error callbacks from the presenters drive the progress and retry overlays.
 */
package com.lorvira.yun.improve.station.working;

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
import com.lorvira.yun.beans.MyapprovedSearchBean;
import com.lorvira.yun.db.MyApprovedSearchDao;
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
 * 各种搜索(这里是审批列表搜索列表)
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
     * Current keyword, shared by the editor listener and the page listener. A page switch
     * therefore searches with the last keyword typed, even if it was never confirmed.
     */
    private String key_words;
    private PendingPresenter mPendingPresenter;
    private ApprovedPresenter mApprovedPresenter;
    private List<Fragment> mFragments;
    private FragPagerUtils fragPagerUtils;
    private String URL;
    private MyApprovedSearchDao searchDao;

    protected ProgressUtils mProgressUtils;
    protected NetDisconnectUtils mNetDisconnectUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Stored in every history record saved by doAdd, so history can be kept apart by the list
        // it came from.
        URL = getIntent().getStringExtra("extra_redirect_type");
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        // Must run before the editor listener below can fire, since that listener uses
        // fragPagerUtils and both presenters built in loadData.
        loadData();
        // The keyword is read on every editor action. It is only acted on for IME_ACTION_SEARCH.
        mEtKeyWord.setOnEditorActionListener((v, actionId, event) -> {
            key_words = mEtKeyWord.getText().toString().trim();
            // 如果actionId是搜索的id，则进行下一步的操作
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty keyword is not saved to history, but the search below still runs with
                // it.
                if (!TextUtils.isEmpty(key_words)) {
                    long timeStamps = System.currentTimeMillis();
                    MyapprovedSearchBean searchBean = new MyapprovedSearchBean(key_words, String.valueOf(timeStamps), URL);
                    doAdd(searchBean);
                }
                // Only the presenter of the visible page searches now. The other page searches
                // when it is selected, through onPageSelected.
                int item = fragPagerUtils.getViewPager().getCurrentItem();
                switch (item) {
                    case 0:
                        mPendingPresenter.dosearch(key_words);
                        break;
                    case 1:
                        mApprovedPresenter.dosearch(key_words);
                        break;
                }
            }
            // Returning false leaves the action unconsumed, so the default IME handling still runs
            // after the search.
            return false;
        });
    }

    /**
     * Saves the record so that it appears only once, with its newest timestamp. If the DAO reports
     * a matching record, that record is deleted before the new one is saved. A DbException is only
     * printed, so a failed save never stops the search.
     */
    private void doAdd(MyapprovedSearchBean searchBean) {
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
        searchDao = new MyApprovedSearchDao();
        // The keyword from the intent seeds both presenters. key_words keeps it until the user
        // types a new one.
        key_words = getIntent().getStringExtra("extra_search_words");
        mFragments = new ArrayList<>();
        PendingFragment pendingFragment = PendingFragment.newInstance();
        mPendingPresenter = new PendingPresenter(mContext, pendingFragment, key_words, this);
        ApprovedFragment approvedFragment = ApprovedFragment.newInstance();
        mApprovedPresenter = new ApprovedPresenter(mContext, approvedFragment, key_words, this);
        mFragments.add(pendingFragment);
        mFragments.add(approvedFragment);
        fragPagerUtils = new FragPagerUtils<>(this, mVp, mFragments);
        // Pending is tab 0, tagged 1, and approved is tab 1, tagged 2. This matches the order in
        // mFragments and the 0/1 switches in this class.
        fragPagerUtils.addTabLayout(mTabLayout, true, false, 3, (tab, index) -> {
            switch (index) {
                case 0:
                    tab.setTag(1);
                    tab.setCustomView(R.layout.tv_tab);
                    tv(tab.getCustomView(), R.id.tvTxt).setText("未审批");
                    break;
                case 1:
                    tab.setTag(2);
                    tab.setCustomView(R.layout.tv_tab);
                    tv(tab.getCustomView(), R.id.tvTxt).setText("已审批");
                    break;
            }
        });
        fragPagerUtils.setUpIndicatorWidth(mTabLayout, 50, 50);
        fragPagerUtils.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page re-runs its search with the current key_words, so both lists
                // stay on the same keyword.
                switch (position) {
                    case 0:
                        mPendingPresenter.dosearch(key_words);
                        break;
                    case 1:
                        mApprovedPresenter.dosearch(key_words);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // Closing this screen also closes SearchActivity through AppManager, so cancel leaves the
        // whole search flow.
        AppManager.finishActivityclass(SearchActivity.class);
        finish();
    }

    @Override
    public void showLoading(int status) {
        // A status of 1 shows the progress overlay. Any other value hides it.
        if (status == 1) {
            mProgressUtils.start();
        } else {
            mProgressUtils.stop();
        }
    }

    @Override
    public void showNetError(int status) {
        // A status of 1 builds a new retry overlay. Its click re-checks the connection and either
        // shows a toast or refreshes the visible page. Any other value hides the last overlay, if
        // one was built.
        if (status == 1) {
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
            if (mNetDisconnectUtils != null) mNetDisconnectUtils.hide();
        }
    }
}
