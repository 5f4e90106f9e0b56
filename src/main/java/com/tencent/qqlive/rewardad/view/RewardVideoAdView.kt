/*
 * Inflates the reward-ad tip layout into this view, binds its toast and countdown text views, and
 * creates an auto-dismissing progress dialog for loading.
 */
package com.tencent.qqlive.rewardad.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.tencent.qqlive.rewardad.R

open class RewardVideoAdView(playerContext: Context) : RewardVideoAdBaseView(playerContext) {

    init {
        LayoutInflater.from(mContext).inflate(R.layout.qad_layout_player_reward_ad_tip, this, true)
        mToast = findViewById<TextView>(R.id.award_toast_tv)
        // 倒计时秒数
        mCountTextView = findViewById<TextView>(R.id.award_count_down_tv)

        mLoadingBar = AutoDismissProgressDialog(playerContext)

    }
}
