/*
 * Wraps a list of NewsIndexBean items for the notice index page, with a chaining setList and a
 * toString that prints the list through each element's own toString.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 全部通知信息首页数据获取
 */
public class NewsIndexRespon implements Serializable {

    /**
     * type : 1
     * title : 系统通知1
     * content : 1
     * created_username : 1
     * updated_time : 1
     * is_select : 0
     */

    private List<NewsIndexBean> list;

    public List<NewsIndexBean> getList() {
        return list;
    }

    public NewsIndexRespon setList(List<NewsIndexBean> list) {
        this.list = list;
        return this;
    }

    @Override
    public String toString() {
        return "NewsIndexRespon{" +
                "list=" + list +
                '}';
    }
}
