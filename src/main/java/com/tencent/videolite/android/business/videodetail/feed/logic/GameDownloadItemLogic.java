/*
 * Drives the download, install and launch button of the game download card in the detail feed. A
 * package listener registered in the constructor receives install, state, progress and delete
 * events from the APK manager. For events that match the card's package name, it updates the
 * ApkRecord on the card model, and it asks the card to refresh its button. onAttached locates the
 * card, queryApkRecord loads the record that already exists for it, and onDownloadClick picks
 * launch, start, pause, resume or install from that record. Events that arrive before the card is
 * found are dropped by the null checks.
 */
package com.tencent.videolite.android.business.videodetail.feed.logic;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.apkmanager.api.ApkInstallPolicy;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.api.ApkPackageListener;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.apkmanager.api.ApkTaskCallback;
import com.tencent.videolite.android.basicapi.utils.FileHasher;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.business.videodetail.feed.cards.GameDownloadItem;
import com.tencent.videolite.android.business.videodetail.feed.model.GameDownloadModel;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONAGameDownloadItem;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Action;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.List;

public final class GameDownloadItemLogic extends AbsItemLogic {

  /**
   * Set by onAttached; onDownloadClick and startDownload require it to be set.
   */
  private GameDownloadItem gameItem;

  private ApkPackageListener apkDownloadListener = new ApkPackageListener(true) {
    @Override
    public void onPackageAdded(String packageName) {
      // Install and replace events refresh the button for any package name, not only for this
      // card's.
      super.onPackageAdded(packageName);
      if (gameItem != null) {
        gameItem.refreshButtonState();
      }
    }

    @Override
    public void onPackageReplaced(String packageName) {
      super.onPackageReplaced(packageName);
      if (gameItem != null) {
        gameItem.refreshButtonState();
      }
    }

    @Override
    public void onStateChanged(DownloadStateV2 state, DownloadErrorCode errCode, ApkRecord record) {
      super.onStateChanged(state, errCode, record);
      if (gameItem == null
          || gameItem.getModel().mOriginData.apkInfo == null) {
        return;
      }
      // 状态变化
      if (AndroidUtils.objectsEqual(
          gameItem.getModel().mOriginData.apkInfo.packageName,
          record.key)) {
        // The whole record is replaced, so the next onDownloadClick decides its action from the
        // latest state.
        gameItem.getModel().mApkRecord = record;
        gameItem.refreshButtonState();
      }
    }

    @Override
    public void onProgress(String packageName, long currSize, long speedPerSec, long totalSize) {
      super.onProgress(packageName, currSize, speedPerSec, totalSize);
      if (gameItem == null) {
        return;
      }
      // Progress is ignored until a record exists, because the sizes are written into that
      // record's download params; for example, 3 MB of 10 MB sets downloaded to 3 MB and total to
      // 10 MB before the redraw.
      if (gameItem.getModel().mApkRecord == null) {
        return;
      }
      if (gameItem.getModel().mOriginData.apkInfo == null) {
        return;
      }
      // 进度变化
      if (AndroidUtils.objectsEqual(
          gameItem.getModel().mOriginData.apkInfo.packageName, packageName)) {
        gameItem.getModel().mApkRecord.downloadParams.setDownloadedFileSize(currSize);
        gameItem.getModel().mApkRecord.downloadParams.setTotalFileSize(totalSize);
        gameItem.refreshButtonState();
      }
    }

    @Override
    public void onAction(DownloadV2Action action, DownloadV2ActionResult uri, ApkRecord record) {
      super.onAction(action, uri, record);
      if (gameItem == null
          || gameItem.getModel().mOriginData.apkInfo == null) {
        return;
      }
      if (record == null) {
        return;
      }
      // Only a successful single DELETE of this package clears the record, so the next click falls
      // into the no-record branch and starts a new download.
      if (DownloadV2Action.DELETE.equals(action)) {
        if (uri.isSuccess) {
          // 删除记录
          if (AndroidUtils.objectsEqual(
              gameItem.getModel().mOriginData.apkInfo.packageName,
              record.key)) {
            // 重置下载信息
            gameItem.getModel().mApkRecord = null;
            gameItem.refreshButtonState();
          }
        }
      }
    }

    @Override
    public void onBatchAction(DownloadV2BatchAction action, DownloadV2ActionResult uri,
                              List<ApkRecord> records) {
      super.onBatchAction(action, uri, records);
      if (gameItem == null
          || gameItem.getModel().mOriginData.apkInfo == null) {
        return;
      }
      if (AndroidUtils.isEmpty(records)) {
        return;
      }
      // The action and result are the same for every record; the loop stops at the first record
      // for this package, so the model is reset at most once.
      for (ApkRecord record : records) {
        if (DownloadV2BatchAction.BATCH_DELETE.equals(action)) {
          if (uri.isSuccess) {
            // 删除记录
            if (record != null && AndroidUtils.objectsEqual(
                gameItem.getModel().mOriginData.apkInfo.packageName,
                record.key)) {
              // 重置下载信息
              gameItem.getModel().mApkRecord = null;
              gameItem.refreshButtonState();
              break;
            }
          }
        }
      }
    }
  };

  public GameDownloadItemLogic() {
    // Registration happens at construction, and onDetached is the only place that removes it.
    ApkMgrRegistry.getApkMgrApi().addPackageListener(apkDownloadListener);
  }

