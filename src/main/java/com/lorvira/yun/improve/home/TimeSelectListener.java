/*
 * Receives the start or end date a user picks, so a view can show it.
 */
package com.lorvira.yun.improve.home;

import java.util.Date;

public interface TimeSelectListener {
    void showStartTime(Date data);

    void showEndTime(Date date);
}
