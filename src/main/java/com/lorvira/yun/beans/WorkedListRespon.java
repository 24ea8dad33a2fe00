/*
 * A serializable response that pairs a list of WorkedBean rows with an SpageBean paging object.
 * Both setters return this for chaining. toString delegates to the list's and the SpageBean's own
 * toString.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.List;

public class WorkedListRespon implements Serializable {
    private List<WorkedBean> list;
    private SpageBean spage;

    public List<WorkedBean> getList() {
        return list;
    }

    public WorkedListRespon setList(List<WorkedBean> list) {
        this.list = list;
        return this;
    }

    public SpageBean getSpage() {
        return spage;
    }

    /**
     * Stores the given SpageBean reference itself, so later changes to that object are visible
     * through getSpage.
     */
    public WorkedListRespon setSpage(SpageBean spage) {
        this.spage = spage;
        return this;
    }

    @Override
    public String toString() {
        return "WorkedListRespon{" +
                "list=" + list +
                ", spage=" + spage +
                '}';
    }
}
