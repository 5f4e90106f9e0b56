/*
 * Decides whether a named business action may run while teen guardian mode is on.
 * checkBusinessConfig returns OK at once when the manager reports teen mode closed. Otherwise it
 * reads the manager's limited-business bit mask and compares it with a per-key mask from a static
 * table that is built lazily. A key is limited only when every bit of its table mask is set in the
 * manager's mask. The result then carries the key's tip text, or the app name string when the key
 * has none.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.helper;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.teenguardian.R;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.TeenGardianManager;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一管理切面控制
 */

public class BusinessConfigController {

    /**
     * Values placed in BusinessConfigResult.resultCode; the limit code is set only by
     * parseConfigMask.
     */
    public static class BusinessCode {

        // 异常结果
        public static final int BUSINESSCODE_UNKNOWN = -1;

        // 可执行业务
        public static final int BUSINESSCODE_OK = 0;

        // 青少年模式
        public static final int BUSINESSCODE_TEEN_GUARDIAN_LIMIT = 100;

    }

    /**
     * Keys passed to checkBusinessConfig; every key listed here gets an entry in initInfoMap, and
     * any other string misses the table lookup.
     */
    public static class BusinessKey {
        // 青少年模式
        public static final String PAY = "pay";                                          // 购买
        public static final String SEARCH = "search";                                    // 搜索
        public static final String FAVOR = "favor";                                      // 收藏
        public static final String FOLLOW= "follow";                                     // 关注
        public static final String PUBLISH = "publish";                                  // 发表评论
        public static final String COMMENT = "comment";                                  // 点赞评论
        public static final String VIDEO_LIKE = "videoLike";                             // 喜欢/点赞
        public static final String FEED_LIKE = "feedLike";                               // 动态点赞
        public static final String SHARE = "share";                                      // 分享
        public static final String DANMUKU = "danmuku";                                  // 弹幕
        public static final String VIDEO_ATTENT="videoAttent";                           // 追看
        public static final String MESSAGE = "message";                                  // 消息
        public static final String APP_DOWNLOAD = "appDownload";                         // APP内下载
        public static final String APP_LAUNCH = "appLaunch";                             // 冷启
        public static final String DOKI_H5 = "dokiH5";                                   // DokiH5
        public static final String HOME_RECOMMEND_EDITOR = "recommendEditor";            // 首页推荐编辑位
        public static final String PLAYER_INTERACT = "playerInteract";                   // 播放器互动
        public static final String MSG_PAGE = "msgPage";                                 // 青少年模式进入消息页
        public static final String COMMENT_PAGE = "commentPage";                         // 青少年模式进发表页
    }

    /**
     * Table entry: mMask holds the bits that must all be set in the manager's mask to block the
     * key, and mTips holds the tip shown then; a null or empty mTips falls back to the app name
     * string.
     */
    public static class Info {
        public long mMask;
        public String mTips;

        public Info(long mask, String tips) {
            mMask = mask;
            mTips = tips;
        }
    }

    /**
     * Filled only by initInfoMap. Several keys share one bit: 2 covers comment, publish, both
     * likes and the comment page, so that one bit in the manager's mask blocks all of them.
     */
    private static Map<String, Info> sInfoMap = new HashMap<>();      // 业务Key对应的屏蔽掩码和提示
    private static volatile boolean sMapInit = false;               // 信息是否加载过标志位

    public static class BusinessConfigResult {
        public int resultCode;
        public String resultTips;
    }

    /**
     * Never returns null. When teen mode is closed the fallback result is OK with resultTips left
     * null, while an open-mode check starts from OK with an empty tip.
     */
    public static BusinessConfigResult checkBusinessConfig(String businessKey) {
        BusinessConfigResult resultCode = checkForTeenGuardian(businessKey);
        if (resultCode == null) {
            resultCode = new BusinessConfigResult();
            resultCode.resultCode = BusinessCode.BUSINESSCODE_OK;
        }
        return resultCode;
    }

