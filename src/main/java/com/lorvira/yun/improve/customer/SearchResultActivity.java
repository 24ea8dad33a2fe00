/*
 * Shows search results for a keyword in two tabs, borrower (debit) and funder, each a fragment
 * driven by its own presenter. The category and the first keyword come from intent extras written
 * by SearchActivity. loadData creates both presenters with that keyword and this activity as their
 * EmptyView, so they call back into showLoading and showNetError here. Selecting a tab or
 * submitting a new keyword runs dosearch on the presenter for the selected page. New keywords are
 * also saved into the same history table that SearchActivity reads, under the same category.
 */
package com.lorvira.yun.improve.customer;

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
import com.lorvira.yun.beans.CustomerSearchBean;
import com.lorvira.yun.db.CustomerSearchDao;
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
 * Description :搜索结果页面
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
    private FragPagerUtils fragPagerUtils;
    private List<Fragment> mFragments;
    /**
     * The presenters are kept here so that searches and retries can be sent to the one that
     * matches the selected page index.
     */
    private DebitPresenter debitPresenter;
    private FunderPresenter mFunderPresenter;
    protected ProgressUtils mProgressUtils;
    protected NetDisconnectUtils mNetDisconnectUtils;
    private String URL;
    private  CustomerSearchDao searchDao;
    /**
     * Set from the intent in loadData and overwritten by every editor action, so switching tabs
     * searches the most recently typed text.
     */
    private String key_words;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // URL must be read before any keyword is saved, because doAdd stores it as the history
        // category.
        URL = getIntent().getStringExtra("extra_redirect_type");
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        loadData();
        mEtKeyWord.setOnEditorActionListener((textView, actionId, keyEvent) -> {
           // The stored keyword is updated on any editor action, not only on search, so a later
           // tab change uses it.
           key_words = mEtKeyWord.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(key_words)) {
                    long time = System.currentTimeMillis();
                    // Uses the same delete-then-save history logic as SearchActivity, so a
                    // repeated keyword is stored again as a new entry.
                    doAdd(new CustomerSearchBean(key_words, String.valueOf(time), URL));
                }
                // Page 0 is debit and page 1 is funder, matching the order of mFragments in
                // loadData. dosearch itself refreshes the presenter.
                int item = fragPagerUtils.getViewPager().getCurrentItem();
                switch (item) {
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
    private void doAdd(CustomerSearchBean searchBean) {
        try {
            if (searchDao.select(searchBean)) { //已经添加过一次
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
        searchDao = new CustomerSearchDao();
        key_words = getIntent().getStringExtra("extra_search_words");
        mFragments = new ArrayList<>();
        FunderFragment funderFragment = FunderFragment.newInstance();
        // Both presenters get the keyword from the intent and this activity for their loading and
        // network-error callbacks.
        mFunderPresenter = new FunderPresenter(mContext, funderFragment, key_words,this);
        DebitFragment debitFragment = DebitFragment.newInstance();
        debitPresenter = new DebitPresenter(mContext, debitFragment, key_words,this);

        // The order sets the page indices, 0 for debit and 1 for funder, which every switch on the
        // current item in this class relies on.
        mFragments.add(debitFragment); //借方
        mFragments.add(funderFragment);  //资方
        fragPagerUtils = new FragPagerUtils<>(this, mVp, mFragments);
        // The tab tags 1 and 2 follow the same borrower/funder numbering used for the "type" extra
        // in NeedsListActivity.
        fragPagerUtils.addTabLayout(mTabLayout, true, false, 3, (tab, index) -> {
            switch (index) {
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
        fragPagerUtils.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection change re-runs the search on the newly shown page with the
                // current key_words.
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
        // Asks AppManager to finish SearchActivity as well, so cancelling leaves both search
        // screens.
        AppManager.finishActivityclass(SearchActivity.class);
        finish();
    }


    @Override
    public void showLoading(int status) {
        // A status of 1 starts the spinner, and any other value stops it.
        if (status == 1) {
            mProgressUtils.start();
        } else {
            mProgressUtils.stop();
        }
    }


    @Override
    public void showNetError(int status) {
        // A status of 1 builds a fresh disconnect view whose tap shows a toast when offline, or
        // otherwise refreshes the presenter of the selected page.
        if (status == 1) {
            mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, view -> {
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    showToast("当前无网络");
                }else {
                    int currentItem = fragPagerUtils.getViewPager().getCurrentItem();
                    switch (currentItem){
                        case 0:
                            debitPresenter.onRefreshing();
                            break;
                        case 1:
                            mFunderPresenter.onRefreshing();
                            break;
                        default: break;
                    }
                }

            });

        } else {
            // The null check covers a hide request that comes before any error view was built.
            if (mNetDisconnectUtils != null) {
                mNetDisconnectUtils.hide();
            }
        }

    }

}
