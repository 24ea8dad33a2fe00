/*
 * A flat record with ids, names, times and texts as strings, plus old_json and new_json snapshots
 * of the same ten customer fields, so a screen can compare them field by field. OldJson and
 * NewJson are separate classes with identical fields and getters, and no shared type lets one
 * method read both, so a change to one must be repeated in the other.
 */
package com.lorvira.yun.beans;

/**
 * A borrower-side request to change a customer's data: who asked, when, why, and the data before and after.
 */
public class CustomerDataModify {
    private String flow_id;
    private String customer_id;
    private String customer_realname;
    /**
     * sq_realname is a separate field from customer_realname, so the two names are read through
     * different getters.
     */
    private String sq_realname;
    private String created_time;
    private String explain_content;
    private String reply_content;
    /**
     * status and type are strings, not numbers, so callers compare text codes; type_title is a
     * separate string stored next to type.
     */
    private String status;
    private String type;
    private String type_title;
    /**
     * Either snapshot is null when its key is missing, so code showing the before and after values
     * must check both.
     */
    private OldJson old_json;
    private NewJson new_json;

    public String getFlow_id() {
        return flow_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_realname() {
        return customer_realname;
    }

    public String getSq_realname() {
        return sq_realname;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getExplain_content() {
        return explain_content;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getType_title() {
        return type_title;
    }

    public OldJson getOld_json() {
        return old_json;
    }

    public NewJson getNew_json() {
        return new_json;
    }

    /**
     * Holds the values before the change; every field is a string, birthday included, so no date
     * parsing happens here.
     */
    public static class OldJson {
        private String realname;
        private String gender;
        private String mobilephone;
        private String telephone;
        private String identity;
        private String birthday;
        /**
         * nowstrict and nowstreet are distinct fields; a field left out of the answer stays null
         * rather than empty.
         */
        private String nowstrict;
        private String source;
        private String beizhu;
        private String nowstreet;

        public String getRealname() {
            return realname;
        }

        public String getGender() {
            return gender;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getIdentity() {
            return identity;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getNowstrict() {
            return nowstrict;
        }

        public String getSource() {
            return source;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public String getNowstreet() {
            return nowstreet;
        }
    }

    /**
     * Mirrors OldJson with the values after the change; comparing a field means calling the
     * same-named getter on both objects, for example getMobilephone() on each.
     */
    public static class NewJson {
        private String realname;
        private String gender;
        private String mobilephone;
        private String telephone;
        private String identity;
        private String birthday;
        private String nowstrict;
        private String source;
        private String beizhu;
        private String nowstreet;

        public String getRealname() {
            return realname;
        }

        public String getGender() {
            return gender;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getIdentity() {
            return identity;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getNowstrict() {
            return nowstrict;
        }

        public String getSource() {
            return source;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public String getNowstreet() {
            return nowstreet;
        }
    }
}