    // 青少年模式
    private static BusinessConfigResult checkForTeenGuardian(String businessKey) {
        if (TeenGardianManager.getInstance().isTeenModeClose()) {
            return null;
        }


        BusinessConfigResult businessConfigResult = new BusinessConfigResult();
        //default
        businessConfigResult.resultCode = BusinessCode.BUSINESSCODE_OK;
        businessConfigResult.resultTips = "";

        // An empty key skips the mask check and stays OK.
        if (!Utils.isEmpty(businessKey)) {
            checkForTeenGuardian(businessKey, businessConfigResult);
        }

        return businessConfigResult;
    }

    /**
     * Runs its body once; the method is synchronized and the flag is set first, so a second caller
     * does not refill the map. Every tip string is read from resources at this point.
     */
    private static synchronized void initInfoMap() {
        if (!sMapInit) {
            sMapInit = true;
            String defaultTip = Utils.getString(R.string.teen_guardian_limit_tips);

            String likeLimitTips = Utils.getString(R.string.teen_guardian_limit_like_tips);

            sInfoMap.put(BusinessKey.COMMENT, new Info(2L, Utils.getString(R.string.teen_guardian_limit_comment_tips)));
            sInfoMap.put(BusinessKey.HOME_RECOMMEND_EDITOR, new Info(64L, null));
            sInfoMap.put(BusinessKey.APP_LAUNCH, new Info(32L, null));
            sInfoMap.put(BusinessKey.SHARE, new Info(8L, Utils.getString(R.string.teen_guardian_limit_share_tips)));
            sInfoMap.put(BusinessKey.VIDEO_ATTENT, new Info(8192L, null));
            sInfoMap.put(BusinessKey.DANMUKU, new Info(1L, null));
            sInfoMap.put(BusinessKey.APP_DOWNLOAD, new Info(256L, null));
            sInfoMap.put(BusinessKey.VIDEO_LIKE, new Info(2L, likeLimitTips));
            sInfoMap.put(BusinessKey.SEARCH, new Info(4L, Utils.getString(R.string.teen_guardian_limit_search_tips)));
            sInfoMap.put(BusinessKey.MESSAGE, new Info(16L, null));
            sInfoMap.put(BusinessKey.FAVOR, new Info(8192L, null));
            sInfoMap.put(BusinessKey.FOLLOW, new Info(16384L, null));
            sInfoMap.put(BusinessKey.PUBLISH, new Info(2L, defaultTip));
            sInfoMap.put(BusinessKey.FEED_LIKE, new Info(2L, likeLimitTips));
            sInfoMap.put(BusinessKey.PLAYER_INTERACT, new Info(128L, null));
            sInfoMap.put(BusinessKey.PAY, new Info(128L, null));
            sInfoMap.put(BusinessKey.DOKI_H5, new Info(16384L, defaultTip));
            sInfoMap.put(BusinessKey.MSG_PAGE, new Info(16L, defaultTip));
            sInfoMap.put(BusinessKey.COMMENT_PAGE, new Info(2L, defaultTip));
        }
    }

    /**
     * Example: a mask of 6 (bits 2 and 4) checked against SEARCH's 4 gives 6 & 4 = 4, so the key
     * is limited. Against DANMUKU's 1 it gives 0, which is not 1, so the result stays OK. A
     * limitMasks of 0 always matches.
     */
    private static void parseConfigMask(BusinessConfigResult outResult, long mask, long limitMasks, String tips) {
        if ((mask & limitMasks) == limitMasks) {
            outResult.resultCode = BusinessCode.BUSINESSCODE_TEEN_GUARDIAN_LIMIT;
            outResult.resultTips = tips;
        }
    }

    /**
     * Writes into the caller's result only when the key is limited; a mask of zero or less leaves
     * the result untouched. A key missing from the table keeps limitMasks at 0, so with a positive
     * mask it is reported as limited, with the app name as tip.
     */
    public static void checkForTeenGuardian(String businessKey, BusinessConfigResult result) {
        long mask = TeenGardianManager.getInstance().getLimitedBusinessMask();
        if (mask <= 0) {
            return;
        }

        initInfoMap();
        long limitMasks = 0;
        String toast = Utils.getString(R.string.app_name);
        Info info = sInfoMap.get(businessKey);
        if (info != null) {
            limitMasks = info.mMask;
            if (!TextUtils.isEmpty(info.mTips)) {
                toast = info.mTips;
            }
        }
        parseConfigMask(result, mask, limitMasks, toast);
    }
}
