/*
 * Holds the guide style, start time, duration and highlight color for a light interaction, and
 * moves them through the JCE tagged binary format. readFrom and writeTo use the same tags 0 to 3,
 * so a struct that is written reads back into the same fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 轻互动样式信息结构体
 */
public final class AdLightInteractionStyleInfo extends JceStruct {

    public static int cache_guideStyle;

    private static final long serialVersionUID = 0L;

    /**
     * 引导样式
     */
    public int guideStyle = 0;

    /**
     * 轻互动引导开始播放时间
     */
    public int guideStartTime = 0;

    /**
     * 轻互动引导持续播放时间
     */
    public int guideDuration = 0;

    /**
     * 高亮区色彩值
     */
    @Nullable
    public String highlightColor = "";

    public AdLightInteractionStyleInfo() {}

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current field value is passed as the fallback and the tag is not required, so a
        // missing tag leaves the default of 0 in place.
        this.guideStyle = jceInputStream.read(this.guideStyle, 0, false);
        this.guideStartTime = jceInputStream.read(this.guideStartTime, 1, false);
        this.guideDuration = jceInputStream.read(this.guideDuration, 2, false);
        this.highlightColor = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.guideStyle, 0);
        jceOutputStream.write(this.guideStartTime, 1);
        jceOutputStream.write(this.guideDuration, 2);
        // A null color is skipped, so tag 3 is left out of the output.
        if (this.highlightColor != null) {
            jceOutputStream.write(this.highlightColor, 3);
        }
    }

    /**
     * highlightColor is stored without a null check, and writeTo then omits it.
     */
    public AdLightInteractionStyleInfo(int guideStyle, int guideStartTime, int guideDuration, String highlightColor) {
        this.guideStyle = guideStyle;
        this.guideStartTime = guideStartTime;
        this.guideDuration = guideDuration;
        this.highlightColor = highlightColor;
    }
}
