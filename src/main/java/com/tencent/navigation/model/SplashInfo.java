package com.tencent.navigation.model;

import android.graphics.Bitmap;

import com.tencent.navigation.protocol.jce.FlashScreenResp;

/**
 * One splash entry: its image, the time window it may be shown in (milliseconds) and how long it
 * stays on screen. Two entries are equal when they cover the same time window.
 */
public final class SplashInfo {
    private final FlashScreenResp resp;
    private Bitmap bitmap;
    /**
     * How many times the entry was shown, as set by the caller. A new entry starts at 0.
     */
    private int showCount;
    private String imageInfo;

    public SplashInfo(FlashScreenResp resp) {
        this.resp = resp;
    }

    public FlashScreenResp getResp() {
        return resp;
    }

    public String getImageUrl() {
        return resp.url;
    }

    public long getStartTime() {
        return resp.startTime;
    }

    public long getEndTime() {
        return resp.endTime;
    }

    public long getDuration() {
        return resp.duration;
    }

    /** The server gives no show limit, so 0: no limit. */
    public int getMaxShowCount() {
        return 0;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public String getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(String imageInfo) {
        this.imageInfo = imageInfo;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Only the time window counts. Image, duration and show count are ignored, so a refreshed
     * entry for the same window equals the old one.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SplashInfo && ((SplashInfo) o).getStartTime() == getStartTime()
                && ((SplashInfo) o).getEndTime() == getEndTime();
    }

    @Override
    public int hashCode() {
        // Built from both times only, so entries that are equal by window hash alike, as equals
        // needs.
        return (int) (getStartTime() ^ getEndTime());
    }
}
