/*
 * Top level of the company grouping: it requests the department list with action=dept and shows
 * one row per department, and tapping a row opens Group2Activity with that department's name and
 * department_id. It fills the RecyclerView that GroupActivity passes to handleRV, turns the
 * getShow hook off and supplies a fixed header title. When Common.BACK_TO_SEARCH is set, it adds
 * itself to SearchContactsActivity.activityList.
 */
package com.lorvira.yun.activitys.contact;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvira.yun.R;
import com.lorvira.yun.beans.CompanyBean;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.RVUtils;

import java.util.HashMap;

public class Group1Activity extends GroupActivity {
    @Override
    protected void handleRV(RecyclerView rvGroup) {
        // The contains check keeps this instance in the list only once, however often handleRV
        // runs.
        if (Common.BACK_TO_SEARCH && !SearchContactsActivity.activityList.contains(this)) {
            SearchContactsActivity.activityList.add(this);
        }
        HashMap<String, String> map = MapUtils.getMap(this);
        map.put("action", "dept");
        new NetWork(this, Constants.CONTACTS, map, false, new ResultCallback<CompanyBean.DataBean>() {
            @Override
            public void onResult(CompanyBean.DataBean response) {
                netDisconnectUtils.hide();
                // companyBeans is a GroupActivity field, so the row binder reads the same list the
                // adapter was built from.
                companyBeans = response.getList();
                new RVUtils(rvGroup)
                        .manager(null)
                        .adapter(companyBeans, (holder, pos) -> {
                                    holder.setText(R.id.tvCompany, companyBeans.get(pos).getName());
                                    holder.getItemView().setOnClickListener(v -> {
                                        Intent intent = new Intent(Group1Activity.this, Group2Activity.class);
                                        intent.putExtra("title", companyBeans.get(pos).getName());
                                        intent.putExtra("id", companyBeans.get(pos).getDepartment_id());
                                        startActivity(intent);
                                    });

                                    // Only the last department row shows the total "共N人" user
                                    // count and hides its divider.
                                    if (pos == companyBeans.size() - 1) {
                                        holder.getView(R.id.tvLast).setVisibility(View.VISIBLE);
                                        holder.setText(R.id.tvLast, "共" + response.getUser_count() + "人");
                                        holder.getView(R.id.tv_divide).setVisibility(View.INVISIBLE);
                                    }
                                }, position -> 0
                                , R.layout.item_compay
                        );
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onStatus(String result, String code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected boolean getShow() {
        return false;
    }

    @Override
    protected String getHeaderTitle() {
        return "公司分组";
    }

    @Override
    protected void loadData() {

    }
}
