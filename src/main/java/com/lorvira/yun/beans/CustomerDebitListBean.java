/*
 * Adds a page of CustomerDebitBean rows and a dept_filter string to the members inherited from
 * ResponeListBaes.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class CustomerDebitListBean extends ResponeListBaes {
    private List<CustomerDebitBean> list;
    private String dept_filter;

    public List<CustomerDebitBean> getList() {
        return list;
    }

    public String getDept_filter() {
        return dept_filter;
    }
}
