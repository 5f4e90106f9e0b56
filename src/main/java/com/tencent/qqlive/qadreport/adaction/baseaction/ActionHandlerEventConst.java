/*
 * Classifies the integer events that ad action handlers produce. Event ids are plain ints declared
 * as constants of the ActionHandlerEventID annotation type, and BEFORE_JUMP sits in the separate
 * ActionHandlerBaseEventID type. Two fixed lists group some of the ids into jump success and jump
 * failure, and isJumpSuccess and isJumpFailed answer by list membership. Ids in neither list, such
 * as the show-dialog and confirm events, make both methods return false, so callers must not read
 * one method as the negation of the other.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ActionHandlerEventConst {

    /**
     * Raw list built once in the instance initializer of an anonymous ArrayList subclass, and each
     * int constant is autoboxed to Integer when added. It is not modified after class
     * initialization and only isJumpSuccess reads it. OPEN_APP_LANDINGPAGE_XS and
     * HALF_LAND_PAGE_OPEN also count as success here.
     */
    private static final List JUMP_SUCCESS = new ArrayList() {
        {
            // 小程序拉起成功
            add(ActionHandlerEventID.MINI_PROGRAM_OPEN_SUCCESS);
            // 应用拉起成功
            add(ActionHandlerEventID.OPEN_APP_SUCCESS);
            // 应用无弹窗拉起成功
            add(ActionHandlerEventID.OPEN_APP_WITHOUT_DIALOG_SUCCESS);
            // 原生页拉起成功
            add(ActionHandlerEventID.NATIVE_OPEN_SUCCESS);
            // 新画布拉起成功
            add(ActionHandlerEventID.CANVAS_OPEN_SUCCESS);
            // 最新的落地页拉起成功
            add(ActionHandlerEventID.LAND_PAGE_OPEN_SUCCESS);
            // 半屏落地页打开
            add(ActionHandlerEventID.HALF_LAND_PAGE_OPEN);
            // 小游戏拉起成功
            add(ActionHandlerEventID.MINI_GAME_OPEN_SUCCESS);
            // XS拉起成功
            add(ActionHandlerEventID.OPEN_APP_SUCC_XS);
            // XS拉起失败后跳转到落地页
            add(ActionHandlerEventID.OPEN_APP_LANDINGPAGE_XS);
            // 微信原生新样式拉起成功
            add(ActionHandlerEventID.WX_NATIVE_OPEN_SUCCESS);
            // HAP应用拉起成功
            add(ActionHandlerEventID.OPEN_HAP_APP_SUCC_XS);
        }
    };

    /**
     * Built the same way as JUMP_SUCCESS, and only isJumpFailed reads it. Among the cancel events,
     * only OPEN_APP_CANCEL and OPEN_HAP_APP_CANCEL count as failure. MINI_PROGRAM_OPEN_CANCEL (2)
     * and MINI_GAME_OPEN_CANCEL (23) are in neither list, so both predicates return false for
     * them.
     */
    private static final ArrayList JUMP_FAILED = new ArrayList() {
        {
            // 小程序拉起失败
            add(ActionHandlerEventID.MINI_PROGRAM_OPEN_FAIL);
            // 应用拉起失败
            add(ActionHandlerEventID.OPEN_APP_FAIL);
            // 应用拉起取消
            add(ActionHandlerEventID.OPEN_APP_CANCEL);
            // 原生页拉起失败
            add(ActionHandlerEventID.NATIVE_OPEN_FAIL);
            // 新画布拉起失败
            add(ActionHandlerEventID.CANVAS_OPEN_FAIL);
            // 新落地页拉起失败
            add(ActionHandlerEventID.LAND_PAGE_OPEN_FAIL);
            // 小游戏拉起失败
            add(ActionHandlerEventID.MINI_GAME_OPEN_FAIL);
            // XS拉起失败
            add(ActionHandlerEventID.OPEN_APP_FAIL_XS);
            // 微信原生新样式拉起失败
            add(ActionHandlerEventID.WX_NATIVE_OPEN_FAIL);
            // HAP应用拉起失败
            add(ActionHandlerEventID.OPEN_HAP_APP_FAIL_XS);
            // HAP应用用户点击取消
            add(ActionHandlerEventID.OPEN_HAP_APP_CANCEL);
        }
    };

    /**
     * 判断唤起成功还是失败
     */
    public static boolean isJumpFailed(int eventId) {
        // eventId is autoboxed to Integer and contains compares with equals, so 5 (OPEN_APP_FAIL)
        // matches the boxed 5 added above. An id that is not in the list, such as 10001, yields
        // false.
        return JUMP_FAILED.contains(eventId);
    }

    public static boolean isJumpSuccess(int eventId) {
        // Membership test only. An id absent from both lists, such as 9 (OPEN_APP_SHOW_DIALOG),
        // returns false here and in isJumpFailed.
        return JUMP_SUCCESS.contains(eventId);
    }

    /**
     * 表达:行为过程中，产生了什么事件
     */
    @IntDef({ActionHandlerEventID.MINI_PROGRAM_OPEN_FAIL,
            ActionHandlerEventID.MINI_PROGRAM_OPEN_CANCEL,
            ActionHandlerEventID.MINI_PROGRAM_OPEN_SUCCESS,
            ActionHandlerEventID.MINI_PROGRAM_SHOW_DIALOG,
            ActionHandlerEventID.OPEN_APP_SHOW_DIALOG,
            ActionHandlerEventID.OPEN_APP_FAIL,
            ActionHandlerEventID.OPEN_APP_CANCEL,
            ActionHandlerEventID.OPEN_APP_CONFIRM,
            ActionHandlerEventID.OPEN_APP_SUCCESS,
            ActionHandlerEventID.OPEN_APP_WITHOUT_DIALOG_SUCCESS,
            ActionHandlerEventID.MINI_PROGRAM_OPEN_CONFIRM,
            ActionHandlerEventID.LAND_PAGE_WILL_PRESENT,
            ActionHandlerEventID.LAND_PAGE_CLOSE,
            ActionHandlerEventID.NO_ACTION_TYPE,
            ActionHandlerEventID.NATIVE_OPEN_SUCCESS,
            ActionHandlerEventID.NATIVE_OPEN_FAIL,
            ActionHandlerEventID.CANVAS_OPEN_SUCCESS,
            ActionHandlerEventID.CANVAS_OPEN_FAIL,
            ActionHandlerEventID.LAND_PAGE_OPEN_SUCCESS,
            ActionHandlerEventID.LAND_PAGE_OPEN_FAIL,
            ActionHandlerEventID.HALF_LAND_PAGE_OPEN,
            ActionHandlerEventID.MINI_GAME_OPEN_CANCEL,
            ActionHandlerEventID.MINI_GAME_OPEN_FAIL,
            ActionHandlerEventID.MINI_GAME_OPEN_SUCCESS,
            ActionHandlerEventID.MINI_GAME_SHOW_DIALOG,
            ActionHandlerEventID.MINI_GAME_OPEN_CONFIRM,
            ActionHandlerEventID.OPEN_APP_TRY_XS,
            ActionHandlerEventID.OPEN_APP_SUCC_XS,
            ActionHandlerEventID.OPEN_APP_FAIL_XS,
            ActionHandlerEventID.OPEN_APP_LANDINGPAGE_XS,
            ActionHandlerEventID.WX_NATIVE_OPEN_SUCCESS,
            ActionHandlerEventID.SPLIT_SCREEN_HALF_PAGE_CLOSE,
            ActionHandlerEventID.WX_NATIVE_OPEN_FAIL,
            ActionHandlerEventID.OPEN_HAP_APP_CONFIRM,
            ActionHandlerEventID.OPEN_HAP_APP_CANCEL,
            ActionHandlerEventID.OPEN_HAP_APP_SHOW_DIALOG,
            ActionHandlerEventID.OPEN_HAP_APP_FAIL_XS,
            ActionHandlerEventID.OPEN_HAP_APP_SUCC_XS,
            ActionHandlerEventID.OPEN_HAP_APP_TRY_XS,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionHandlerEventID {

        // Because the annotation has SOURCE retention, these are only compile-time int constants,
        // and the IntDef check is done by lint, not at runtime. The ids run from 1 to 39 with no
        // repeats, but 16 and 17 are declared at the end rather than in numeric order, so read the
        // whole block before choosing a new value.
        int MINI_PROGRAM_OPEN_FAIL = 1;
        int MINI_PROGRAM_OPEN_CANCEL = 2;
        int MINI_PROGRAM_OPEN_SUCCESS = 3;
        int MINI_PROGRAM_SHOW_DIALOG = 4;

        int OPEN_APP_FAIL = 5;
        int OPEN_APP_CANCEL = 6;
        int OPEN_APP_CONFIRM = 7;
        int OPEN_APP_SUCCESS = 8;
        int OPEN_APP_SHOW_DIALOG = 9;
        int NATIVE_OPEN_SUCCESS = 10;
        int NATIVE_OPEN_FAIL = 11;
        int CANVAS_OPEN_SUCCESS = 12;
        int CANVAS_OPEN_FAIL = 13;
        int LAND_PAGE_OPEN_SUCCESS = 14;
        int LAND_PAGE_OPEN_FAIL = 15;
        int LAND_PAGE_WILL_PRESENT = 18;
        int OPEN_APP_WITHOUT_DIALOG_SUCCESS = 19;
        int MINI_PROGRAM_OPEN_CONFIRM = 20;
        // 半屏落地页
        int HALF_LAND_PAGE_OPEN = 21;
        // 小游戏
        int MINI_GAME_OPEN_FAIL = 22;
        int MINI_GAME_OPEN_CANCEL = 23;
        int MINI_GAME_OPEN_SUCCESS = 24;
        int MINI_GAME_SHOW_DIALOG = 25;
        int MINI_GAME_OPEN_CONFIRM = 26;

        //XS拉起
        int OPEN_APP_TRY_XS = 27;
        int OPEN_APP_SUCC_XS = 28;
        int OPEN_APP_FAIL_XS = 29;
        //XS拉起失败后跳转到落地页
        int OPEN_APP_LANDINGPAGE_XS = 30;
        //分屏半页，点击关闭落地页
        int SPLIT_SCREEN_HALF_PAGE_CLOSE = 31;
        //微信开放原生页（新样式）
        int WX_NATIVE_OPEN_SUCCESS = 32;
        int WX_NATIVE_OPEN_FAIL = 33;
        //HAP应用尝试拉起
        int OPEN_HAP_APP_TRY_XS = 34;
        //HAP应用拉起成功
        int OPEN_HAP_APP_SUCC_XS = 35;
        //HAP应用拉起失败
        int OPEN_HAP_APP_FAIL_XS = 36;
        //HAP应用 用户点击取消
        int OPEN_HAP_APP_CANCEL = 37;
        //HAP应用 用户点击确认
        int OPEN_HAP_APP_CONFIRM = 38;
        //HAP应用 弹框
        int OPEN_HAP_APP_SHOW_DIALOG = 39;


        // 未知点击区域、未触发具体响应、无效操作类型等情况，走到了actionHandler，
        // 需要特殊过滤，不能正常上报
        int NO_ACTION_TYPE = 16;
        // 落地页关闭
        int LAND_PAGE_CLOSE = 17;


    }

    /**
     * 表达:跳转前产生的基础事件
     */
    @IntDef({ ActionHandlerBaseEventID.BEFORE_JUMP })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionHandlerBaseEventID {

        // Kept in its own annotation type, with a value far above the 1 to 39 range, so it cannot
        // equal any ActionHandlerEventID. Passing it to isJumpSuccess or isJumpFailed returns
        // false.
        int BEFORE_JUMP = 10001;
    }

}
