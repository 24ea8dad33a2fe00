/*
 * Shows search results for one keyword in two tabs. Each tab is a fragment driven by its own
 * presenter, and the activity serves as their shared loading and network-error view. loadData
 * builds both presenters with the words from the intent and sets the extra name each uses to pass
 * the words to the detail screen. It also wires the pager so that selecting a tab reruns that
 * tab's search. A new keyboard search saves the words to history and sends them only to the
 * presenter of the visible tab.
 */
package com.lorvira.yun.improve.follow;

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
import com.lorvira.yun.beans.FlowSearchBean;
import com.lorvira.yun.db.FlowSearchDao;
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
 * @Package com.lorvira.yun.improve.follow
 */

@ContentView(R.layout.activity_search_result_new)
public class SearchResultActivity extends BaseActivity implements BaseContract.EmptyView {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.et_key_word)
    EditText mEtKeyWord;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;


    /**
     * Order matters: index 0 is the debit fragment and index 1 the funder fragment, matching the
     * switch cases below.
     */
    private List<Fragment> mFragments;

    private FragPagerUtils fragPagerUtils;
    private DebitPresenter debitPresenter;
    private FunderPresenter mFunderPresenter;
    private java.lang.String key_words;
    private FlowSearchDao searchDao;
    /**
     * Search type from the intent, stored with every history row written here.
     */
    private java.lang.String URL;
    protected ProgressUtils mProgressUtils;
    protected NetDisconnectUtils mNetDisconnectUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // URL is read before loadData, and the history rows saved later use it.
        URL = getIntent().getStringExtra(SearchActivity.EXTRA_REDIRECT_TYPE);
        loadData();
        // Created after loadData. showLoading relies on it whenever a presenter reports loading.
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);

        mEtKeyWord.setOnEditorActionListener((v, actionId, event) -> {

            // Updates the shared field on every editor action, so a later tab switch reruns the
            // newest words.
            key_words = mEtKeyWord.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(key_words)) {
                    long time = System.currentTimeMillis();
                    doAdd(new FlowSearchBean(key_words, String.valueOf(time), URL));
                }
                // Only the visible tab searches now. The other tab picks up the words through
                // onPageSelected when it is selected.
                int current_page = fragPagerUtils.getViewPager().getCurrentItem();
                switch (current_page) {

                    case 0:
                        debitPresenter.dosearch(key_words);
                        break;
                    case 1:
                        mFunderPresenter.dosearch(key_words);
                        break;
                }

            }
            return false;
        });
    }

    /**
     * Same history update as in SearchActivity: a matching entry is deleted, then saved again with
     * the new time.
     */
    private void doAdd(FlowSearchBean searchBean) {
        boolean has;
        try {
            has = searchDao.select(searchBean);
            if (has) {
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
        searchDao = new FlowSearchDao();
        // Starting words from SearchActivity, which may be empty.
        key_words = getIntent().getStringExtra("extra_search_words");
        mFragments = new ArrayList<>();
        FunderFragment funderFragment = FunderFragment.newInstance();
        mFunderPresenter = new FunderPresenter(mContext, funderFragment, key_words, this);
        // The funder detail screen gets the words as "blur_words"; the debit one gets them as
        // "wd".
        mFunderPresenter.setSearchConditions(true, "blur_words", key_words);

        DebitFragment debitFragment = DebitFragment.newInstance();
        debitPresenter = new DebitPresenter(mContext, debitFragment, key_words, this);
        debitPresenter.setSearchConditions(true, "wd", key_words);

        mFragments.add(debitFragment);
        mFragments.add(funderFragment);


        fragPagerUtils = new FragPagerUtils<>(this, mVp, mFragments);
        // Tabs are tagged 1 and 2 and labelled with custom text views in the same order as
        // mFragments.
        fragPagerUtils.addTabLayout(mTabLayout, true, false, 3, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setTag(1);
                    tab.setCustomView(R.layout.tv_tab);
                    tv(tab.getCustomView(), R.id.tvTxt).setText("借方");
                    break;
                case 1:
                    tab.setTag(2);
                    tab.setCustomView(R.layout.tv_tab);
                    tv(tab.getCustomView(), R.id.tvTxt).setText("资方");
                    break;
            }
        });
        fragPagerUtils.setUpIndicatorWidth(mTabLayout, 50, 50);
        // Selecting a tab runs its search again with the current words and resets that tab to page
        // 1.
        fragPagerUtils.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        debitPresenter.dosearch(key_words);
                        break;
                    case 1:
                        mFunderPresenter.dosearch(key_words);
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

        // Closes the history screen as well as this one, so cancelling returns past both.
        AppManager.finishActivityclass(SearchActivity.class);
        finish();
    }


    @Override
    public void showLoading(int loadMode) {
        // Any mode other than 1 stops the indicator.
        if (loadMode == 1) {
            mProgressUtils.start();
        } else {
            mProgressUtils.stop();
        }
    }

    @Override
    public void showNetError(int loadMode) {
        if (loadMode == 1) {
            // A new retry view is created on each mode 1. Tapping it shows a toast while still
            // offline; otherwise it refreshes the visible tab from page 1.
            mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, view -> {
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    showToast("当前无网络");
                } else {
                    int current_page = fragPagerUtils.getViewPager().getCurrentItem();
                    switch (current_page) {
                        case 0:
                            debitPresenter.onRefreshing();
                            break;
                        case 1:
                            mFunderPresenter.onRefreshing();
                            break;
                    }
                }
            });
        } else {
            // Mode 2 can come before any error view exists, so the null check avoids hiding
            // nothing.
            if (mNetDisconnectUtils != null) {
                mNetDisconnectUtils.hide();
            }
        }
    }


}
