/*
 * Holds one int and three String fields, each with a plain getter and a void setter. The three
 * unread values are stored as text, so any caller that needs a number has to parse them itself.
 */
package com.lorvira.yun.beans;

public class SiteBean {
    /**
     * Primitive int defaulting to 0; the class itself gives no meaning to any value.
     */
    private int canAddRequest;
    private String unread_mysub;
    private String unread_myapprove;
    private String unread_mycopy;

    public String getUnread_mysub() {
        return unread_mysub;
    }

    public void setUnread_mysub(String unread_mysub) {
        this.unread_mysub = unread_mysub;
    }

    public String getUnread_myapprove() {
        return unread_myapprove;
    }

    public void setUnread_myapprove(String unread_myapprove) {
        this.unread_myapprove = unread_myapprove;
    }

    public String getUnread_mycopy() {
        return unread_mycopy;
    }

    public void setUnread_mycopy(String unread_mycopy) {
        this.unread_mycopy = unread_mycopy;
    }

    public int getCanAddRequest() {
        return canAddRequest;
    }

    public void setCanAddRequest(int canAddRequest) {
        this.canAddRequest = canAddRequest;
    }
}
