/*
 * Pairs the SDK's logo position record with the video's width and height. Logo coordinates, size
 * and visibility are read and written straight through to the wrapped record. The two video
 * dimensions are kept in this object's own fields.
 */
package com.tencent.submarine.android.component.player.api;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

public class PlayerLogoPositionInfo {

    private TVKNetVideoInfo.LogoPositionInfo logoPositionInfo;
    private int videoWidth;
    private int videoHeight;

    /**
     * Stores the passed record by reference, so setters here change the caller's record too, and
     * the caller's later changes show here; a null record makes every logo accessor throw
     * NullPointerException.
     */
    public PlayerLogoPositionInfo(@NonNull TVKNetVideoInfo.LogoPositionInfo logoPositionInfo, int videoWidth, int videoHeight) {
        this.logoPositionInfo = logoPositionInfo;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public int getLogoX() {
        return logoPositionInfo.getLogoX();
    }

    public void setLogoX(int logoX) {
        logoPositionInfo.setLogoX(logoX);
    }

    public int getLogoY() {
        return logoPositionInfo.getLogoY();
    }

    public void setLogoY(int logoY) {
        logoPositionInfo.setLogoY(logoY);
    }

    public int getLogoWidth() {
        return logoPositionInfo.getLogoWidth();
    }

    public void setLogoWidth(int logoWidth) {
        logoPositionInfo.setLogoWidth(logoWidth);
    }

    public int getLogoHeight() {
        return logoPositionInfo.getLogoHeight();
    }

    public void setLogoHeight(int logoHeight) {
        logoPositionInfo.setLogoHeight(logoHeight);
    }

    public boolean isLogoShow() {
        return logoPositionInfo.isLogoShow();
    }

    /**
     * Forwards to the record's setLogShow; read the value back with isLogoShow.
     */
    public void setLogShow(boolean logShow) {
        logoPositionInfo.setLogShow(logShow);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * Prints the logo x, y, width and height, then the video size, e.g.
     * "PlayerLogoPositionInfo{logoPositionInfo=x=10,y=20,width=80,height=30, videoWidth=1920,
     * videoHeight=1080}"; visibility is not printed.
     */
    @Override
    public String toString() {
        return "PlayerLogoPositionInfo{" + "logoPositionInfo=" + "x=" + logoPositionInfo.getLogoX()
            + ",y=" + logoPositionInfo.getLogoY()
            + ",width=" + logoPositionInfo.getLogoWidth()
            + ",height=" + logoPositionInfo.getLogoHeight()
            + ", videoWidth=" + videoWidth
            + ", videoHeight=" + videoHeight
            + '}';
    }
}
