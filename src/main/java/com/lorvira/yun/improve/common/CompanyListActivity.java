/*
 * Shows the top level of a department tree as a single-choice list, fetched from
 * GET_DEPARTMENT_TREE with the common request map and no department_id. loadData builds the
 * adapter over mList, and onCreate binds the views, attaches that adapter and starts requestData,
 * whose success callback refills mList in place. Tapping a row's radio records itemId and
 * selectedItem, while tapping the row itself opens FilterAreaListActivity for that item. The 选择
 * action turns the recorded item into either a rank Message or UpdateEvent plus Filter, and the
 * finish icon leaves without posting anything.
 */
package com.lorvira.yun.improve.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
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
 * 公司列表
 */
@ContentView(R.layout.activity_company_list)
public class CompanyListActivity extends SimpleBackBaseActivity {

    public static final String TAG = CompanyListActivity.class.getSimpleName();

    @BindView(R.id.listView)
    ListView                  mListView;
    @BindView(R.id.tv_finish)
    TextView                  mTvFinish;
    /**
     * Backing list shared with mAdapter; requestData's callback mutates this same instance and
     * then notifies, so it must not be replaced after loadData.
     */
    private List<FilterBean>  mList;
    private CommonAdapter<FilterBean> mAdapter;
    private ProgressUtils mProgressUtils;
    /**
     * Id of the checked row, compared in convert; the radio listener always writes it together
     * with selectedItem, and selectedItem starts null, so confirming before any tap only shows a
     * toast.
     */
    private String itemId = "";
    private FilterBean selectedItem;

    @Override protected void loadData() {
        initTitle("组织架构");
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
                View convertView = helper.getConvertView();
                helper.setText(R.id.tv_chose_name, item.getName());
                // Single choice comes from this comparison on every redraw: after a tap sets
                // itemId to row B's id and notifyDataSetChanged rebinds all rows, row A no longer
                // matches and is unchecked while B is checked.
                radio_button.setChecked(itemId.equals(item.getId()));
                // Only rows whose status is exactly "1" can be picked; a null or empty status is
                // guarded here and leaves the radio disabled.
                radio_button.setEnabled(
                        !TextUtils.isEmpty(item.getStatus()) && item.getStatus().equals("1"));
                radio_button.setOnClickListener(view -> {
                    itemId = item.getId();
                    selectedItem = item;
                    notifyDataSetChanged();
                });
                Logger.d(String.format("%s==========%s", radio_button.isChecked(),
                        "1".equals(item.getStatus())));
                // The row itself drills down rather than selecting, handing this bean to the area
                // level, whose request uses its id as department_id.
                convertView.setOnClickListener(view -> FilterAreaListActivity.show(mContext, item));
            }
        };
    }

    @Override public void setLeftClick() {
        super.setLeftClick();
        onBackPressed();
    }

    /**
     * Back, the left button and confirm all end here, so each path runs the platform back handling
     * and then passes this screen to AppManager.finishActivity.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        AppManager.finishActivity(this);
    }

    /**
     * Confirm needs a selection. In rank mode it posts a Message carrying a Company. Otherwise it
     * posts UpdateEvent SHOW_DEPARTMENT with the bean, then a Filter with the id.
     */
    @Override public void setRightClick() {
        super.setRightClick();
        if (selectedItem == null) {
            showToast("请选择公司");
        } else {
            if (RankActivity.Companion.getIN_RANK_ACTIVITY()) {
                Message  message = Message.obtain();
                message.what = RankActivity.Companion.getCompanyGroup();
                message.obj = new Company(selectedItem.getName(), selectedItem.getId());
                EventBus.getDefault().post(message);
                KotlinActivity.Companion.finishActivityByName("CompanyGroupActivity");
            } else {
                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.SHOW_DEPARTMENT, selectedItem));
                EventBus.getDefault().post(new Filter(itemId, ""));
            }
            // Runs in both branches after the posts, so listeners get the events before AppManager
            // is asked about ContactsActivity and this screen goes back.
            AppManager.finishActivityclass(ContactsActivity.class);
            onBackPressed();
        }
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, CompanyListActivity.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setFinishDrawableIcon and setAdapter, which use bound fields;
        // mAdapter is created in loadData and must already exist here, or the list gets no
        // adapter.
        ButterKnife.bind(this);
        setFinishDrawableIcon(R.mipmap.icon_finish, DensityUtil.dip2px(15),
                DensityUtil.dip2px(15));
        mProgressUtils = new ProgressUtils(this, FrameLayout.class);
        mListView.setAdapter(mAdapter);
        requestData();
    }

    /**
     * 设置完成的图标
     */
    public void setFinishDrawableIcon(int sourceId, int w, int h) {
        Drawable drawable = getResources().getDrawable(sourceId);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set first;
        // 15dp at density 2 gives 15 × 2 + 0.5 truncated to 30, a 30 by 30 pixel icon.
        drawable.setBounds(0, 0, w, h);
        mTvFinish.setCompoundDrawables(drawable, null, null, null);
        mTvFinish.setVisibility(View.VISIBLE);
    }

    private void requestData() {
        mProgressUtils.start();
        HashMap<String, String> map = MapUtils.getMap(mContext);
        new NetWork(mContext, Constants.GET_DEPARTMENT_TREE, map, false,
                new ResultCallback<FilterListBean>() {
                    @Override public void onError(String msg) {
                        mProgressUtils.stop();
                    }

                    @Override public void onResult(FilterListBean response) {
                        mProgressUtils.stop();
                        Log.e(TAG, "onResult: " + response);
                        // Clearing before adding means a null or empty list from the server leaves
                        // the screen empty instead of showing old rows; the error and status
                        // callbacks only stop the progress view and keep the current rows.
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
     * Unlike confirm, this posts no event, and it ends with finish() directly rather than going
     * through onBackPressed.
     */
    @OnClick(R.id.tv_finish) public void onViewClicked() {
        AppManager.finishActivityclass(ContactsActivity.class);
        finish();
    }
}
