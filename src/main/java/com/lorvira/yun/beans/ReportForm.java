/*
 * The top level holds the review state as two ints and the reply text, plus three nested parts.
 * ProofBean carries the deal record, PactDataBean the pact number and BusinessBean one row per
 * person sharing the commission. Every nested value is a String, amounts and dates included, so no
 * sum or date check happens here.
 */
package com.lorvira.yun.beans;

import java.util.List;

/**
 * A deal report (成交报表) to review: the deal itself (proof), its pact number, how the commission is split (business).
 */
public class ReportForm {
    /**
     * Both ints default to 0, so a missing ischeck or demandType cannot be told apart from an
     * explicit 0.
     */
    private int ischeck;
    private int demandType;
    private String reply_content;
    /**
     * Each of these three parts is null when its data is absent, so callers check before reading
     * nested getters.
     */
    private ProofBean proof;
    private PactDataBean pactData;
    /**
     * One entry per person in the split; an empty list and a null list are different cases for
     * callers.
     */
    private List<BusinessBean> business;

    public int getIscheck() {
        return ischeck;
    }

    public int getDemandType() {
        return demandType;
    }

    public String getReply_content() {
        return reply_content;
    }

    public ProofBean getProof() {
        return proof;
    }

    public PactDataBean getPactData() {
        return pactData;
    }

    public List<BusinessBean> getBusiness() {
        return business;
    }

    public static class ProofBean {
        private String proof_id;
        private String son_sf_type;
        private String strict;
        private String property_ads;
        private String contract;
        private String if_new_sign;
        private String loan_type;
        /**
         * interest and interest_unit come apart, so a shown rate needs both values read together.
         */
        private String interest;
        private String interest_unit;
        /**
         * Start and end days stay plain strings; nothing here checks their format or that day_end
         * comes after day_start.
         */
        private String day_start;
        private String day_end;
        private String hid_security_money;
        private String security_place;
        private String info_source;
        private String info_way;
        private String attach_file;
        /**
         * These hid_ amounts are stored as given; hid_commission_received_subtotal is not derived
         * from the other amounts in this class, so changing one leaves the subtotal as it was.
         */
        private String hid_agreement_loan;
        private String hid_negotiated_commission;
        private String hid_actual_credit;
        private String hid_paid_commission;
        private String hid_data_fee;
        private String hid_rebate_amount;
        private String other_fee;
        private String hid_commission_received_subtotal;
        private String default_instruction;
        /**
         * The loaning_ group, with hid_loaning_money and loaning_money_days, keeps its own amount,
         * company, contact and count apart from the main loan fields above.
         */
        private String loaning_money;
        private String loaning_company;
        private String loaning_contacts;
        private String loaning_money_phone;
        private String loaning_money_number;
        private String hid_loaning_money;
        private String loaning_money_days;
        /**
         * Both rates and the fee are plain strings; they are kept as given, and nothing here
         * checks them against each other.
         */
        private String total_interest_rate;
        private String return_corporate_interest_rate;
        private String lawyer_fee;
        private String hid_return_commission;
        /**
         * Two separate appraisal sets: assessment_ fields and bank_self_assessment_ fields each
         * hold a company or flag, a price and a fee; reading one set does not fill the other.
         */
        private String assessment_company;
        private String assessment_price;
        private String assessment_fee;
        private String bank_self_assessment;
        private String bank_self_assessment_price;
        private String bank_self_assessment_fee;
        /**
         * The lending bank, its account_manager with phone, and the bank_product, as strings.
         */
        private String loan_bank;
        private String account_manager;
        private String account_manager_phone;
        private String bank_product;
        /**
         * Customer details; customer_id here is separate from proof_id, and trans_times stays a
         * string count.
         */
        private String customer_name;
        private String identity;
        private String customer_id;
        private String job_category;
        private String trans_times;
        /**
         * The field name angen_name must match its JSON key as spelled.
         */
        private String angen_name;

        public String getProof_id() {
            return proof_id;
        }

        public String getSon_sf_type() {
            return son_sf_type;
        }

        public String getStrict() {
            return strict;
        }

        public String getProperty_ads() {
            return property_ads;
        }

        public String getContract() {
            return contract;
        }

