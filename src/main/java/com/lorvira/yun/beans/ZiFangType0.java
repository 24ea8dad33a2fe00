/*
 * The top level holds the request metadata as strings, plus two snapshots of the funder's data.
 * old_json holds the values before the change and new_json the values after, each read through its
 * own getters. Comparing the two is left to callers.
 */
package com.lorvira.yun.beans;

/**
 * A funder-side request to change a funder's data: who asked, when, why, the result, and the data before and after.
 */
public class ZiFangType0 {
    private String funder_id;
    private String funder_realname;
    /**
     * send_username names who sent the request, while funder_id and funder_realname name the
     * funder it is about.
     */
    private String send_username;
    private String created_time;
    private String explain_content;
    private String reply_content;
    /**
     * result and type are strings, so callers compare their text rather than numbers.
     */
    private String result;
    private String type;
    /**
     * Either snapshot may be null when its object is absent; check both before reading fields.
     */
    private OldJsonBean old_json;
    private NewJsonBean new_json;

    public String getFunder_id() {
        return funder_id;
    }

    public String getFunder_realname() {
        return funder_realname;
    }

    public String getSend_username() {
        return send_username;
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

    public String getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public OldJsonBean getOld_json() {
        return old_json;
    }

    public NewJsonBean getNew_json() {
        return new_json;
    }

    /**
     * Has the same ten fields as NewJsonBean but is a separate type, so one cannot be assigned to
     * the other, and neither overrides equals. Finding what changed means comparing getter by
     * getter, for example getMobilephone() on each.
     */
    public static class OldJsonBean {
        private String realname;
        private String gender;
        private String mobilephone;
        private String telephone;
        private String identity;
        private String birthday;
        private String nowstrict;
        private String nowstreet;
        private String source;
        private String explain;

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

        public String getNowstreet() {
            return nowstreet;
        }

        public String getSource() {
            return source;
        }

        public String getExplain() {
            return explain;
        }
    }

    /**
     * Mirrors OldJsonBean field for field; a field added to one must be added to the other or
     * comparisons will miss it.
     */
    public static class NewJsonBean {
        private String realname;
        private String gender;
        private String mobilephone;
        private String telephone;
        private String identity;
        private String birthday;
        private String nowstrict;
        private String nowstreet;
        private String source;
        private String explain;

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

        public String getNowstreet() {
            return nowstreet;
        }

        public String getSource() {
            return source;
        }

        public String getExplain() {
            return explain;
        }
    }
}
