/*
 * A serializable pair of Strings, code and sourece, set together by the constructor and changeable
 * afterward through setters that return this.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

public class SourceTypeBean implements Serializable {
    private String code;
    private String sourece;

    public String getCode() {
        return code;
    }

    public SourceTypeBean setCode(String code) {
        this.code = code;
        return this;
    }

    public String getSourece() {
        return sourece;
    }

    public SourceTypeBean setSourece(String sourece) {
        this.sourece = sourece;
        return this;
    }

    /**
     * There is no no-argument constructor, so both values must be supplied, even if only as null.
     */
    public SourceTypeBean(String code, String sourece) {
        this.code = code;
        this.sourece = sourece;
    }

    /**
     * Prints both fields in single quotes; a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "SourceTypeBean{" +
                "code='" + code + '\'' +
                ", sourece='" + sourece + '\'' +
                '}';
    }
}
