/*
 * Collects attachment pictures and a JSON list of name/value fields passed in the intent, and
 * submits them together in one network request. onCreate reads the intent string under QW_DATA and
 * sets up the picture grid on rvPics. commit checks that a picture was added, builds a
 * comma-joined URL string, and lets getMap sort the parsed entries into grouped and plain
 * parameters. On success it closes this screen and the activity held in WebActivity.instance.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.CommonBean;
import com.lorvira.yun.beans.QWBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.decorator.BitmapDecorator;
import com.lorvira.yun.improve.html.WebActivity;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.AccessoryUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QWActivity extends BaseActivity {
    public static final String QW_DATA = "qw_data";

    /**
     * Both maps are fields, so their entries persist across calls of getMap; a later call puts the
     * same keys again, replacing their values.
     */
    private Map<String, String> jsonMap=new HashMap<>();
    private Map<String, String> materailMap=new HashMap<>();

    public static final String PIC_KEY = "files";
    @BindView(R.id.rvPics)
    RecyclerView rvPics;
     private AccessoryUtils utils;
    private String dataQW;
    List<QWBean> qwBeans;
    private MapUtils mapUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qw);
        ButterKnife.bind(this);
        dataQW = getIntent()
                .getStringExtra(QW_DATA);
        Log.d("Test123", dataQW);
        utils = new AccessoryUtils(rvPics, 20, 3, "上传附件", R.layout.item_fujian,
                R.mipmap.add_pic);

    }

    public void commit(View view) {
        // A single child in rvPics is taken to mean no picture has been added yet, so only a toast
        // is shown and nothing is sent.
        if (rvPics.getChildCount() == 1) {
            showToast("请上传押金证件");
        } else {
            String picString=getPicString();
            // getMap runs twice here, once for logging and once for the request, and each run
            // parses dataQW again and builds a new MapUtils.
            for (Map.Entry<String, String> entry : getMap(picString).entrySet()) {
                L.d("Test123","key= " + entry.getKey() + " and value= " + entry.getValue());
            }
            new NetWork(this,Constants.QW_HTML,getMap(picString),true, new ResultCallback<CommonBean.DataBean>() {
                @Override
                public void onError(String msg) {
                    showToast(msg);
                }
                @Override
                public void onStatus(String result, String code, String msg) {
                    showToast(msg);
                }

                @Override
                public void onResult(CommonBean.DataBean response) {
                    showToast("提交成功");
                    finish();
                    // Both this screen and the activity referenced by WebActivity.instance are
                    // finished after a successful submit.
                    WebActivity.instance.finish();
                }
            });
        }
    }
    private HashMap<String, String> getMap(String picString) {
        qwBeans = gson.fromJson(dataQW, new TypeToken<List<QWBean>>() {
        }.getType());
        mapUtils=new MapUtils(this);
        for (int i = 0; i < qwBeans.size(); i++) {
            // A name containing "json" loses that word and its brackets before use as a key, so
            // "json[age]" becomes "age"; "json" is tested first, so a name containing both words
            // goes to jsonMap.
            if(qwBeans.get(i).getName().contains("json")){
                jsonMap.put(qwBeans.get(i).getName().replace("json","").replace("[","").replace("]","").trim(), qwBeans.get(i).getValue());
            }else if(qwBeans.get(i).getName().contains("materail")){
                materailMap.put(qwBeans.get(i).getName().replace("materail","").replace("[","").replace("]","").trim(), qwBeans.get(i).getValue());
            }
        }
        // The second pass adds each entry whose name has neither word under its unchanged name.
        for (int i = 0; i < qwBeans.size(); i++) {
            if(!qwBeans.get(i).getName().contains("json")&&!qwBeans.get(i).getName().contains("materail")){
                mapUtils.put(qwBeans.get(i).getName(), qwBeans.get(i).getValue());
            }

        }

        // The picture string and both grouped maps, each serialized by gson into a JSON object,
        // are added after the plain entries.
        return mapUtils.put(QWActivity.PIC_KEY, picString)
                .put("json", gson.toJson(jsonMap))
                .put("materail", gson.toJson(materailMap))
                .get();

    }

    private String getPicString() {
        List<BitmapDecorator> list = utils.getBitmaps();
        StringBuilder builder = new StringBuilder("");

        // The loop stops before the last bitmap, which is left out, and no trailing comma is
        // written: with bitmaps a, b, c, d, indexes 0 and 1 add "a," and "b,", index 2 equals
        // size-2 and adds "c", giving "a,b,c".
        for (int i = 0; i < list.size() - 1; i++) {
            if (i != list.size() - 2) builder.append(list.get(i).getUrl()).append(",");
            else builder.append(list.get(i).getUrl());
        }

        return builder.toString();
    }
}
