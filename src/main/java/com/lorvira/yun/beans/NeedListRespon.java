/*
 * Holds one response page of needs: a list of NeedsBean items, a list of status strings and two
 * string-to-string maps. Its setters return this, so calls can be chained.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Java serialization of this object succeeds only if the list and map instances it holds are
 * themselves serializable, as NeedsBean is.
 */
public class NeedListRespon implements Serializable {

    private List<NeedsBean> list;
    private List<String> demand_status;
    private HashMap<String,String> demand_type;

    public HashMap<String, String> getFunder_demand_status() {
        return funder_demand_status;
    }

    public NeedListRespon setFunder_demand_status(HashMap<String, String> funder_demand_status) {
        this.funder_demand_status = funder_demand_status;
        return this;
    }

    private HashMap<String,String> funder_demand_status;

    public List<NeedsBean> getList() {
        return list;
    }

    public NeedListRespon setList(List<NeedsBean> list) {
        this.list = list;
        return this;
    }

    public List<String> getDemand_status() {
        return demand_status;
    }

    public NeedListRespon setDemand_status(List<String> demand_status) {
        this.demand_status = demand_status;
        return this;
    }

    public HashMap<String, String> getDemand_type() {
        return demand_type;
    }

    public NeedListRespon setDemand_type(HashMap<String, String> demand_type) {
        this.demand_type = demand_type;
        return this;
    }
}
