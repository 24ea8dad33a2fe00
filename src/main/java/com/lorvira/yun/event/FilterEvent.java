package com.lorvira.yun.event;

/**
 * Event holding a type code and an optional payload. The setters return this for chaining. The
 * single-argument constructor leaves obj null.
 */
public class FilterEvent {
    /**
     * Static but not final, so the value can be reassigned at runtime and compared types would
     * follow it.
     */
    public static int FILER_AREA =0x1001;
    private int type;

    public int getType() {
        return type;
    }

    public FilterEvent setType(int type) {
        this.type = type;
        return this;
    }

    public Object getObj() {
        return obj;
    }

    public FilterEvent setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    private Object obj;


    public FilterEvent(int type) {
        this.type = type;
    }

    public FilterEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
