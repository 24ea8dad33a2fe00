/*
 * Bundles a request code, a result code and an android.os.Message. Fields are set only by the
 * constructors, and there are no setters.
 */
package com.lorvira.yun.beans;

import android.os.Message;

public class EventBean {
    /**
     * Compared against getResultCode(); a bean built with the two-argument constructor reports 0,
     * not this value.
     */
    public static final int RESULT_OK = 1;

    private Message message;
    private int requestCode;
    private int resultCode;

    public EventBean(int requestCode, int resultCode, Message message) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.message = message;
    }

    /**
     * Leaves resultCode at its default of 0.
     */
    public EventBean(int requestCode, Message message) {
        this.requestCode = requestCode;
        this.message = message;
    }

    /**
     * Returns the Message object itself, not a copy.
     */
    public Message getMessage() {
        return message;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
