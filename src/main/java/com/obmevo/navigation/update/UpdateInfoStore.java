/*
 * Holds the facts of a newer build in one shared instance; the update check fills it through the
 * setters, and the update dialog reads it back through the getters. clear() resets every field
 * except lastCheckTime, so the time of the last check outlives a cleared answer.
 */
package com.obmevo.navigation.update;

/**
 * The newer build the last update check reported (empty apkUrl: none), kept for the update
 * dialog.
 */
public final class UpdateInfoStore {
    /**
     * Created when the class loads, so getInstance needs no lock and always returns the same
     * object.
     */
    private static final UpdateInfoStore instance = new UpdateInfoStore();
    private String apkUrl;
    private String versionName;
    private int versionCode;
    private long fileSize;
    private String newFeature;
    private long publishTime;
    private byte force;
    private long lastCheckTime;

    public static UpdateInfoStore getInstance() {
        return instance;
    }

    public synchronized void clear() {
        // Chained assignment: all three strings become null in one statement, as fileSize and
        // publishTime become 0 two lines below.
        apkUrl = versionName = newFeature = null;
        versionCode = 0;
        fileSize = publishTime = 0;
        force = 0;
    }

    public String getApkUrl() { return apkUrl; }
    public void setApkUrl(String apkUrl) { this.apkUrl = apkUrl; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public String getNewFeature() { return newFeature; }
    public void setNewFeature(String newFeature) { this.newFeature = newFeature; }
    public void setPublishTime(long publishTime) { this.publishTime = publishTime; }
    public void setForce(byte force) { this.force = force; }
    public void setLastCheckTime(long lastCheckTime) { this.lastCheckTime = lastCheckTime; }
}
