/*
 * Wraps one list of FilterBean items, with a chaining setter and a toString.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.List;

public class FilterListBean implements Serializable{

    /**
     * Package-private, so same-package code can reach it directly.
     */
    List<FilterBean> list;

    public List<FilterBean> getList() {
        return list;
    }

    /**
     * Stores the given list without copying and returns this.
     */
    public FilterListBean setList(List<FilterBean> list) {
        this.list = list;
        return this;
    }

    @Override
    public String toString() {
        return "FilterListBean{" +
                "list=" + list +
                '}';
    }
}
