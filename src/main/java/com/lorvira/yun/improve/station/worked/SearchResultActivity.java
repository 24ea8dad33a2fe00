/*
 * Search result screen that hosts a WorkedFragment driven by a WorkedPresenter. The presenter gets
 * the list type and the first keyword from SearchActivity's extras. A new keyboard search here
 * writes the keyword to the same CopyLeaveDao history and asks the presenter to search again. The
 * presenter reports back through the EmptyView callbacks, which show a progress overlay or a retry
 * view.
 */
package com.lorvira.yun.improve.station.worked;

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
import com.lorvira.yun.beans.CopyLeaveBean;
import com.lorvira.yun.db.CopyLeaveDao;
import com.lorvira.yun.improve.customer.BaseContract;
import com.lorvira.yun.manager.AppManager;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.ProgressUtils;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_search_result_new1)
public class SearchResultActivity extends BaseActivity implements BaseContract.EmptyView {
    private WorkedPresenter mPresenter;

    @BindView(R.id.et_key_word)
    EditText mEtKeyWord;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private String URL;
    private String key_words;
    protected ProgressUtils mProgressUtils;
    private CopyLeaveDao searchDao;
    protected NetDisconnectUtils mNetDisconnectUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must be read before loadData below, because loadData passes URL to the presenter's
        // constructor.
        URL = getIntent().getStringExtra(SearchActivity.EXTRA_REDIRECT_TYPE);
        // Created before loadData, so showLoading has an object to use once the presenter starts
        // calling it.
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        loadData();
        // key_words is overwritten on each editor action. An empty keyword is not stored but is
        // still passed to doSearch.
        mEtKeyWord.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            key_words = mEtKeyWord.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(key_words)) {
                    long l = System.currentTimeMillis();
                    doAdd(new CopyLeaveBean(key_words, String.valueOf(l), URL));
                }
                mPresenter.doSearch(key_words);
            }
            return false;
        });
    }

    /**
     * Same rule as in SearchActivity: a repeated keyword is deleted and saved again, and a
     * DbException skips the save.
     */
    private void doAdd(CopyLeaveBean searchBean) {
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
        searchDao = new CopyLeaveDao();
        // The keyword chosen on SearchActivity becomes the presenter's initial query.
        key_words = getIntent().getStringExtra("extra_search_words");
        WorkedFragment fragment = WorkedFragment.newInstance();
        mPresenter = new WorkedPresenter(mContext, fragment,URL,key_words, this);
        addFragment(R.id.fl_content, fragment);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        AppManager.finishActivityclass(SearchActivity.class);
        finish();
    }

    @Override
    public void showLoading(int status) {
        // Status 1 starts the progress overlay; any other value stops it.
        if (status == 1)
            mProgressUtils.start();
        else mProgressUtils.stop();
    }
    @Override
    public void showNetError(int status) {
        // Status 1 builds a retry view; its click refreshes only when the network is connected and
        // otherwise shows a toast. Any other status hides the view, if one was built.
        if (status == 1) {
            mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class,
                    view1 -> {
                        if (!NetWorkUtils.isNetworkConnected(mContext)) {
                            showToast("当前无网络");
                        } else {
                            mPresenter.onRefreshing();
                        }
                    });
        } else {
            if (mNetDisconnectUtils != null) {
                mNetDisconnectUtils.hide();
            }
        }
    }
}
