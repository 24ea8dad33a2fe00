/*
 * Holder for ContactAdapter's position 0 header row, whose only binding is a click that opens the
 * group screen.
 */
package com.lorvira.yun.contacts.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * <p>
 * 群组
 * </p>
 */
public class TwoHolder extends BaseHolder {

    public TwoHolder(View itemView) {
        super(itemView);
    }

    public TwoHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }
}
