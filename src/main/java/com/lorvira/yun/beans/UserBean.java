/*
 * A user profile with realname, company_name, position, jobnumber, intotime, picload and
 * birthday_remind, all strings, readable only through getters.
 */
package com.lorvira.yun.beans;

public class UserBean {
    private String realname;
    private String company_name;
    private String position;
    private String jobnumber;
    private String intotime;
    private String picload;
    /**
     * A String rather than a boolean, so callers check its text instead of testing it as a flag.
     */
    private String birthday_remind;

    public String getRealname() {
        return realname;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getPosition() {
        return position;
    }

    public String getJobnumber() {
        return jobnumber;
    }

    public String getIntotime() {
        return intotime;
    }

    public String getPicload() {
        return picload;
    }

    public String getBirthday_remind() {
        return birthday_remind;
    }
}
