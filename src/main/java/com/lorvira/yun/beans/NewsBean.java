/*
 * Serves two roles: a notice record with id, type, title, content and status strings, and a row of
 * the local xUtils table zg_card_remaind for sign-in entries. Only id, now_time, sign_msg and
 * sign_time carry @Column, so only those four are mapped to columns. The three sign-in setters and
 * setMsg_category return this for chaining, while the other setters return void.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "zg_card_remaind")
public class NewsBean implements Serializable {

    /**
     * NOW_TIME holds current_time, which is the column name, not the field name now_time, so
     * queries built from these constants match the annotations below.
     */
    public static String SIGN_MSG="sign_msg";  //签到内容
    public static String SIGN_TIME="sign_time"; //签到时间
    public static String NOW_TIME="current_time"; //现在时间

    /**
     * _ID names the key column; id is both the notice id from the sample and the table key marked
     * autoGen, which asks xUtils to let the database assign it on insert.
     */
    public static String _ID = "id";

    /**
     * id : 1 //类型ID
     * type : 1
     * title : 测试通知标题
     * content : 测试通知内容
     * updated_time : 1447496817  更新时间
     * is_select : 1 status状态
     */

    @Column(name = "id",  autoGen = true, isId = true) //保存ID  自增
    private String id;
    private String type;
    private String title;
    private String content;
    private String created_username;
    private String updated_time;
    private String is_select;
    //个人通知属性
    private String msg_category;   //信息类型

    @Column(name = "current_time")
    private String now_time; //签到记录保存当前时间
    @Column(name =  "sign_msg")
    private String sign_msg; //签到记录保存内容
    @Column(name = "sign_time")
    private String sign_time; //签到记录保存签到时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_username() {
        return created_username;
    }

    public void setCreated_username(String created_username) {
        this.created_username = created_username;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public String getIs_select() {
        return is_select;
    }

    public void setIs_select(String is_select) {
        this.is_select = is_select;
    }

    public String getMsg_category() {
        return msg_category;
    }

    public NewsBean setMsg_category(String msg_category) {
        this.msg_category = msg_category;
        return this;
    }

    public String getNow_time() {
        return now_time;
    }

    public NewsBean setNow_time(String now_time) {
        this.now_time = now_time;
        return this;
    }

    public String getSign_msg() {
        return sign_msg;
    }

    public NewsBean setSign_msg(String sign_msg) {
        this.sign_msg = sign_msg;
        return this;
    }

    public String getSign_time() {
        return sign_time;
    }

    public NewsBean setSign_time(String sign_time) {
        this.sign_time = sign_time;
        return this;
    }

    /**
     * Prints all eleven fields, then appends Object's toString, which adds the class name and hash
     * code, so two beans with equal fields usually still print differently.
     */
    @Override
    public String toString() {
        return "NewsBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", created_username='" + created_username + '\'' +
                ", updated_time='" + updated_time + '\'' +
                ", is_select='" + is_select + '\'' +
                ", msg_category='" + msg_category + '\'' +
                ", now_time='" + now_time + '\'' +
                ", sign_msg='" + sign_msg + '\'' +
                ", sign_time='" + sign_time + '\'' +
                "} " + super.toString();
    }
}
