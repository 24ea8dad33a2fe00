/*
 * Wraps either a JieDemandDetail.DataBean or a ZiDemandDetail.DataBean together with an int pos.
 * Which constructor is used decides which field is filled; the other stays null unless a setter
 * fills it later.
 */
package com.lorvira.yun.beans;

public class DemandDetail {
    private JieDemandDetail.DataBean bean;
    /**
     * Null when the JieDemandDetail.DataBean constructor was used; readers must check which one is
     * set.
     */
    private ZiDemandDetail.DataBean ziBean;

    public ZiDemandDetail.DataBean getZiBean() {
        return ziBean;
    }

    public void setZiBean(ZiDemandDetail.DataBean ziBean) {
        this.ziBean = ziBean;
    }

    private int pos;


    /**
     * Calling new DemandDetail(0, null) does not compile, because a bare null matches both
     * constructors; the null must be cast to one DataBean type.
     */
    public DemandDetail(int pos, ZiDemandDetail.DataBean ziBean) {
        this.pos = pos;
        this.ziBean = ziBean;
    }

    public DemandDetail(int pos, JieDemandDetail.DataBean bean) {
        this.pos = pos;
        this.bean = bean;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public JieDemandDetail.DataBean getBean() {
        return bean;
    }

    /**
     * Nothing stops both beans from being set at once through the setters.
     */
    public void setBean(JieDemandDetail.DataBean bean) {
        this.bean = bean;
    }
}
