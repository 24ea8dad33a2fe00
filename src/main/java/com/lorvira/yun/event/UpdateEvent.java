package com.lorvira.yun.event;

/**
 * Event carrying an int type code and an optional payload, with toString included for logging. The
 * constants have distinct values, so a receiver can branch on getType alone. Unlike ApprovedEvent
 * and FilterEvent, its setters return void and cannot be chained. Both fields stay mutable after
 * construction.
 */
public class UpdateEvent {
    public static final int SHOW_DEPARTMENT = 12289;
    public static final int SHOW_DATE = 12290;
    public static final int SEARCH_ADDRESS = 24577;
    public static final int POST_RATE = 24578;
    public static final int POST_RATE_CANCLED = 24579;
    //发送消息后的结果的处理
    public static final int UPDATE_PUSH_MSG=24582;


    public static final int UPDATE_SOCKET_MSG = 36873;
    public static final int UPDATE_PAGE = 8193;
    public static final int UPDATE_MSG=4097;
    public static final int UPDATE_ERROR=16388;
    //    用户提交后获取到新的用户的ID
    public static final int SUBMIT_SUCCESS = 32769;
    //更新至我关注客户的添加,需求信息的更新
    public static final int UPDATE_CUSTOMER_DEMAND = 135169;
    private int type;
    /**
     * Left null by the single-argument constructor. toString prints it through string
     * concatenation, which shows a null payload as "null".
     */
    private Object obj;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public UpdateEvent(int type) {
        this.type = type;
    }

    public UpdateEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public String toString() {
        // Relies on obj's own toString for the payload part, so the output only means as much as
        // that class's toString.
        return "UpdateEvent{" +
                "type=" + type +
                ", obj=" + obj +
                '}';
    }
}
