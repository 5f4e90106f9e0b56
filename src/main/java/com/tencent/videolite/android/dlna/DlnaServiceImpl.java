/*
 * Implements DlnaController on top of the DLNA SDK singletons: it lists devices, tracks the chosen
 * device, casts video and forwards playback commands. Play-state events reach two audiences. The
 * callback passed to castVideo receives SDK error events, while listeners added through
 * addPlayListener receive states pushed through notifyPlayState. showDeviceList stores a one-shot
 * callback that the next setDevice call consumes. Cast-page bookkeeping is delegated to the static
 * DlnaIntentHelper.
 */
package com.tencent.videolite.android.dlna;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.qqlive.module.dlna.DlnaDevice;
import com.tencent.qqlive.module.dlna.DlnaDeviceManager;
import com.tencent.qqlive.module.dlna.DlnaPlayController;
import com.tencent.qqlive.module.dlna.DlnaPolicyManager;
import com.tencent.qqlive.module.dlna.AccountHolder;
import com.tencent.qqlive.module.dlna.Logger;
import com.tencent.qqlive.module.dlna.MediaContainer;
import com.tencent.qqlive.module.dlna.StateListener;
import com.tencent.qqlive.utils.WeakListenerList;
import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.model.AbsDlnaDevice;
import com.tencent.videolite.android.datamodel.model.DlnaVideoInfo;
import com.tencent.videolite.android.dlna.ui.ProjectTvActivity;
import com.tencent.videolite.android.helper.AopHelper;

import java.util.List;

public class DlnaServiceImpl implements DlnaController {
  private boolean sdkInitialized = false;
  /**
   * Created lazily by the first addPlayListener call; stays null until then, and notify and remove
   * do nothing while it is null.
   */
  private WeakListenerList<DlnaPlayListener> listeners;
  /**
   * Replaced on each castVideo call, so only the most recent caller receives error events.
   */
  private DlnaPlayListener listener;
  private boolean observing = false;
  private AbsDlnaDevice currentDevice;
  private DlnaVideoInfo videoInfo;
  /**
   * Set by showDeviceList and cleared by the next setDevice call, whether or not it fired.
   */
  private DlnaVoidCallback connectCallback;

  private void ensureSdkInit() {
    if (sdkInitialized) {
      return;
    }
    // Routes the SDK's log output to the app log, once.
    sdkInitialized = true;
    Logger.setPrinter(
        new Logger.LogPrinter() {
          @Override
          public void error(String tag, String msg) {
            LogUtil.info(tag, msg);
          }

          @Override
          public void info(String tag, String msg) {
            LogUtil.warn(tag, msg);
          }
        });
  }

  @Override
  public void start(Context context) {
    ensureSdkInit();
    // Initializes the SDK hookup before asking the device manager to refresh.
    DlnaDeviceManager.getInstance().refresh(context);
  }

  @Override
  public List<AbsDlnaDevice> getDevices(Context context) {
    // Converts every device the SDK knows, offline ones included; the context argument is not
    // used.
    return DlnaHelper.toDevices(fetchSdkDevices());
  }

  @Override
  public void setDevice(AbsDlnaDevice device) {
    // The event fires only for a non-null, online device that differs from the current one.
    // Picking the same device again leaves currentDevice unchanged and skips the callback.
    boolean eventFire = (device != null && !device.isOffLine() && !device.equal(currentDevice));
    if (eventFire) {
      currentDevice = device;
    }

    if (eventFire && null != connectCallback) {
      connectCallback.onCallback();
    }
    connectCallback = null;
  }

  private List<DlnaDevice> fetchSdkDevices() {
    return DlnaDeviceManager.getInstance().getDevices();
  }

  private List<DlnaDevice> fetchAvailableSdkDevices() {
    return DlnaDeviceManager.getInstance().getOnlineDevices();
  }

  @Override
  public AbsDlnaDevice getDevice() {
    // currentDevice wraps the SDK object; its getDevice result is cast back to DlnaDevice.
    DlnaDevice convert =
        (currentDevice != null && currentDevice.getDevice() != null)
            ? (DlnaDevice) currentDevice.getDevice()
            : null;

    // Without a chosen device, fall back to the best online device when the policy allows it.
    if (convert == null) {
      List<DlnaDevice> converts = fetchAvailableSdkDevices();
      // Falls back to the policy's best pick only when exactly one device is online or
      // DlnaHelper.hasPositiveDuration holds. For example, three online devices without that
      // condition give null.
      if (converts.size() == 1 || DlnaHelper.hasPositiveDuration(converts)) {
        convert = DlnaPolicyManager.getInstance().pickBest(converts);
      }
    }

    if (convert != null) {
      // Returns a newly converted wrapper; a fallback pick is not stored into currentDevice.
      AbsDlnaDevice device = DlnaHelper.toDevice(convert);
      return device;
    }
    return null;
  }

  @Override
  public void showDeviceList(Context context, DlnaVoidCallback callback) {
    // Stored before the list screen opens, so a selection made there triggers it through
    // setDevice.
    connectCallback = callback;
    Intent intent = new Intent();
    intent.setClass(context, ProjectTvActivity.class);
    // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
    // context.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    AopHelper.startActivityTracked(context, intent);
  }

  @Override
  public void connectDevice(AbsDlnaDevice device) {
    // Unlike setDevice, this replaces the device unconditionally, passes it to the SDK controller,
    // and fires no callback.
    currentDevice = device;
    DlnaPlayController.getInstance().setDevice((DlnaDevice) device.getDevice());
  }

