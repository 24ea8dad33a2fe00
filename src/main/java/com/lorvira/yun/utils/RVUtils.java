package com.lorvira.yun.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * Sets up a RecyclerView: its layout manager (linear by default) and an EasyRVAdapter over a list,
 * whose rows are bound by a Binder; ViewType gives the index of the row's layout among those
 * passed.
 */
public class RVUtils<T> {

    public interface Binder {
        void bind(EasyRVHolder holder, int pos);
    }

    public interface ViewType {
        int layoutIndex(int pos);
    }

    public interface TextBinder {
        void bind(Holder holder, int pos);
    }

    /** A row holder whose text setter chains. */
    public static class Holder {
        private final EasyRVHolder holder;

        Holder(EasyRVHolder holder) {
            this.holder = holder;
        }

        public EasyRVHolder getHolder() {
            return holder;
        }

        public Holder text(int viewId, String text) {
            holder.setText(viewId, text);
            return this;
        }
    }

    private final RecyclerView rv;
    private EasyRVAdapter<T> adapter;

    public RVUtils(RecyclerView rv) {
        this.rv = rv;
        if (rv.getLayoutManager() == null) {
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        }
    }

    public RVUtils<T> manager(RecyclerView.LayoutManager manager) {
        rv.setLayoutManager(manager != null ? manager : new LinearLayoutManager(rv.getContext()));
        return this;
    }

    /** A grid of span columns, laid out vertically (or horizontally when vertical is false). */
    public RVUtils<T> gridManager(int span, boolean vertical) {
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), span,
                vertical ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL, false));
        return this;
    }

    public RVUtils<T> adapter(List<T> list, Binder binder, ViewType viewType, int... layouts) {
        adapter = new EasyRVAdapter<T>(rv.getContext(), list, layouts) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, T item) {
                binder.bind(viewHolder, position);
            }

            @Override
            public int getLayoutIndex(int position, T item) {
                return viewType.layoutIndex(position);
            }
        };
        rv.setAdapter(adapter);
        return this;
    }

    /** One layout for every row. */
    public RVUtils<T> adapter(List<T> list, Binder binder, int layout) {
        return adapter(list, binder, pos -> 0, layout);
    }

    public RVUtils<T> setAdapter(List<T> list, TextBinder binder, ViewType viewType, int... layouts) {
        return adapter(list, (holder, pos) -> binder.bind(new Holder(holder), pos), viewType, layouts);
    }

    /** Scrolls to index when it is a row of list. */
    public void scrollToPosition(int index, List<?> list) {
        if (index >= 0 && list != null && index < list.size()) {
            rv.scrollToPosition(index);
        }
    }

    public EasyRVAdapter<T> getAdapter() {
        return adapter;
    }
}
