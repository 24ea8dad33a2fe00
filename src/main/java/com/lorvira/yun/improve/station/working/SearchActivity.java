/*
 * Shows the search history for one list type, read from the EXTRA_REDIRECT_TYPE extra, and hands a
 * typed or chosen term to SearchResultActivity. History rows live in MyApprovedSearchDao, scoped
 * by that type. onCreate loads them through loadData and doQuery into searchBeans, which the
 * RecyclerView adapter reads. Choosing a term saves it with a timestamp, opens the results screen
 * with the same type and finishes this one. The clear action deletes only this type's rows and
 * reloads.
 */
package com.lorvira.yun.improve.station.working;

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
import com.lorvira.yun.beans.MyapprovedSearchBean;
import com.lorvira.yun.db.MyApprovedSearchDao;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 搜索
 */

public class SearchActivity extends BaseActivity {
    /**
     * Type string from the launching intent, used both as the DAO condition and as the extra
     * passed on to the results screen.
     */
    private String URL;
    public static final String EXTRA_REDIRECT_TYPE = "extra_redirect_type";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_key_word)
    EditText etKeyWord;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.empty)
    View mRlEmpty;
    @BindView(R.id.ll_opt)
    LinearLayout mLlOpt;
    @BindView(R.id.line)
    View mLine;

    /**
     * The adapter is given this instance and the bind callback reads it, so doQuery refills it in
     * place rather than assigning a new list.
     */
    private List<MyapprovedSearchBean> searchBeans = new ArrayList<>();
    private MyApprovedSearchDao searchDao;

    @Override
    protected void loadData() {
        URL = getIntent().getStringExtra(EXTRA_REDIRECT_TYPE);
        searchDao = new MyApprovedSearchDao();
        doQuery();
    }

    private void doQuery() {
        try {
            searchBeans.clear();
            L.fmt2((searchBeans == null) + "----" + (searchDao == null) + "----" + (URL == null));
            // selectAll is given URL, so each list type keeps its own history.
            searchBeans.addAll(searchDao.selectAll(URL));
            if (searchBeans != null && searchBeans.size() > 0) {
                // Reverses the order the DAO returns before the list is shown.
                Collections.reverse(searchBeans);
                mRlEmpty.setVisibility(View.GONE);
            } else
                mRlEmpty.setVisibility(View.VISIBLE);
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
        // The divider and the option row appear only when history exists. This is checked here
        // once and again after a clear.
        mLine.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);
        mLlOpt.setVisibility(searchBeans != null && searchBeans.size() > 0 ? View.VISIBLE : View.GONE);

        // Only the keyboard's search action starts a search, and the text is trimmed first.
        // Returning false leaves the event to default handling.
        etKeyWord.setOnEditorActionListener((v, actionId, event) -> {
            String key_words = etKeyWord.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
                redirect2Result(key_words);
            return false;
        });

        // All rows use one view type. Tapping a row searches its stored name again, which also
        // saves it again.
        new RVUtils(mRecyclerView).adapter(searchBeans, (holder, pos) -> {
            MyapprovedSearchBean bean = searchBeans.get(pos);
            holder.setText(R.id.tv_key_words, bean.getName());
            holder.setOnItemViewClickListener(view -> {
                redirect2Result(bean.getName());
            });
        }, position -> 0, R.layout.item_search_history);
    }


    private void redirect2Result(String key_words) {
        // A blank term is not saved but still opens the results screen with an empty term. The
        // current time is stored as a string to order entries.
        if (!TextUtils.isEmpty(key_words)) { //插入时间戳来区分搜索的排序
            long timeInMills = System.currentTimeMillis();
            doAdd(new MyapprovedSearchBean(key_words, String.valueOf(timeInMills), URL));
        }
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_REDIRECT_TYPE, URL);
        bundle.putString("extra_search_words", key_words);
        Tools.toNoidBundleAimPage(mContext, SearchResultActivity.class, bundle);
        // Finishes this screen, so going back from the results does not return here.
        finish();
    }

    private void doAdd(MyapprovedSearchBean searchBean) {
        try {
            // When select reports the entry already exists, the old row is deleted before saving,
            // so a repeated term is not stored twice.
            boolean isExist = searchDao.select(searchBean);
            if (isExist) searchDao.delete(searchBean);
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
                //清除所有搜索历史
                try {
                    // Deletes only this type's history, refills the same list instance, then
                    // refreshes the adapter and the option row.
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
     * Starts this screen with the list type that scopes both its history and the results it opens.
     */
    public static void show(Context context, String extra_redirect_type) {
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra(EXTRA_REDIRECT_TYPE, extra_redirect_type));
    }

}
