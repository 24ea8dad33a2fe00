/*
 * Shows the saved search history for one list type, taken from the EXTRA_REDIRECT_TYPE extra, and
 * passes a typed or tapped keyword on to SearchResultActivity. onCreate binds the views and calls
 * loadData, which reads the type and runs doQuery; doQuery refills searchBeans from CopyLeaveDao,
 * and the history RecyclerView reads that same list. A keyboard search or a tap on a history row
 * goes through redirect2Result, which stores the keyword, opens the result screen and closes this
 * one. The clear button deletes this type's history and runs doQuery again.
 */
package com.lorvira.yun.improve.station.worked;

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
import com.lorvira.yun.beans.CopyLeaveBean;
import com.lorvira.yun.db.CopyLeaveDao;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.ex.DbException;

public class SearchActivity extends BaseActivity {
    private String URL;
    /**
     * Changed only in place with clear and addAll, so it stays the same instance that onCreate
     * hands to the RVUtils adapter.
     */
    private List<CopyLeaveBean> searchBeans = new ArrayList<>();
    private CopyLeaveDao searchDao;
    public static final String EXTRA_REDIRECT_TYPE = "extra_redirect_type";
    @BindView(R.id.ll_opt)
    LinearLayout mLlOpt;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View mRlEmpty;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_key_word)
    EditText etKeyWord;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    @Override
    protected void loadData() {
        // May be null if the screen was started without the extra; it is passed as-is to
        // selectAll, to each saved bean and to deleteByConditions.
        URL = getIntent().getStringExtra(EXTRA_REDIRECT_TYPE);
        searchDao = new CopyLeaveDao();
        doQuery();
    }

    /**
     * The empty view is shown when the query returns nothing, throws DbException or hits a
     * NullPointerException; in every failure case searchBeans stays empty because it was cleared
     * first.
     */
    private void doQuery() {
        try {
            searchBeans.clear();
            L.fmt2((searchBeans==null) + "----" + (searchDao==null) + "----" + (URL==null));
            searchBeans.addAll(searchDao.selectAll(URL));
            if (searchBeans != null && searchBeans.size() > 0) {
                // Flips whatever order selectAll returns before the list is shown.
                Collections.reverse(searchBeans);
                mRlEmpty.setVisibility(View.GONE);
            }else{
                mRlEmpty.setVisibility(View.VISIBLE);
            }
        } catch (DbException e) {
            e.printStackTrace();
            mRlEmpty.setVisibility(View.VISIBLE);
        }catch (NullPointerException e) {
            e.printStackTrace();
            L.fmt2("发生了空指针 %s",e.getMessage());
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

        // The divider and option bar are shown only when history exists; this runs once after
        // loadData and again after a clear.
        mLine.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
        mLlOpt.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
        // Returning false leaves the editor action unconsumed; only IME_ACTION_SEARCH leads to a
        // redirect.
        etKeyWord.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            String key_words = etKeyWord.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                redirect2Result(key_words);
            }
            return false;
        });
        // One view type (position -> 0); each row shows a stored name and tapping it searches that
        // name again.
        new RVUtils(mRecyclerView)
                .adapter(searchBeans, (holder, pos) -> {
                    CopyLeaveBean bean = searchBeans.get(pos);
                    holder.setText(R.id.tv_key_words, bean.getName());
                    holder.setOnItemViewClickListener(view -> {
                        redirect2Result(bean.getName());
                    });
                }, position -> 0, R.layout.item_search_history);
    }

    /**
     * An empty keyword is not stored, but the result screen still opens with it. finish() closes
     * this screen once the result screen is started.
     */
    private void redirect2Result(String key_words) {
        if (!TextUtils.isEmpty(key_words)) {
            long l = System.currentTimeMillis();
            doAdd(new CopyLeaveBean(key_words, String.valueOf(l), URL));
        }
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_REDIRECT_TYPE, URL);
        bundle.putString("extra_search_words", key_words);
        Tools.toNoidBundleAimPage(mContext, SearchResultActivity.class, bundle);
        finish();
    }

    /**
     * A keyword that already exists is deleted and saved again, so it appears once with the new
     * timestamp. On DbException the keyword is not saved and the search still continues.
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


    @OnClick({R.id.tv_cancel, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clear:
                try {
                    // If the delete throws, the list and the visibility flags keep their current
                    // state.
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

    /**
     * Starts the screen with the list type that later scopes both the history and the results.
     */
    public static void show(Context context,String url){
        context.startActivity(new Intent(context,SearchActivity.class).putExtra(EXTRA_REDIRECT_TYPE,url));
    }

}
