package com.lorvira.yun;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.lorvira.yun.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -q test -Dtest=AppStart): the stand-in server, then the app from its launcher
 * entry as a new user meets it: splash, login with the demo account, the main shell and each of its tabs.
 * A PNG of every screen reached is written under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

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
            main.openTab(tab);
            Activity screen = AppDriver.next(main);
            AppDriver.settle(2000);
            AppDriver.screen(screen != null ? screen : main, String.format("%02d-tab-%s", 4 + tab, names[tab]));
        }
        assertNotNull(main);
    }
}
