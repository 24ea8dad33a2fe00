/*
 * Runs a problem-feedback form whose draft survives between visits. A draft bean is read from
 * shared preferences in loadData, text watchers and pickers copy each edit into the live bean, and
 * onDestroy writes that bean, together with the attached pictures, back as JSON. When onCreate
 * finds a saved draft, that draft becomes the live bean and its fields and pictures are put back
 * on screen. Submitting checks the four required fields, gathers device, network and app details
 * with the uploaded picture URLs into a parameter map, and posts it. On success an update event is
 * broadcast and the draft is dropped before the screen finishes.
 */
package com.lorvira.yun.activitys.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lorvira.yun.R;
import com.lorvira.yun.base.SimpleBackBaseActivity;
import com.lorvira.yun.beans.FeedBackBean;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.decorator.BitmapDecorator;
import com.lorvira.yun.event.UpdateEvent;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.AccessoryUtils;
import com.lorvira.yun.utils.DeviceUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.RVUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_feed_back)
public class FeedBackActivity extends SimpleBackBaseActivity {

    /**
     * Preferences key used both to read the draft in loadData and to write it in onDestroy, so the
     * two must stay the same.
     */
    private static final String FEED_BACK = "prf_feed_back";
    private static final String TAG = FeedBackActivity.class.getSimpleName();
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_chose_type)
    TextView mTvChoseType;
    @BindView(R.id.tv_chose_level)
    TextView mTvChoseLevel;
    @BindView(R.id.et_content)
    EditText mEtContent;
    private String fileName;
    private DisplayImageOptions options;

    private FeedBackBean mFeedBackBean;
    private View eightView;

    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;
    private AccessoryUtils accessoryUtils;

    private RVUtils rvPicUtils;

    @Override
    protected void loadData() {
        Log.e(TAG, "loadData: " + DeviceUtils.getManufacturer() + "\n" + DeviceUtils.getModel() + "\n" +
                DeviceUtils.getSDKVersionName() + "\n" + Tools.getAppVersionName(mContext));
        initTitle("问题反馈");
        setBackDrawableIcon(R.mipmap.nav_icon_return, DensityUtil.dip2px(13), DensityUtil.dip2px(23));
        bitmaps = new ArrayList<>();
        sBitmaps = new ArrayList<>();

        mFeedBackBean = new FeedBackBean();
        // A failed read leaves sFeedBack null, so onCreate falls back to an empty form and
        // mFeedBackBean stays the fresh bean made above.
        try {
            sFeedBack = SPUtils.getFeedBack(mContext, FEED_BACK, "");
            Log.e(TAG, "loadData: " + sFeedBack.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "+++++++++读取保存数据:IOException+++++++++++++");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "+++++++++读取保存数据:ClassNotFoundException+++++++++++++");

        }catch (NullPointerException n){
            Log.e(TAG, "+++++++++读取保存数据:NullPointerException+++++++++++++");
        }

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading( R.mipmap. icon_app_logo)
                .showImageForEmptyUri( R.mipmap. icon_app_logo)
                .showImageOnFail( R.mipmap. icon_app_logo)
                .cacheInMemory( true)
                .cacheOnDisk( true)
                .considerExifParams( true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565 )
                .build();



    }

    /**
     * Starts this screen from any context. No extras are passed, so any earlier state comes only
     * from the saved draft.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // sFeedBack is only assigned in loadData, so this branch relies on loadData having run
        // before this point. When a draft exists it becomes the live bean, so later edits update
        // the restored object rather than a new one.
        if (sFeedBack != null) {
            mFeedBackBean = sFeedBack;
            restoreData();
        } else {
            accessoryUtils = new AccessoryUtils(mRvPic, 5, 5, "请选择", R.layout.iv_card_comment, R.mipmap.icon_f_add);
        }


        //et_title监听器
        mEtTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field so the bean always holds the full current title, which is
                // what onDestroy saves as the draft.
                String s1 = mEtTitle.getText().toString();
                mFeedBackBean.setTitle(s1);
            }
        });
        //et_content监听器
        mEtContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same as the title watcher: the bean keeps the full current content for the
                // draft.
                String s1 = mEtContent.getText().toString();
                mFeedBackBean.setContent(s1);
            }
        });
    }

    /**
     * Puts a saved draft back on screen. It runs before onCreate attaches the text watchers, so
     * these setText calls do not fire them; the bean already holds these values because it is
     * sFeedBack itself.
     */
    private void restoreData() {
        String title = sFeedBack.getTitle();
        String level = sFeedBack.getLevel();
        String content = sFeedBack.getContent();
        String type = sFeedBack.getType();

        // Only a non-empty saved picture list is handed to AccessoryUtils. A null or empty list
        // falls back to the same blank setup as a new form.
        if(sFeedBack.getMbitmaps() != null&&sFeedBack.getMbitmaps().size()>0){
            accessoryUtils = new AccessoryUtils(mRvPic,sFeedBack.getMbitmaps(), 5, 5, "请选择",R.mipmap.icon_f_add);
        }else{
            accessoryUtils = new AccessoryUtils(mRvPic, 5, 5, "请选择", R.layout.iv_card_comment,R.mipmap.icon_f_add);
        }
        if(!TextUtils.isEmpty(title)){
            mEtTitle.setText(title);
        }
        if(!TextUtils.isEmpty(content)){
            mEtContent.setText(content);
        }
        // Type and level are stored as picker index strings. For example, "2" is parsed to 2 and
        // shown as FEED_BACK_TYPE[2], and that index also picks the text colour.
        if(!TextUtils.isEmpty(type)){
            doTypeChose(Constants.FEED_BACK_TYPE[Integer.parseInt(type)],Integer.parseInt(type));
        }
        if(!TextUtils.isEmpty(level)){
            doLevelChose(Constants.FEED_BACK_LEVEL[Integer.parseInt(level)],Integer.parseInt(level));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current picture list is copied into the bean just before saving, since the watchers
        // track only text.
        if (mFeedBackBean != null) {
            mFeedBackBean.setMbitmaps(accessoryUtils.getBitmaps());
        }
        // If a successful submit set the bean to null, Gson writes the text null here, which
        // replaces the earlier draft under the same key.
        String json_str = new Gson().toJson(mFeedBackBean).toString();

        SPUtils.saveString(mContext, FEED_BACK, json_str);
    }

    @OnClick({R.id.btn_submit, R.id.tv_chose_level, R.id.tv_chose_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                doSubmit();
                break;
            case R.id.tv_chose_level:
                showLevelDialog();
                break;
            case R.id.tv_chose_type:
                showTypeDialog();
                break;
        }
    }

    List<BitmapDecorator> bitmaps = null;
    List<BitmapDecorator> sBitmaps = null;
    /**
     * Draft read from preferences in loadData; it stays null when nothing could be read.
     */
    private FeedBackBean sFeedBack;
    public Gson gson;

    private void doSubmit() {
        String type = mFeedBackBean.getType();
        String level = mFeedBackBean.getLevel();
        String title = mEtTitle.getText().toString();
        String content = mEtContent.getText().toString();
        // Index 0 of each picker counts as no choice, so "0" fails the same check as an empty
        // value. Title and content are read from the fields directly rather than from the bean.
        if (TextUtils.isEmpty(type) || type.equals("0")) {
            showToast("请选择问题类型");
        } else if (TextUtils.isEmpty(level) || level.equals("0")) {
            showToast("请选择问题级别");
        } else if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
            mEtTitle.requestFocus();
        } else if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空");
            mEtContent.requestFocus();

        } else {
            Log.e(TAG, "loadData: " + DeviceUtils.getManufacturer() + "\n" + DeviceUtils.getModel() + "\n" +
                    DeviceUtils.getSDKVersionName() + "\n" + Tools.getAppVersionName(mContext) + "\n" +
                    DeviceUtils.getScreenWidth() + "\n" + DeviceUtils.getScreenHeight());
            HashMap<String, String> map = new HashMap<>();
            List<BitmapDecorator> accessoryUtilsBitmaps = accessoryUtils.getBitmaps();
            // The loop stops before the last entry, so that entry is never sent, and a URL can
            // only be added when the list has more than one entry. Only entries marked posted
            // contribute. With four entries where 0 and 2 are posted, i runs from 0 to 2 and img
            // becomes url0,url2. When no entry qualifies, img is an empty string.
            if (accessoryUtilsBitmaps.size() > 1) {
                StringBuilder fujians = new StringBuilder("");
                for (int i = 0; i < accessoryUtilsBitmaps.size() - 1; i++) {
                    if (accessoryUtilsBitmaps.get(i).isPosted()) {
                        // A comma goes in front of every URL except the first one added.
                        if (fujians.length() > 0) {
                            fujians.append(",");
                        }
                        fujians.append("" + accessoryUtilsBitmaps.get(i).getUrl());
                    }
                }
                L.fmt10("arr is " + fujians.toString());
                map.put("img", fujians.toString());
            }
            map.put("userId", SPUtils.getString(mContext, LoginBean.USER_ID, ""));
            map.put("sessionId", SPUtils.getString(mContext, LoginBean.SESSION_ID, ""));
            map.put("model", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
            // Height comes first, so a portrait screen 1080 wide and 1920 high gives 1920x1080.
            map.put("discern", String.format("%dx%d", DeviceUtils.getScreenHeight(), DeviceUtils.getScreenWidth()));
            NetWorkUtils.NetworkType networkType = NetWorkUtils.getNetworkType();
            String name = NetWorkUtils.getNetworkOperatorName();
            // Mobile types put the operator name in front of the generation, so operator X on 4G
            // gives X4G. Any other type leaves internet out of the map.
            switch (networkType) {
                case NETWORK_WIFI: // wifi
                    map.put("internet", "wifi");
                    break;
                case NETWORK_4G:
                    map.put("internet", String.format("%s4G", name));
                    break;
                case NETWORK_3G:
                    map.put("internet", String.format("%s3G", name));
                    break;
                case NETWORK_2G:
                    map.put("internet", String.format("%s2G", name));
                    break;
            }
            map.put("system_version", DeviceUtils.getSDKVersionName());
            map.put("app_version", Tools.getAppVersionName(mContext));
            map.put("title", title);
            map.put("content", content);
            map.put("type", type);
            map.put("level", level);

            // onError and onStatus are empty, so on failure the form stays open with the draft
            // intact.
            new NetWork(mContext, Constants.FEED_BACK, map, true, new ResultCallback<String>() {
                @Override
                public void onError(String msg) {

                }

                @Override
                public void onResult(String response) {
                    Log.e(TAG, String.format("+++++++++onResult: %s+++++++++", response));
                    EventBus.getDefault().post(new UpdateEvent(UpdateEvent.SUBMIT_SUCCESS));
                    // Nulling the bean makes onDestroy skip copying pictures and save null in
                    // place of the draft.
                    mFeedBackBean = null;
                    finish();
                }

                @Override
                public void onStatus(String result, String resp, String msg) {

                }
            });

        }

    }

    private void showTypeDialog() {
        // options1 is the chosen row index. The label and colour are updated, then the index is
        // stored as a string, which is the form that doSubmit checks and restoreData parses back.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            doTypeChose(Constants.FEED_BACK_TYPE[options1], options1);
            mFeedBackBean.setType(String.valueOf(options1));

        })
                .setCancelColor(Color.parseColor("#a4a4a4"))
                .setContentTextSize(18)
                .build();
        // Rows follow FEED_BACK_TYPE order, so the row index equals the array index used in
        // restoreData.
        pvOptions.setPicker(Arrays.asList(Constants.FEED_BACK_TYPE));
        pvOptions.show();

    }

    /**
     * Shared by the picker callback and restoreData. Index 0 is shown grey like a prompt, and any
     * other index is shown in the dark colour.
     */
    private void doTypeChose(String s, int options1) {

        final String tx = s;
        mTvChoseType.setText(tx);
        mTvChoseType.setTextColor(getResources().getColor(options1 == 0 ? R.color.color_a4a4a4 : R.color.color_333333));
    }

    private void showLevelDialog() {
        // Same flow as the type picker: update the label, then store the row index as the level
        // string.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            doLevelChose(Constants.FEED_BACK_LEVEL[options1], options1);
            mFeedBackBean.setLevel(String.valueOf(options1));

        })
                .setCancelColor(Color.parseColor("#a4a4a4"))
                .setContentTextSize(18)
                .build();
        // Rows follow FEED_BACK_LEVEL order, matching the index parsed in restoreData.
        pvOptions.setPicker(Arrays.asList(Constants.FEED_BACK_LEVEL));
        pvOptions.show();
    }

    /**
     * Mirrors doTypeChose for the level label, including grey text for index 0.
     */
    private void doLevelChose(String s, int options1) {

        final String tx = s;

        mTvChoseLevel.setText(tx);
        mTvChoseLevel.setTextColor(getResources().getColor(options1 == 0 ? R.color.color_a4a4a4 : R.color.color_333333));
    }

}