  @Override
  public int getPriority(AbsDlnaDevice device) {
    DlnaDevice converted = (DlnaDevice) device.getDevice();
    int mediaType = converted.getMediaType();

    // A media type of 0 defers to the policy manager's priority; any other value is returned as
    // the priority itself.
    if (mediaType == 0) {
      return DlnaPolicyManager.getInstance().getPriority(converted);
    } else {
      return mediaType;
    }
  }

  @Override
  public void notifyPlayState(final int state) {
    if (listeners != null) {
      listeners.notifyListeners(
          new WeakListenerList.Notifier<DlnaPlayListener>() {
            @Override
            public void onNotify(DlnaPlayListener listener) {
              // Each listener receives the videoInfo from the last castVideo call and a null
              // record.
              listener.onPlayState(videoInfo, state, null);
            }
          });
    }
  }

  @Override
  public void addPlayListener(DlnaPlayListener listener) {
    if (listeners == null) {
      listeners = new WeakListenerList<>();
    }
    listeners.add(listener);
  }

  @Override
  public void removePlayListener(DlnaPlayListener listener) {
    if (listeners != null) {
      listeners.remove(listener);
    }
  }

  private StateListener deviceListener =
      new StateListener() {
        @Override
        public void onStateChanged(AccountHolder accountHolder, int i, int i1) {}

        @Override
        public void onStateError(AccountHolder accountHolder, int i, ErrorInfo errorInfo) {
          if (DlnaServiceImpl.this.listener != null) {
            // Errors go only to the castVideo callback, not to the addPlayListener listeners, with
            // the code and error info converted through DlnaHelper.
            DlnaServiceImpl.this.listener.onPlayState(
                DlnaHelper.fromDlnaModel(accountHolder),
                DlnaHelper.normalizeCode9(i),
                DlnaHelper.toBusinessResult(errorInfo));
          }
        }
      };

  private void registerDeviceListener() {
    // The flag stops repeated casts from registering the same SDK listener more than once.
    if (observing) return;

    DlnaPlayController.getInstance().addListener(deviceListener);
    observing = true;
  }

  @Override
  public boolean castVideo(DlnaVideoInfo info, Context context, DlnaPlayListener callback) {
    this.listener = callback;
    videoInfo = info;

    registerDeviceListener();

    MediaContainer container = new MediaContainer();
    container.setName("TencentVideoLite");
    // Extra items are attached only when DlnaHelper.isCctvItem accepts the SDK's current device
    // and a highBitrateId is present. Otherwise the container holds just its name.
    if (DlnaHelper.isCctvItem(DlnaPlayController.getInstance().getDevice())
        && !TextUtils.isEmpty(info.highBitrateId)) {
      container.setItems(DlnaHelper.buildUpnpItems(info));
    }

    boolean ok =
        DlnaPlayController.getInstance().castVideo(context, DlnaHelper.toDlnaModel(info), container);
    if (ok) {
      // Sharing is marked only when the SDK accepts the cast.
      DlnaIntentHelper.setSharing(true);
    }
    return ok;
  }

  @Override
  public void play() {
    DlnaPlayController.getInstance().play();
  }

  @Override
  public void pause() {
    DlnaPlayController.getInstance().pause();
  }

  @Override
  public void stop() {
    DlnaPlayController.getInstance().stop();
  }

  @Override
  public void reset() {
    // Clears the helper's sharing flag and cast info; it issues no stop command to the SDK.
    DlnaIntentHelper.setSharing(false);
    DlnaIntentHelper.setCastInfo(null);
  }

  @Override
  public int getPosition() {
    return DlnaPlayController.getInstance().getPosition();
  }

  @Override
  public int getDuration() {
    return DlnaPlayController.getInstance().getDuration();
  }

  @Override
  public void seek(int newProgress, final DlnaProgressListener callback) {
    DlnaPlayController.getInstance()
        .seek(
            newProgress,
            new DlnaPlayController.ResultCallback() {
              @Override
              public void onResult(int resulet) {
                // A null callback is allowed; the SDK result is passed through unchanged.
                if (callback != null) {
                  callback.onProgress(resulet);
                }
              }
            });
  }

  @Override
  public void setVolume(int volume, final DlnaProgressListener callback) {
    DlnaPlayController.getInstance()
        .setVolume(
            volume,
            new DlnaPlayController.ResultCallback() {
              @Override
              public void onResult(int resulet) {
                // A null callback is allowed, and the result integer is forwarded as-is.
                if (callback != null) {
                  callback.onProgress(resulet);
                }
              }
            });
  }

  @Override
  public void queryVolume(final DlnaProgressListener callback) {
    DlnaPlayController.getInstance()
        .queryVolume(
            new DlnaPlayController.ResultCallback() {
              @Override
              public void onResult(int resulet) {
                if (callback != null) {
                  // A null callback is allowed, and the queried value is forwarded as-is.
                  callback.onProgress(resulet);
                }
              }
            });
  }

  @Override
  public boolean isSameCastInfo(DlnaController.DlnaCallbackInfo info) {
    return DlnaIntentHelper.isSameCastInfo(info);
  }

  @Override
  public void setCastInfo(DlnaController.DlnaCallbackInfo data) {
    DlnaIntentHelper.setCastInfo(data);
  }

  @Override
  public void startProjectActivity(Context context) {
    DlnaIntentHelper.startProjectActivity(context);
  }
}
