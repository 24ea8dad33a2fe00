/*
 * Groups five pending-review counts, one per review category, into one serializable object. The
 * counts are kept as Strings, so a caller doing arithmetic must parse them and handle null or
 * non-numeric text itself. Unlike most beans here, its setters return void and cannot be chained.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so every count starts null until its setter
 * runs.
 */
public class ApplyListRespon implements Serializable {
    private String customerFlowCount; //客户流动
    private String funderReviewCount; //实勘申请审核
    private String customerPactCount; //客户约看申请审核人
    private String canclecontractCount; //合同撤销审核
    private String proofCount; //在职证明审核

    public String getCustomerFlowCount() {
        return customerFlowCount;
    }

    public void setCustomerFlowCount(String customerFlowCount) {
        this.customerFlowCount = customerFlowCount;
    }

    public String getFunderReviewCount() {
        return funderReviewCount;
    }

    public void setFunderReviewCount(String funderReviewCount) {
        this.funderReviewCount = funderReviewCount;
    }

    public String getCustomerPactCount() {
        return customerPactCount;
    }

    public void setCustomerPactCount(String customerPactCount) {
        this.customerPactCount = customerPactCount;
    }

    public String getCanclecontractCount() {
        return canclecontractCount;
    }

    public void setCanclecontractCount(String canclecontractCount) {
        this.canclecontractCount = canclecontractCount;
    }

    public String getProofCount() {
        return proofCount;
    }

    public void setProofCount(String proofCount) {
        this.proofCount = proofCount;
    }

    /**
     * Each count appears quoted, so an unset one prints as 'null' rather than 0.
     */
    @Override
    public String toString() {
        return "ApplyListRespon{" +
                "customerFlowCount='" + customerFlowCount + '\'' +
                ", funderReviewCount='" + funderReviewCount + '\'' +
                ", customerPactCount='" + customerPactCount + '\'' +
                ", canclecontractCount='" + canclecontractCount + '\'' +
                ", proofCount='" + proofCount + '\'' +
                '}';
    }
}
