/*
 * Binds one approval list row per ApplyBean into the fragment's RecyclerView and hands row taps to
 * the presenter. It also scrolls the list when the presenter asks for it. The presenter reaches it
 * through ApprovedContract.View and fills mList through the base fragment's refresh and load-more
 * calls.
 */
package com.lorvira.yun.improve.approval;

import android.widget.TextView;

import com.lorvira.yun.R;
import com.lorvira.yun.beans.ApplyBean;
import com.lorvira.yun.beans.TextFormat;
import com.lorvira.yun.improve.base.fragments.BaseRecyclerFragment;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.TextUtils;
import com.lorvira.yun.utils.TimeUtil;

/**
 * 已审批
 **/
public class ApprovedFragment extends BaseRecyclerFragment<ApprovedContract.Presenter, ApplyBean>
        implements ApprovedContract.View {

    public static ApprovedFragment newInstance() {
        ApprovedFragment fragment = new ApprovedFragment();
        return fragment;
    }

    @Override
    protected void initAdapter() {
        // Every row uses item_approval_list because the view-type callback always returns 0, and
        // each bound row reads its ApplyBean from mList at the given position.
        new RVUtils(mRvFragment)
                .adapter(mList, (holder, pos) -> {
                    ApplyBean bean = mList.get(pos);
                    holder.setText(R.id.tv_user_name, bean.getUser_name());
                    holder.setText(R.id.tv_department_info, String.format("部门：%s", bean.getDepartment_info()));

                    TextView tv_status = holder.getView(R.id.tv_status);
                    TextFormat status = bean.getStatus();
                    // A null status leaves the status TextView as it is, so neither its text nor
                    // its color is set for that row.
                    if (status != null) {
                        tv_status.setText(status.getText());
                        tv_status.setTextColor(getResources().getColor(status.getColor()));
                    }
                    String date = "0000-00-00";
                    // An empty created date shows the placeholder. Otherwise appending "000"
                    // multiplies the numeric string by 1000 before formatting it as yyyy-MM-dd, so
                    // "1600000000" is passed as "1600000000000".
                    if (TextUtils.isEmpty(bean.getCreated_date())) {
                        date = "0000-00-00";
                    } else {
                        date = TimeUtil.fomatTime(bean.getCreated_date() + "000", "yyyy-MM-dd");
                    }
                    holder.setText(R.id.tv_date, date);
                    holder.setText(R.id.tv_type, bean.getType());
                    // The job number is appended only when it is non-empty. Agent "X" with job
                    // number "12" gives "经纪人：X(工号12)", and with no job number gives "经纪人：X".
                    holder.setText(R.id.tv_agent_name, String.format("经纪人：%s%s", bean.getAgent_name(),
                            TextUtils.isEmpty(bean.getJobnumber()) ? "" : String.format("(工号%s)", bean.getJobnumber())
                            ));

                    //跳转
                    holder.getItemView().setOnClickListener((view) -> {
                        // The whole list and the tapped position go to the presenter, which picks
                        // the target screen from its own url.
                        mPresenter.doRedirect(mList, pos);
                    });
                }, (position) -> 0, R.layout.item_approval_list);

    }

    @Override
    public void setSelection(int i) {
        // Called by the presenter with 0 after a first-page load, so a refresh scrolls the list
        // back to the top.
        new RVUtils(mRvFragment).scrollToPosition(i, mList);
    }
}
