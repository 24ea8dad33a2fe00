/*
 * Holds a parsed form response as plain data: a status code, a message and one nested DataBean
 * payload, with no logic beyond getters, setters and one toString. The payload groups a single
 * InfoBean record, a single DemanderinfosBean, a list of FunderinfosBean entries and six ordered
 * String-to-String maps. Every class here implements Serializable, so the whole tree can be
 * written with Java serialization, provided the List and map instances that are stored can be
 * serialized too. No setter copies or checks its argument, and setters may be called in any order.
 * Fields that are never set stay null, or 0 for the int fields.
 */
package com.lorvira.yun.improve.cjbb_form.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Top-level envelope, reached through getData for the payload and getCode and getMsg for the
 * status. No serialVersionUID is declared, so the JVM computes one from the class shape; adding,
 * removing or retyping a field changes it, and bytes serialized before the change then fail to
 * deserialize.
 */
public class CJBBFormBean implements Serializable {

    /**
     * Primitive int, so a bean that was built but never filled reads as 0 rather than null;
     * callers cannot tell "unset" from an explicit 0.
     */
    private int code;
    /**
     * Null until setData is called, so callers must null-check before descending into the nested
     * beans.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Payload container holding the form's main record, one demander, any number of funders and
     * six lookup maps; it is nested static, so it can be created without an enclosing CJBBFormBean
     * instance.
     */
    public static class DataBean implements Serializable {

        /**
         * Single record, unlike funderinfos, which holds a list.
         */
        private InfoBean info;
        /**
         * Single object despite the plural name; only funders are held as a list.
         */
        private DemanderinfosBean demanderinfos;
        private String tp;
        /**
         * The only collection of beans in the payload; each element carries the same fields as the
         * demander plus funder_name and commision.
         */
        private List<FunderinfosBean> funderinfos;
        /**
         * Declared as LinkedHashMap rather than Map, so iteration follows insertion order; for
         * example, entries put as "1" then "2" are always iterated as "1" then "2". This holds for
         * all six maps and suits any code that lists their entries in a fixed sequence.
         */
        private LinkedHashMap<String, String> sanfei;
        private LinkedHashMap<String, String> info_way;
        private LinkedHashMap<String, String> info_source;
        private LinkedHashMap<String, String> source_mode;
        private LinkedHashMap<String, String> bank_product;
        private LinkedHashMap<String, String> interest_unit;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public DemanderinfosBean getDemanderinfos() {
            return demanderinfos;
        }

        public void setDemanderinfos(DemanderinfosBean demanderinfos) {
            this.demanderinfos = demanderinfos;
        }

