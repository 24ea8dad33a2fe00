/*
 * Bundles the data for a customer edit screen: a funder record and a customer record, both
 * CustomerEditBean, a hide flag kept as a String, and one source map for each side. Setters return
 * this, so a response can be filled in one chain. Getters hand back the stored beans and maps, not
 * copies.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.HashMap;

public class CustomerEditRespon implements Serializable{
    private CustomerEditBean funder;
    private CustomerEditBean customer_data;
    private String isHideFy;
    /**
     * These maps are separate from the one inside each CustomerEditBean; setting one does not set
     * the other, so readers must know which one they use.
     */
    private HashMap<String,String> funder_client_source;
    private HashMap<String,String> customer_client_source;

    public CustomerEditBean getFunder() {
        return funder;
    }

    public CustomerEditRespon setFunder(CustomerEditBean funder) {
        this.funder = funder;
        return this;
    }

    public HashMap<String, String> getFunder_client_source() {
        return funder_client_source;
    }

    public CustomerEditRespon setFunder_client_source(HashMap<String, String> funder_client_source) {
        this.funder_client_source = funder_client_source;
        return this;
    }

    public HashMap<String, String> getCustomer_client_source() {
        return customer_client_source;
    }

    public CustomerEditRespon setCustomer_client_source(HashMap<String, String> customer_client_source) {
        this.customer_client_source = customer_client_source;
        return this;
    }


    public CustomerEditBean getCustomer_data() {
        return customer_data;
    }

    public CustomerEditRespon setCustomer_data(CustomerEditBean customer_data) {
        this.customer_data = customer_data;
        return this;
    }

    public String getIsHideFy() {
        return isHideFy;
    }

    public CustomerEditRespon setIsHideFy(String isHideFy) {
        this.isHideFy = isHideFy;
        return this;
    }

    /**
     * Nests each bean's full toString, so one call prints every field of both records.
     */
    @Override
    public String toString() {
        return "CustomerEditRespon{" +
                "funder=" + funder +
                ", customer_data=" + customer_data +
                ", isHideFy='" + isHideFy + '\'' +
                ", funder_client_source=" + funder_client_source +
                ", customer_client_source=" + customer_client_source +
                '}';
    }
}
