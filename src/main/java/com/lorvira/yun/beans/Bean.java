/*
 * Only first_letter has a setter, so it can be overwritten after the object is built; the other
 * four fields have no constructor or setter and keep their defaults unless filled by reflection.
 */
package com.lorvira.yun.beans;

/**
 * One person of the company address book (contact lists, group members).
 */
public class Bean {

    private String user_id;
    private String realname;
    private String position;
    private String picload;
    private String first_letter;

    public String getUser_id() {
        return user_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getPosition() {
        return position;
    }

    public String getPicload() {
        return picload;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    /**
     * This is the only mutator, so the grouping letter is the one value that code can change on an
     * existing person.
     */
    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }
}
