/*
 * Search-history screen. It loads the stored keywords for one type key from GOutSearchDao, shows
 * the most recently returned entries first, and lets the user search again. Submitting from the
 * keyboard or tapping a history row saves the keyword, opens SearchResultActivity with the type
 * key and keyword, and finishes this screen. The clear button deletes the history for the type key
 * and refreshes the list in place.
 */
package com.lorvira.yun.improve.out;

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
import com.lorvira.yun.db.GOutSearchDao;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.ex.DbException;

public class SearchActivity extends BaseActivity {
    /**
     * SearchResultActivity reads this same key by its literal value "extra_redirect_type".
     */
    public static final String EXTRA_REDIRECT_TYPE = "extra_redirect_type";
    @BindView(R.id.et_key_word)
    EditText etKeyWord;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View mRlEmpty;
    @BindView(R.id.ll_opt)
    LinearLayout mLlOpt;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.line)
    View mLine;
    /**
     * Holds the caller's type key, not a web address. It scopes every DAO query, save and delete
     * on this screen.
     */
    private String URL;
    /**
     * The adapter is given this same list instance, so doQuery changes it in place and a
     * notifyDataSetChanged call is enough to refresh the list.
     */
    private List<GOutSearchBean> searchBeans = new ArrayList<>();
    private GOutSearchDao searchDao;

    @Override
    protected void loadData() {
        URL = getIntent().getStringExtra(EXTRA_REDIRECT_TYPE);
        searchDao = new GOutSearchDao();
        doQuery();
    }

    private void doQuery() {

        try {
            // Cleared first so reloading after a clear or a repeat call does not append
            // duplicates.
            searchBeans.clear();
            L.fmt2((searchBeans == null) + "" + "----" + (searchDao == null) + "" + "----" + (URL == null));
            searchBeans.addAll(searchDao.selectAll(URL));
            if (searchBeans != null && searchBeans.size() > 0) {
                // Reversed so the last rows returned by selectAll show first; for example, rows
                // [a, b, c] display as c, b, a.
                Collections.reverse(searchBeans);
                mRlEmpty.setVisibility(View.GONE);
            } else {
                mRlEmpty.setVisibility(View.VISIBLE);
            }
        } catch (DbException e) {
            // A database failure leaves the list showing the empty view instead of crashing.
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
        // The divider and the clear bar are shown only when history exists. This is computed once
        // here after loadData and again after a clear.
        mLine.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
        mLlOpt.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
        etKeyWord.setOnEditorActionListener((v, actionId, event) -> {
            String key_words = etKeyWord.getText().toString().trim();
            // Only the keyboard's search action navigates. Returning false leaves the editor's
            // default handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                redirect2Result(key_words);
            }
            return false;
        });
        // Every row uses one view type, 0, laid out with item_search_history.
        new RVUtils(mRecyclerView).adapter(searchBeans, (holder, position) -> {
            GOutSearchBean bean = searchBeans.get(position);
            holder.setText(R.id.tv_key_words, bean.getName());
            holder.setOnItemViewClickListener(r -> {
                redirect2Result(bean.getName());
            });
        }, position -> 0, R.layout.item_search_history);
    }

    private void redirect2Result(String key_words) {
        //存入数据库
        if (!TextUtils.isEmpty(key_words)) {
            long time = System.currentTimeMillis();
            doAdd(new GOutSearchBean(key_words, String.valueOf(time), URL));
        }
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_REDIRECT_TYPE, URL);
        bundle.putString("extra_search_words", key_words);
        Tools.toNoidBundleAimPage(mContext, SearchResultActivity.class, bundle);
        // Finishing removes this history screen once the results screen is opened.
        finish();

    }

    private void doAdd(GOutSearchBean searchBean) {
        try {
            // If select reports a matching entry, it is deleted before saving, so the same keyword
            // is stored once and moves to the newest position. A DbException is only printed, and
            // the caller still navigates.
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
                    // Deletes only the entries for this type key. doQuery then reloads the
                    // now-empty list, and the adapter and header visibility are refreshed to
                    // match.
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

    public static void show(Context context, String URL) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra(EXTRA_REDIRECT_TYPE, URL));
    }

}
