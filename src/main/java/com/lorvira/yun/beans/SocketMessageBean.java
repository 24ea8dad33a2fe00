/*
 * A serializable message holding a user id, a session id, an image list, a demand id and a
 * qrcode_action value, all supplied together through the single constructor. Four of the fields
 * have getters and chaining setters.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;
import java.util.List;

public class SocketMessageBean implements Serializable {
    private String userId;
    private String sessionId;
    private List<String> imageList;
    private String demandId;
    private String qrcode_action;

    /**
     * The only constructor takes all five values, so every instance starts fully assigned, though
     * any argument may be null; the image list reference is stored directly, not copied.
     */
    public SocketMessageBean(String userId, String sessionId, List<String> imageList, String demandId, String qrcode_action) {
        this.userId = userId;
        this.sessionId = sessionId;
        this.imageList = imageList;
        this.demandId = demandId;
        this.qrcode_action = qrcode_action;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns this, so several fields can be replaced in one chained expression.
     */
    public SocketMessageBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SocketMessageBean setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public SocketMessageBean setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public String getDemandId() {
        return demandId;
    }

    public SocketMessageBean setDemandId(String demandId) {
        this.demandId = demandId;
        return this;
    }


}
