/*
 * One ranking row of five strings, set once by the constructor and never changed, since the class
 * has no setters. Numeric-looking values such as rank stay text, so comparing them as strings puts
 * "10" before "9".
 */
package com.lorvira.yun.beans;

public class RankItem {
    private String rank;
    private String code;
    private String name;
    private String totalNum;
    private String totalWan;

    /**
     * All five parameters are String, so swapping two arguments still compiles; the order is rank,
     * code, name, totalNum, totalWan.
     */
    public RankItem(String rank, String code, String name, String totalNum, String totalWan) {
        this.rank = rank;
        this.code = code;
        this.name = name;
        this.totalNum = totalNum;
        this.totalWan = totalWan;
    }

    public String getRank() {
        return rank;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getTotalWan() {
        return totalWan;
    }
}
