/*
 * Holds a corner ad's play and layout settings in plain mutable fields, each reached only through
 * its own getter and setter. IQAdMaskView.setData takes an instance, and QAdPlayerManager reads
 * getType from one to choose the player view. No method here checks, converts or relates the
 * values, so any relation between them is kept by the code that sets them. Until set, every field
 * keeps its Java default: 0, false or null.
 */
package com.tencent.qqlive.mediaad.view.anchor.data;

import android.graphics.Bitmap;

import com.tencent.qqlive.ona.protocol.jce.AdActionBtnControlInfo;
import com.tencent.qqlive.ona.protocol.jce.AdCornerClickHotArea;

import java.io.File;

/**
 * What a corner (anchor) ad plays and how it is laid out: its range on the video, resource
 * type and size, position relative to the video, close button, action button and the loaded
 * image or video file.
 */
public class QAdCornerPlayerInfo {
    /**
     * The range bounds are longs, while the other counts are ints or floats. The setters accept
     * either bound in any order, and rangeType is stored beside them with no meaning applied here.
     */
    private long rangeBegin;
    private long rangeEnd;
    private int rangeType;
    /**
     * QAdPlayerManager.createPlayerView switches on this value. 1 gives a QAdOpenGLPlayerView and
     * 2 gives a QAdImagePlayerView. Any other value, including the default 0, gives no view and an
     * onCreateViewError call to its listener.
     */
    private int type;
    private int duration;
    private int width;
    private int height;
    /**
     * The three flags are false until set, so an info that is filled only in part reads as all
     * three off.
     */
    private boolean showCloseBtn;
    private boolean showAdMark;
    private boolean enableClick;
    /**
     * The float position and size are kept apart from the int width and height above, and nothing
     * here converts one into the other.
     */
    private float posX;
    private float posY;
    private float posW;
    private float posH;
    private float ratio;
    private int interval;
    private int playTime;
    /**
     * The action button info and the click hot area are held by reference as passed in. Changes
     * made through those same objects elsewhere therefore show here too. The useClickHotArea flag
     * is stored separately from the area itself.
     */
    private AdActionBtnControlInfo actionBtnInfo;
    private AdCornerClickHotArea clickHotArea;
    private boolean useClickHotArea;
    private boolean showCloseBtnCountDownAnim;
    /**
     * The close button's edge positions are Strings stored unparsed, and no parsing happens in
     * this class. The button's own height and width are floats.
     */
    private String closeBtnPosLeft;
    private String closeBtnPosRight;
    private String closeBtnPosTop;
    private String closeBtnPosBottom;
    private float closeBtnHeight;
    private float closeBtnWidth;
    private int fitCornerWidth;
    private int fitCornerHeight;
    /**
     * The loaded image or video file is held by reference. getBitmap hands back the same Bitmap
     * instance, so recycling it elsewhere affects every reader of this info.
     */
    private Bitmap bitmap;
    private File video;
    private int seekBeginPos;
    private int cornerAdType;
    private int playStatus;
    private boolean whole;
    private boolean realTime;

    public long getRangeBegin() {
        return rangeBegin;
    }

    public void setRangeBegin(long rangeBegin) {
        this.rangeBegin = rangeBegin;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public int getRangeType() {
        return rangeType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isShowCloseBtn() {
        return showCloseBtn;
    }

    public void setShowCloseBtn(boolean showCloseBtn) {
        this.showCloseBtn = showCloseBtn;
    }

    public boolean isShowAdMark() {
        return showAdMark;
    }

    public void setShowAdMark(boolean showAdMark) {
        this.showAdMark = showAdMark;
    }

    public boolean isEnableClick() {
        return enableClick;
    }

    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public float getPosW() {
        return posW;
    }

    public void setPosW(float posW) {
        this.posW = posW;
    }

    public float getPosH() {
        return posH;
    }

    public void setPosH(float posH) {
        this.posH = posH;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public AdActionBtnControlInfo getActionBtnInfo() {
        return actionBtnInfo;
    }

    public void setActionBtnInfo(AdActionBtnControlInfo actionBtnInfo) {
        this.actionBtnInfo = actionBtnInfo;
    }

    public AdCornerClickHotArea getClickHotArea() {
        return clickHotArea;
    }

    public void setClickHotArea(AdCornerClickHotArea clickHotArea) {
        this.clickHotArea = clickHotArea;
    }

    public boolean isUseClickHotArea() {
        return useClickHotArea;
    }

    public void setUseClickHotArea(boolean useClickHotArea) {
        this.useClickHotArea = useClickHotArea;
    }

    public boolean isShowCloseBtnCountDownAnim() {
        return showCloseBtnCountDownAnim;
    }

    public void setShowCloseBtnCountDownAnim(boolean showCloseBtnCountDownAnim) {
        this.showCloseBtnCountDownAnim = showCloseBtnCountDownAnim;
    }

    public String getCloseBtnPosLeft() {
        return closeBtnPosLeft;
    }

    public void setCloseBtnPosLeft(String closeBtnPosLeft) {
        this.closeBtnPosLeft = closeBtnPosLeft;
    }

    public String getCloseBtnPosRight() {
        return closeBtnPosRight;
    }

    public void setCloseBtnPosRight(String closeBtnPosRight) {
        this.closeBtnPosRight = closeBtnPosRight;
    }

    public String getCloseBtnPosTop() {
        return closeBtnPosTop;
    }

    public void setCloseBtnPosTop(String closeBtnPosTop) {
        this.closeBtnPosTop = closeBtnPosTop;
    }

    public String getCloseBtnPosBottom() {
        return closeBtnPosBottom;
    }

    public void setCloseBtnPosBottom(String closeBtnPosBottom) {
        this.closeBtnPosBottom = closeBtnPosBottom;
    }

    public float getCloseBtnHeight() {
        return closeBtnHeight;
    }

    public void setCloseBtnHeight(float closeBtnHeight) {
        this.closeBtnHeight = closeBtnHeight;
    }

    public float getCloseBtnWidth() {
        return closeBtnWidth;
    }

    public void setCloseBtnWidth(float closeBtnWidth) {
        this.closeBtnWidth = closeBtnWidth;
    }

    public int getFitCornerWidth() {
        return fitCornerWidth;
    }

    public void setFitCornerWidth(int fitCornerWidth) {
        this.fitCornerWidth = fitCornerWidth;
    }

    public int getFitCornerHeight() {
        return fitCornerHeight;
    }

    public void setFitCornerHeight(int fitCornerHeight) {
        this.fitCornerHeight = fitCornerHeight;
    }

    /**
     * Returns the stored reference itself, not a copy, and it is null until setBitmap is called.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns the stored File as set. Nothing here checks that it exists or is readable.
     */
    public File getVideo() {
        return video;
    }

    public void setVideo(File video) {
        this.video = video;
    }

    /**
     * Like the other int fields, the value is stored with no bounds, so negative values pass
     * through unchanged.
     */
    public int getSeekBeginPos() {
        return seekBeginPos;
    }

    public void setSeekBeginPos(int seekBeginPos) {
        this.seekBeginPos = seekBeginPos;
    }

    public int getCornerAdType() {
        return cornerAdType;
    }

    public void setCornerAdType(int cornerAdType) {
        this.cornerAdType = cornerAdType;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    /**
     * The whole and realTime flags start false, as the other booleans do, until their setters are
     * called.
     */
    public boolean isWhole() {
        return whole;
    }

    public void setWhole(boolean whole) {
        this.whole = whole;
    }

    public boolean isRealTime() {
        return realTime;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }
}
