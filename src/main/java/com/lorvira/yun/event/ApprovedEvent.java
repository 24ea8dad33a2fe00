/*
 * Event object carrying an int type and an arbitrary payload. Setters return this, so new
 * ApprovedEvent().setType(UPDATE).setObj(x) builds an event in one expression.
 */
package com.lorvira.yun.event;

public class ApprovedEvent {
    public static final int UPDATE = 628993;

    private int type;
    private Object obj;

    public int getType() {
        return type;
    }

    public ApprovedEvent setType(int type) {
        this.type = type;
        return this;
    }

    public Object getObj() {
        return obj;
    }

    public ApprovedEvent setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    public ApprovedEvent() {
    }

    public ApprovedEvent(int type) {
        this.type = type;
    }


}
