/*
 * Shows one department, whose id comes from the intent's "id" extra: its users in rvHideGroup and
 * its sub-departments in rvGroup. FLAG1 marks an empty sub-department list and FLAG2 an empty user
 * list. When both are set the no-result view shows, and when only one is set DONT_SHOW_TV keeps
 * the section headings hidden. Tapping a user either hands that contact to the leave form, when
 * ContactsActivity.fromLeave is set, or opens PersonalInfoActivity. Tapping a sub-department goes
 * one level deeper, to Group3Activity.
 */
package com.lorvira.yun.activitys.contact;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.request_leave.LeaveFormActivity;
import com.lorvira.yun.beans.QuLianBean;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.BitmapUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.SortNameUtils;
import com.lorvira.yun.views.CircleTextImageView;

import java.util.HashMap;

public class Group2Activity extends GroupActivity {
    /**
     * True when exactly one of the two lists has entries; a lone list then appears without its
     * tvContacts or tvCompanys heading.
     */
    private boolean DONT_SHOW_TV;

    @Override
    protected void handleRV(RecyclerView rvGroup) {
        if (Common.BACK_TO_SEARCH && !SearchContactsActivity.activityList.contains(this)) {
            SearchContactsActivity.activityList.add(this);
        }
        HashMap<String, String> map = MapUtils.getMap(this);
        map.put("department_id", getIntent().getStringExtra("id"));
        new NetWork(this, Constants.CONTACTS, map, false, new ResultCallback<QuLianBean.DataBean>() {
            @Override
            public void onResult(QuLianBean.DataBean response) {
                L.fmt8("data is %s", new Gson().toJson(response));
                netDisconnectUtils.hide();
                quLianBeans = response.getList();
                quLianUsers = response.getUser_list();

                // A null list and an empty list are treated alike.
                if (quLianBeans == null || quLianBeans.size() == 0) {
                    FLAG1 = true;
                }

                if (quLianUsers == null || quLianUsers.size() == 0) {
                    FLAG2 = true;
                }

                if (FLAG1 && FLAG2) {
                    noResultUtils.show();
                } else {

                    // Because && binds tighter than ||, this is an exclusive-or: for example,
                    // FLAG1 false and FLAG2 true sets DONT_SHOW_TV, while both false leaves it
                    // false and both headings can show.
                    if (!FLAG1 && FLAG2 || FLAG1 && !FLAG2) {
                        DONT_SHOW_TV = true;
                    }

                    if (quLianUsers != null && quLianUsers.size() != 0) {
                        rvHideGroup.setVisibility(View.VISIBLE);
                        if (!DONT_SHOW_TV) {
                            tvContacts.setVisibility(View.VISIBLE);
                        }
                        new RVUtils(rvHideGroup)
                                .manager(null)
                                .adapter(
                                        quLianUsers = SortNameUtils.sortUserListBean(quLianUsers),
                                        (holder, pos) -> {
                                            holder.getItemView().setOnClickListener(v -> {
                                                L.d("STEP", "1----------------");
                                                if (ContactsActivity.fromLeave) {
                                                    L.d("STEP", "2----------------");
                                                    // Copies the chosen user's id, name and picture into
                                                    // the shared intentBean, then finishes each activity
                                                    // registered in LeaveFormActivity.activityList,
                                                    // including a ContactsActivity opened from the leave
                                                    // form.
                                                    LeaveFormActivity.intentBean.setContact_id(quLianUsers.get(pos).getUser_id());
                                                    LeaveFormActivity.intentBean.setContact_name(quLianUsers.get(pos).getRealname());
                                                    LeaveFormActivity.intentBean.setContact_pic(quLianUsers.get(pos).getPicload());
                                                    for (int i = 0; i < LeaveFormActivity.activityList.size(); i++) {
                                                        LeaveFormActivity.activityList.get(i).finish();
                                                    }
                                                } else {
                                                    L.d("STEP", "3----------------");
                                                    Intent intent = new Intent(v.getContext(), PersonalInfoActivity.class);
                                                    intent.putExtra("id", quLianUsers.get(pos).getUser_id());
                                                    startActivity(intent);
                                                }
                                            });
                                            holder.getView(R.id.stick_container).setVisibility(View.GONE);
                                            holder.setText(R.id.name, quLianUsers.get(pos).getRealname());
                                            holder.setText(R.id.tvJob, quLianUsers.get(pos).getPosition());
                                            // An empty picture path skips image loading. Otherwise
                                            // the stored "ref_audit_pass" flag, false by default,
                                            // picks which of the two hosts is put before the
                                            // relative picload path.
                                            if (!TextUtils.isEmpty(quLianUsers.get(pos).getPicload())) {
                                                boolean androidAuditPass = SPUtils.getBoolean(Group2Activity.this, "ref_audit_pass", false);
                                                String host = String.format("%s", androidAuditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                                                BitmapUtils.showCircleBitmap(Group2Activity.this, ((CircleTextImageView) holder.getView(R.id.iv_contact_icon)), host + quLianUsers.get(pos).getPicload());
                                            }

                                            // The total count goes on the last user row only when
                                            // there are no sub-departments; otherwise the last
                                            // sub-department row shows it.
                                            if ((quLianBeans == null || quLianBeans.size() == 0) && pos == quLianUsers.size() - 1) {
                                                holder.getView(R.id.tvLast).setVisibility(View.VISIBLE);
                                                holder.setText(R.id.tvLast, "共" + response.getUser_count() + "人");
                                                holder.getView(R.id.tv_divide).setVisibility(View.INVISIBLE);
                                            }
                                        },
                                        position -> 0
                                        , R.layout.contact_item);
                    }

                    if (quLianBeans != null && quLianBeans.size() != 0) {
                        if (!DONT_SHOW_TV) {
                            tvCompanys.setVisibility(View.VISIBLE);
                        }
                        new RVUtils(rvGroup)
                                .manager(null)
                                .adapter(quLianBeans, (holder, pos) -> {
                                            holder.setText(R.id.tvCompany, quLianBeans.get(pos).getName());
                                            holder.getItemView().setOnClickListener(v -> {
                                                Intent intent = new Intent(Group2Activity.this, Group3Activity.class);
                                                intent.putExtra("title", quLianBeans.get(pos).getName());
                                                intent.putExtra("id", quLianBeans.get(pos).getDepartment_id());
                                                // The current isSearch value is passed on as
                                                // "doNotSearch" to the next level.
                                                intent.putExtra("doNotSearch", isSearch);
                                                startActivity(intent);
                                            });

                                            // Last sub-department row: shows the department's
                                            // total user count and hides its divider.
                                            if (pos == quLianBeans.size() - 1) {
                                                holder.getView(R.id.tvLast).setVisibility(View.VISIBLE);
                                                holder.setText(R.id.tvLast, "共" + response.getUser_count() + "人");
                                                holder.getView(R.id.tv_divide).setVisibility(View.INVISIBLE);
                                            }
                                        }, position -> 0
                                        , R.layout.item_compay
                                );
                    }
                }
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
        return true;
    }

    @Override
    protected String getHeaderTitle() {
        // The title comes from the "title" extra that Group1Activity sets to the tapped
        // department's name.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void loadData() {
    }
}
