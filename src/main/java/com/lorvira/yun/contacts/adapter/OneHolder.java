/*
 * Holder for contact rows; the adapters test instanceof OneHolder to choose how to bind, and both
 * constructors just delegate to BaseHolder.
 */
package com.lorvira.yun.contacts.adapter;

import android.view.View;
import android.view.ViewGroup;

public class OneHolder extends BaseHolder {

    public OneHolder(View itemView) {
        super(itemView);
    }

    public OneHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }
}
