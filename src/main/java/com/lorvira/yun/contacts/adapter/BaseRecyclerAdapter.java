/*
 * Holds the data list and forwards RecyclerView's create, bind and view-type callbacks to abstract
 * or overridable hooks. getItemCount and getItem read the same mDataList, so the row count always
 * follows the list's size.
 */
package com.lorvira.yun.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T; subclasses make and fill the holders per view type.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Stores the list passed in as is, so the caller's later changes show up here, but
     * RecyclerView redraws only after a notify call.
     */
    protected List<T> mDataList;

    public BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        mDataList = dataList;
    }

    public abstract VH createCustomViewHolder(ViewGroup parent, int viewType);

    public abstract void bindCustomViewHolder(VH holder, int position);

    /**
     * Returns 0 for every position, giving one view type unless a subclass overrides it.
     */
    protected int getCustomViewType(int position) {
        return 0;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1.
     */
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCustomViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindCustomViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getCustomViewType(position);
    }

    @Override
    public int getItemCount() {
        // Reads the live size, so an empty list shows no rows.
        return mDataList.size();
    }
}
