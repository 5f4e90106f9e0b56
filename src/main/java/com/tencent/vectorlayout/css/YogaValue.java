/*
 * Holds one Yoga length as a converted float plus its unit. A value built from a source number and
 * type (px, rpx, pt, dp) asks a ratio provider for the matching factor. recompute stores oriValue
 * times that factor in value, and does the multiply only when the factor has changed. A value
 * built from a number and unit is taken as final px with ratio 1. equals and toString work from
 * the converted value and the unit.
 */
package com.tencent.vectorlayout.css;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.facebook.yoga.YogaUnit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 对Yoga原始类的扩展
 *
 * 通过 recompute 方法按 srcType 对应的比例（dp、pt、rpx 转 px）由原始数值 oriValue 计算 value。
 */
public class YogaValue implements YogaRatioClient {
    /**
     * These constants use the unit constructor, so their source type is px and their ratio is 1.
     * recompute therefore never changes them, and they can sit in arrays that get recomputed.
     * UNDEFINED and AUTO hold NaN.
     */
    public static final YogaValue UNDEFINED = new YogaValue(Float.NaN, YogaUnit.UNDEFINED);
    public static final YogaValue ZERO = new YogaValue(0f, YogaUnit.POINT);
    public static final YogaValue AUTO = new YogaValue(Float.NaN, YogaUnit.AUTO);
    public static final YogaValue FULL_PERCENT = new YogaValue(100f, YogaUnit.PERCENT);
    public static final YogaValue MAX = new YogaValue(Float.MAX_VALUE, YogaUnit.POINT);

    /** YogaValue value SRC 类型定义 */
    public static final int SRC_PX = 0;
    public static final int SRC_RPX = 1;
    public static final int SRC_PT = 2;
    public static final int SRC_DP = 3;

    @IntDef({SRC_PX, SRC_RPX, SRC_PT, SRC_DP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SrcType{}

    public float value;
    public YogaUnit unit = YogaUnit.POINT;

    private final float oriValue;
    private final @SrcType int srcType;
    /**
     * Last ratio applied. In the source-typed constructor it starts at 0, so the first recompute
     * always assigns value; a provider ratio of 0 leaves value at 0, which is the same result.
     */
    private float ratio;


    /**
     * unit keeps its POINT default, and value comes from the first recompute.
     */
    public YogaValue(float oriValue, @SrcType int srcType, @NonNull YogaRatioProvider ratioProvider) {
        this.oriValue = oriValue;
        this.srcType = srcType;
        recompute(ratioProvider);
    }

    /**
     * The number is treated as final: with source px and ratio 1, later recompute calls keep value
     * as given.
     */
    public YogaValue(float oriValue, YogaUnit unit) {
        this.srcType = SRC_PX;
        this.oriValue = oriValue;
        this.ratio = 1;
        this.value = oriValue;
        this.unit = unit;
    }

    public YogaUnit getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    /**
     * Update ratio from YogaRatioProvider by srcType. And compute value by ratio(px value from dp,pt, rpx) .
     * @param ratioProvider YogaRatioProvider Instance
     */
    @Override
    public void recompute(YogaRatioProvider ratioProvider) {
        // px and any unknown source type keep ratio 1. Example: oriValue 10 with SRC_DP and a dp
        // ratio of 3 gives value 30. The same ratio on a later call skips the multiply, and a
        // ratio of 2 gives 20.
        float tmpRatio = 1f;
        switch (srcType) {
            case SRC_DP:
                tmpRatio = ratioProvider.getDp2PxRatio();
                break;
            case SRC_PT:
                tmpRatio = ratioProvider.getPt2PxRatio();
                break;
            case SRC_RPX:
                tmpRatio = ratioProvider.getRpx2PxRatio();
        }
        if (ratio != tmpRatio) {
            ratio = tmpRatio;
            value = oriValue * ratio;
        }
    }

    public boolean isLinkToParentSize() {
        return false;
    }

    public boolean updateParentSize(float size) {
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        // POINT values built from dp, rpx or pt print the source number and its suffix; px prints
        // the converted value.
        switch (unit) {
            case POINT:
                switch (srcType) {
                    case SRC_DP:
                        return oriValue + "dp";
                    case SRC_RPX:
                        return oriValue + "rpx";
                    case SRC_PT:
                        return oriValue + "pt";
                    case SRC_PX:
                        return value + "px";
                }
                // Reached when srcType matches no case; it falls through to the final return.
                break;
            case PERCENT:
                return value + "%";
            case AUTO:
                return "auto";
            case UNDEFINED:
            default:
                return "undefined";
        }

        return "undefined";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj != null && obj.getClass() == YogaValue.class) {
            YogaValue other = (YogaValue) obj;
            if (this.unit == other.unit) {
                // Compares the converted value, not oriValue or srcType, so 10dp at ratio 3 equals
                // a 30 px POINT value. Float.compare makes NaN equal to NaN, so two AUTO values
                // match.
                return this.unit == YogaUnit.UNDEFINED || Float.compare(this.value, other.value) == 0;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The copy is a px value holding the current converted number, so it no longer follows ratio
     * changes.
     */
    public YogaValue valueClone() {
        return new YogaValue(value, unit);
    }
}
