package com.lorvira.yun.adapters;

import android.content.Context;

import com.lorvira.yun.activitys.SearchResultActivity;
import com.lorvira.yun.beans.OptBean;
import com.lorvira.yun.beans.OptListBean;

import java.util.List;

/**
 * Rows of the approval search results: as CrmListAdapter, labelled from the search response.
 */
public class SearchListAdapter extends CrmListAdapter {

    public SearchListAdapter(Context context, List<OptBean> list) {
        super(context, list);
    }

    @Override
    protected OptListBean labels() {
        return SearchResultActivity.responseBean;
    }
}
