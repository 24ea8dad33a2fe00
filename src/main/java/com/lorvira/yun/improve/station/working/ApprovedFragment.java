/*
 * Lists approved leave records in item_leave rows, with text set by WorkedFragment.bindRow so they
 * look like the other leave lists. A tap skips the presenter and starts LeaveDetailActivity
 * directly, passing the row's record id. setSelection scrolls the list through RVUtils.
 */
package com.lorvira.yun.improve.station.working;

import android.content.Intent;

import com.lorvira.yun.R;
import com.lorvira.yun.activitys.request_leave.LeaveDetailActivity;
import com.lorvira.yun.beans.WorkedBean;
import com.lorvira.yun.improve.base.fragments.BaseRecyclerFragment;
import com.lorvira.yun.improve.station.worked.WorkedFragment;
import com.lorvira.yun.utils.RVUtils;

/**
 * 我审批的 -- 已审批; a row opens the leave detail as status "3".
 */
public class ApprovedFragment extends BaseRecyclerFragment<ApprovedContract.Presenter, WorkedBean>
        implements ApprovedContract.View {

    public static ApprovedFragment newInstance() {
        return new ApprovedFragment();
    }

    @Override
    protected void initAdapter() {
        new RVUtils(mRvFragment)
                .adapter(mList, (holder, pos) -> {
                    WorkedBean bean = mList.get(pos);
                    // This is shared with the other leave lists; any change to bindRow shows up
                    // here too.
                    WorkedFragment.bindRow(holder, bean);
                    // The status extra is the String "3", not an int, so LeaveDetailActivity must
                    // read it as a String; record_id carries the bean's id.
                    holder.getItemView().setOnClickListener(view -> startActivity(new Intent(getActivity(), LeaveDetailActivity.class)
                            .putExtra("status", "3").putExtra("record_id", bean.getId())));
                }, (position) -> 0, R.layout.item_leave);
    }

    @Override
    public void setSelection(int count) {
        // Despite its name, count is used as the position to scroll to.
        new RVUtils(mRvFragment).scrollToPosition(count, mList);
    }
}
