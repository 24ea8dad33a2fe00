/*
 * A Serializable holder of eight strings with getters only; with no constructor or setter, values
 * come only from reflection-based filling such as JSON parsing. purpose_money and acreage stay as
 * text, so callers must parse the numbers themselves and handle null or empty input.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

//待修改的借方需求
public class DebitDemandEditBean implements Serializable {
    private String type;
    private String purpose_money;
    private String grade;
    private String district;
    private String det_address;
    private String acreage;
    private String description;
    private String beizhu;

    public String getType() {
        return type;
    }

    public String getPurpose_money() {
        return purpose_money;
    }

    public String getGrade() {
        return grade;
    }

    public String getDistrict() {
        return district;
    }

    public String getDet_address() {
        return det_address;
    }

    public String getAcreage() {
        return acreage;
    }

    public String getDescription() {
        return description;
    }

    public String getBeizhu() {
        return beizhu;
    }
}
