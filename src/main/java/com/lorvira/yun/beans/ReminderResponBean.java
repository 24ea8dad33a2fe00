/*
 * A page of reminder results: three int paging values and two lists of ReminderListBean, one named
 * list and one named not_deal_list. Each getter returns the stored value as it is, and each setter
 * overwrites it. The class does not check the paging numbers against each other or against list
 * sizes.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class ReminderResponBean {
    /**
     * The three paging ints are primitives, so each reads 0 until set.
     */
    private int this_page;
    private int page_size;
    private int count_page;
    private List<ReminderListBean> list;
    private List<ReminderListBean> not_deal_list;

    public int getThis_page() {
        return this_page;
    }

    public void setThis_page(int this_page) {
        this.this_page = this_page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getCount_page() {
        return count_page;
    }

    public void setCount_page(int count_page) {
        this.count_page = count_page;
    }

    public List<ReminderListBean> getList() {
        return list;
    }

    public void setList(List<ReminderListBean> list) {
        this.list = list;
    }

    public List<ReminderListBean> getNot_deal_list() {
        return not_deal_list;
    }

    public void setNot_deal_list(List<ReminderListBean> not_deal_list) {
        this.not_deal_list = not_deal_list;
    }
}
