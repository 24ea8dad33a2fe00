/*
 * Results screen for one keyword and type key, both read from the launching Intent. It hosts a
 * ContentFragment driven by a ContentPresenter built with the keyword, and acts as the presenter's
 * EmptyView for loading and network-error overlays. Searching again from the box saves non-empty
 * keywords to the same history and runs the new query on the existing presenter. Cancel closes
 * both this screen and SearchActivity.
 */
package com.lorvira.yun.improve.out;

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
import com.lorvira.yun.db.GOutSearchDao;
import com.lorvira.yun.manager.AppManager;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_search_result_new1)
public class SearchResultActivity extends BaseActivity implements com.lorvira.yun.improve.customer.BaseContract.EmptyView,
        BaseContract.EmptyView {
    @BindView(R.id.et_key_word)
    EditText mEtKeyWord;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private String key_words;
    private ContentPresenter mPresenter;
    private String URL;
    protected ProgressUtils mProgressUtils;
    protected NetDisconnectUtils mNetDisconnectUtils;
    private GOutSearchDao searchDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The type key is used only when saving new keywords to history from this screen.
        URL = getIntent().getStringExtra("extra_redirect_type");
        // Created before loadData builds the presenter that drives showLoading.
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        loadData();
        mEtKeyWord.setOnEditorActionListener((v, actionId, event) -> {
            // Overwrites the field, so key_words always holds the latest query text.
            key_words = mEtKeyWord.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(key_words)) {
                    long time = System.currentTimeMillis();
                    doAdd(new GOutSearchBean(key_words, String.valueOf(time), URL));
                }
                // Runs on the existing presenter and fragment, and also runs when the keyword is
                // empty, which is never saved to history.
                mPresenter.doSearch(key_words);
            }
            return false;
        });

    }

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
        // doAdd relies on this DAO, which exists because loadData runs in onCreate before the
        // editor listener is attached.
        searchDao=new GOutSearchDao();
        key_words = getIntent().getStringExtra("extra_search_words");
        ContentFragment contentFragment = ContentFragment.newInstance();
        // This presenter constructor also takes the keyword taken from the Intent.
        mPresenter = new ContentPresenter(mContext, contentFragment, key_words, this);
        addFragment(R.id.fl_content, contentFragment);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // Closes SearchActivity as well as this screen, so cancel leaves the whole search flow.
        AppManager.finishActivityclass(SearchActivity.class);
        finish();
    }

    @Override
    public void showLoading(int show) {
        // Only 1 starts the progress overlay; any other value stops it.
        if (show == 1) {
            mProgressUtils.start();
        } else {
            mProgressUtils.stop();
        }
    }

    @Override
    public void showNetError(int connect) {
        // A value of 1 shows an overlay whose retry reloads only when a network is connected.
        // Other values hide an overlay that was shown before, if there is one.
        if (connect == 1) {
            //连接异常
            mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, v -> {
                if (NetWorkUtils.isNetworkConnected(mContext)) {
                    mPresenter.onRefreshing();
                } else {
                    showToast("当前无网络");
                }
            });

        } else {
            if (mNetDisconnectUtils != null) {
                mNetDisconnectUtils.hide();
            }
        }

    }
}
