/*
 * Search-history screen: it loads the saved keywords for the URL tag passed in the intent, shows
 * them as tags, and sends a typed or tapped keyword on to SearchResultActivity after saving it to
 * the history. searchBeans is handed to the tag adapter once and afterwards only changed in place
 * by doQuery, so a reload needs notifyDataChanged for the tags to update. The DAO and URL set in
 * loadData are used by every later query, save and clear.
 */
package com.lorvira.yun.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvira.yun.R;
import com.lorvira.yun.adapters.TagAdapter;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.SearchBean;
import com.lorvira.yun.db.SearchDao;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.Tools;
import com.lorvira.yun.views.FlowLayout;
import com.lorvira.yun.views.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.ex.DbException;

public class CrmSearchActivity extends BaseActivity {

    @BindView(R.id.et_key_word)
    EditText etKeyWord;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout tflSearchHistory;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    private String URL;
    private SearchDao searchDao;
    private List<SearchBean> searchBeans = new ArrayList<>();
    private TagAdapter<SearchBean> tagAdapter;

    @Override
    protected void loadData() {
        URL = getIntent().getStringExtra("extra_url_tag");
        searchDao = new SearchDao();
        doQuery();
    }


    /**
     * Rebuilds searchBeans from the DAO for the current URL and flips the order selectAll returns.
     * The list is cleared before the query, so if the query throws, the history is left empty
     * rather than showing stale entries.
     */
    private void doQuery() {
        try {
            searchBeans.clear();
            L.fmt2((searchBeans==null)+"----"+(searchDao==null)+"----"+(URL==null));
            searchBeans.addAll(searchDao.selectAll(URL));
            if(searchBeans!=null && searchBeans.size()>0){
                Collections.reverse(searchBeans);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
            L.fmt2("发生了空指针 %s",e.getMessage());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_search);
        ButterKnife.bind(this);


        setEditTextState(etKeyWord);
        // Runs before the adapter below is built, so the stored history is already in the list
        // when setAdapter first lays out the tags.
        loadData();
        etKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                String key_words = etKeyWord.getText().toString().trim();
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    redirect2Result(key_words);
                }

                // Only the search action leads away; returning false leaves the IME free to handle
                // the action as well.
                return false;
            }
        });

        tagAdapter = new TagAdapter<SearchBean>(searchBeans) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean t) {
                LayoutInflater mInflater = LayoutInflater.from(mContext);
                TextView checkBox = (TextView) mInflater.inflate(R.layout.item_search, tflSearchHistory, false);
                checkBox.setText(t.getName());
                return checkBox;
            }
        };
        tflSearchHistory.setAdapter(tagAdapter);
        tflSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position indexes searchBeans directly, which lines up because the
                // adapter was built on that same list.
                redirect2Result(searchBeans.get(position).getName());
                return false;
            }
        });



    }

    /**
     * An empty or blank keyword skips the history save but still opens the result page with an
     * empty search word; this screen then closes.
     */
    private void redirect2Result(String key_words) {
        //保存到数据库中

        if(!TextUtils.isEmpty((key_words))){
            // The entry id is the current time in milliseconds as a string, e.g. 1700000000000 ms
            // becomes "1700000000000".
            long l = System.currentTimeMillis();
            String id = String.valueOf(l);
            doAdd(new SearchBean(key_words, id,URL));
        }

        Bundle bundle = new Bundle();
        bundle.putString("extra_url_tag", URL);
        bundle.putString("extra_search_words", key_words);
        Tools.toNoidBundleAimPage(mContext, SearchResultActivity.class, bundle);
        finish();
    }

    private void doAdd(SearchBean searchBean) {
        try {
            // If select reports a matching stored entry, it is deleted before saving, so the
            // keyword is stored anew with its fresh id. A DbException is only printed, and the
            // search still goes ahead.
            if (searchDao.select(searchBean)) searchDao.delete(searchBean);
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
                    // Deletes the history for this URL only, then reloads and refreshes the tags;
                    // if the delete throws, the requery and refresh are skipped.
                    searchDao.deleteByConditions(URL);
                    doQuery();
                    tagAdapter.notifyDataChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