  /**
   * Does nothing until onAttached finds a card, and it requires the card's apkInfo to be non-null.
   * The record callback posts to the main thread, so the model write, the button refresh and the
   * button report all run there in that order.
   */
  public void queryApkRecord() {
    if (gameItem != null) {
      ApkMgrRegistry.getApkMgrApi().observeRecord(
          gameItem.getModel().mOriginData.apkInfo.packageName,
          new ApkTaskCallback() {
            @Override
            public void onRecord(final ApkRecord record) {
              MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                  gameItem.getModel().mApkRecord = record;
                  // 刷新按钮状态
                  gameItem.refreshButtonState();
                  gameItem.reportButtonAction();
                }
              });
            }
          });
    }
  }

  @Override
  protected void onAttached() {
    // If several game cards exist, the last one in store order is used.
    for (SimpleItem item : refreshManager.getItemStore().getItems()) {
      if (item instanceof GameDownloadItem) {
        gameItem = (GameDownloadItem) item;
      }
    }
  }

  /**
   * Requires onAttached to have found a card.
   */
  public void onDownloadClick(Activity activity) {
    if (gameItem.getModel().mOriginData.apkInfo == null) {
      return;
    }
    // 已经安装过，直接启动
    if (ApkMgrRegistry.getApkMgrApi().isInstalled(
        gameItem.getModel().mOriginData.apkInfo.packageName)) {
      // An installed package is launched, whatever the download record says.
      AppUtils.launchApp(activity, gameItem.getModel().mOriginData.apkInfo.packageName);
    } else {
      // 判断网络状态
      // 暂停、安装本地包不需要网络
      ApkRecord currentRecord = gameItem.getModel().mApkRecord;
      // Only pause (downloading or waiting) and install (finished) work offline. For example, no
      // record or a paused record needs the network, and when the cached check shows no
      // connection, a toast is shown and nothing else happens.
      boolean needsNetwork = currentRecord == null
          || !(DownloadStateV2.isDownloading(currentRecord.downloadState)
          || DownloadStateV2.isWaiting(currentRecord.downloadState)
          || DownloadStateV2.isDownloadFinished(currentRecord.downloadState));
      if (needsNetwork && !AppNetworkUtils.isNetworkAvailableCached()) {
        ToastUtils.showShortText(AppGlobals.getAppContext(),
            AppGlobals.getAppContext().getString(R.string.ah));
        return;
      }
      // 无记录，直接创建任务开始下载
      if (gameItem.getModel().mApkRecord == null) {
        // No record means a new task is created; otherwise the branches below go by state in
        // order: downloading or waiting pauses, pausing resumes, finished installs the file, and
        // any other state resumes.
        startDownload();
      } else if (DownloadStateV2.isDownloading(gameItem.getModel().mApkRecord.downloadState)
          || DownloadStateV2.isWaiting(gameItem.getModel().mApkRecord.downloadState)) {
        // 下载中或者等待中则暂停
        ApkMgrRegistry.getApkMgrApi().pauseDownload(gameItem.getModel().mApkRecord.key);
      } else if (DownloadStateV2.isPausing(gameItem.getModel().mApkRecord.downloadState)) {
        // 暂停中则开始下载
        ApkMgrRegistry.getApkMgrApi().resumeDownload(gameItem.getModel().mApkRecord.key);
      } else if (DownloadStateV2.isDownloadFinished(gameItem.getModel().mApkRecord.downloadState)) {
        //下载完成则开始安装
        ApkMgrRegistry.getApkMgrApi().installApk(gameItem.getModel().mApkRecord.downloadParams.filePath(),
            gameItem.getModel().mApkRecord.downloadParams.pkgName(), true);
      } else {
        // 其他状态都是开始下载
        ApkMgrRegistry.getApkMgrApi().resumeDownload(gameItem.getModel().mApkRecord.key);
      }
    }
  }

  private void startDownload() {
    if (gameItem.getModel().mOriginData.apkInfo == null) {
      return;
    }
    // The file name comes from hashing the package name with FileHasher.md5String, so a package
    // always maps to the same name; an empty result skips the download with no message.
    String savePath = FileHasher.md5String(
        gameItem.getModel().mOriginData.apkInfo.packageName);
    if (!TextUtils.isEmpty(savePath)) {
      // The install policy ALL and the ignore-network flag from AppConfig are passed to the
      // manager, and addDownload's result is not used here.
      ApkDownloadParams apkInfo = ApkDownloadParams
          .newBuilder(gameItem.getModel().mOriginData.apkInfo.downloadUrl)
          .setPackageName(gameItem.getModel().mOriginData.apkInfo.packageName)
          .setApkName(gameItem.getModel().mOriginData.apkInfo.appName)
          .setFileName(savePath)
          .setIconUrl(gameItem.getModel().mOriginData.apkInfo.iconUrl)
          .setInstallPolicy(ApkInstallPolicy.ALL)
          .setNeedIgnoreNetState(AppConfig.isAllowDownloadIgnoreNet())
          .build();
      ApkMgrRegistry.getApkMgrApi().addDownload(apkInfo);
    }
  }

  @Override
  public void onDetached() {
    // Only the package listener is unregistered; gameItem stays set.
    ApkMgrRegistry.getApkMgrApi().removePackageListener(apkDownloadListener);
  }
}
