/*
 * Reports the result of one gain-gold request: whether it unlocked, and the unlock details.
 */
package ads.callback;

import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo;

/**
 * Result of TencentRewardAdapter.gainGold.
 */
public interface GainGoldCallback {
  void onGainGoldResponse(boolean isUnlock, RewardAdNewUnlockInfo unlockInfo);
}
