// Stand-in for BadgeView 1.1.x (q.rorbin.badgeview.Badge): the badge calls the app makes.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View view);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeText(String badgeText);
}
