/*
 * Shows the saved search history for one search category and sends a keyword on to the result
 * screen. The category string arrives as an intent extra, is kept in URL, and scopes every read,
 * save and clear in CustomerSearchDao. onCreate binds the views and calls loadData to fill
 * searchBeans before the recycler adapter is built on that same list. Submitting from the keyboard
 * and tapping a history row both go through redirect2Result, which records the keyword, opens
 * SearchResultActivity and closes this screen.
 */
package com.lorvira.yun.improve.customer;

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
import com.lorvira.yun.beans.CustomerSearchBean;
import com.lorvira.yun.db.CustomerSearchDao;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * Description :搜索页面
 */

public class SearchActivity extends BaseActivity {

    /**
     * SearchResultActivity reads this extra under the literal "extra_redirect_type", so the two
     * strings must stay equal.
     */
    public static final String EXTRA_REDIRECT_TYPE = "extra_redirect_type";
    @BindView(R.id.et_key_word)
    EditText etKeyWord;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View mRlEmpty;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.ll_opt)
    LinearLayout mLlOpt;
    private  CustomerSearchDao searchDao;
    /**
     * The adapter holds this exact list instance; doQuery clears and refills it in place so the
     * adapter keeps seeing the current history.
     */
    private List<CustomerSearchBean> searchBeans = new ArrayList<>();
    private  String URL;

    @Override
    protected void loadData() {
        URL = getIntent().getStringExtra(EXTRA_REDIRECT_TYPE);
        searchDao = new CustomerSearchDao();
        doQuery();
    }

    /**
     * Reverses the order returned by the DAO, and shows the empty view when nothing is stored for
     * this category.
     */
    private void doQuery() {
        try {
            searchBeans.clear();
            L.fmt2((searchBeans ==null) + "----" + (searchDao ==null) + "----" + (URL ==null));
            searchBeans.addAll(searchDao.selectAll(URL));
            if (searchBeans != null && searchBeans.size() > 0) {
                Collections.reverse(searchBeans); //倒序显示
                mRlEmpty.setVisibility(View.GONE);
            } else {
                mRlEmpty.setVisibility(View.VISIBLE);
            }
        } catch (DbException e) {
            e.printStackTrace();
            mRlEmpty.setVisibility(View.VISIBLE);
        } catch (NullPointerException e){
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
        // The divider and the clear-history row appear only when history exists; the same check
        // runs again after clearing.
        mLine.setVisibility(searchBeans!=null && searchBeans.size()>0?View.VISIBLE:View.GONE);
        mLlOpt.setVisibility(searchBeans!=null && searchBeans.size()>0?View.VISIBLE:View.GONE);
        etKeyWord.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            String key_words = etKeyWord.getText().toString().trim();
            // Any editor action other than search shows the empty view instead of searching;
            // returning false leaves the default action handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                redirect2Result(key_words);
            }else {
                mRlEmpty.setVisibility(View.VISIBLE);
            }
            return false;
        });
        RVUtils rvUtils = new RVUtils(mRecyclerView);
        rvUtils.adapter(searchBeans, (holder, pos) -> {
            CustomerSearchBean bean = searchBeans.get(pos);
            holder.setText(R.id.tv_key_words, bean.getName());
            holder.setOnItemViewClickListener(view -> {
                redirect2Result(bean.getName());

            });

        }, position -> 0, R.layout.item_search_history);

    }

    private void redirect2Result(String key_words) {
        // Empty keywords are not stored, but the result screen still opens with an empty search
        // string.
        if (!TextUtils.isEmpty(key_words)) {
            long time = System.currentTimeMillis();
            // Each record stores the keyword, the current time in milliseconds as a string, and
            // the category.
            doAdd(new CustomerSearchBean(key_words, String.valueOf(time), URL));
        }
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_REDIRECT_TYPE,URL);
        bundle.putString("extra_search_words", key_words);
        Tools.toNoidBundleAimPage(mContext, SearchResultActivity.class, bundle);
        // The search screen closes once the result screen has been opened.
        finish();
    }

    private void doAdd(CustomerSearchBean searchBean) {
        try {
            // Deleting the matching record before saving stores a repeated keyword as a fresh
            // entry instead of a duplicate.
            if (searchDao.select(searchBean)) { //已经添加过一次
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
                   // Only this category's history is removed; then the list is reloaded, redrawn
                   // and the options row hidden.
                   searchDao.deleteByConditions(URL);
                    doQuery();
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    mLine.setVisibility(searchBeans!=null && searchBeans.size()>0?View.VISIBLE:View.GONE);
                    mLlOpt.setVisibility(searchBeans!=null && searchBeans.size()>0?View.VISIBLE:View.GONE);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * The url argument becomes the category stored in URL.
     */
    public static void show(Context context, String url){
        context.startActivity(new Intent(context,SearchActivity.class).putExtra(EXTRA_REDIRECT_TYPE,url));
    }

}
