/*
 * Rebuilds its children from a TagAdapter. setAdapter registers this view as the adapter's change
 * listener, and every change removes all children and asks the adapter for one view per item. Each
 * view gets a click handler that passes its index to the current OnTagClickListener.
 */
package com.lorvira.yun.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorvira.yun.adapters.TagAdapter;

/**
 * FlowLayout filled from a TagAdapter (one view per item); a tap on a tag reports its position.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Full rebuild: old tag views are dropped, not reused.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Captured per iteration so each handler reports its own index.
            final int position = i;
            tagView.setOnClickListener(v -> {
                // The listener is read at click time, so it may be set before or after the
                // adapter; onTagClick's result is not used.
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }
}
