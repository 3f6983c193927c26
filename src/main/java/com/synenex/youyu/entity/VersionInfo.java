/*
 * Read-only details of the newest release: an int version id, a name, an apk string, a description
 * and an md5 string, each exposed through a getter.
 */
package com.synenex.youyu.entity;

/**
 * 最新版本信息
 */
public class VersionInfo {
    private int versionId;
    private String name;
    private String apk;
    private String description;
    private String md5;

    public int getVersionId() {
        return versionId;
    }

    public String getName() {
        return name;
    }

    public String getApk() {
        return apk;
    }

    public String getDescription() {
        return description;
    }

    public String getMd5() {
        return md5;
    }
}
