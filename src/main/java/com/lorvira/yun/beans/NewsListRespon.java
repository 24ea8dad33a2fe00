/*
 * Holds one page of NewsBean notices, with the paging values count, thisPage and countPage kept as
 * strings, so a caller must parse them before any page arithmetic. Every setter returns this, so
 * calls can be chained.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.List;

public class NewsListRespon implements Serializable {

    /**
     * id : 1
     * type : 1
     * title : 测试通知标题
     * content : 测试通知内容
     * created_username :              创建人
     * updated_time : 1447496817       更新时间
     * is_select : 1                   状态
     */

    private List<NewsBean> list;
    /**
     * count, thisPage and countPage are not checked against each other or against the list size,
     * so a page number past countPage is stored as given.
     */
    private String count;
    private String thisPage;
    private String countPage;

    public List<NewsBean> getList() {
        return list;
    }

    public NewsListRespon setList(List<NewsBean> list) {
        this.list = list;
        return this;
    }

    public String getCount() {
        return count;
    }

    public NewsListRespon setCount(String count) {
        this.count = count;
        return this;
    }

    public String getThisPage() {
        return thisPage;
    }

    public NewsListRespon setThisPage(String thisPage) {
        this.thisPage = thisPage;
        return this;
    }

    public String getCountPage() {
        return countPage;
    }

    public NewsListRespon setCountPage(String countPage) {
        this.countPage = countPage;
        return this;
    }

    @Override
    public String toString() {
        return "NewsListRespon{" +
                "list=" + list +
                ", count='" + count + '\'' +
                ", thisPage='" + thisPage + '\'' +
                ", countPage='" + countPage + '\'' +
                '}';
    }
}
