/*
 * Decides whether a tap on a step tab may switch steps, and updates the tab states when it does.
 */
package com.lorvira.yun.improve.cjbb_form.presenter;

import android.content.Context;

import com.lorvira.yun.improve.view.CJBBTabView;

import java.util.List;

public class ActivityPresenter {
    private ActivityListener listener;
    private Context ctx;

    public ActivityPresenter(Context ctx, ActivityListener listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    /**
     * Returns false and changes nothing when the tapped tab is in state 1, 2 or 4. Otherwise the
     * tapped tab moves from state 5 to 4 or from 3 to 2, and any other state is kept. Every other
     * tab is then reverted, with its list position plus one passed in, and the method returns
     * true.
     */
    public boolean beforeSwitch(CJBBTabView tab, List<CJBBTabView> cjbbTabViews) {
        if (tab.getState() == 1 || tab.getState() == 4 || tab.getState() == 2) {
            return false;
        } else {
            int currentTag = (int) tab.getTag();
            if (tab.getState() == 5) {
                tab.setState(currentTag, 4);
            } else if (tab.getState() == 3) {
                tab.setState(currentTag, 2);
            }
            //切换时 其余默认
            for (int i = 0; i < cjbbTabViews.size(); i++) {
                // The cast expects the Integer tags 1 to 4 that the activity's init sets on each
                // tab.
                int tag = (int) cjbbTabViews.get(i).getTag();
                if (currentTag != tag) {
                    cjbbTabViews.get(i).revertState(i + 1);
                }
            }
            return true;
        }
    }
}
