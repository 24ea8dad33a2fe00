/*
 * Searches places by keyword with AMap PoiSearch, limited to a city passed in, and sends the
 * chosen place back through EventBus. Pressing the search key resets to page 1, clears the list
 * and calls doSearch, which builds a ten-per-page query and searches asynchronously. onPoiSearched
 * appends the results, and a load-more gesture fetches the next page into the same list. If
 * nothing at all is found while a city is set, the city is cleared and the search runs again. Any
 * edit to the keyword empties the shown list.
 */
package com.lorvira.yun.improve.out;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvira.yun.R;
import com.lorvira.yun.adapters.CommonAdapter;
import com.lorvira.yun.adapters.ViewHolder;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.utils.ProgressUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_address_list)
public class AddressListActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    public final static String TAG = AddressListActivity.class.getSimpleName();
    /**
     * Extra key for the city that limits the search; start writes the same literal string.
     */
    public static final String EXTRA_CURRRENT_CITY = "extra_current_city";
    @BindView(R.id.et_key_word)
    EditText mEtKeyWord;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private PoiSearch poiSearch;
    private String keyWord;
    private String current_city;
    @BindView(R.id.listView)
    ListView mListView;
    private List<PoiItem> mList;
    private CommonAdapter<PoiItem> mAdapter;
    private PoiSearch.Query query;
    /**
     * Page number for the query. It starts at 1, is reset to 1 by each new search and goes up by
     * one on each load-more.
     */
    private int pageSize = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private ProgressUtils loading;
    private NoResultUtils mNoResultUtils;
    private NetDisconnectUtils mNetDisconnectUtils;
    /**
     * POI type codes whose address line shows only the snippet.
     */
    private String[] bus_type = new String[]{"150700", "150701", "150702", "150703"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        current_city = getIntent().getStringExtra(EXTRA_CURRRENT_CITY);
        mList = new ArrayList<>();
        mEtKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit empties the shown results. mAdapter is assigned later in onCreate,
                // but before the user can type anything.
                mList.clear();
                mAdapter.updateCusListView(mList);

            }
        });
        mEtKeyWord.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Focus moves to the cancel view and the keyboard closes before the search starts.
                mTvCancel.requestFocus();
                hideSoftInput(mEtKeyWord);
                keyWord = mEtKeyWord.getText().toString().trim();
                pageSize = 1;
                mList.clear();
                mAdapter.updateCusListView(mList);

                doSearch();
            }
            // Returning false lets the editor's default action handling run as well.
            return false;
        });
        //  加载更多
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // Goes to the next page; onPoiSearched rolls it back if the result is null.
            pageSize++;
            doSearch();
            refreshlayout.finishLoadmore(600);
        });

        mAdapter = new CommonAdapter<PoiItem>(mContext, mList, R.layout.item_address_search) {


            @Override
            public void convert(ViewHolder helper, PoiItem poiItem, int position) {
                super.convert(helper, poiItem, position);
                helper.setText(R.id.tv_place_name, poiItem.getTitle());
                // Province and city are joined unless they are the same name, in which case the
                // name appears once. District and snippet are joined the same way.
                String city_name = poiItem.getProvinceName().equals(poiItem.getCityName()) ? poiItem.getCityName() : poiItem.getProvinceName() + poiItem.getCityName();
                String provience_name = poiItem.getAdName().equals(poiItem.getSnippet()) ? poiItem.getSnippet() : poiItem.getAdName() + poiItem.getSnippet();


                if (Arrays.asList(bus_type).contains(poiItem.getTypeCode())) {
                    helper.setText(R.id.tv_address, String.format("%s", poiItem.getSnippet()));
                } else {
                    helper.setText(R.id.tv_address, String.format("%s%s", city_name, provience_name));

                }
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Receivers match on code SEARCH_ADDRESS and get the chosen PoiItem.
            EventBus.getDefault().post(new UpdateEvent(UpdateEvent.SEARCH_ADDRESS, mList.get(position)));
            // The screen closes straight after the selection is posted.
            finish();
        });
        loading = new ProgressUtils(this, FrameLayout.class);
        mNoResultUtils = new NoResultUtils(this, FrameLayout.class, R.layout.no_leave_list);


    }


    private void doSearch() {
        loading.start();
        // A retry view is created on each call and hidden again when the network is up; tapping it
        // re-runs doSearch with the current keyword and page.
        mNetDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, v -> {
            doSearch();
        });
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
            loading.stop();
            return;
        } else {
            mNetDisconnectUtils.hide();
        }
        // The category argument is empty, and the city is empty after the fallback in
        // onPoiSearched.
        query = new PoiSearch.Query(keyWord, "", current_city);


        query.setPageSize(10);
        query.setPageNum(pageSize);

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        loading.stop();
        // A null result undoes a page advance, but the page never drops below 1.
        if (poiResult == null) {
            if (pageSize > 1) pageSize--;
            return;
        }
        ArrayList<PoiItem> lists = poiResult.getPois();
        Log.e(TAG, "onPoiSearched: " + lists);
        if (lists.size() > 0) {
            mList.addAll(lists);
        }
        // This runs only when nothing has been found at all. With a city set, the city is cleared
        // and the same keyword and page are searched again; with no city, the empty view is shown.
        if (mList.size() == 0) {
            if (!TextUtils.isEmpty(current_city)) {
                current_city = "";
                doSearch();
            } else {
                mNoResultUtils.show();

            }
        } else {
            mNoResultUtils.hide();
        }


        // A page of fewer than ten items is taken as the last one and turns load-more off.
        mRefreshLayout.setEnableLoadmore(lists.size() >= 10);
        mAdapter.updateCusListView(mList);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        Log.e(TAG, "onPoiSearched: " + poiItem);

    }

    public static void start(Context context, String current_city) {
        Intent intent = new Intent(context, AddressListActivity.class);
        // Same string as EXTRA_CURRRENT_CITY.
        intent.putExtra("extra_current_city", current_city);
        context.startActivity(intent);
    }
}
