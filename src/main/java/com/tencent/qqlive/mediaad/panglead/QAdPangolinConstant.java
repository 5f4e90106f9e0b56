/*
 * Integer codes for three concepts: the Pangolin ad display mode, the click action type and the
 * result of a banner validity check. Each group is declared as a source-retained IntDef
 * annotation, so lint can flag int parameters and returns that use values outside the group.
 * convertToAdMode folds raw mode values from the SDK into the mode group.
 */
package com.tencent.qqlive.mediaad.panglead;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdPangolinConstant {

    //-----------------------Ad Type-------------------------
    @IntDef({
            // Lint accepts only these listed values wherever an int is annotated with
            // PangolinVideoAdMode.
            PangolinVideoAdMode.UNKNOWN,
            PangolinVideoAdMode.SMALL_IMAGE,
            PangolinVideoAdMode.BIG_IMAGE,
            PangolinVideoAdMode.PHOTOS,
            PangolinVideoAdMode.VIDEO,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PangolinVideoAdMode {
        // Codes start at 1. UNKNOWN is the fallback that convertToAdMode and QAdPangolinInfo use
        // when no mode can be derived.
        int UNKNOWN = 1;            //未知；1

        int SMALL_IMAGE = 2;        //小图；2

        int BIG_IMAGE = 3;          //大图 3

        int PHOTOS = 4;             //组图；4

        int VIDEO = 5;              //视频；5
    }

    /**
     * Values 2 to 5 pass through unchanged and everything else becomes UNKNOWN. For example 0 or 7
     * returns 1, and 1 also reaches the default branch and returns 1.
     */
    public static int convertToAdMode(int pangolinVideoAdMode) {
        switch (pangolinVideoAdMode) {
            case PangolinVideoAdMode.SMALL_IMAGE:
            case PangolinVideoAdMode.BIG_IMAGE:
            case PangolinVideoAdMode.PHOTOS:
            case PangolinVideoAdMode.VIDEO:
                return pangolinVideoAdMode;
            default:
                return PangolinVideoAdMode.UNKNOWN;
        }
    }

    //-----------------------Action Type-------------------------
    /**
     * Pangolin广告可配置行为
     */
    @IntDef({
            PangolinActionType.OPEN_IN_BROWSER,
            PangolinActionType.OPEN_IN_APP,
            PangolinActionType.DOWNLOAD,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PangolinActionType {
        // Action codes start at 2. Any other value gets an empty string from the text helpers and
        // the default icon from getActionIcon.
        int OPEN_IN_BROWSER = 2;       //浏览器打开；2

        int OPEN_IN_APP = 3;           //应用打开；3

        int DOWNLOAD = 4;              //下载应用；4
    }


    //-----------------------Banner Show Type-------------------------
    @IntDef({
            BannerValidState.VALID,
            BannerValidState.INSIDE_VIDEO_ITEM_LIST_EMPTY,
            BannerValidState.INDEX_OUT_OF_RANGE,
            BannerValidState.CUR_VIDEO_ITEM_NULL,
            BannerValidState.LINK_INFO_NULL,
            BannerValidState.BANNER_VALID_FALSE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BannerValidState {
        // VALID is 0. The failure codes follow the order of the checks in checkBannerValid, which
        // returns the first one that fails.
        int VALID = 0;
        int INSIDE_VIDEO_ITEM_LIST_EMPTY = 1;
        int INDEX_OUT_OF_RANGE = 2;
        int CUR_VIDEO_ITEM_NULL = 3;
        int LINK_INFO_NULL = 4;
        int BANNER_VALID_FALSE = 5;
    }

}
