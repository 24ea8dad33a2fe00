/*
 * Leaf level of the department picker: lists the children of the area bean passed through show,
 * fetched from GET_DEPARTMENT_TREE with that bean's id as department_id. The rows only select: the
 * next-level arrow is hidden and no row click is set, so the drill-down from company to area stops
 * here. loadData builds the adapter, and onCreate binds views and requests data, with the success
 * callback refilling the list. Confirm and the finish icon pass the contacts, area and company
 * screens to AppManager before this screen goes back.
 */
package com.lorvira.yun.improve.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvira.yun.R;
import com.lorvira.yun.activitys.contact_tree.ContactsActivity;
import com.lorvira.yun.activitys.rank.Company;
import com.lorvira.yun.activitys.rank.RankActivity;
import com.lorvira.yun.adapters.CommonAdapter;
import com.lorvira.yun.adapters.ViewHolder;
import com.lorvira.yun.base.SimpleBackBaseActivity;
import com.lorvira.yun.beans.FilterBean;
import com.lorvira.yun.beans.FilterListBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.improve.home.Filter;
import com.lorvira.yun.kotlin.KotlinActivity;
import com.lorvira.yun.manager.AppManager;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.ProgressUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;

/**
 * 组织架构--连队
 */
@ContentView(R.layout.activity_company_list)
public class FilterTeamListActivity extends SimpleBackBaseActivity {

    private static final String TAG           = FilterTeamListActivity.class.getSimpleName();
    /**
     * Only show puts the area bean under this key, and requestData calls getId on it, so this
     * screen must be opened through show with a non-null bean.
     */
    private static final String EXTRA_AREA_ITEM = "extra_area_item";

    @BindView(R.id.listView)
    ListView     mListView;
    @BindView(R.id.tv_finish)
    TextView                       mTvFinish;
    private List<FilterBean>       mList;
    private CommonAdapter<FilterBean> mAdapter;
    private ProgressUtils mProgressUtils;
    private String                    itemId = "";
    private FilterBean                filterBean;
    /**
     * Written with itemId by the radio listener; while null, confirm only shows 请选择连队.
     */
    private FilterBean selectedItem;

    @Override protected void loadData() {
        initTitle("区域和连队");
        setBackDrawableIcon(R.mipmap.nav_icon_return, DensityUtil.dip2px(13),
                DensityUtil.dip2px(23));
        setRightText("选择");
        setRightTextColor(Color.parseColor("#4b99f4"));
        setRightTextSize(15);
        mList = new ArrayList<>();
        mAdapter = new CommonAdapter<FilterBean>(mContext, mList, R.layout.item_single_chose) {
            @Override public void convert(ViewHolder helper, final FilterBean item) {
                super.convert(helper, item);
                RadioButton radio_button = helper.getView(R.id.radio_button);
                helper.setText(R.id.tv_chose_name, item.getName());
                // Hiding the arrow marks this as the last level; there is no convertView listener
                // either, so tapping a row outside the radio does nothing.
                helper.getView(R.id.iv_icon_next).setVisibility(View.GONE);
                // Checked only when the row's id equals itemId; tapping another radio changes
                // itemId and redraws, so the previously checked row clears.
                radio_button.setChecked(itemId.equals(item.getId()));
                // Only status "1" enables the radio; any other value leaves the row visible but
                // unselectable.
                radio_button.setEnabled(item.getStatus().equals("1"));
                radio_button.setOnClickListener(view -> {
                    selectedItem = item;
                    itemId = item.getId();
                    notifyDataSetChanged();
                });
            }
        };
    }

    /**
     * Confirm needs a selection. In rank mode it posts a Message with a Company and closes
     * CompanyGroupActivity by name. Otherwise it posts Filter, then UpdateEvent SHOW_DEPARTMENT.
     */
    @Override public void setRightClick() {
        super.setRightClick();
        if (selectedItem == null) {
            showToast("请选择连队");
        } else {
            if (RankActivity.Companion.getIN_RANK_ACTIVITY()) {
                Message message = Message.obtain();
                message.what = RankActivity.Companion.getCompanyGroup();
                message.obj = new Company(selectedItem.getName(), selectedItem.getId());
                EventBus.getDefault().post(message);
                KotlinActivity.Companion.finishActivityByName("CompanyGroupActivity");
            } else {
                EventBus.getDefault().post(new Filter(itemId, ""));
                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.SHOW_DEPARTMENT, selectedItem));
            }
            // Both branches end by handing the contacts, area and company screens to AppManager
            // and then going back, so the events are posted before any of those calls.
            AppManager.finishActivityclass(ContactsActivity.class);
            AppManager.finishActivityclass(FilterAreaListActivity.class);
            AppManager.finishActivityclass(CompanyListActivity.class);
            onBackPressed();
        }
    }

    public static void show(Context context, FilterBean item) {
        Intent intent = new Intent(context, FilterTeamListActivity.class);
        intent.putExtra(EXTRA_AREA_ITEM, item);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind first, because setAdapter and setFinishDrawableIcon read the bound fields; mAdapter
        // must already have been built by loadData.
        ButterKnife.bind(this);
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        mListView.setAdapter(mAdapter);
        setFinishDrawableIcon(R.mipmap.icon_finish, DensityUtil.dip2px(15),
                DensityUtil.dip2px(15));
        requestData();
    }

    /**
     * 设置完成的图标
     */
    public void setFinishDrawableIcon(int sourceId, int w, int h) {
        Drawable drawable = getResources().getDrawable(sourceId);
        // setCompoundDrawables uses the bounds already on the drawable, so they are set here
        // first.
        drawable.setBounds(0, 0, w, h);
        mTvFinish.setCompoundDrawables(drawable, null, null, null);
        mTvFinish.setVisibility(View.VISIBLE);
    }

    private void requestData() {
        mProgressUtils.start();
        // The area's id is sent as department_id, so the server returns that area's teams.
        filterBean = (FilterBean) getIntent().getSerializableExtra(EXTRA_AREA_ITEM);
        HashMap<String, String> map = MapUtils.getMap(mContext);
        map.put("department_id", filterBean.getId());
        new NetWork(mContext, Constants.GET_DEPARTMENT_TREE, map, false,
                new ResultCallback<FilterListBean>() {
                    @Override public void onError(String msg) {
                        mProgressUtils.stop();
                    }

                    @Override public void onResult(FilterListBean response) {
                        mProgressUtils.stop();
                        Log.e(TAG, "onResult: " + response);
                        // Clearing before adding means an empty or null response shows an empty
                        // list; onError and onStatus keep whatever rows were there.
                        mList.clear();
                        List<FilterBean> filterBeans = response.getList();
                        if (filterBeans != null && filterBeans.size() > 0) {
                            mList.addAll(filterBeans);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override public void onStatus(String result, String code, String msg) {
                        mProgressUtils.stop();
                    }
                });
    }

    /**
     * Same screens as confirm are passed to AppManager, but no selection is required and nothing
     * is posted.
     */
    @OnClick(R.id.tv_finish) public void onViewClicked() {
        AppManager.finishActivityclass(ContactsActivity.class);
        AppManager.finishActivityclass(FilterAreaListActivity.class);
        AppManager.finishActivityclass(CompanyListActivity.class);
        onBackPressed();
    }

    @Override public void setLeftClick() {
        super.setLeftClick();
        onBackPressed();
    }

    /**
     * Every exit path, whether confirm, left button, finish icon or system back, goes through here
     * and then AppManager.finishActivity.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        AppManager.finishActivity(this);
    }
}
