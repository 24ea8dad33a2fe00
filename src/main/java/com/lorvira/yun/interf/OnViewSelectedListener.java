/*
 * Callback pair: one call reports a selected info string, the other reports closing.
 */
package com.lorvira.yun.interf;

public interface OnViewSelectedListener {
    void setSelected(String info);

    void setClosed();

}
