/*
 * Holds a list of ListBean note rows and one NotesTypeBean, with no page count; both fields are
 * null until filled from outside the class.
 */
package com.lorvira.yun.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of follow-up notes of a customer or funder, and the names of the note types (keys "1", "2", "3").
 */
public class NotesLogListBean {
    private List<ListBean> list;
    private NotesTypeBean notes_type;

    public List<ListBean> getList() {
        return list;
    }

    public NotesTypeBean getNotes_type() {
        return notes_type;
    }

    public static class ListBean {
        private String created_time;
        private String created_realname;
        private String type;
        private String content;

        public String getCreated_time() {
            return created_time;
        }

        public String getCreated_realname() {
            return created_realname;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }

    public static class NotesTypeBean {
        @SerializedName("1")
        private String _$1;
        @SerializedName("2")
        private String _$2;
        @SerializedName("3")
        private String _$3;

        public String get_$1() {
            return _$1;
        }

        public String get_$2() {
            return _$2;
        }

        public String get_$3() {
            return _$3;
        }
    }
}
