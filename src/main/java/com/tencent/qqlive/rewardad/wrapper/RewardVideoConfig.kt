/*
 * Collects reward video options (toast and loading flags, an optional login proxy and an optional
 * custom view) in a mutable Builder, then fixes them as read-only properties. The constructor is
 * private, so a config is only made through Builder.build(), usually starting from builder(). Each
 * setter returns the same Builder, so calls can be chained in any order.
 */
package com.tencent.qqlive.rewardad.wrapper

import com.tencent.qqlive.rewardad.view.RewardVideoAdBaseView

/**
 * description:RewardVideo配置类
 */
class RewardVideoConfig private constructor(builder: Builder) {
    /**
     * 是否需要显示Toast
     */
    val isNeedShowToast: Boolean = builder.needShowToast

    /**
     * 是否需要显示Loading
     */
    val isNeedShowLoading: Boolean = builder.needShowLoading

    /**
     * 获取当前激励视频配置的登录态接入代理
     */
    val loginProxy: IAdLoginProxy? = builder.mILoginProxy

    /**
     * 获取当前要显示的激励视频view
     */
    val rewardVideoAdBaseView: RewardVideoAdBaseView? = builder.mRewardVideoAdBaseView

    /**
     * Both flags default to false and both references to null, so building with no setter calls
     * gives no toast, no loading, no proxy and no custom view.
     */
    class Builder {
        var needShowToast = false
        var needShowLoading = false
        var mILoginProxy: IAdLoginProxy? = null
        var mRewardVideoAdBaseView: RewardVideoAdBaseView? = null

        /**
         * 把是否需要显示Toast 参数赋值到Builder中
         */
        fun needShowToast(needShowToast: Boolean): Builder {
            this.needShowToast = needShowToast
            return this
        }

        /**
         * 把是否需要显示Loading 参数赋值到Builder中
         */
        fun needShowLoading(needShowLoading: Boolean): Builder {
            this.needShowLoading = needShowLoading
            return this
        }

        /**
         * 把登录态接入代理 参数赋值到Builder中
         */
        fun setLoginProxy(mILoginProxy: IAdLoginProxy?): Builder {
            this.mILoginProxy = mILoginProxy
            return this
        }

        /**
         * 把自定义激励视频view 参数赋值到Builder中
         */
        fun setRewardVideoAdBaseView(mRewardVideoAdBaseView: RewardVideoAdBaseView?): Builder {
            this.mRewardVideoAdBaseView = mRewardVideoAdBaseView
            return this
        }

        /**
         * 把Builder相关参数赋值到RewardVideoConfig中
         */
        fun build(): RewardVideoConfig {
            // The constructor reads the Builder's fields once, so changing the Builder afterwards
            // does not alter configs already built.
            return RewardVideoConfig(this)
        }
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }
}
