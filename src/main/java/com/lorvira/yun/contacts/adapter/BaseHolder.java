/*
 * Each holder keeps its own cache of child views, so a view found once by getView is reused on
 * later binds.
 */
package com.lorvira.yun.contacts.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder that inflates its row layout and caches the views looked up by id.
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id and owned by this holder, so its entries live as long as the holder's
     * itemView.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public BaseHolder(ViewGroup parent, int layoutId) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself while the
        // parent still supplies layout params.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * On a miss it calls findViewById and stores the result; an id absent from the row stores
     * null, so each later call misses again and repeats the lookup.
     */
    public View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }
}