        public String getIf_new_sign() {
            return if_new_sign;
        }

        public String getLoan_type() {
            return loan_type;
        }

        public String getInterest() {
            return interest;
        }

        public String getInterest_unit() {
            return interest_unit;
        }

        public String getDay_start() {
            return day_start;
        }

        public String getDay_end() {
            return day_end;
        }

        public String getHid_security_money() {
            return hid_security_money;
        }

        public String getSecurity_place() {
            return security_place;
        }

        public String getInfo_source() {
            return info_source;
        }

        public String getInfo_way() {
            return info_way;
        }

        public String getAttach_file() {
            return attach_file;
        }

        public String getHid_agreement_loan() {
            return hid_agreement_loan;
        }

        public String getHid_negotiated_commission() {
            return hid_negotiated_commission;
        }

        public String getHid_actual_credit() {
            return hid_actual_credit;
        }

        public String getHid_paid_commission() {
            return hid_paid_commission;
        }

        public String getHid_data_fee() {
            return hid_data_fee;
        }

        public String getHid_rebate_amount() {
            return hid_rebate_amount;
        }

        public String getOther_fee() {
            return other_fee;
        }

        public String getHid_commission_received_subtotal() {
            return hid_commission_received_subtotal;
        }

        public String getDefault_instruction() {
            return default_instruction;
        }

        public String getLoaning_money() {
            return loaning_money;
        }

        public String getLoaning_company() {
            return loaning_company;
        }

        public String getLoaning_contacts() {
            return loaning_contacts;
        }

        public String getLoaning_money_phone() {
            return loaning_money_phone;
        }

        public String getLoaning_money_number() {
            return loaning_money_number;
        }

        public String getHid_loaning_money() {
            return hid_loaning_money;
        }

        public String getLoaning_money_days() {
            return loaning_money_days;
        }

        public String getTotal_interest_rate() {
            return total_interest_rate;
        }

        public String getReturn_corporate_interest_rate() {
            return return_corporate_interest_rate;
        }

        public String getLawyer_fee() {
            return lawyer_fee;
        }

        public String getHid_return_commission() {
            return hid_return_commission;
        }

        public String getAssessment_company() {
            return assessment_company;
        }

        public String getAssessment_price() {
            return assessment_price;
        }

        public String getAssessment_fee() {
            return assessment_fee;
        }

        public String getBank_self_assessment() {
            return bank_self_assessment;
        }

        public String getBank_self_assessment_price() {
            return bank_self_assessment_price;
        }

        public String getBank_self_assessment_fee() {
            return bank_self_assessment_fee;
        }

        public String getLoan_bank() {
            return loan_bank;
        }

        public String getAccount_manager() {
            return account_manager;
        }

        public String getAccount_manager_phone() {
            return account_manager_phone;
        }

        public String getBank_product() {
            return bank_product;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getIdentity() {
            return identity;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public String getJob_category() {
            return job_category;
        }

        public String getTrans_times() {
            return trans_times;
        }

        public String getAngen_name() {
            return angen_name;
        }
    }

    /**
     * Holds only the pact number as a string.
     */
    public static class PactDataBean {
        private String number;

        public String getNumber() {
            return number;
        }
    }

    /**
     * One person's share of the commission, with company and department names (dep_pname and
     * dep_name) and the demand_id that links the row to its demand.
     */
    public static class BusinessBean {
        private String client_type;
        /**
         * is_branch is a String rather than a boolean, so callers compare its text instead of
         * testing it directly.
         */
        private String is_branch;
        private String jobnumber;
        private String company_name;
        private String dep_pname;
        private String dep_name;
        private String realname;
        /**
         * commision is spelled this way to match its key; correcting the spelling breaks binding.
         */
        private String commision;
        private String demand_id;

        public String getClient_type() {
            return client_type;
        }

        public String getIs_branch() {
            return is_branch;
        }

        public String getJobnumber() {
            return jobnumber;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getDep_pname() {
            return dep_pname;
        }

        public String getDep_name() {
            return dep_name;
        }

        public String getRealname() {
            return realname;
        }

        public String getCommision() {
            return commision;
        }

        public String getDemand_id() {
            return demand_id;
        }
    }
}
