/*
 * Shows the saved search history for one kind of application list and turns a typed or tapped
 * keyword into a search on SearchResultActivity. The list kind arrives as the EXTRA_REDIRECT_TYPE
 * extra and is read into URL by loadData. Every history query, save and clear through
 * ApplySearchDao is filtered by that value. onCreate must bind views before loadData, because
 * doQuery sets the empty view's visibility. The adapter is built over the same searchBeans list
 * that doQuery refills in place, so a reload only needs notifyDataSetChanged.
 */
package com.lorvira.yun.improve.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.GOutSearchBean;
import com.lorvira.yun.db.ApplySearchDao;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * desc   :申请单搜索界面:进入后显示历史搜索记录
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_key_word)
    EditText etKeyWord;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View mRlEmpty;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.ll_opt)
    LinearLayout mLlOpt;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    /**
     * Category string passed to the DAO and to the results screen; it is null when the activity
     * was started without the extra.
     */
    private String URL;//区分查询哪一个
    /**
     * Key shared with SearchResultActivity, which reads the same literal string from its intent.
     */
    public static final String EXTRA_REDIRECT_TYPE = "extra_redirect_type";
    private ApplySearchDao searchDao;
    /**
     * Backing list of the history adapter. It is cleared and refilled, never reassigned, so the
     * adapter always sees the current rows.
     */
    private List<GOutSearchBean> searchBeans = new ArrayList<>();

    public static void show(Context context, String url) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra(EXTRA_REDIRECT_TYPE, url));
    }

    @Override
    protected void loadData() {
        // Runs from onCreate after ButterKnife.bind, so mRlEmpty already exists when doQuery
        // changes its visibility.
        URL = getIntent().getStringExtra(EXTRA_REDIRECT_TYPE);
        searchDao = new ApplySearchDao();
        doQuery();
    }

    /**
     * Reloads the history for URL. The DAO rows are reversed, so rows returned oldest first are
     * shown newest first. The list is cleared before the query, so a DbException leaves it empty
     * and the empty view is shown.
     */
    private void doQuery() {
        try {
            searchBeans.clear();
            L.fmt2((searchBeans == null) + "----" + (searchDao == null) + "----" + (URL == null));
            searchBeans.addAll(searchDao.selectAll(URL));
            if (searchBeans != null && searchBeans.size() > 0) {
                Collections.reverse(searchBeans);
                mRlEmpty.setVisibility(View.GONE);
            } else {
                mRlEmpty.setVisibility(View.VISIBLE);
            }
        } catch (DbException e) {
            e.printStackTrace();
            mRlEmpty.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
            L.fmt2("发生了空指针 %s", e.getMessage());
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_search);
        ButterKnife.bind(this);
        setEditTextState(etKeyWord);
        loadData();
        // The divider and clear-history bar appear only when there is at least one history row.
        // This must run after loadData has filled searchBeans.
        mLine.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
        mLlOpt.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
        // Only the search IME action starts a search. Returning false lets the editor also run its
        // default handling of the action.
        etKeyWord.setOnEditorActionListener((v, actionId, event) -> {
            String key_words = etKeyWord.getText().toString().trim();
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    //查询结果
                    redirect2Result(key_words);
                    break;
            }
            return false;
        });
        // Each row shows one saved keyword, and tapping it searches that keyword again. The
        // view-type function returns 0 for every position, so only item_search_history is used.
        new RVUtils(mRecyclerView).adapter(searchBeans, (holder, pos) -> {
            GOutSearchBean bean = searchBeans.get(pos);
            holder.setText(R.id.tv_key_words, bean.getName());
            holder.setOnItemViewClickListener(v -> {
                redirect2Result(bean.getName());
            });

        }, position -> 0, R.layout.item_search_history);
    }

    /**
     * An empty keyword is not saved to history but still opens the results screen with an empty
     * search word. finish() keeps this history screen from staying beneath the results.
     */
    private void redirect2Result(String key_words) {
        if (!TextUtils.isEmpty(key_words)) {
            // currentTimeMillis is wall-clock time.
            long date = System.currentTimeMillis();
            doAdd(new GOutSearchBean(key_words, String.valueOf(date), URL));
        }
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_REDIRECT_TYPE, URL);
        bundle.putString("extra_search_words", key_words);
        Tools.toNoidBundleAimPage(mContext, SearchResultActivity.class, bundle);
        finish();
    }

    /**
     * When select reports a matching row, that row is deleted before the new one is saved, so a
     * repeated keyword is stored once with its newer timestamp. A DbException only skips the save;
     * the search itself still goes ahead.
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

    @OnClick({R.id.tv_cancel, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clear:
                try {
                    // Deletes only the current category's history, then reloads. The list, empty
                    // view, divider and clear bar then follow whatever rows remain.
                    searchDao.deleteByConditions(URL);
                    doQuery();
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    mLine.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
                    mLlOpt.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
