/*
 * Generic list response that adds status and type lookups and two filter Strings to the fields it
 * inherits from ResponeListBaes. Setters store references and return this for chaining. toString
 * prints only the fields declared here.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * T is the element type of list; for example, FlowListRespon<DebitFlowBean> makes getList() return
 * List<DebitFlowBean>.
 */
public class FlowListRespon<T> extends ResponeListBaes implements Serializable {

    /**
     * A plain list of Strings, while status_list below is a keyed map; the two are set separately
     * and are not kept in step.
     */
    private List<String> demand_status;
    private HashMap<String, String> demand_type;
    private HashMap<String, String> status_list;
    /**
     * Both filter values are plain Strings stored as received.
     */
    private String dept_filter;
    private String own_filter;
    /**
     * Null until setList is called.
     */
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    /**
     * Returns the raw FlowListRespon type, so a chained call such as setList(x).getList() gives a
     * raw List and loses T.
     */
    public FlowListRespon setList(List<T> list) {
        this.list = list;
        return this;
    }

    public List<String> getDemand_status() {
        return demand_status;
    }

    public FlowListRespon setDemand_status(List<String> demand_status) {
        this.demand_status = demand_status;
        return this;
    }

    public HashMap<String, String> getDemand_type() {
        return demand_type;
    }

    public FlowListRespon setDemand_type(HashMap<String, String> demand_type) {
        this.demand_type = demand_type;
        return this;
    }

    public HashMap<String, String> getStatus_list() {
        return status_list;
    }

    public FlowListRespon setStatus_list(HashMap<String, String> status_list) {
        this.status_list = status_list;
        return this;
    }

    public String getDept_filter() {
        return dept_filter;
    }

    public FlowListRespon setDept_filter(String dept_filter) {
        this.dept_filter = dept_filter;
        return this;
    }

    public String getOwn_filter() {
        return own_filter;
    }

    public FlowListRespon setOwn_filter(String own_filter) {
        this.own_filter = own_filter;
        return this;
    }

    @Override
    public String toString() {
        // Does not call super.toString(), so inherited fields do not appear in this text.
        return "FlowListRespon{" +
                "list=" + list +
                ", demand_status=" + demand_status +
                ", demand_type=" + demand_type +
                ", status_list=" + status_list +
                ", dept_filter='" + dept_filter + '\'' +
                ", own_filter='" + own_filter + '\'' +
                '}';
    }
}
