/*
 * Holds one name string and one value string, with getters and no setters.
 */
package com.lorvira.yun.beans;

//委托协议网页表单的一项（name=value）
public class QWBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
