package ads.callback;

/**
 * Status of a reward ad loaded through TencentRewardAdapter.loadRewardAd. Callers implement only
 * the events they handle.
 */
public interface RewardAdCallback {
  default void onStartRequest() {
  }

  default void onSuccess() {
  }

  default void onFailed() {
  }

  default void unlockSuccess() {
  }

  default void unlockFailed() {
  }

  default void onMultiAdUnlockSuccess() {
  }

  default void onMultiAdUnlockFail(int code) {
  }

  default void onDownloadStateChange(int state) {
  }

  default void onDownloadProgress(int progress, String text) {
  }
}
