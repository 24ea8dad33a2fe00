/*
 * Describes one page of note rows: DataBean holds countPage, a notes_type object and the ListBean
 * rows, each giving creator name, time, type and content as strings. The outer class declares no
 * fields, so DataBean is used directly as a static nested type.
 */
package com.lorvira.yun.beans;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class JieFangFollowLog {

    public static class DataBean {
        /**
         * countPage is an int, so it reads 0 when absent rather than null.
         */
        private int countPage;
        private NotesTypeBean notes_type;
        private List<ListBean> list;

        public int getCountPage() {
            return countPage;
        }

        public NotesTypeBean getNotes_type() {
            return notes_type;
        }

        public List<ListBean> getList() {
            return list;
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

        public static class ListBean {
            private String created_realname;
            private String created_time;
            private String type;
            private String content;

            public String getCreated_realname() {
                return created_realname;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
