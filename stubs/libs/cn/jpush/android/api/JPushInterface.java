// Stand-in for JPush (cn.jpush.android.api.JPushInterface): no push service here; keeps the registration id, alias, tags and settings in local preferences and answers callbacks with success.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps the registration id, alias, tags and flags in local preferences, and contacts no push
 * server.
 */
public class JPushInterface {
    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_stand_in";
    private static boolean debug;

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains("registration_id")) {
            // A random id made on the device, instead of one assigned by the JPush server.
            sp.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
        sp.edit().putBoolean("stopped", false).apply();
        log("init, registration id " + getRegistrationID(context));
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        prefs(context).edit().putInt("latest_notification_number", maxNum).apply();
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        prefs(context).edit().putString("alias", alias).apply();
        answer(callback, alias, null);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        Set<String> kept = new LinkedHashSet<>();
        if (tags != null) {
            for (String tag : tags) {
                if (tag != null && !tag.isEmpty()) kept.add(tag);
            }
        }
        prefs(context).edit().putStringSet("tags", new HashSet<>(kept)).apply();
        answer(callback, prefs(context).getString("alias", null), kept);
    }

    private static void answer(TagAliasCallback callback, String alias, Set<String> tags) {
        log("set alias " + alias + ", tags " + tags);
        if (callback == null) return;
        // The callback always gets code 0. JPush reports the server's result code, which can be an
        // error.
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String msg) {
        if (debug) Log.d(TAG, msg);
    }
}
