package com.lorvira.yun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The main shell: a bar of four tabs (home, contacts, workbench, me). Picking a tab brings its
 * screen to the front (one instance each, kept alive behind the others); the "tab" extra picks
 * the tab opened at start, 0 by default. The shell is singleTask: a screen that sends the user
 * back to it with a "tab" extra lands on this one, which marks that tab and starts nothing.
 * Screens are named by class name, so a tab whose screen is not in the app only says so.
 */
public class MainActivity extends Activity {

    public static final String EXTRA_TAB = "tab";
    public static List<Activity> activityList = new ArrayList<>();

    static final String[] TAB_SCREENS = {
            "com.lorvira.yun.improve.home.HomePageActivity",
            "com.lorvira.yun.activitys.contact.ContactsActivity",
            "com.lorvira.yun.improve.station.StationActivity",
            "com.lorvira.yun.improve.home.MeActivity"};
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_contacts, R.id.tab_station, R.id.tab_me};

    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityList.add(this);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> openTab(tab));
        }
        openTab(getIntent().getIntExtra(EXTRA_TAB, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        markTab(intent.getIntExtra(EXTRA_TAB, 0));
    }

    @Override
    protected void onDestroy() {
        activityList.remove(this);
        super.onDestroy();
    }

    public void openTab(int tab) {
        tab = markTab(tab);
        String title = ((TextView) findViewById(TAB_IDS[tab])).getText().toString();
        if (!isInApp(TAB_SCREENS[tab])) {
            Toast.makeText(this, title + "：该功能暂未开放", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent().setClassName(this, TAB_SCREENS[tab]);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private int markTab(int tab) {
        if (tab < 0 || tab >= TAB_SCREENS.length) tab = 0;
        currentTab = tab;
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        return tab;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private static boolean isInApp(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
