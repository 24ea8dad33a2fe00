/*
 * Shows application search results inside ApplyFragment and lets the user search again from its
 * own box. It reads the category and first keyword that SearchActivity passed, then builds an
 * ApplyPresenter around a new fragment with both values. The presenter also gets this activity, as
 * a BaseContract.EmptyView, and its loading and network-error callbacks drive the overlays here.
 * URL must be read in onCreate before loadData, because the presenter is built with it. New
 * keywords go into the same history table that SearchActivity lists.
 */
package com.lorvira.yun.improve.apply;

import android.os.Bundle;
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
import com.lorvira.yun.beans.GOutSearchBean;
import com.lorvira.yun.db.ApplySearchDao;
import com.lorvira.yun.improve.customer.BaseContract;
import com.lorvira.yun.manager.AppManager;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_search_result_new1)
public class SearchResultActivity extends BaseActivity implements BaseContract.EmptyView {

    private String URL;//区分查询哪一个
    private String key_words;

    private ApplySearchDao searchDao;

    @BindView(R.id.et_key_word)
    EditText mEtKeyWord;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    private ApplyPresenter mPresenter;
    /**
     * Created in onCreate before loadData, so it exists by the time showLoading is called.
     */
    protected ProgressUtils mProgressUtils;
    protected NetDisconnectUtils mNetDisconnectUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        URL = getIntent().getStringExtra("extra_redirect_type");
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        loadData();
        // A non-empty keyword is saved to history before the search. An empty keyword is not saved
        // but is still passed to doSearch.
        mEtKeyWord.setOnEditorActionListener((v, actionId, event) -> {
            key_words = mEtKeyWord.getText().toString().trim();
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    //查询结果
                    if (!TextUtils.isEmpty(key_words)) {
                        long date = System.currentTimeMillis();
                        doAdd(new GOutSearchBean(key_words, String.valueOf(date), URL));
                    }
                    mPresenter.doSearch(key_words);
                    break;
            }
            return false;
        });
    }

    /**
     * Follows the same delete-then-save rule as SearchActivity: a row that select reports as
     * matching is removed first, so the keyword is stored once. DbException is only printed.
     */
    private void doAdd(GOutSearchBean searchBean) {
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
        searchDao = new ApplySearchDao();
        // The first keyword comes from the history screen and may be empty.
        key_words = getIntent().getStringExtra("extra_search_words");
        ApplyFragment fragment = ApplyFragment.newInstance();
        // The presenter gets the fragment and this activity together; this activity's part is the
        // loading and network callbacks below.
        mPresenter = new ApplyPresenter(mContext, fragment, URL, key_words, this);
        addFragment(R.id.fl_content, fragment);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // Cancel asks AppManager to finish any SearchActivity instance and then finishes this
        // screen, leaving the search flow altogether.
        AppManager.finishActivityclass(SearchActivity.class);
        finish();
    }

    /**
     * A from_where of 1 starts the progress overlay; any other value stops it.
     */
    @Override
    public void showLoading(int from_where) {
        if (1 == from_where) {
            mProgressUtils.start();
        } else {
            mProgressUtils.stop();
        }
    }

    /**
     * A from_where of 1 creates the network-error overlay. Its retry click shows a toast when
     * there is still no connection, and otherwise refreshes through the presenter. Any other value
     * hides that overlay, and does nothing when none was created.
     */
    @Override
    public void showNetError(int from_where) {
        if (1 == from_where) {
            mNetDisconnectUtils = new NetDisconnectUtils(SearchResultActivity.this, FrameLayout.class, v -> {
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    showToast("当前无网络");
                } else {
                    mPresenter.onRefreshing();
                }
            });
        } else {
            if (null != mNetDisconnectUtils) {
                mNetDisconnectUtils.hide();
            }
        }
    }

}
