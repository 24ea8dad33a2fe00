package com.lorvira.yun.contacts.bean;

import com.lorvira.yun.beans.Bean;

/**
 * One address-book row: the shown name (account), its pinyin (sort key) and the person's bean.
 * The group entry at row 0 has no name and no pinyin.
 */
public class Friend {

    private String account;
    private String pinyin;
    private Bean bean;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * The upper-case first letter of the pinyin, "" when there is none.
     */
    public String getFirstPinyin() {
        return pinyin == null || pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase();
    }

    public Bean getBean() {
        return bean;
    }

    public void setBean(Bean bean) {
        this.bean = bean;
    }
}
