package com.lorvira.yun.beans;

/**
 * Answer of the version check: the newest version, whether updating is forced ("1"), what is
 * new, and where the APK is.
 */
public class ApkVersion {

    private String version;
    private String is_mandatory;
    private String description;
    private String app_url;

    public String getVersion() {
        return version;
    }

    public String getIs_mandatory() {
        return is_mandatory;
    }

    public String getDescription() {
        return description;
    }

    public String getApp_url() {
        return app_url;
    }
}
