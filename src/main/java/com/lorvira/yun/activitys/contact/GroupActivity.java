/*
 * Base screen for one department level. onCreate inflates activity_group, binds views and
 * registers for the leave flow. It then reads the doNotSearch and shouldShowMoreName extras, wires
 * the header and calls the subclass's handleRV to load and bind the lists. Subclasses supply the
 * title, whether the close icon may show, and handleRV. They fill the shared fields quLianBeans,
 * quLianUsers, FLAG1 and FLAG2 and use noResultUtils and netDisconnectUtils, so both helpers are
 * created just before the first handleRV call.
 */
package com.lorvira.yun.activitys.contact;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvira.yun.R;
import com.lorvira.yun.activitys.request_leave.LeaveFormActivity;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.CompanyBean;
import com.lorvira.yun.beans.QuLianBean;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.NetDisconnectUtils;
import com.lorvira.yun.utils.NoResultUtils;
import com.lorvira.yun.views.MyScrollview;

import java.util.List;

public abstract class GroupActivity extends BaseActivity {
    @BindView(R.id.rvGroup)
    RecyclerView rvGroup;
    @BindView(R.id.rvHideGroup)
    RecyclerView rvHideGroup;
    @BindView(R.id.tvContacts)
    TextView tvContacts;
    @BindView(R.id.tvCompanys)
    TextView tvCompanys;
    @BindView(R.id.iv_search)
    ImageView ivSearch;


    List<String> list;
    NoResultUtils noResultUtils;
    NetDisconnectUtils netDisconnectUtils;
    List<CompanyBean.DataBean.ListBean> companyBeans;
    List<QuLianBean.DataBean.ListBean> quLianBeans;
    List<QuLianBean.DataBean.UserListBean> quLianUsers;
    /**
     * Both start false; subclasses set them to mark an empty subdepartment list and an empty
     * member list.
     */
    boolean FLAG1,FLAG2;

    /**
     * false 显示搜索
     */
    protected boolean isSearch;
    protected boolean shouldShowMoreName;


    @BindView(R.id.scrollView)
    MyScrollview scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        ButterKnife.bind(this);
        // In the leave flow each opened level adds itself, so picking a contact can finish the
        // whole chain at once.
        if(ContactsActivity.fromLeave){
            LeaveFormActivity.activityList.add(this);
        }

        initHeader();
        L.fmt10("head****************"+Common.BACK_TO_SEARCH);
        // doNotSearch true hides the search icon as INVISIBLE, so its layout space is kept.
        isSearch = getIntent().getBooleanExtra("doNotSearch", false);

        shouldShowMoreName = getIntent().getBooleanExtra("shouldShowMoreName", false);
        L.fmt8("bool is "+isSearch);
        if (isSearch) {
            ivSearch.setVisibility(View.INVISIBLE);
        }

        noResultUtils = new NoResultUtils(this, FrameLayout.class);
        // The disconnect view's retry re-runs handleRV on the same rvGroup.
        netDisconnectUtils = new NetDisconnectUtils(this, FrameLayout.class, v -> handleRV(rvGroup));
        handleRV(rvGroup);
    }

    protected ImageView iv_cha;
    protected TextView tv_back;
    protected TextView tvTitle;
    private int count;
    private void initHeader() {
        iv_cha = findViewById(R.id.iv_cha);
        // The close icon shows only when getShow is true and the nox extra is not true. Without
        // BACK_TO_SEARCH it opens ContactsActivity. With it, every activity in
        // SearchContactsActivity.activityList is finished, the list is cleared and a new
        // SearchContactsActivity starts.
        if (this.getShow()&& !(getIntent().getBooleanExtra("nox",false))) {
                iv_cha.setVisibility(View.VISIBLE);
        }
        iv_cha.setOnClickListener(v -> {
            if(!Common.BACK_TO_SEARCH){
                startActivity(new Intent(this, ContactsActivity.class));
            }else {
                for (int i = 0; i < SearchContactsActivity.activityList.size(); i++) {
                    SearchContactsActivity.activityList.get(i).finish();
                }
                SearchContactsActivity.activityList.clear();
                Intent intent = new Intent(this, SearchContactsActivity.class);
                startActivity(intent);
            }
        });


        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getHeaderTitle());
        // Every second tap on the title scrolls scrollView to the top; count only resets there, so
        // the two taps need not be close in time.
        tvTitle.setOnClickListener(v -> {
            count++;
            if( count == 2){
            scrollView.scrollTo(0,0);
            count = 0;
            }
        });


        tv_back = findViewById(R.id.tv_back);
        // setCompoundDrawables uses the drawable's own bounds, so the arrow is sized to 12 by 22
        // dp first.
        Drawable drawable = getResources().getDrawable(R.mipmap.nav_icon_return);
        drawable.setBounds(0, 0, DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 22));
        tv_back.setCompoundDrawables(drawable, null, null, null);
        tv_back.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Opens the contact search screen; the View parameter is unused.
     */
    public void search(View view){
        Intent intent = new Intent(this, SearchContactsActivity.class);
        startActivity(intent);
    }
    protected abstract String getHeaderTitle();
    protected abstract boolean getShow();
    protected abstract void handleRV(RecyclerView rvGroup);

}
