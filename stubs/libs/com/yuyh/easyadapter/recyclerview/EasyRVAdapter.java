// Stand-in for EasyAdapter (com.yuyh.easyadapter.recyclerview.EasyRVAdapter): a RecyclerView adapter over a List, one layout per view type (getLayoutIndex picks the index into layoutIds), rows bound in onBindData.
package com.yuyh.easyadapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class EasyRVAdapter<T> extends RecyclerView.Adapter<EasyRVHolder> {
    protected final Context mContext;
    protected List<T> mList;
    protected final int[] layoutIds;
    protected final LayoutInflater mLInflater;

    public EasyRVAdapter(Context context, List<T> list, int... layoutIds) {
        this.mContext = context;
        this.mList = list;
        this.layoutIds = layoutIds;
        this.mLInflater = LayoutInflater.from(context);
    }

    @Override
    public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0 || viewType >= layoutIds.length) {
            throw new ArrayIndexOutOfBoundsException("layoutIndex " + viewType + " of " + layoutIds.length + " layouts");
        }
        View view = mLInflater.inflate(layoutIds[viewType], parent, false);
        return new EasyRVHolder(view);
    }

    @Override
    public void onBindViewHolder(EasyRVHolder holder, int position) {
        onBindData(holder, position, mList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutIndex(position, mList.get(position));
    }

    /** Index into layoutIds of the row at position; one layout means 0. */
    public int getLayoutIndex(int position, T item) {
        return 0;
    }

    protected abstract void onBindData(EasyRVHolder viewHolder, int position, T item);

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
