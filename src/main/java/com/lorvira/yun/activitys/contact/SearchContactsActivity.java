/*
 * Searches people and company departments by keyword and lists them in two RecyclerViews. Pressing
 * the keyboard's search action sends the trimmed text to getData, whose success callback rebuilds
 * both lists and toggles their section headers and the no-result overlay. Tapping a person either
 * writes that contact into LeaveFormActivity.intentBean and finishes every activity in
 * LeaveFormActivity.activityList, when ContactsActivity.fromLeave is set, or opens
 * PersonalInfoActivity. Tapping a department opens one of three group screens, chosen by its
 * level. Common.BACK_TO_SEARCH is set true before each such launch and reset to false in
 * onDestroy.
 */
package com.lorvira.yun.activitys.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvira.yun.R;
import com.lorvira.yun.activitys.request_leave.LeaveFormActivity;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.SearchContactsBean;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.BitmapUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.SortNameUtils;
import com.lorvira.yun.views.CircleTextImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchContactsActivity extends BaseActivity {

    /**
     * Static list shared by all instances; onCreate adds each instance at most once.
     */
    static public List<Activity> activityList = new ArrayList<>();
    @BindView(R.id.et_key_word)
    EditText etKeyWord;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tvContacts)
    TextView tvContacts;
    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;
    @BindView(R.id.tvCompanys)
    TextView tvCompanys;
    @BindView(R.id.rvCompanys)
    RecyclerView rvCompanys;
    RVUtils rvContactsUtils;
    RVUtils rvCompanysUtils;
    private NetDisconnectUtils netDisconnectUtils;
    private NoResultUtils noResultUtils;
    /**
     * Both lists are replaced on every successful search. The row and click callbacks index them
     * by position, so they must hold what the adapters were given.
     */
    private List<SearchContactsBean.DataBean.UserDataBean> contacts;
    private List<SearchContactsBean.DataBean.CompanyDataBean> companys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contacts);
        // Registering here means a contact pick in leave mode finishes this screen along with the
        // rest of that list.
        LeaveFormActivity.activityList.add(this);
        ButterKnife.bind(this);
        // The contains check keeps the static list free of duplicates.
        if (!activityList.contains(this)) {
            activityList.add(this);
        }
        init();
        noResultUtils = new NoResultUtils(this, FrameLayout.class, R.layout.no_data);
        // The top text of the shared no-data layout is replaced with a search-specific message.
        TextView tvTop= (TextView) noResultUtils.noResultView.findViewById(R.id.tvTop);
         tvTop.setText("没有结果");
        // This click handler only hides the overlay; it does not repeat the search.
        netDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, v -> netDisconnectUtils.hide());
        // Shows the keyboard 300 ms after creation.
        etKeyWord.postDelayed(() -> ((InputMethodManager) etKeyWord.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etKeyWord, 0), 300);

        // Only IME_ACTION_SEARCH is consumed; returning false for any other action leaves it to
        // default handling. An empty trimmed keyword is still sent.
        etKeyWord.setOnEditorActionListener((v, actionId, event) -> {
            boolean i;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key_words = etKeyWord.getText().toString().trim();
                getData(key_words);
                InputMethodManager inputManager = (InputMethodManager) etKeyWord.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state rather than forcing it
                // hidden.
                inputManager.toggleSoftInput(0, 0);
                i = true;
            } else i = false;
            return i;
        });
    }

    @Override
    protected void loadData() {

    }

    //获取网络数据
    private void getData(String param) {
        HashMap<String, String> map = MapUtils.getMap(this);
        // The keyword travels under the "parameter" key, alongside the common map from MapUtils.
        map.put("parameter", param);
        new NetWork(this, Constants.SEARCH_CONTACTS, map, true,
                new ResultCallback<SearchContactsBean.DataBean>() {
                    @Override
                    public void onError(String msg) {
                        // A network error shows the no-result overlay, and the previous lists stay
                        // as they were.
                        noResultUtils.show();
                    }

                    @Override
                    public void onResult(SearchContactsBean.DataBean response) {
                        L.fmt8("response is %s", new Gson().toJson(response));
                        // Both headers start hidden and come back only for a non-empty list, so a
                        // reply with people but no companies hides the companies header.
                        tvContacts.setVisibility(View.GONE);
                        tvCompanys.setVisibility(View.GONE);
                        // A null list from the server becomes an empty one, so the size checks
                        // below cannot throw.
                        contacts = response.getUser_data() != null ? response.getUser_data() : new ArrayList<>();
                        companys = response.getCompany_data() != null ? response.getCompany_data() : new ArrayList<>();
                        if (contacts != null && contacts.size() != 0) tvContacts.setVisibility(View.VISIBLE);
                        if (companys != null && companys.size() != 0) tvCompanys.setVisibility(View.VISIBLE);
                        noResultUtils.show();
                        // The overlay stays shown only when both lists are empty, for example 0
                        // people and 0 companies; a single hit in either list hides it.
                        if (contacts.size() == 0 && companys.size() == 0) {
                            noResultUtils.show();
                        } else noResultUtils.hide();
                        /**
                         * 构造一个联系人adapter
                         */
                        rvContactsUtils.manager(null).adapter(
                                contacts = SortNameUtils.sortSearchUserListBean(contacts),
                                (holder, position) -> {
                                    // The contacts field was reassigned to the sorted list inside
                                    // the adapter call, so position indexes the same order the
                                    // rows display.
                                    holder.getItemView().setOnClickListener(v -> {
                                        //如果是从请假单页面过来进入通讯录页面的话,就将数据传到LeaveFormActivity的intentBean上
                                        if (ContactsActivity.fromLeave) {
                                            // Leave mode: copy id, name and picture into the
                                            // shared intentBean, then finish every registered
                                            // activity, this one included.
                                            LeaveFormActivity.intentBean.setContact_id(contacts.get(position).getUser_id());
                                            LeaveFormActivity.intentBean.setContact_name(contacts.get(position).getRealname());
                                            LeaveFormActivity.intentBean.setContact_pic(contacts.get(position).getPicload());
                                            for (int i = 0; i < LeaveFormActivity.activityList.size(); i++)
                                                LeaveFormActivity.activityList.get(i).finish();
                                        } else {
                                            // Otherwise open the person's details, passing user_id
                                            // as the "id" extra that PersonalInfoActivity.getData
                                            // sends.
                                            Intent i = new Intent(v.getContext(), PersonalInfoActivity.class);
                                            i.putExtra("id", contacts.get(position).getUser_id());
                                            i.putExtra("nox", true);
                                            Common.BACK_TO_SEARCH = true;
                                            startActivity(i);
                                        }
                                    });
                                    holder.getView(R.id.stick_container).setVisibility(View.GONE);
                                    holder.setText(R.id.name, contacts.get(position).getRealname());
                                    holder.setText(R.id.tvJob, contacts.get(position).getPosition());
                                    //显示头像
                                    boolean shouldAuditPass = SPUtils.getBoolean(mContext,
                                            "ref_audit_pass", false);
                                    // Each row picks its avatar host with the same
                                    // "ref_audit_pass" rule as PersonalInfoActivity and appends
                                    // the picture path.
                                    String host = String.format("%s",
                                            shouldAuditPass ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
                                    BitmapUtils.showCircleBitmap(SearchContactsActivity.this,
                                            (CircleTextImageView) holder.getView(R.id.iv_contact_icon),
                                            host + contacts.get(position).getPicload());
                                }, Integer -> 0, R.layout.contact_item);


                        /**
                         * 构造一个部门adapter
                         */
                        rvCompanysUtils.manager(null)
                                .adapter(companys, (holder, position) -> {
                                    holder.getItemView().setOnClickListener(v -> {
                                        Intent intent;
                                        // Level "2" opens Group3Activity, "1" opens
                                        // Group2Activity, and any other level opens
                                        // Group4Activity. getLevel must not return null, because
                                        // equals is called on it.
                                        if (companys.get(position).getLevel().equals("2"))
                                            intent = new Intent(SearchContactsActivity.this, Group3Activity.class);
                                        else if (companys.get(position).getLevel().equals("1"))
                                            intent = new Intent(SearchContactsActivity.this, Group2Activity.class);
                                        else intent = new Intent(SearchContactsActivity.this, Group4Activity.class);
                                        intent.putExtra("shouldShowMoreName", true);
                                        // Title and department id come from the response's company
                                        // list at the same position.
                                        intent.putExtra("title", response.getCompany_data().get(position).getName());
                                        intent.putExtra("id", response.getCompany_data().get(position).getDepartment_id());
                                        intent.putExtra("doNotSearch", true);
                                        intent.putExtra("nox", true);
                                        // The flag is set before each launch, and onDestroy clears
                                        // it.
                                        Common.BACK_TO_SEARCH = true;
                                        startActivity(intent);
                                    });
                                    holder.setText(R.id.tvMoreName, companys.get(position).getMorename());
                                    holder.setText(R.id.tvCompany, companys.get(position).getName());
                                    L.fmt10("more nams is " + companys.get(position).getMorename()+" name is "+companys.get(position).getName());
                                }, Integer -> 0, R.layout.item_campany_morename);

                    }

                    @Override
                    public void onStatus(String result, String code, String msg) {
                        L.fmt8("msg is %s", msg);
                        // A status reply logs its message and shows the no-result overlay.
                        noResultUtils.show();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Clears the flag set before opening detail screens, so it does not outlive this screen.
        Common.BACK_TO_SEARCH = false;
        super.onDestroy();
    }

    /**
     * Both RVUtils wrappers must exist before any search result arrives, since onResult uses them.
     */
    private void init() {
        tvCancel.setOnClickListener(v -> finish());
        rvContactsUtils = new RVUtils(rvContacts);
        rvCompanysUtils = new RVUtils(rvCompanys);
    }
}
