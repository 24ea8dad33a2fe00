/*
 * Holds a flow layout's items and one change listener, and the subclass supplies the view for each
 * item through getView. notifyDataChanged only calls the listener, so nothing is rebuilt before
 * one has been set.
 */
package com.lorvira.yun.adapters;

import android.view.View;

import com.lorvira.yun.views.FlowLayout;

import java.util.List;

/**
 * Items of a TagFlowLayout: getView makes the view of one item; notifyDataChanged rebuilds them.
 */
public abstract class TagAdapter<T> {

    public interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        // A null list counts as zero items.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
