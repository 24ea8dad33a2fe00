/*
 * Shows the saved search history for the scope string passed in the intent and opens
 * SearchResultActivity for a typed or tapped keyword. onCreate binds the views and calls loadData,
 * which reads the scope and fills searchBeans through doQuery. The same searchBeans list backs the
 * RecyclerView adapter, so clearing the history must re-query and notify the adapter. Starting a
 * search saves the keyword through SearchDao, replacing a matching entry, and then finishes this
 * screen.
 */
package com.lorvira.yun.improve.approval;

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
import com.lorvira.yun.beans.SearchBean;
import com.lorvira.yun.db.SearchDao;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.ex.DbException;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_key_word)
    EditText etKeyWord;
    @BindView(com.alorma.timeline.R.id.line)
    View mLine;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ll_opt)
    LinearLayout mLlOpt;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private SearchDao searchDao;
    /**
     * The adapter holds this same instance, so doQuery clears and refills it in place instead of
     * assigning a new list.
     */
    private List<SearchBean> searchBeans = new ArrayList<>();
    public static final String EXTRA_REDIRECT_TYPE = "extra_redirect_type";
    /**
     * Scope string from the intent extra. It is used as the condition for selectAll and
     * deleteByConditions, and as the third field of each saved SearchBean.
     */
    private String URL;
    @BindView(R.id.empty)
    View mRlEmpty;

    @Override
    protected void loadData() {
        // This is null when the activity is started without the extra, for example not through
        // show().
        URL = getIntent().getStringExtra(EXTRA_REDIRECT_TYPE);
        searchDao = new SearchDao();//数据库数据
        doQuery();
    }

    private void doQuery() {
        try {
            // Clearing first stops a later re-query, such as the one after the clear button, from
            // appending the same rows twice.
            searchBeans.clear();
            L.fmt2((searchBeans == null) + "----" + (searchDao == null) + "----" + (URL == null));
            // If selectAll returns null, addAll throws a NullPointerException, which the second
            // catch treats as an empty history.
            searchBeans.addAll(searchDao.selectAll(URL));
            if (searchBeans != null && searchBeans.size() > 0) {
                // Rows are shown in the opposite order to the one selectAll returns them in, so
                // [a, b, c] is displayed as c, b, a.
                Collections.reverse(searchBeans);
                mRlEmpty.setVisibility(View.GONE);
            } else {
                mRlEmpty.setVisibility(View.VISIBLE);
            }
        } catch (DbException e) {
            e.printStackTrace();
            mRlEmpty.setVisibility(View.VISIBLE);
        } catch (NullPointerException e2) {
            e2.printStackTrace();
            L.fmt2("发生了空指针 %s", e2.getMessage());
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
        // The divider and the clear/cancel bar are shown only when history exists. This runs after
        // loadData so that it sees the query result.
        mLine.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
        mLlOpt.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
        // Only the keyboard's search action starts a search. Returning false leaves the event
        // unconsumed.
        etKeyWord.setOnEditorActionListener((v, actionId, event) -> {
            String key_words = etKeyWord.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                redirect2Result(key_words);
            }
            return false;
        });
        // There is a single item type (position -> 0). Tapping a history row searches again with
        // its stored name.
        new RVUtils(mRecyclerView).adapter(searchBeans,
                (holder, pos) -> {
                    SearchBean bean = searchBeans.get(pos);
                    holder.setText(R.id.tv_key_words, bean.getName());
                    holder.setOnItemViewClickListener(v -> {
                        redirect2Result(bean.getName());
                    });
                },
                position -> 0, R.layout.item_search_history);
    }

    /**
     * An empty keyword is still forwarded to the result screen but is not saved to history.
     */
    private void redirect2Result(String key_words) {
        if (!TextUtils.isEmpty(key_words)) {
            long c = System.currentTimeMillis();
            doAdd(new SearchBean(key_words, String.valueOf(c), URL));//数据存入数据库
        }
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_REDIRECT_TYPE, URL);
        bundle.putString("extra_search_words", key_words);
        Tools.toNoidBundleAimPage(mContext, SearchResultActivity.class, bundle);
        // This screen is closed, so going back from the result screen skips it.
        finish();
    }

    /**
     * Deleting a matching row before saving keeps one entry per keyword with the newest timestamp.
     * A DbException is only logged, and navigation continues anyway.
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

    @OnClick({R.id.tv_clear, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                try {
                    // Only the history for the current scope is deleted. The list is then
                    // reloaded, the adapter notified, and the divider and option bar hidden when
                    // nothing remains. A DbException skips this UI refresh.
                    searchDao.deleteByConditions(URL);
                    doQuery();
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    mLine.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
                    mLlOpt.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * Entry point that stores url under EXTRA_REDIRECT_TYPE, which loadData reads back as URL.
     */
    public static void show(Context context, String url) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra(EXTRA_REDIRECT_TYPE, url));
    }

}
