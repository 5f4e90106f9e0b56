package com.tencent.videolite.android.business.personalcenter.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.feedback.eup.CrashReport;
import com.tencent.qqlive.log.LogPackager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.basicapi.utils.DeviceBrandUtils;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.StateController;
import com.tencent.videolite.android.business.service.VideoPageHost;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.personalcenter.PersonalCenterManager;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.upgrade.UpgradeRequestBuilder;
import com.tencent.videolite.android.component.upgrade.callback.UpgradeStatusHolder;
import com.tencent.videolite.android.component.upgrade.callback.UpgradeStatusListener;
import com.tencent.videolite.android.component.upgrade.constants.SourceType;
import com.tencent.videolite.android.component.upgrade.constants.Status;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.download.DownloadModule;
import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.login.snapshot.UserDataCopy;
import com.tencent.videolite.android.login.snapshot.UserExtraInfoCopy;
import com.tencent.videolite.android.login.snapshot.UserInfoCopy;
import com.tencent.videolite.android.upgrade.UpgradeConstants;
import com.tencent.videolite.android.upgrade.UpgradeDialogBuilder;
import com.tencent.videolite.android.upgrade.UpgradeInfo;
import com.tencent.videolite.android.upgrade.UpgradeInstaller;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AboutActivity extends TitleBarActivity implements View.OnClickListener {
    private View logoView;
    private View marketView;
    private View upgradeView;
    private TextView versionText;
    private View upgradeDot;
    private TextView upgradeStatusText;
    private LoadingFlashView loadingView;
    private View privacyView;
    private View userAgreementView;
    private TextView debugInfoText;
    private TextView copyrightText;
    private ImageView logImageView;
    /**
     * Last upgrade result, set on the main thread by setOrientationListener. It is null until the
     * first request answers, and it is cast to UpgradeInfo wherever the status is SHOWDIALOG.
     */
    private UpgradeStatusHolder upgradeInfo;

    /**
     * Logo taps toward revealing debugInfoText. It is never reset, because countDebugClick stops
     * counting once the text is visible.
     */
    private int logoClickCount;
    /**
     * Log-image taps since the last log dialog; it is reset to 0 on every fifth tap.
     */
    private int logClickCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run first, since bindClickListeners and setupVersionText dereference the
        // fields it fills.
        initViews();
        bindClickListeners();
        setupVersionText();
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();

        titleBarHelper.setSwipeEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running here rather than in onCreate re-checks for an upgrade each time the screen comes
        // back to the front, for example after returning from the store.
        inflateContent();
    }

    private void inflateContent() {
        showLoading();

        //请求升级信息
        UpgradeRequestBuilder builder = new UpgradeRequestBuilder().setSourceType(SourceType.CUSTOM);
        builder.setCallback(new UpgradeStatusListener() {
            @Override
            public void onStatusChanged(final UpgradeStatusHolder upgradeInfo) {
                // The result is posted to the main thread because setOrientationListener changes
                // views.
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setOrientationListener(upgradeInfo);
                    }
                });
            }
        }).start();
        TraceLog.trace(UpgradeConstants.tag, "", "call request upgrade message");
    }

    private void initViews() {
        logoView = findViewById(R.id.qt);
        marketView = findViewById(R.id.ge);
        upgradeView = findViewById(R.id.wt);
        versionText = findViewById(R.id.wx);
        upgradeDot = findViewById(R.id.wv);
        upgradeStatusText = findViewById(R.id.ww);
        loadingView = findViewById(R.id.wu);
        privacyView = findViewById(R.id.s3);
        userAgreementView = findViewById(R.id.ph);
        debugInfoText = findViewById(R.id.fv);
        copyrightText = findViewById(R.id.jw);
        logImageView = findViewById(R.id.lq);
    }

    private void bindClickListeners() {
        logoView.setOnClickListener(this);
        marketView.setOnClickListener(this);
        upgradeView.setOnClickListener(this);
        privacyView.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
        debugInfoText.setOnClickListener(this);
        logImageView.setOnClickListener(this);
    }

    private void setupVersionText() {
        VideoPageHost videoPageHost = ServiceRegistry.get(VideoPageHost.class);
        // The version label is a fixed prefix plus VideoPageHost.getTitle(), the same value the
        // debug block prints as versionName.
        versionText.setText("版本" + videoPageHost.getTitle());

        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        copyrightText.setText(getString(R.string.c2, year));
    }

    private void setOrientationListener(UpgradeStatusHolder upgradeStatusHolder) {
        // The result is stored before it is drawn, so a later tap on the upgrade row acts on this
        // status.
        this.upgradeInfo = upgradeStatusHolder;

        hideLoading();
        updateUpgradeStatus(upgradeStatusHolder);
    }

    private void updateUpgradeStatus(UpgradeStatusHolder upgradeStatusHolder) {
        // Only SHOWDIALOG shows the dot and the highlighted text; every other status hides the dot
        // and uses the plain text and colour.
        if (upgradeStatusHolder.getStatus() == Status.SHOWDIALOG) {
            ViewUtils.setVisibility(upgradeDot, View.VISIBLE);
            upgradeStatusText.setText(R.string.e9);
            upgradeStatusText.setTextColor(getResources().getColor(R.color.b4));
        } else {
            ViewUtils.setVisibility(upgradeDot, View.GONE);
            upgradeStatusText.setText(R.string.ed);
            upgradeStatusText.setTextColor(getResources().getColor(R.color.b3));
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch handles one view. Whichever branch matches, or none, the click is reported
        // to EventCollector at the end.
        if (v == logoView) {
            countDebugClick();

        } else if (v == marketView) {
            openMarket();

        } else if (v == userAgreementView) {
            Action action = new Action();
            // The agreement link comes from StateController.getUrl(false) and is opened as an
            // Action.
            action.url = ServiceRegistry.get(StateController.class).getUrl(false);
            ActionUtils.open(this, action);

        } else if (v == privacyView) {
            Action action = new Action();
            // The privacy page address is passed as the url parameter of an H5BaseActivity scheme
            // URL.
            action.url = ActionUtils.baseUrlBuilder("H5BaseActivity").appendParam("url", "http://m.video.example/about/privacy.html").getUrl();
            ActionUtils.open(this, action);

        } else if (v == debugInfoText) {
            copyDebugInfo();
        } else if (v == logImageView) {
            countLogClick();
        } else if (v == upgradeView) {
            // The dot is hidden and its persisted flag set to false on any tap, even when no
            // upgrade result exists yet.
            dismissUpgradeDot();

            if (upgradeInfo != null) {
                if (upgradeInfo.getStatus() == Status.SHOWDIALOG) {
                    // This asks the download config to cancel a download of this package. If
                    // cancel returns true, a toast is shown and no dialog opens; otherwise the
                    // dialog offers the upgrade. The cast requires a SHOWDIALOG holder to be an
                    // UpgradeInfo.
                    if (DownloadModule.getConfig().cancel(((UpgradeInfo) upgradeInfo).packageUrl)) {
                        ToastUtils.showShortText(this, getResources().getString(R.string.lt));
                    } else {
                        showUpgradeDialog();
                    }
                } else {
                    // With no pending upgrade, the tap re-runs the request and shows the loading
                    // view again.
                    inflateContent();
                }
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    private void countDebugClick() {
        // Once the block is visible, further logo taps neither count nor rebuild the text.
        if (ViewUtils.isVisible(debugInfoText)) {
            return;
        }

        logoClickCount++;
        // The fifth tap (count 5) reveals the block. The count is not reset; the early return
        // above stops later taps.
        if (logoClickCount >= 5) {
            ViewUtils.setVisibility(debugInfoText, View.VISIBLE);
            final BusinessConfig config = ServiceRegistry.get(BusinessConfig.class);
            final int channelId = config.getChannelIdValue();
            final String androidId = DeviceUtils.getCpuModel();
            String imeil = DeviceUtils.getLabel();
            final String omgId = config.getOmgId();
            // getGuid runs on a worker thread. Its posted runnable appends the guid line to
            // whatever text the view holds when it runs, so the line lands after the block set
            // below.
            ThreadManager2.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    final String guid = config.getGuid();
                    MainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder builder = new StringBuilder(debugInfoText.getText()).append("guid = " + guid + "\n");
                            debugInfoText.setText(builder);
                        }
                    });
                }
            });

            VideoPageHost videoPageHost = ServiceRegistry.get(VideoPageHost.class);
            String versionCode = videoPageHost.getStatus() + "";
            String versionName = videoPageHost.getTitle();
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("versionCode = " + versionCode + "\n");
            infoBuilder.append("versionName = " + versionName + "\n");
            infoBuilder.append("channel id = " + channelId + "\n");
            infoBuilder.append("android id = " + androidId + "\n");
            infoBuilder.append("imei= " + imeil + "\n");
            infoBuilder.append("omgid = " + omgId + "\n");
            UserExtraInfoCopy qqUserInfo = AccountManager.getInstance().getQQAccount();
            // Account lines are added only for accounts that exist. The qq and wx lines also need
            // a non-empty openid, while vuid needs only a non-null inner account.
            if (qqUserInfo != null && !TextUtils.isEmpty(qqUserInfo.getOpenId())) {
                infoBuilder.append("qq_openid = " + qqUserInfo.getOpenId() + "\n");
            }
            UserDataCopy wxUserInfo = AccountManager.getInstance().getWXAccount();
            if (wxUserInfo != null && !TextUtils.isEmpty(wxUserInfo.getOpenId())) {
                infoBuilder.append("wx_openid = " + wxUserInfo.getOpenId() + "\n");
            }
            UserInfoCopy userInfo = AccountManager.getInstance().getInnerAccount();
            if (userInfo != null) {
                infoBuilder.append("vuid = " + userInfo.getId() + "\n");
            }
            debugInfoText.setText(infoBuilder);
        }
    }

    private void openMarket() {
        try {
            // The generic market details URI is tried first. If nothing handles it, startActivity
            // throws and initTitleBar is tried instead.
            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(marketIntent);
        } catch (Exception e) {
            initTitleBar();
        }
    }

    /**
     * Opens any activity in the app-market category. If that throws, the brand check below decides
     * between the brand store page and the failure toast.
     */
    public void initTitleBar() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_APP_MARKET);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // The brand-store attempt is made only when DeviceBrandUtils.isSamsung() is true. Otherwise
            // the failure toast appears directly.
            if (DeviceBrandUtils.isSamsung()) {
                try {
                    openSamsungStore();
                } catch (Exception e2) {
                    ToastUtils.showShortText(this, getResources().getString(R.string.e_));
                }
            } else {
                ToastUtils.showShortText(this, getResources().getString(R.string.e_));
            }
        }
    }

    private void openSamsungStore() {
        // Opens the store web page for this package. Any exception goes to the caller's catch,
        // which shows the failure toast.
        Uri uriSamsungApps = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + getPackageName());
        Intent intentSamsungApps = new Intent(Intent.ACTION_VIEW, uriSamsungApps);
        intentSamsungApps.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentSamsungApps);
    }

    private void showUpgradeDialog() {
        // The dialog needs a live top activity; the method returns silently when there is none or
        // it is finishing.
        Activity topActivity = LifecycleManager.getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }
        final Activity showFromActivity = topActivity;
        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positive starts the download and closes the dialog unless the update is forced.
                // Negative closes it only for a non-forced update; otherwise a toast asks the user
                // to update first. Both read upgradeInfo at click time, not the value seen when
                // the dialog was built.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: {
                        UpgradeInstaller.startDownload((UpgradeInfo) AboutActivity.this.upgradeInfo);
                        if (!((UpgradeInfo) upgradeInfo).forceUpdate) {
                            dialog.dismiss();
                        }
                        break;
                    }
                    case DialogInterface.BUTTON_NEGATIVE: {
                        if (((UpgradeInfo) AboutActivity.this.upgradeInfo).forceUpdate) {
                            ToastUtils.showShortText(showFromActivity, "请更新后使用");
                        } else {
                            dialog.dismiss();
                        }
                        break;
                    }
                }
            }
        };

        final UpgradeDialogBuilder dialogBuilder = new UpgradeDialogBuilder(LifecycleManager.getTopActivity());
        dialogBuilder.setMessage(((UpgradeInfo) upgradeInfo).updateDesc);
        dialogBuilder.setClickListener(onClickListener);
        // The show call is posted, so the dialog appears after the current click handling returns.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                TraceLog.trace(UpgradeConstants.tag, "", "show upgrade dialog");
                dialogBuilder.show();
            }
        });
    }

    private void dismissUpgradeDot() {
        // Persists false under ConfigKeys.aboutVersionRedDotShow and then hides the dot view.
        ConfigKeys.aboutVersionRedDotShow.setValue((Boolean) false);
        ViewUtils.setVisibility(upgradeDot, View.GONE);
    }

    private void countLogClick() {
        logClickCount++;
        // Taps 1 to 4 only count. The fifth resets the count to 0 and opens the dialog, so taps
        // 10, 15 and so on open it again.
        if (logClickCount < 5) {
            return;
        }
        logClickCount = 0;

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Neutral ("上传") shows a toast and calls VideoPageHost.setStatus(true, 1).
                    // Positive ("分享") zips and shares the log through uploadLog. Negative only
                    // closes the dialog.
                    case DialogInterface.BUTTON_NEUTRAL: {
                        ToastUtils.showShortText(getApplicationContext(), "正在上传日志");
                        ServiceRegistry.get(VideoPageHost.class).setStatus(true, 1);
                        break;
                    }
                    case DialogInterface.BUTTON_POSITIVE: {
                        uploadLog();
                        break;
                    }
                    case DialogInterface.BUTTON_NEGATIVE: {
                        break;
                    }
                }
            }
        };

        CommonDialog.Builder builder = new CommonDialog.Builder(this)
                .setTitle("上传日志")
                .setButton(DialogInterface.BUTTON_NEGATIVE, "取消", onClickListener)
                .setButton(DialogInterface.BUTTON_POSITIVE, "分享", onClickListener)
                .setButton(DialogInterface.BUTTON_NEUTRAL, "上传", onClickListener);
        builder.show();
    }

    private void copyDebugInfo() {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever the debug block shows at this moment, including the guid line if it has
        // already arrived.
        if (myClipboard != null) {
            myClipboard.setText(debugInfoText.getText());

            ToastUtils.showShortText(AboutActivity.this, "已复制到剪切板");
        }
    }

    private void uploadLog() {
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Buffered log output is flushed before packaging so that recent lines are
                // included.
                LogUtil.flush(1000L);
                LogPackager.getLogPackage(new LogPackager.LogPackageCallback() {
                    @Override
                    public void onGetLogPackage(byte[] log, Throwable throwable) {
                        Context context = PersonalCenterManager.getInstance().getContext();
                        // A null or empty package, or any error, ends with a toast and nothing is
                        // written.
                        if (log == null || log.length == 0 || throwable != null) {
                            ToastUtils.showLongText(context, "压缩失败");
                            return;
                        }

                        // The zip is written into the log directory, so an empty directory path
                        // stops here.
                        if (TextUtils.isEmpty(LogUtil.getLogDir())) {
                            ToastUtils.showLongText(context, "日志不存在");
                            return;
                        }

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
                        simpleDateFormat.applyPattern("yyyyMMdd-HH:mm:ss");
                        String time = simpleDateFormat.format(new Date());
                        // The file name is the current time in yyyyMMdd-HH:mm:ss form followed by
                        // log.zip, placed directly under LogUtil.getLogDir().
                        String fileName = time + "log.zip";
                        String filePath = LogUtil.getLogDir() + File.separator + fileName;
                        boolean result = FileUtil.writeBytesToFile(log, filePath);

                        if (!result) {
                            ToastUtils.showLongText(context, "写入失败");
                            return;
                        }

                        // A generic chooser shares the file through the URI from
                        // FileUtil.getFileUri. NEW_TASK is set because the start uses the context
                        // from PersonalCenterManager, not this activity.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_STREAM, FileUtil.getFileUri(AppGlobals.getAppContext(), new File(filePath)));
                        intent = Intent.createChooser(intent, "分享");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            AopHelper.startActivityTracked(PersonalCenterManager.getInstance().getContext(), intent);
                            // The success toast only means the chooser started, not that anything
                            // was shared.
                            ToastUtils.showLongText(context, "分享成功");
                        } catch (Exception e) {
                            // A start failure is reported to CrashReport with the tag
                            // shareException and shown as a failure toast.
                            CrashReport.handleCatchException(Thread.currentThread(), e, "shareException", null);
                            ToastUtils.showLongText(context, "分享失败");
                        }
                    }
                }, false, 0L, null);
            }
        });
    }

    private void showLoading() {
        // The loading view and the status text are shown one at a time; hideLoading reverses these
        // three steps.
        loadingView.startAnimation(null);
        ViewUtils.setVisibility(loadingView, View.VISIBLE);
        ViewUtils.setVisibility(upgradeStatusText, View.GONE);
    }

    private void hideLoading() {
        loadingView.clearAnimation();
        ViewUtils.setVisibility(loadingView, View.GONE);
        ViewUtils.setVisibility(upgradeStatusText, View.VISIBLE);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "关于星河影音";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dp;
    }
}
