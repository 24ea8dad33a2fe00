/*
 * Shows the stored search history for one search type and starts a search from typed or tapped
 * words. The type arrives as the EXTRA_REDIRECT_TYPE string extra, is read in loadData, and scopes
 * every history query, insert and clear through FlowSearchDao. Submitting saves the words with the
 * current time in milliseconds, opens SearchResultActivity with the type and words, and closes
 * this screen. History is shown in the reverse of the order the DAO returns it.
 */
package com.lorvira.yun.improve.follow;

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
import com.lorvira.yun.beans.FlowSearchBean;
import com.lorvira.yun.db.FlowSearchDao;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * @Package com.lorvira.yun.improve.follow
 */
public class SearchActivity extends BaseActivity {


    @BindView(R.id.ll_opt)
    LinearLayout mLlOpt;
    @BindView(R.id.empty)
    View mRlEmpty;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.et_key_word)
    EditText etKeyWord;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.line)
    View mLine;


    private FlowSearchDao searchDao;
    /**
     * Backing list of the adapter. doQuery clears and refills this same instance, so the adapter
     * always sees the current rows.
     */
    private List<FlowSearchBean> searchBeans = new ArrayList<>();

    /**
     * Search type from the intent; it scopes all history rows.
     */
    private java.lang.String URL;
    public static final java.lang.String EXTRA_REDIRECT_TYPE = "extra_redirect_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_search);
        ButterKnife.bind(this);
        setEditTextState(etKeyWord);

        // loadData must run before the two visibility lines, because they read the rows it loads.
        loadData();
        mLine.setVisibility(null != searchBeans && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
        mLlOpt.setVisibility(null != searchBeans && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
        // Only the keyboard's search action starts a search. Returning false leaves the event to
        // the default handling.
        etKeyWord.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            java.lang.String key_words = etKeyWord.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                redirect2Result(key_words);
            }
            return false;
        });
        RVUtils rvUtils = new RVUtils(mRecyclerView);
        // The type function always returns 0, so every row uses the history item layout.
        rvUtils.adapter(searchBeans, (holder, position) -> {
            FlowSearchBean searchBean = searchBeans.get(position);
            holder.setText(R.id.tv_key_words, searchBean.getName());
            holder.setOnItemViewClickListener(view -> {

                redirect2Result(searchBean.getName());
            });
        }, index -> 0, R.layout.item_search_history);

    }

    @Override
    protected void loadData() {
        URL = getIntent().getStringExtra(EXTRA_REDIRECT_TYPE);
        searchDao = new FlowSearchDao();
        doQuery();
    }

    private void doQuery() {
        try {
            // Clearing first stops a second query from doubling the rows.
            searchBeans.clear();
            L.fmt2((searchBeans == null) + "----" + (searchDao == null) + "----" + (URL == null));
            searchBeans.addAll(searchDao.selectAll(URL));
            if (null != searchBeans && searchBeans.size() > 0) {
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

    private void redirect2Result(java.lang.String key_words) {
        // An empty query is not stored but still opens the results screen.
        if (!TextUtils.isEmpty(key_words)) {
            long time = System.currentTimeMillis();
            doAdd(new FlowSearchBean(key_words, String.valueOf(time), URL));
        }
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_REDIRECT_TYPE, URL);
        bundle.putString("extra_search_words", key_words);
        Tools.toNoidBundleAimPage(mContext, SearchResultActivity.class, bundle);
        finish();
    }

    private void doAdd(FlowSearchBean searchBean) {
        try {

            // A matching entry is deleted before saving, so the words are stored once more with
            // the new time instead of kept beside the old entry.
            boolean has = searchDao.select(searchBean);
            if (has) {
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
                    // Removes only this type's history, then reloads the rows into the same list
                    // and tells the adapter.
                    searchDao.deleteByConditions(URL);
                    doQuery();
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    mLine.setVisibility(null != searchBeans && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
                    mLlOpt.setVisibility(null != searchBeans && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Entry point that passes the search type as the EXTRA_REDIRECT_TYPE extra.
     */
    public static void show(Context context, java.lang.String url) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra(EXTRA_REDIRECT_TYPE, url));
    }
}
