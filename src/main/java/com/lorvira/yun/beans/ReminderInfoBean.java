/*
 * A reminder's details: content, client_type, client_id, client_name, explain and reminder_time,
 * all strings, plus a toString for logging.
 */
package com.lorvira.yun.beans;

public class ReminderInfoBean {
    private String content;
    private String client_type;
    private String client_id;
    private String client_name;
    private String explain;
    private String reminder_time;

    public String getContent() {
        return content;
    }

    public String getClient_type() {
        return client_type;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getExplain() {
        return explain;
    }

    public String getReminder_time() {
        return reminder_time;
    }

    @Override
    public String toString() {
        // Prints all six fields in order; a field that is null shows as the text null, so content
        // "x" alone gives content='x', client_type='null' and so on.
        return "ReminderInfoBean{content='" + content + "', client_type='" + client_type + "', client_id='" + client_id
                + "', client_name='" + client_name + "', explain='" + explain + "', reminder_time='" + reminder_time + "'}";
    }
}
