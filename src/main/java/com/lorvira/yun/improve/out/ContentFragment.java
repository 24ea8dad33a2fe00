/*
 * Shows GoOutBean records in the recycler list provided by BaseRecyclerFragment0. Each row shows
 * the name, the times and the place, and tapping it opens DetailActivity with that record.
 * setSelection scrolls to a position through RVUtils.
 */
package com.lorvira.yun.improve.out;

import com.lorvira.yun.R;
import com.lorvira.yun.beans.GoOutBean;
import com.lorvira.yun.improve.base.fragments.BaseRecyclerFragment0;
import com.lorvira.yun.utils.RVUtils;

/**
 * 被展示的内容
 */
public class ContentFragment extends BaseRecyclerFragment0<ContentContract.Presenter, GoOutBean> implements ContentContract.View {

    /**
     * Takes no arguments and puts nothing in a bundle.
     */
    public static ContentFragment newInstance() {
        ContentFragment contentFragment = new ContentFragment();
        return contentFragment;
    }

    @Override
    protected void initAdapter() {
        new RVUtils(mRvFragment)
                .adapter(mList, (holder, i) -> {
                    GoOutBean goOutBean = mList.get(i);
                    // Each field goes through String.format with %s, so a null value is shown as
                    // the text "null".
                    holder.setText(R.id.tv_name, String.format("%s", goOutBean.getUser_name()));
                    holder.setText(R.id.tv_add_time, String.format("%s", goOutBean.getAdd_time()));
                    holder.setText(R.id.tv_place_out, String.format("外出地点:\t\t\t%s", goOutBean.getArea()));
                    holder.setText(R.id.tv_start_time, String.format("开始时间:\t\t\t%s", goOutBean.getStart_time()));
                    holder.setText(R.id.tv_end_time, String.format("结束时间:\t\t\t%s", goOutBean.getEnd_time()));
                    holder.setText(R.id.tv_add_time, String.format("%s", goOutBean.getAdd_time()));
                    holder.setOnItemViewClickListener(v -> {
                        // Passes the whole bean to DetailActivity.
                        DetailActivity.start(mContext, goOutBean);
                    });
                }, position -> 0, R.layout.item_go_out_new);
    }

    @Override
    public void setSelection(int position) {
        // Passes the current list to RVUtils together with the position.
        new RVUtils(mRvFragment).scrollToPosition(position, mList);
    }
}