        public String getTp() {
            return tp;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        public List<FunderinfosBean> getFunderinfos() {
            return funderinfos;
        }

        /**
         * Returns this, unlike most setters here, so calls can be chained, as in
         * data.setFunderinfos(list).setInterest_unit(map). The list is stored by reference, so
         * later changes the caller makes to it show up in this bean.
         */
        public DataBean setFunderinfos(List<FunderinfosBean> funderinfos) {
            this.funderinfos = funderinfos;
            return this;
        }

        /**
         * Returns the stored map itself, not a copy; putting or removing entries through the
         * result changes this bean's state, and the same applies to every map and list getter in
         * DataBean.
         */
        public LinkedHashMap<String, String> getSanfei() {
            return sanfei;
        }

        public void setSanfei(LinkedHashMap<String, String> sanfei) {
            this.sanfei = sanfei;
        }

        public LinkedHashMap<String, String> getInfo_way() {
            return info_way;
        }

        public LinkedHashMap<String, String> getInfo_source() {
            return info_source;
        }

        /**
         * Chaining setter like setFunderinfos; it returns the same DataBean so it can be followed
         * by setInterest_unit or setFunderinfos in one expression.
         */
        public DataBean setInfo_source(LinkedHashMap<String, String> info_source) {
            this.info_source = info_source;
            return this;
        }

        /**
         * Plain void setter, so it cannot end a chain started by setInfo_source or setFunderinfos.
         */
        public void setInfo_way(LinkedHashMap<String, String> info_way) {
            this.info_way = info_way;
        }

        public LinkedHashMap<String, String> getSource_mode() {
            return source_mode;
        }

        public void setSource_mode(LinkedHashMap<String, String> source_mode) {
            this.source_mode = source_mode;
        }

        public LinkedHashMap<String, String> getBank_product() {
            return bank_product;
        }

        public void setBank_product(LinkedHashMap<String, String> bank_product) {
            this.bank_product = bank_product;
        }

        public LinkedHashMap<String, String> getInterest_unit() {
            return interest_unit;
        }

        /**
         * Third chaining setter in DataBean; the other map setters return void, so chains can only
         * combine this one with setInfo_source and setFunderinfos.
         */
        public DataBean setInterest_unit(LinkedHashMap<String, String> interest_unit) {
            this.interest_unit = interest_unit;
            return this;
        }

        /**
         * Flat record of String fields plus one int. None of them is parsed or validated here, so
         * values such as is_deal keep whatever text they were given.
         */
        public static class InfoBean implements Serializable {

            private String contract;
            private String is_deal;
            private String customer_name;
            private String identity;
            private String strict;
            private String property_ads;
            /**
             * The only int in this record, so an unset value reads as 0; all other fields here
             * read as null when unset.
             */
            private int pact_id;
            /**
             * String, unlike pact_id, so any formatting in the value, such as leading zeros, is
             * kept as given.
             */
            private String pac_number;
            private String hid_agreement_loan;
            private String hid_negotiated_commission;
            private String customer_id;
            private String demand_id;
            private String angent_id;
            private String angen_name;

            public String getContract() {
                return contract;
            }

            public void setContract(String contract) {
                this.contract = contract;
            }

            public String getIs_deal() {
                return is_deal;
            }

            public void setIs_deal(String is_deal) {
                this.is_deal = is_deal;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public void setCustomer_name(String customer_name) {
                this.customer_name = customer_name;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public String getStrict() {
                return strict;
            }

            public void setStrict(String strict) {
                this.strict = strict;
            }

            public String getProperty_ads() {
                return property_ads;
            }

            public void setProperty_ads(String property_ads) {
                this.property_ads = property_ads;
            }

            public int getPact_id() {
                return pact_id;
            }

            public void setPact_id(int pact_id) {
                this.pact_id = pact_id;
            }

            public String getPac_number() {
                return pac_number;
            }

            public void setPac_number(String pac_number) {
                this.pac_number = pac_number;
            }

            public String getHid_agreement_loan() {
                return hid_agreement_loan;
            }

            public void setHid_agreement_loan(String hid_agreement_loan) {
                this.hid_agreement_loan = hid_agreement_loan;
            }

            public String getHid_negotiated_commission() {
                return hid_negotiated_commission;
            }

            public void setHid_negotiated_commission(String hid_negotiated_commission) {
                this.hid_negotiated_commission = hid_negotiated_commission;
            }

            public String getCustomer_id() {
                return customer_id;
            }

            public void setCustomer_id(String customer_id) {
                this.customer_id = customer_id;
            }

            public String getDemand_id() {
                return demand_id;
            }

            public void setDemand_id(String demand_id) {
                this.demand_id = demand_id;
            }

            public String getAngent_id() {
                return angent_id;
            }

            public void setAngent_id(String angent_id) {
                this.angent_id = angent_id;
            }

            public String getAngen_name() {
                return angen_name;
            }

            public void setAngen_name(String angen_name) {
                this.angen_name = angen_name;
            }
        }

        /**
         * Field set shared with FunderinfosBean except that this class has customer_name where the
         * funder has funder_name, and it has no commision. A change to one of the shared fields
         * usually has to be made in both classes, since nothing links them.
         */
        public static class DemanderinfosBean implements Serializable {

            private String cooperate_id;
            private String department_id;
            private String user_id;
            private String demand_id;
            private String client_type;
            /**
             * Kept as text; no numeric conversion happens in this class, so any arithmetic must
             * parse it first and handle null or non-numeric values.
             */
            private String monies;
            private String is_main;
            private String is_valid;
            /**
             * Kept as an unparsed String; no date type or format is enforced here.
             */
            private String createdtime;
            private String dep_name;
            private String realname;
            private String level;
            private String parent_id;
            private String jobnumber;
            private String parentname;
            private String customer_name;
            private String is_deal;

            public String getCooperate_id() {
                return cooperate_id;
            }

            public void setCooperate_id(String cooperate_id) {
                this.cooperate_id = cooperate_id;
            }

            public String getDepartment_id() {
                return department_id;
            }

            public void setDepartment_id(String department_id) {
                this.department_id = department_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getDemand_id() {
                return demand_id;
            }

            public void setDemand_id(String demand_id) {
                this.demand_id = demand_id;
            }

            public String getClient_type() {
                return client_type;
            }

            public void setClient_type(String client_type) {
                this.client_type = client_type;
            }

            public String getMonies() {
                return monies;
            }

            public void setMonies(String monies) {
                this.monies = monies;
            }

            public String getIs_main() {
                return is_main;
            }

            public void setIs_main(String is_main) {
                this.is_main = is_main;
            }

            public String getIs_valid() {
                return is_valid;
            }

            public void setIs_valid(String is_valid) {
                this.is_valid = is_valid;
            }

            public String getCreatedtime() {
                return createdtime;
            }

            public void setCreatedtime(String createdtime) {
                this.createdtime = createdtime;
            }

            public String getDep_name() {
                return dep_name;
            }

            public void setDep_name(String dep_name) {
                this.dep_name = dep_name;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getJobnumber() {
                return jobnumber;
            }

            public void setJobnumber(String jobnumber) {
                this.jobnumber = jobnumber;
            }

            public String getParentname() {
                return parentname;
            }

            public void setParentname(String parentname) {
                this.parentname = parentname;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public void setCustomer_name(String customer_name) {
                this.customer_name = customer_name;
            }

            public String getIs_deal() {
                return is_deal;
            }

            public void setIs_deal(String is_deal) {
                this.is_deal = is_deal;
            }
        }

        /**
         * Element type of DataBean.funderinfos. It repeats the demander's fields, adds funder_name
         * and commision, and is the only bean in this file that overrides toString; the others
         * print with Object's default.
         */
        public static class FunderinfosBean implements Serializable {

            private String cooperate_id;
            private String department_id;
            private String user_id;
            private String demand_id;
            private String client_type;
            private String monies;
            private String is_main;
            private String is_valid;
            private String createdtime;
            private String dep_name;
            private String realname;
            private String level;
            private String parent_id;
            private String jobnumber;
            private String parentname;
            /**
             * Takes the place of the demander's customer_name; the rest of the shared fields line
             * up one to one with DemanderinfosBean.
             */
            private String funder_name;
            private String is_deal;
            /**
             * Present only on funders, so code handling both bean types cannot read it through the
             * shared fields.
             */
            private String commision;

            public String getCooperate_id() {
                return cooperate_id;
            }

            public void setCooperate_id(String cooperate_id) {
                this.cooperate_id = cooperate_id;
            }

            public String getDepartment_id() {
                return department_id;
            }

            public void setDepartment_id(String department_id) {
                this.department_id = department_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getDemand_id() {
                return demand_id;
            }

            public void setDemand_id(String demand_id) {
                this.demand_id = demand_id;
            }

            public String getClient_type() {
                return client_type;
            }

            public void setClient_type(String client_type) {
                this.client_type = client_type;
            }

            public String getMonies() {
                return monies;
            }

            public void setMonies(String monies) {
                this.monies = monies;
            }

            public String getIs_main() {
                return is_main;
            }

            public void setIs_main(String is_main) {
                this.is_main = is_main;
            }

            public String getIs_valid() {
                return is_valid;
            }

            public void setIs_valid(String is_valid) {
                this.is_valid = is_valid;
            }

            public String getCreatedtime() {
                return createdtime;
            }

            public void setCreatedtime(String createdtime) {
                this.createdtime = createdtime;
            }

            public String getDep_name() {
                return dep_name;
            }

            public void setDep_name(String dep_name) {
                this.dep_name = dep_name;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getJobnumber() {
                return jobnumber;
            }

            public void setJobnumber(String jobnumber) {
                this.jobnumber = jobnumber;
            }

            public String getParentname() {
                return parentname;
            }

            public void setParentname(String parentname) {
                this.parentname = parentname;
            }

            public String getFunder_name() {
                return funder_name;
            }

            public void setFunder_name(String funder_name) {
                this.funder_name = funder_name;
            }

            public String getIs_deal() {
                return is_deal;
            }

            public void setIs_deal(String is_deal) {
                this.is_deal = is_deal;
            }

            public String getCommision() {
                return commision;
            }

            /**
             * Returns this, so a caller can set the value and go on using the same FunderinfosBean
             * in one expression; every other setter in this class returns void.
             */
            public FunderinfosBean setCommision(String commision) {
                this.commision = commision;
                return this;
            }

            /**
             * Prints all eighteen fields in declaration order, so a field added to the class must
             * also be added here, or it will be missing from log output.
             */
            @Override
            public String toString() {
                // Each value is wrapped in single quotes, and string concatenation turns null into
                // the text null. For example, a bean with only realname set to "A" prints
                // realname='A' and every other field as 'null', so a real "null" string and an
                // unset field look the same.
                return "FunderinfosBean{" +
                        "cooperate_id='" + cooperate_id + '\'' +
                        ", department_id='" + department_id + '\'' +
                        ", user_id='" + user_id + '\'' +
                        ", demand_id='" + demand_id + '\'' +
                        ", client_type='" + client_type + '\'' +
                        ", monies='" + monies + '\'' +
                        ", is_main='" + is_main + '\'' +
                        ", is_valid='" + is_valid + '\'' +
                        ", createdtime='" + createdtime + '\'' +
                        ", dep_name='" + dep_name + '\'' +
                        ", realname='" + realname + '\'' +
                        ", level='" + level + '\'' +
                        ", parent_id='" + parent_id + '\'' +
                        ", jobnumber='" + jobnumber + '\'' +
                        ", parentname='" + parentname + '\'' +
                        ", funder_name='" + funder_name + '\'' +
                        ", is_deal='" + is_deal + '\'' +
                        ", commision='" + commision + '\'' +
                        '}';
            }
        }
    }
}
