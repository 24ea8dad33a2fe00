/*
 * Shows one department's subdepartments and members in two lists, both filled from a single
 * contacts request keyed by the intent's "id" extra. GroupActivity.onCreate calls handleRV, which
 * posts the request. The reply is stored in the inherited quLianBeans and quLianUsers fields, and
 * FLAG1 and FLAG2 are set for empty lists. Then either the no-result view is shown, or rvHideGroup
 * is bound to members and rvGroup to subdepartments. Tapping a member either fills
 * LeaveFormActivity.intentBean for the leave flow or opens PersonalInfoActivity. Tapping a
 * subdepartment opens Group4Activity with its name and id.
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

public class Group3Activity extends GroupActivity {

    /**
     * Set when exactly one of the two lists is empty, so the tvContacts and tvCompanys headings
     * stay hidden when only one section appears. Nothing sets it back to false, so it stays true
     * for this instance, retries included.
     */
    private boolean DONT_SHOW_TV;
    @Override
    protected void handleRV(RecyclerView rvGroup) {
        // With Common.BACK_TO_SEARCH set, the screen joins SearchContactsActivity.activityList so
        // that GroupActivity's close icon can finish it with the rest of the chain. The contains
        // check stops a retry through handleRV from adding it twice.
        if(Common.BACK_TO_SEARCH){
            if(!SearchContactsActivity.activityList.contains(this)){
                SearchContactsActivity.activityList.add(this);
            }
        }
        // MapUtils.getMap supplies the base request parameters, and department_id is added from
        // the intent's "id" extra.
        HashMap<String,String> map = MapUtils.getMap(this);
        String id = getIntent().getStringExtra("id");
        map.put("department_id",id);
        // onResult runs with the parsed QuLianBean.DataBean, onStatus only shows its message as a
        // toast, and onError does nothing here.
        new NetWork(this, Constants.CONTACTS, map, false, new ResultCallback<QuLianBean.DataBean>() {
                    @Override
                    public void onResult(QuLianBean.DataBean response) {
                        L.fmt8("data is %s",new Gson().toJson(response));
                        // A successful reply hides the disconnect view that an earlier failed
                        // attempt may have shown.
                        netDisconnectUtils.hide();
                        quLianBeans = response.getList();
                        quLianUsers = response.getUser_list();

                        // FLAG1 marks a missing or empty subdepartment list and FLAG2 a missing or
                        // empty member list; this method only ever sets them to true.
                        if(quLianBeans==null || quLianBeans.size()==0){
                            FLAG1 = true;
                        }
                        if(quLianUsers==null || quLianUsers.size()==0){
                            FLAG2 = true;
                        }

                        // Both empty shows the no-result view and binds nothing. Example: 3
                        // departments and no users gives FLAG1 false and FLAG2 true, so the test
                        // below sets DONT_SHOW_TV and neither heading appears.
                        if(FLAG1 && FLAG2){
                            noResultUtils.show();
                        }else {
                            if((!FLAG1 && FLAG2)||(FLAG1 && !FLAG2)){
                                DONT_SHOW_TV = true;
                            }
                            // 联系人
                            if (quLianUsers != null && quLianUsers.size()!=0) {
                                // rvHideGroup is made visible only when there is at least one
                                // member.
                                rvHideGroup.setVisibility(View.VISIBLE);
                                if(!DONT_SHOW_TV)tvContacts.setVisibility(View.VISIBLE);
                                // The sorted list replaces the field, so the click handler and the
                                // binder both index the same order by pos.
                                quLianUsers = SortNameUtils.sortUserListBean(quLianUsers);
                                new RVUtils(rvHideGroup)
                                        .manager(null)
                                        .adapter(quLianUsers, (holder, pos) -> {

                                            holder.getItemView().setOnClickListener(v -> {
                                                // In the leave flow, the chosen member's id, name
                                                // and picture go into the static
                                                // LeaveFormActivity.intentBean. Then every activity
                                                // in LeaveFormActivity.activityList is finished,
                                                // this one included, because GroupActivity.onCreate
                                                // registers itself when fromLeave is set.
                                                if(ContactsActivity.fromLeave){
                                                    LeaveFormActivity.intentBean.setContact_id(quLianUsers.get(pos).getUser_id());
                                                    LeaveFormActivity.intentBean.setContact_name(quLianUsers.get(pos).getRealname());
                                                    LeaveFormActivity.intentBean.setContact_pic(quLianUsers.get(pos).getPicload());
                                                    for (int i = 0; i < LeaveFormActivity.activityList.size(); i++) {
                                                        LeaveFormActivity.activityList.get(i).finish();
                                                    }
                                                }else {
                                                    // Outside the leave flow, the member's user id opens
                                                    // PersonalInfoActivity.
                                                    Intent intent = new Intent(v.getContext(), PersonalInfoActivity.class);
                                                    intent.putExtra("id", quLianUsers.get(pos).getUser_id());
                                                    startActivity(intent);
                                                }
                                            });

                                            // The stick_container part of contact_item is hidden
                                            // in every row of this list.
                                            holder.getView(R.id.stick_container).setVisibility(View.GONE);
                                            holder.setText(R.id.name, quLianUsers.get(pos).getRealname());
                                            holder.setText(R.id.tvJob, quLianUsers.get(pos).getPosition());
                                            // The avatar loads only when getPicload is non-empty,
                                            // and its path is appended to a host chosen by the
                                            // ref_audit_pass preference. True selects
                                            // Constants.HOST_ONLINE; false or unset selects
                                            // Constants.HOST_AUDIT_PASS.
                                            if (!TextUtils.isEmpty(quLianUsers.get(pos).getPicload())) {
                                                boolean androidAuditPass = SPUtils.getBoolean(Group3Activity.this, "ref_audit_pass", false);
                                                String host = String.format("%s",
                                                        androidAuditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                                                BitmapUtils.showCircleBitmap(Group3Activity.this, (CircleTextImageView)
                                                                holder.getView(R.id.iv_contact_icon),
                                                        host+quLianUsers.get(pos).getPicload());
                                            }
                                            // The total-count footer from getUser_count goes on
                                            // the last member row only when there are no
                                            // subdepartments; otherwise the department list's last
                                            // row carries it. Example: 5 members and no
                                            // departments puts it on pos 4 and hides that row's
                                            // divider.
                                            if((quLianBeans==null || quLianBeans.size() == 0) && pos==quLianUsers.size()-1){
                                                holder.getView(R.id.tvAll).setVisibility(View.VISIBLE);
                                                holder.setText(R.id.tvAll,"共"+response.getUser_count()+"人");
                                                holder.getView(R.id.tv_divide).setVisibility(View.INVISIBLE);
                                            }
                                        },
                                                position -> 0, R.layout.contact_item);
                            }

                            // 部门
                            if(quLianBeans != null && quLianBeans.size()!=0){
                                // The departments heading shows only when both sections are
                                // present.
                                if(!DONT_SHOW_TV) tvCompanys.setVisibility(View.VISIBLE);
                                new RVUtils(rvGroup)
                                        .manager(null)
                                        .adapter(quLianBeans,(holder, pos) -> {
                                            holder.setText(R.id.tvCompany, quLianBeans.get(pos).getName());

                                            // Opens Group4Activity with the subdepartment's name
                                            // as title and its department_id as id, and forwards
                                            // isSearch as the doNotSearch extra.
                                            holder.getItemView().setOnClickListener(v -> {
                                                Intent intent = new Intent(Group3Activity.this, Group4Activity.class);
                                                intent.putExtra("title",quLianBeans.get(pos).getName());
                                                intent.putExtra("id",quLianBeans.get(pos).getDepartment_id());
                                                intent.putExtra("doNotSearch",isSearch);
                                                startActivity(intent);
                                            });

                                            // The last department row carries the same total-count
                                            // footer and hides its divider.
                                            if(pos==quLianBeans.size() - 1) {
                                                holder.getView(R.id.tvAll).setVisibility(View.VISIBLE);
                                                holder.setText(R.id.tvAll, "共"+response.getUser_count()+"人");
                                                holder.getView(R.id.tv_divide).setVisibility(View.INVISIBLE);
                                            }
                                        },position -> 0,R.layout.item_compay);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        // A status reply only shows its message; the lists stay as they were.
                        showToast(msg);
                    }
                });

    }

    @Override
    protected boolean getShow() {
        // True lets GroupActivity.initHeader show the close icon unless the intent carries
        // nox=true.
        return true;
    }

    @Override
    protected String getHeaderTitle() {
        // The header title comes straight from the intent's "title" extra, for example the
        // department name passed by the previous level.
        return getIntent().getStringExtra("title");
    }

    /**
     * Left empty because loading is driven by handleRV from GroupActivity.onCreate and the
     * disconnect retry.
     */
    @Override
    protected void loadData() {


    }
}
