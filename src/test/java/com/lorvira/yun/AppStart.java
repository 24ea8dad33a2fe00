package com.lorvira.yun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvira.yun.activitys.SplashActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command (mvn -q test -Dtest=AppStart): the stand-in server, then the app from its launcher
 * entry as a new user meets it: splash, login with the demo account, the main shell and each of its tabs, back to
 * the shell's bar after each. A PNG of every screen reached is written under target/screens/. It draws natively on
 * x86 (the pom's start-native-graphics profile), in Robolectric's default mode elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_contacts, R.id.tab_station, R.id.tab_me};

    @Test
    public void startTheApp() throws Exception {
        AppDriver.server();
        SplashActivity splash = AppDriver.launch();
        AppDriver.settle(300);
        AppDriver.screen(splash, "01-splash");
        Activity login = AppDriver.follow(splash, 8000);
        AppDriver.settle(500);
        AppDriver.screen(login, "02-login");
        AppDriver.type(login, R.id.et_user_name, "1001");
        AppDriver.type(login, R.id.et_user_pwd, "123456");
        AppDriver.screen(login, "03-login-typed");
        MainActivity main = (MainActivity) AppDriver.login(login, "1001", "123456");
        String[] names = {"home", "contacts", "workbench", "me"};
        for (int tab = 0; tab < names.length; tab++) {
            if (tab > 0) {
                AppDriver.click(main.findViewById(TAB_IDS[tab]));
            }
            Activity screen = AppDriver.next(main);
            AppDriver.settle(2000);
            AppDriver.screen(screen, String.format("%02d-tab-%s", 4 + 2 * tab, names[tab]));
            back(screen, main);
            AppDriver.settle(300);
            assertEquals(tab, main.getCurrentTab());
            AppDriver.screen(main, String.format("%02d-bar-after-%s", 5 + 2 * tab, names[tab]));
        }
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Presses back on a tab's screen; an intent it sends to the shell goes, as singleTask, to the running one. */
    private static void back(Activity screen, MainActivity main) {
        screen.onBackPressed();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        if (sent != null && MainActivity.class.getName().equals(sent.getComponent().getClassName())) {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, sent);
        }
        assertTrue(screen.isFinishing());
    }
}
