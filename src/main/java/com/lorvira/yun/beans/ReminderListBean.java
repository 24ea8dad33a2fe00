/*
 * A reminder list entry with id, content and reminder_time strings, read through getters.
 */
package com.lorvira.yun.beans;

public class ReminderListBean {
    private String id;
    private String content;
    private String reminder_time;

    public ReminderListBean() {
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getReminder_time() {
        return reminder_time;
    }
}
