package com.lorvira.yun.event;

/**
 * Event telling receivers which view to refresh, identified by one of the four tag constants, with
 * an optional demand id. There are no setters, so both values are fixed at construction.
 */
public class FollowHelperEvent {
    public static final int DEMAND_INFO = 1;//通知需求详情更新
    public static final int CUSTOMER_INFO = 2;//通知客户信息更新
    public static final int DEMAND_LOG = 3;//通知需求日志更新
    public static final int FOLLOW_LOG = 4;//通知需求跟踪记录
    private int refreshTag;
    private String demand_id;

    public FollowHelperEvent(int refreshTag) {
        // demand_id stays null with this constructor, so receivers must allow for a missing id.
        this.refreshTag = refreshTag;
    }

    public FollowHelperEvent(int refreshTag,String demand_id) {
        this.refreshTag = refreshTag;
        this.demand_id = demand_id;
    }

    public String getDemand_id() {
        return demand_id;
    }

    public int getRefreshTag() {
        return refreshTag;
    }

}
