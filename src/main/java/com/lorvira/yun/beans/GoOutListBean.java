/*
 * Holds one page of GoOutBean entries with the current page number and the page count; both ints
 * read 0 when unset.
 */
package com.lorvira.yun.beans;

import java.util.List;

public class GoOutListBean {
    private List<GoOutBean> list;
    private int thisPage;
    private int countPage;

    public List<GoOutBean> getList() {
        return list;
    }

    public int getThisPage() {
        return thisPage;
    }

    public int getCountPage() {
        return countPage;
    }
}
