/*
 * Holds a set of String fields about one funder entry: department and parent names, user and
 * department ids, realname, jobnumber, client_type, demand_id, the deal flag and dealname,
 * funder_name, commision and is_branch. The class is not Serializable. The first eight setters
 * return void, while setIs_deal, setDealname, setFunder_name, setCommision and setIs_branch return
 * this, so only those five can be chained. Every value is stored and returned unchanged, with no
 * parsing or checking.
 */
package com.lorvira.yun.beans;

public class Step4FunderBean {

    /**
     * All thirteen fields are Strings that read null until set, including ids, flags and
     * commision.
     */
    private String dep_name;
    private String parentname;
    private String user_id;
    private String department_id;
    private String realname;
    private String jobnumber;
    private String client_type;
    private String demand_id;
    private String is_deal;
    private String dealname;
    private String funder_name;
    private String commision;
    private String is_branch;

    public String getDep_name() {
        return dep_name;
    }

    /**
     * Void setter: it cannot start a chain, unlike the later ones from setIs_deal onward.
     */
    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getJobnumber() {
        return jobnumber;
    }

    public void setJobnumber(String jobnumber) {
        this.jobnumber = jobnumber;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getDemand_id() {
        return demand_id;
    }

    public void setDemand_id(String demand_id) {
        this.demand_id = demand_id;
    }

    public String getIs_deal() {
        return is_deal;
    }

    /**
     * From here on, setters return this, so calls such as
     * setIs_deal(a).setDealname(b).setFunder_name(c) can be chained.
     */
    public Step4FunderBean setIs_deal(String is_deal) {
        this.is_deal = is_deal;
        return this;
    }

    public String getDealname() {
        return dealname;
    }

    public Step4FunderBean setDealname(String dealname) {
        this.dealname = dealname;
        return this;
    }

    public String getFunder_name() {
        return funder_name;
    }

    public Step4FunderBean setFunder_name(String funder_name) {
        this.funder_name = funder_name;
        return this;
    }

    public String getCommision() {
        return commision;
    }

    /**
     * The value is kept as given; nothing checks that it holds a number.
     */
    public Step4FunderBean setCommision(String commision) {
        this.commision = commision;
        return this;
    }

    public String getIs_branch() {
        return is_branch;
    }

    public Step4FunderBean setIs_branch(String is_branch) {
        this.is_branch = is_branch;
        return this;
    }

    /**
     * Each listed field prints in single quotes, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return "Step4FunderBean{" +
                "dep_name='" + dep_name + '\'' +
                ", parentname='" + parentname + '\'' +
                ", user_id='" + user_id + '\'' +
                ", department_id='" + department_id + '\'' +
                ", realname='" + realname + '\'' +
                ", jobnumber='" + jobnumber + '\'' +
                ", client_type='" + client_type + '\'' +
                ", demand_id='" + demand_id + '\'' +
                ", is_deal='" + is_deal + '\'' +
                ", dealname='" + dealname + '\'' +
                ", funder_name='" + funder_name + '\'' +
                ", commision='" + commision + '\'' +
                '}';
    }


}
