/*
 * A serializable holder for a ProvinceBean list and a city map. Both setters return this so they
 * can be chained. toString prints both through their own toString.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProvinceListBean implements Serializable {
    private List<ProvinceBean> province;
    /**
     * A raw HashMap with no type arguments, so callers must cast keys and values they read, and
     * those casts are unchecked.
     */
    private HashMap city;

    public ProvinceListBean setCity(HashMap city) {
        this.city = city;
        return this;
    }

    public HashMap getCity() {
        return city;
    }

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public ProvinceListBean setProvince(List<ProvinceBean> province) {
        this.province = province;
        return this;
    }

    @Override
    public String toString() {
        return "ProvinceListBean{" +
                "province=" + province +
                ", city=" + city +
                '}';
    }
}
