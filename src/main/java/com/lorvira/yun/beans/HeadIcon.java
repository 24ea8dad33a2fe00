/*
 * Holds one picload string, readable only, null until filled.
 */
package com.lorvira.yun.beans;

public class HeadIcon {
    private String picload;

    public String getPicload() {
        return picload;
    }
}
