/*
 * Holds a user's id, session id, group and attendance_group ids, real name and an audit flag,
 * together with string constants that name login values. Some setters return this for chaining,
 * while setUser_id and setSessionId return void, so a chain has to end at either of those two
 * calls.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

//登录信息类
public class LoginBean implements Serializable {
    /**
     * USER_NAME and USER_PWD name values that have no field in this bean, so whatever they label
     * is kept outside it. All six constants are static, so none is written when an instance is
     * serialized.
     */
    public static String USER_NAME = "LoginBean.user_name";
    public static String USER_PWD = "LoginBean.pwd";
    public static String USER_ID = "LoginBean.user_id";
    public static String SESSION_ID = "LoginBean.sessionId";
    public static String GROUP_ID = "LoginBean.group_id";
    public static final String REALNAME = "LoginBean.realname";


    /*
    user_id:用户uid
    sessionId:用户session
    group_id：用户所属部门id
    attendance_group：用户所属打卡组id
     */
    private String user_id;
    private String sessionId;
    private String group_id;
    /**
     * Primitive boolean, so a bean whose setter was never called reads false from
     * isAndroidAuditPass. The setter assigns it without this. because its parameter is spelled
     * androidAuditPass.
     */
    private boolean AndroidAuditPass;
    private String attendance_group;
	private String realname;

	public String getRealname() {
		return realname;
	}

	public LoginBean setRealname(String realname) {
		this.realname = realname;
		return this;
	}

	public String getAttendance_group() {
        return attendance_group;
    }

    public LoginBean setAttendance_group(String attendance_group) {
        this.attendance_group = attendance_group;
        return this;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Returns void, unlike setRealname and setGroup_id, so it cannot sit in the middle of a setter
     * chain.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getGroup_id() {
        return group_id;
    }

    public LoginBean setGroup_id(String group_id) {
        this.group_id = group_id;
        return this;
    }

    public boolean isAndroidAuditPass() {
        return AndroidAuditPass;
    }

    public LoginBean setAndroidAuditPass(boolean androidAuditPass) {
        AndroidAuditPass = androidAuditPass;
        return this;
    }

    /**
     * Lists every instance field but none of the static constants, which belong to the class
     * rather than to this instance.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "user_id='" + user_id + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", group_id='" + group_id + '\'' +
                ", AndroidAuditPass=" + AndroidAuditPass +
                ", attendance_group='" + attendance_group + '\'' +
                ", realname='" + realname + '\'' +
                '}';
    }
}
