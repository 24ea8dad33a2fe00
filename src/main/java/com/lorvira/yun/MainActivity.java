package com.lorvira.yun;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main shell: four tabs, each hosting its screen (home, contacts, workbench, me). The
 * "tab" extra picks the tab shown. A tab's screen is named by class name, so a screen that is
 * not in the build shows a notice instead.
 */
public class MainActivity extends ActivityGroup {

    public static final String EXTRA_TAB = "tab";
    public static List<Activity> activityList = new ArrayList<>();

    private static final String[] TAB_LABELS = {"首页", "通讯录", "工作台", "我的"};
    private static final String[] TAB_SCREENS = {
            "com.lorvira.yun.improve.home.HomePageActivity",
            "com.lorvira.yun.activitys.contact.ContactsActivity",
            "com.lorvira.yun.improve.station.StationActivity",
            "com.lorvira.yun.improve.home.MeActivity"};

    private TabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityList.add(this);
        setContentView(R.layout.activity_main);
        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(getLocalActivityManager());
        for (int i = 0; i < TAB_SCREENS.length; i++) {
            TabHost.TabSpec spec = tabHost.newTabSpec(TAB_SCREENS[i]).setIndicator(TAB_LABELS[i]);
            if (isInBuild(TAB_SCREENS[i])) {
                spec.setContent(new Intent().setClassName(this, TAB_SCREENS[i]));
            } else {
                spec.setContent(tag -> notice());
            }
            tabHost.addTab(spec);
        }
        tabHost.setCurrentTab(getIntent().getIntExtra(EXTRA_TAB, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        tabHost.setCurrentTab(intent.getIntExtra(EXTRA_TAB, tabHost.getCurrentTab()));
    }

    @Override
    protected void onDestroy() {
        activityList.remove(this);
        super.onDestroy();
    }

    private static boolean isInBuild(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private TextView notice() {
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText("该功能暂未开放");
        return tv;
    }
}
