/*
 * Same shape as the debit list, but its rows are CustomerFunderBean; dept_filter is kept as a raw
 * string.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class CustomerFunderListBean extends ResponeListBaes {
    private List<CustomerFunderBean> list;
    private String dept_filter;

    public List<CustomerFunderBean> getList() {
        return list;
    }

    public String getDept_filter() {
        return dept_filter;
    }
}
