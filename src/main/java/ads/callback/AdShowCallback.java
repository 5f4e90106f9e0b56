package ads.callback;

/**
 * Download events of a shown reward ad's app, passed to PangleRewardAdapter.showRewardVideoAd.
 */
public interface AdShowCallback {
  void onIdle();

  void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

  void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

  void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

  void onDownloadFinished(long totalBytes, String fileName, String appName);

  void onInstalled(String fileName, String appName);
}
