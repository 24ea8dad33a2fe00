package com.lorvira.yun.beans;

/**
 * Holds realNum and encryptNum together, and the only constructor requires both. Inside
 * com.lorvira.yun.beans this class hides java.lang.Number, so the library type needs its full name
 * there.
 */
public class Number {
    private String realNum;
    private String encryptNum;

    public Number(String realNum, String encryptNum) {
        this.realNum = realNum;
        this.encryptNum = encryptNum;
    }

    public String getRealNum() {
        return realNum;
    }

    public void setRealNum (String str) {
        realNum = str;
    }

    public String getEncryptNum() {
        return encryptNum;
    }

    public void setEncryptNum(String encryptNum) {
        this.encryptNum = encryptNum;
    }
}
