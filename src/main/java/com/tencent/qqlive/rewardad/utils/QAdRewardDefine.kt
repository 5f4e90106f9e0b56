/*
 * Holds the reward-ad module's shared constants as companion-object members of nested
 * runtime-retained annotation classes, so each group is read as, for example,
 * ErrorCode.LOAD_NETWORK_ERROR. Most groups pair small integer codes or string keys with a short
 * meaning. QAdPlayerViewStatus differs from the rest: its members are mutable vars rather than
 * consts.
 */
package com.tencent.qqlive.rewardad.utils

/**
 * 激励广告参数 Define
 */
class QAdRewardDefine {

    /**
     * VideoPlayerView 状态
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class QAdPlayerViewStatus{
        /**
         * These three are var, so any code can reassign them at runtime, and no value 1 is
         * declared between INIT and FIRST_CREATE.
         */
        companion object{
            //未初始化
            var INIT = 0
            //第一次创建
            var FIRST_CREATE =  2
            // 已销毁
            var DESTORY = 3
        }
    }

    /**
     * 视频参数 Key
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class VideoParams{
        /**
         * Each constant's value is the camel-case key string itself, for example DURATION is
         * "duration".
         */
        companion object {
            //解锁信息
            const val UNLOCK_INFO = "unlockInfo"
            // 视频时长
            const val DURATION = "duration"
            // 是否已经缓存
            const val ISCACHE = "isCache"
            //清晰度
            const val DEFINITION = "definition"
            //文件大小
            const val FILE_SIZE = "fileSize"
            //vid
            const val VID = "vid"
            //缓存路径
            const val CACHE_PATH = "cachePath"
        }
    }

    /**
     * 解锁
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LockStatus{
        companion object {
            /**
             * Failure is 0 and success is 1, the same layout RequestStatus uses.
             */
            const val LOCK_STATUS_FAIL = 0
            //解锁成功
            const val LOCK_STATUS_SUCC = 1
        }

    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ErrorCode{
        /**
         * Load errors use positive codes from 1000, with 1004 skipped. Network timeouts use
         * negative codes -822, -823 and -829, so the sign separates the two groups.
         */
        companion object {
            // 无网络
            const val LOAD_NETWORK_ERROR = 1000
            // 参数错误
            const val LOAD_PARAMS_ERROR = 1001
            // 本次专区播放期间内已经解锁过广告
            const val LOAD_HAS_UNLOCK = 1002
            // 请求超时
            const val LOAD_OUT_OF_TIME = 1003
            //请求频次超限，不请求
            const val LOAD_ERROR_FREQUENCY = 1005



            //dns回复超时
            const val CODE_DNS_TIMEOUT = -829
            //连接响应超时
            const val CODE_HTTP_CONNECT_TIMEOUT = -822
            //等待业务响应超时
            const val CODE_HTTP_SOCKET_TIMEOUT =-823

        }
    }

    /**
     * 请求状态
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RequestStatus{
        companion object {
            //请求成功
            const val REQUEST_STATUS_SUCC = 1
            //请求失败
            const val REQUEST_STATUS_FAIL = 0
        }

    }

    /**
     * 请求超时状态
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RequestTimeOutStatus{
        /**
         * 1 means the request timed out and 0 means it did not.
         */
        companion object {
            const val REQUEST_TIMEOUT_STATUS_YES = 1
            const val REQUEST_TIMEOUT_STATUS_NO = 0
        }
    }

    /**
     * 安全加密的 key
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SecurityData{
        /**
         * KEY and DATA_KEY are camel-case strings, while the other three keys are snake-case.
         */
        companion object {
            const val KEY = "key"
            const val DATA_KEY = "dataKey"
            const val REWARD_UNIQUE_KEY = "reward_unique_key"
            const val PENETRATE_INFO = "penetrate_info"
            const val INDEX = "index"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AlgType{
        companion object {
            /**
             * 0 marks an illegal algorithm and 1 means no algorithm.
             */
            const val ALG_ILLEGAL = 0
            const val ALG_NONE = 1
        }
    }

    /**
     * 加密返回值
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CryptoResultCode{
        /**
         * 0 is success, and each nonzero code names the step that failed: the algorithm, the key
         * or the encoding.
         */
        companion object{
            const val SUCCESS = 0
            const val ALG_INVALID = 1
            const val KEY_INVALID = 2
            const val ENCODE_ERROR = 3
        }
    }

    /**
     * 激励广告来源类型
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RewardAdSourceType{
        /**
         * An integer source type: 0 selects AMS and 1 selects Pangle.
         */
        companion object{
            //AMS
            const val SOURCE_TYPE_AMS = 0
            //Pangle
            const val SOURCE_TYPE_PANGLE = 1
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class RewardUnlockRequestTime{
        companion object{
           /**
            * The unit is seconds, unlike the millisecond durations in QAdRewardHelper.
            */
           const val UNLOCK_TIMEOUT_SECOND = 3L //单位为 s
        }
    }

    /**
     * 动态参数 Key
     *
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DynamicParams{
        companion object{
            /**
             * Keys for dynamic parameters: one for the unlock-state voucher and one for whether
             * the ad is an overlay.
             */
            const val UNLOCK_STATE_VOUCHER = "unlock_state_voucher"
            const val IS_OVERLAY = "is_overlay"

        }
    }

    /**
     * pangolin 接入 Params Key
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PangolinParams{
        companion object{
            /**
             * The constant's name differs from its key string, which is "adType".
             */
            const val PANGOLIN_AD_TYPE = "adType"
            const val CODE_ID = "codeId"
            const val AMS_PRICE = "amsPrice"

            const val IS_PORTRAIT = "isPortrait" // 是否竖屏
        }
    }

}
