/*
 * Carries display, position and close-button settings for a corner ad, and converts them to and
 * from the JCE tagged binary format. readFrom and writeTo pair each field with a fixed tag from 0
 * to 18, in declaration order, so the other end must use the same numbers. When a tag is absent,
 * primitive fields keep their current values. The strings and the nested hot-area struct can come
 * back null instead, and writeTo leaves those tags out rather than writing null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 控制信息
 */
public final class AdCornerControlInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Template passed to the stream for tag 18, so the reader knows which struct type to decode.
     * It is static and shared by all instances, so it should stay non-null.
     */
    public static AdCornerClickHotArea cache_clickHotArea = new AdCornerClickHotArea();

    
    public boolean showCloseAdBtn = false;

    
    /**
     * This is the only flag that defaults to true, so a payload without tag 1 still leaves the
     * icon enabled on a new instance.
     */
    public boolean showAdIcon = true;

    
    public boolean enableClick = false;

    
    public float posX = 0.0f;

    
    public float posY = 0.0f;

    
    /**
     * The tags run H before W (5 then 6), opposite to the field names' usual order, and readFrom
     * and writeTo both follow it.
     */
    public float posH = 0.0f;

    
    public float posW = 0.0f;

    
    public float ratio = 0.0f;

    
    public int interval = 0;

    
    public int playTime = 0;

    /**
     * The six close-button layout values are plain strings; nothing here parses them, and each may
     * be null after readFrom.
     */
    @Nullable
    public String closeBtnPosLeft = "";

    @Nullable
    public String closeBtnPosRight = "";

    @Nullable
    public String closeBtnPosTop = "";

    @Nullable
    public String closeBtnPosBottom = "";

    @Nullable
    public String closeBtnWidth = "";

    @Nullable
    public String closeBtnHeight = "";

    
    public boolean showCountDownAnimation = false;

    
    public boolean useClickHotArea = false;

    /**
     * Null unless tag 18 is decoded or a caller sets it. Nothing in this class ties it to
     * useClickHotArea.
     */
    @Nullable
    public AdCornerClickHotArea clickHotArea = null;
    
    public AdCornerControlInfo() {
    }

    /**
     * Assigns every argument as given, with no null checks, so a null string or hot area is kept
     * and later skipped by writeTo.
     */
    public AdCornerControlInfo(
            boolean showCloseAdBtn,
            boolean showAdIcon,
            boolean enableClick,
            float posX,
            float posY,
            float posH,
            float posW,
            float ratio,
            int interval,
            int playTime,
            String closeBtnPosLeft,
            String closeBtnPosRight,
            String closeBtnPosTop,
            String closeBtnPosBottom,
            String closeBtnWidth,
            String closeBtnHeight,
            boolean showCountDownAnimation,
            boolean useClickHotArea,
            AdCornerClickHotArea clickHotArea
    ) {
        this.showCloseAdBtn = showCloseAdBtn;
        this.showAdIcon = showAdIcon;
        this.enableClick = enableClick;
        this.posX = posX;
        this.posY = posY;
        this.posH = posH;
        this.posW = posW;
        this.ratio = ratio;
        this.interval = interval;
        this.playTime = playTime;
        this.closeBtnPosLeft = closeBtnPosLeft;
        this.closeBtnPosRight = closeBtnPosRight;
        this.closeBtnPosTop = closeBtnPosTop;
        this.closeBtnPosBottom = closeBtnPosBottom;
        this.closeBtnWidth = closeBtnWidth;
        this.closeBtnHeight = closeBtnHeight;
        this.showCountDownAnimation = showCountDownAnimation;
        this.useClickHotArea = useClickHotArea;
        this.clickHotArea = clickHotArea;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each primitive read passes the field's current value as the fallback. A fresh instance
        // therefore gets the declared defaults for missing tags, while a reused instance keeps its
        // previous values.
        this.showCloseAdBtn = jceInputStream.read(this.showCloseAdBtn, 0, false);
        this.showAdIcon = jceInputStream.read(this.showAdIcon, 1, false);
        this.enableClick = jceInputStream.read(this.enableClick, 2, false);
        this.posX = jceInputStream.read(this.posX, 3, false);
        this.posY = jceInputStream.read(this.posY, 4, false);
        this.posH = jceInputStream.read(this.posH, 5, false);
        this.posW = jceInputStream.read(this.posW, 6, false);
        this.ratio = jceInputStream.read(this.ratio, 7, false);
        this.interval = jceInputStream.read(this.interval, 8, false);
        this.playTime = jceInputStream.read(this.playTime, 9, false);
        // readString has no fallback argument, so a missing tag from 10 to 15 sets the field to
        // null and replaces the empty-string default.
        this.closeBtnPosLeft = jceInputStream.readString(10, false);
        this.closeBtnPosRight = jceInputStream.readString(11, false);
        this.closeBtnPosTop = jceInputStream.readString(12, false);
        this.closeBtnPosBottom = jceInputStream.readString(13, false);
        this.closeBtnWidth = jceInputStream.readString(14, false);
        this.closeBtnHeight = jceInputStream.readString(15, false);
        this.showCountDownAnimation = jceInputStream.read(this.showCountDownAnimation, 16, false);
        this.useClickHotArea = jceInputStream.read(this.useClickHotArea, 17, false);
        // The static template tells the stream which struct type to build. If tag 18 is absent,
        // the result is null.
        this.clickHotArea =
                (AdCornerClickHotArea) jceInputStream.read(cache_clickHotArea, 18, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Primitives are always written, even at default values, in the same tag order readFrom
        // uses.
        jceOutputStream.write(this.showCloseAdBtn, 0);

        jceOutputStream.write(this.showAdIcon, 1);

        jceOutputStream.write(this.enableClick, 2);

        jceOutputStream.write(this.posX, 3);

        jceOutputStream.write(this.posY, 4);

        jceOutputStream.write(this.posH, 5);

        jceOutputStream.write(this.posW, 6);

        jceOutputStream.write(this.ratio, 7);

        jceOutputStream.write(this.interval, 8);

        jceOutputStream.write(this.playTime, 9);

        // A null string is skipped, so the reader sees the tag as absent and sets the field to
        // null again.
        if (null != this.closeBtnPosLeft) {
            jceOutputStream.write(this.closeBtnPosLeft, 10);
        }

        if (null != this.closeBtnPosRight) {
            jceOutputStream.write(this.closeBtnPosRight, 11);
        }

        if (null != this.closeBtnPosTop) {
            jceOutputStream.write(this.closeBtnPosTop, 12);
        }

        if (null != this.closeBtnPosBottom) {
            jceOutputStream.write(this.closeBtnPosBottom, 13);
        }

        if (null != this.closeBtnWidth) {
            jceOutputStream.write(this.closeBtnWidth, 14);
        }

        if (null != this.closeBtnHeight) {
            jceOutputStream.write(this.closeBtnHeight, 15);
        }

        jceOutputStream.write(this.showCountDownAnimation, 16);

        jceOutputStream.write(this.useClickHotArea, 17);

        if (null != this.clickHotArea) {
            jceOutputStream.write(this.clickHotArea, 18);
        }
    }
}
