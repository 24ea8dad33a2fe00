/*
 * Describes one message entry by a title, an int icon, an int id, and optional num and url
 * strings. All three constructors require title, icon and id, and there is no no-argument
 * constructor. num and url therefore stay null unless passed to a longer constructor or set later
 * through setNum or setUrl, which return this for chaining.
 */
package com.lorvira.yun.beans;

public class MessageModel {
    private String modelTitle;
    private int modelIcon;
    private int id;
    /**
     * Kept as a String, so it can hold text as well as digits, and it is null when no constructor
     * or setter supplied it.
     */
    private String num;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Leaves num and url null; e.g. new MessageModel(t, i, 1).setNum(n) still ends with url null.
     */
    public MessageModel(String modelTitle, int modelIcon, int id) {
        this.modelTitle = modelTitle;
        this.modelIcon = modelIcon;
        this.id = id;
    }

    public MessageModel(String modelTitle, int modelIcon, int id, String num) {
        this.modelTitle = modelTitle;
        this.modelIcon = modelIcon;
        this.id = id;
        this.num = num;
    }

    public MessageModel(String modelTitle, int modelIcon, int id, String num, String url) {
        this.modelTitle = modelTitle;
        this.modelIcon = modelIcon;
        this.id = id;
        this.num = num;
        this.url = url;
    }

    public String getModelTitle() {
        return modelTitle;
    }

    public void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }

    public int getModelIcon() {
        return modelIcon;
    }

    public void setModelIcon(int modelIcon) {
        this.modelIcon = modelIcon;
    }

    public String getNum() {
        return num;
    }

    public MessageModel setNum(String num) {
        this.num = num;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public MessageModel setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        return "MessageModel{" +
                "modelTitle='" + modelTitle + '\'' +
                ", modelIcon=" + modelIcon +
                ", id=" + id +
                ", num='" + num + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
