/*
 * Runs a QR-code scanning screen that reads codes from camera frames or from a picked gallery
 * image. Surface callbacks and camera-permission results drive a ScanQRStateMachine, and its
 * listener callbacks open or stop the camera, toggle the loading animation, and swap the scanning
 * and result view groups. Camera frames arrive one at a time through takeOneShot and
 * onPreviewFrame and are decoded by QBarAIDecoder on an IO task. Decoder results are posted
 * through HandlerUtils into QRCodeResultParse and the state machine. A found code is checked by
 * SubmarineQrCodeCheckRequester, which answers through onScanResponse. The flags mHasPic and
 * mFileDecode keep a gallery decode from restarting the camera.
 */
package com.tencent.submarine.business.qrcodewrapper;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.tencent.qbar.QBarAIDecoder;
import com.tencent.qbar.scan.ScanResult;
import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity;
import com.tencent.submarine.business.framework.clipboard.ClipboardReadSceneRecognition;
import com.tencent.submarine.business.framework.permission.PermissionManager;
import com.tencent.submarine.business.qrcodewrapper.bean.QRCodeResult;
import com.tencent.submarine.business.qrcodewrapper.parse.QRCodeResultParse;
import com.tencent.submarine.business.qrcodewrapper.request.SubmarineQrCodeCheckRequester;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.movement.clipboardlogic.ClipboardLogicTrigger;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScanQRCustomActivity extends BaseBusinessActivity implements SurfaceHolder.Callback,
        Camera.PreviewCallback, ScanQRStateMachine.QRStateListener,
        SubmarineQrCodeCheckRequester.QRCodeListener {
    /**
     * Value that startPreview loads into the frame counter, so the surface is made transparent on
     * the second preview frame after preview starts.
     */
    public static final int SKIP_FRAME = 2;
    /**
     * Resting value of the frame counter. It is above SKIP_FRAME, so onPreviewFrame stops counting
     * down once the background has been cleared.
     */
    public static final int FRAME_INIT = 100;
    private static final String TAG = "ScanQRCustomActivity";
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final String LOADING_ANIMATION_RESOURCE = "scan_loading.json";
    private static final String IMAGE_ASSETS_PATH = "imageloading/";
    /**
     * The decoder may call back off the UI path, so results are re-posted through HandlerUtils
     * before they reach the parser and the state machine.
     */
    private final QBarAIDecoder.DecodeCallBack decodeCallBack = (dataList, timeStamp) -> HandlerUtils.post(
            () -> handleRawDecodeResult(dataList, timeStamp));
    private QBarAIDecoder mQBarAIDecoder;
    private ScanCamera mScanCamera;
    private SurfaceHolder mHolder;
    private ResizableSurfaceView mSurfaceView;
    private TextView mOpenGallery;
    private QRCodeResultParse mQRCodeResultParse;
    private boolean mGranted;
    private boolean mIsPermissionDialogShowing;
    private AtomicBoolean mHasPic;
    private AtomicBoolean mFileDecode;
    private ViewGroup mResponseViewGroup;
    private ViewGroup mScanningGroup;
    private ViewGroup mResponseBg;
    private TextView mScanResult;
    private ScanQRStateMachine mState;
    /**
     * Last preview size applied to the surface. It starts as (screen height, screen width), so a
     * camera preview of exactly that size triggers no resize.
     */
    private Point mCurPoint = new Point(AppUIUtils.getVerticalScreenHeight(), AppUIUtils.getVerticalScreenWidth());
    private LottieAnimationView mLoadingAnimation;
    private UISizeType mUISizeType;

    /**
     * Frame countdown that drives the black-to-transparent switch of the surface background in
     * onPreviewFrame.
     */
    private int mSurfaceTransParentSkipFrame = FRAME_INIT;

    public ScanQRCustomActivity() {
    }

    /**
     * onCreate takes mHolder from here, so SurfaceViewMonitor starts watching the preview view
     * before any holder callback is added.
     */
    @HookCaller("getHolder")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.SurfaceView")
    public static SurfaceHolder getSurfaceHolder(ResizableSurfaceView surfaceView) {
        SurfaceViewMonitor.startMonitorSurfaceView(surfaceView);
        return surfaceView.getHolder();
    }

    /**
     * Granted moves the state machine to state 2. That state's listener opens the camera once the
     * surface is valid. Otherwise the system permission flow starts.
     */
    private void checkCameraPermission() {
        mGranted = PermissionManager.getInstance().checkPermission(this, Manifest.permission.CAMERA);
        if (mGranted) {
            QQLiveLog.i(TAG, "checkPermission grant camera permission");
            mState.goToState(2);
        } else {
            requestCameraPermission();
        }
    }

    /**
     * Picks a power-of-two inSampleSize from how many whole screens fit into the image. Both sizes
     * are normalised to portrait first. Example: a 6000x9000 image on a 1080x1920 screen gives
     * ratioW 5 and ratioH 4, so min 4 and sample size 4. A 4000x3000 image on 1080x2340 gives
     * min(3000/1080, 4000/2340) = min(2, 1), so sample size 1.
     */
    private int getSampleSize(int bmW, int bmH) {
        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();
        if (screenWidth > screenHeight) {
            int t = screenWidth;
            screenWidth = screenHeight;
            screenHeight = t;
        }
        // Guards the integer divisions below when the screen size cannot be read.
        if (screenWidth <= 0 || screenHeight <= 0) {
            QQLiveLog.i(TAG, "getSampleSize 1");
            return 1;
        }

        if (bmW > bmH) {
            int t = bmW;
            bmW = bmH;
            bmH = t;
        }
        int ratioW = bmW / screenWidth;
        int ratioH = bmH / screenHeight;
        int ratio = Math.min(ratioW, ratioH);
        int realRatio = 1;
        if (ratio > 1) {
            realRatio = getHighestBit(ratio);
        }
        QQLiveLog.i(TAG, "getSampleSize ratio " + realRatio);
        return realRatio;
    }

    /**
     * Rounds down to a power of two by counting right shifts. For 5 the shifts give 2 and then 1,
     * so the result is 1 << 2 = 4. Inputs of 1 or less return 1.
     */
    private int getHighestBit(int num) {
        int result = 0;
        while (num > 1) {
            num >>= 1;
            result++;
        }
        return 1 << result;
    }

    private int getScreenHeight() {
        return AppUIUtils.getVerticalScreenHeight();
    }

    private int getScreenWidth() {
        return AppUIUtils.getVerticalScreenWidth();
    }

    /**
     * Returns false only when the intent or its Uri is missing, so onActivityResult can clear
     * mHasPic. Decode failures found later in the IO task are reported through pickNoImageCallback
     * instead.
     */
    private boolean handlePickImageResult(@Nullable Intent data) {
        if (data == null) {
            QQLiveLog.i(TAG, "handlePickImageResult intent empty");
            return false;
        }

        Uri uri = data.getData();
        if (uri == null) {
            QQLiveLog.i(TAG, "handlePickImageResult data empty");
            return false;
        }
        SubmarineThreadManager.getInstance().execIOTask(() -> {
            Bitmap bitmap = null;
            InputStream inputStream = null;
            try {


                inputStream = getContentResolver().openInputStream(uri);
                // First pass reads only the image dimensions, so the sample size can be chosen
                // before any pixels are loaded.
                BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
                onlyBoundsOptions.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
                BitmapFactory.decodeStream(inputStream, null, onlyBoundsOptions);
                inputStream.close();
                //新建图片
                bitmap = setImageDecoderSampleSize(onlyBoundsOptions.outWidth, onlyBoundsOptions.outHeight, uri);
                if (bitmap == null) {
                    QQLiveLog.i(TAG, "decodeBitmap bitmap empty");
                    pickNoImageCallback();
                    return;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The decoder takes ARGB ints, so the whole bitmap is copied row by row with the
                // stride equal to the width.
                int[] data1 = new int[width * height];
                bitmap.getPixels(data1, 0, width, 0, 0, width, height);
                Point pt = new Point(width, height);
                // Set before decodeFile so handleRawDecodeResult knows the next callback comes
                // from this file decode.
                mFileDecode.set(true);
                mQBarAIDecoder.decodeFile(data1, pt);
            } catch (Exception e) {
                e.printStackTrace();
                pickNoImageCallback();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return true;
    }

    /**
     * Runs on the HandlerUtils path. For a file decode, compareAndSet consumes the flag exactly
     * once, clears mHasPic so camera scanning can resume, and passes 1 instead of the callback's
     * timestamp. The parser's int result then selects the next state.
     */
    private void handleRawDecodeResult(List<ScanResult> dataList, long timeStamp) {
        QQLiveLog.i(TAG, "handleRawDecodeResult mFileDecode " + mFileDecode.get());
        if (mFileDecode.compareAndSet(true, false)) {
            mHasPic.set(false);
            timeStamp = 1;
        }
        int result = mQRCodeResultParse.parseQRCodeResult(dataList, timeStamp);
        mState.goToStateFromParseResult(result, dataList);
    }

    private void initConstraintGroup() {
        mResponseViewGroup = findViewById(R.id.scan_result_group);
        mScanningGroup = findViewById(R.id.hollow_container);
        mResponseBg = findViewById(R.id.scan_result_bg);
        // Tapping the result background rechecks camera permission and forces state 2 when
        // granted, or state 1 when not. The extra true argument makes the transition happen even
        // from the current state.
        mResponseBg.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            boolean granted = PermissionManager.getInstance().checkPermission(this, Manifest.permission.CAMERA);
            mGranted = granted;
            mState.goToState(granted ? 2 : 1, true);
            EventCollector.getInstance().onViewClicked(v);
        });
        mScanResult = findViewById(R.id.scan_result_content);
    }

    private void initLoadingAnimationView() {
        mLoadingAnimation = findViewById(R.id.scan_loading);
        // The animation is set to loop forever. It runs only while playLoadingAnimation has it
        // visible, and stopLoadingAnimation hides it and cancels it.
        mLoadingAnimation.setRenderMode(RenderMode.SOFTWARE);
        mLoadingAnimation.setImageAssetsFolder(IMAGE_ASSETS_PATH);
        mLoadingAnimation.setAnimation(LOADING_ANIMATION_RESOURCE);
        mLoadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * The camera is opened only on a live surface, so both the holder and its Surface must exist
     * and be valid.
     */
    private boolean isSurfaceValid() {
        return mHolder != null && mHolder.getSurface() != null && mHolder.getSurface().isValid();
    }

    private void playLoadingAnimation() {
        if (mLoadingAnimation != null) {
            QQLiveLog.i(TAG, "playLoadingAnimation");
            mLoadingAnimation.setVisibility(View.VISIBLE);
            mLoadingAnimation.playAnimation();
        }
    }

    /**
     * mScanCamera is assigned only after open() succeeds. A failed open leaves it null, and
     * startPreview, stopPreview and takeOneShot then do nothing.
     */
    private void openCamera() {
        if (null == mScanCamera) {
            try {
                QQLiveLog.i(TAG, "openCamera");
                ScanCamera camera = new ScanCamera();
                camera.open();
                mScanCamera = camera;
            } catch (Throwable throwable) {
                QQLiveLog.e(TAG, throwable, "openCamera fail");
            }
        }
    }

    /**
     * Needs both camera permission and a valid surface. startPreview skips a camera that is
     * already previewing, so repeated calls are harmless.
     */
    private void openCameraStartPreview() {
        if (mGranted && isSurfaceValid()) {
            openCamera();
            startPreview();
        }
    }

    /**
     * Called from the IO task, so mHasPic is cleared at once and the -4 parse result is handed to
     * the state machine through HandlerUtils.
     */
    private void pickNoImageCallback() {
        mHasPic.set(false);
        HandlerUtils.post(() -> mState.goToStateFromParseResult(-4, null));
    }

    /**
     * Runs on the IO thread. The resize and the mCurPoint update are posted together, so mCurPoint
     * changes only after the view has been resized. Passing y as width and x as height turns the
     * camera's landscape size into portrait.
     */
    private void reSizePreview(Point previewSize) {
        if (previewSize != null && (previewSize.x != mCurPoint.x || previewSize.y != mCurPoint.y)) {
            HandlerUtils.post(() -> {
                reSizePreviewInUI(mSurfaceView, previewSize.y, previewSize.x);
                mCurPoint = previewSize;
            });
        }
    }

    /**
     * Fits the camera aspect ratio by stretching one surface side and keeping the other. Example:
     * a 1080x2340 surface with a 1080x1920 preview has ratio 2.17 > 1.78, so width becomes
     * 1080*2340/1920 = 1316 and the size is set to 1316x2340.
     */
    private void reSizePreviewInUI(ResizableSurfaceView mSurfaceView, int cameraPreviewWidth, int cameraPreviewHeight) {
        int surfaceWidth = mSurfaceView.getWidth() > 0 ? mSurfaceView.getWidth() : getScreenWidth();
        int surfaceHeight = mSurfaceView.getHeight() > 0 ? mSurfaceView.getHeight() : getScreenHeight();
        QQLiveLog.i(TAG, "reSizePreviewInUI displayWidth" + "=" + surfaceWidth + " displayHeight" + "=" + surfaceHeight + " cameraWidth" + "=" + cameraPreviewWidth + " cameraHeight"
                + "=" + cameraPreviewHeight);
        // A zero preview side would divide by zero in the integer scaling below.
        if (cameraPreviewWidth == 0 || cameraPreviewHeight == 0) {
            return;
        }

        /*宽高比判断，改变surfaceview，让camera的preview按比例显示
         */
        if ((1.0f * surfaceHeight) / surfaceWidth > (1.0f * cameraPreviewHeight / cameraPreviewWidth)) {

            surfaceWidth = cameraPreviewWidth * surfaceHeight / cameraPreviewHeight;
        } else {

            surfaceHeight = cameraPreviewHeight * surfaceWidth / cameraPreviewWidth;
        }
        mSurfaceView.setFixedSize(surfaceWidth, surfaceHeight);
    }

    /**
     * Called from onDestroy. The decoder is released before the camera is closed, and any
     * throwable is logged rather than thrown.
     */
    private void release() {
        try {
            mQBarAIDecoder.release();
            if (null != mScanCamera) {
                mScanCamera.close();
                mScanCamera = null;
            }
        } catch (Throwable throwable) {
            QQLiveLog.e(TAG, throwable);
        }
    }

    private void requestCameraPermission() {
        // The request type passed to PermissionManager follows the UI size class resolved in
        // onCreate.
        int requestType = mUISizeType == UISizeType.REGULAR ? 1 : 0;
        PermissionManager.getInstance().requestPermission(this, Manifest.permission.CAMERA, requestType,
                new PermissionManager.OnRequestPermissionResultListener() {

                    @Override public void onRequestPermissionResult(String permission, boolean isGranted, boolean hasSystemAsked) {
                        QQLiveLog.i(TAG, "onRequestPermissionResult granted=" + isGranted + " noAsk " + hasSystemAsked);
                        // A grant goes to state 2, the same state the already-granted path in
                        // checkCameraPermission uses.
                        if (isGranted) {
                            mGranted = true;
                            mState.goToState(2);
                        } else {
                            showGoCameraSettingPageDialog();
                        }
                    }

                    @Override public void onRequestPermissionEverDeny(String permission) {
                        QQLiveLog.i(TAG, "onRequestPermissionEverDeny");
                        showGoCameraSettingPageDialog();
                    }
                }, false);
    }

    private void requestGalleryPermission() {
        PermissionManager.getInstance().requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                1, new PermissionManager.OnRequestPermissionResultListener() {
                    @Override public void onRequestPermissionResult(String permission, boolean isGranted, boolean hasSystemAsked) {
                        QQLiveLog.i(TAG, "checkGalleryPermission onRequestPermissionResult granted:" + isGranted + " noAsk:" + hasSystemAsked);
                        if (isGranted) {
                            openGallery();
                        } else {
                            showGalleryGoSettingPageDialog();
                        }
                    }

                    @Override public void onRequestPermissionEverDeny(String permission) {
                        QQLiveLog.i(TAG, "checkGalleryPermission onRequestPermissionEverDeny");
                        showGalleryGoSettingPageDialog();
                    }
                }, false);
    }

    /**
     * Second decode pass. The stream is reopened because the bounds pass used up the first one.
     * Returns null when the Uri is null or the decode throws, and the caller treats null as no
     * image.
     */
    @WorkerThread private Bitmap setImageDecoderSampleSize(int bmW, int bmH, Uri uri) {
        if (uri == null) {
            return null;
        }
        InputStream inputStream = null;
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = getSampleSize(bmW, bmH);  //默认就是1
        try {
            inputStream = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        QQLiveLog.i(TAG, "setImageDecoderSampleSize bitmap " + bitmap);
        return bitmap;
    }

    private void showGalleryGoSettingPageDialog() {
        PermissionManager.OnResultListener listener = new PermissionManager.OnResultListener() {
            @Override public void onConfirm() {
                QQLiveLog.i(TAG, "showGalleryGoSettingPageDialog onConfirm");
                PermissionManager.goSystemPermissionPage(ScanQRCustomActivity.this);
            }

            @Override public void onCancel() {
                QQLiveLog.i(TAG, "showGalleryGoSettingPageDialog onCancel");
            }
        };
        PermissionManager.showConfirmDialog(this, getResources().getString(R.string.gallery_access_deny),
                getResources().getString(R.string.gallery_permission_tips),
                getResources().getString(R.string.scan_qr_code_finish_settings),
                getResources().getString(R.string.text_i_see), listener);
    }

    private void showGoCameraSettingPageDialog() {
        // onConfirm and onCancel both reset the flag, so at most one camera settings dialog is
        // open at a time.
        if (mIsPermissionDialogShowing) {  //防止弹多个
            return;
        }
        PermissionManager.OnResultListener listener = new PermissionManager.OnResultListener() {
            @Override public void onConfirm() {
                mIsPermissionDialogShowing = false;
                QQLiveLog.i(TAG, "showGoSettingPageDialog onConfirm");
                PermissionManager.goSystemPermissionPage(ScanQRCustomActivity.this);
            }

            @Override public void onCancel() {
                mIsPermissionDialogShowing = false;
                QQLiveLog.i(TAG, "showGoSettingPageDialog onCancel");
            }
        };
        mIsPermissionDialogShowing = true;
        PermissionManager.showConfirmDialog(this, getResources().getString(R.string.camera_access_deny),
                getResources().getString(R.string.camera_permission_tips),
                getResources().getString(R.string.scan_qr_code_finish_settings),
                getResources().getString(R.string.text_i_see), listener);
    }

    /**
     * Starts the preview on mHolder, then requests a single frame with this activity as the
     * callback. The frame counter is loaded so the black background set in surfaceCreated is
     * cleared after two frames.
     */
    private void startPreview() {
        if (null != mScanCamera && !mScanCamera.isPreviewing()) {
            QQLiveLog.i(TAG, "startPreview ");
            mScanCamera.startPreview(mHolder);
            takeOneShot();
            mSurfaceTransParentSkipFrame = SKIP_FRAME;
        }
    }

    private void stopLoadingAnimation() {
        if (mLoadingAnimation != null) {
            QQLiveLog.i(TAG, "stopLoadingAnimation");
            mLoadingAnimation.setVisibility(View.GONE);
            mLoadingAnimation.cancelAnimation();
        }
    }

    private void stopPreview() {
        if (null != mScanCamera && mScanCamera.isPreviewing()) {
            try {
                mScanCamera.stopPreview();
                QQLiveLog.i(TAG, "stopPreview");
            } catch (Throwable e) {
                QQLiveLog.e(TAG, e);
            }
        }
    }

    /**
     * Asks ScanCamera for one frame with this activity as the callback, so frames reach
     * onPreviewFrame one request at a time.
     */
    private void takeOneShot() {
        if (null != mScanCamera) {
            mScanCamera.takeOneShot(this);
        }
    }

    /**
     * Re-reads the permission on every surface callback. From state 1 with permission and no
     * pending gallery image it moves to state 2. In state 2 it only restarts the camera. Both
     * branches are skipped while mHasPic is set.
     */
    private void updateState() {
        mGranted = PermissionManager.getInstance().checkPermission(this, Manifest.permission.CAMERA);
        int state = mState.getState();
        QQLiveLog.i(TAG, "updateState state:" + state + " mGranted:" + mGranted + " mHasPic " + mHasPic.get());
        if (state == 1 && mGranted && !mHasPic.get()) {
            mState.goToState(2);
        } else if (state == 2 && !mHasPic.get()) {
            openCameraStartPreview();
        }
    }


    public void checkGalleryPermission() {
        boolean granted = PermissionManager.getInstance().checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (granted) {
            QQLiveLog.i(TAG, "checkGalleryPermission grant READ_EXTERNAL_STORAGE permission");
            openGallery();
        } else {
            requestGalleryPermission();
        }
    }

    /**
     * The views must be looked up here before onCreate uses mSurfaceView to obtain the holder.
     */
    public void createUI() {
        setContentView(getLayoutId());
        initSurface();
        initTitleBar();
        initLoadingAnimationView();
        initConstraintGroup();
    }

    public int getLayoutId() {
        return R.layout.camerascan_extend;
    }

    public void initBackBtn() {
        findViewById(R.id.titlebar_return).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            onBackPressed();
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    public void initSurface() {
        mSurfaceView = findViewById(R.id.surfaceview_preview);
    }

    public void initTitleBar() {
        initBackBtn();
        mOpenGallery = findViewById(R.id.open_gallery);
        if (mOpenGallery != null) {
            mOpenGallery.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                onOpenGalleryClick();
                EventCollector.getInstance().onViewClicked(v);
            });
        }
    }

    /**
     * The state machine calls this when a frame held no code, which requests the next single frame
     * and keeps the scan loop going.
     */
    @Override public void noQRCodeAndTakeOneShot() {
        takeOneShot();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        QQLiveLog.i(TAG, "onActivityResult result requestCode = " + requestCode + ", resultCode" + resultCode);
        ClipboardReadSceneRecognition.getInstance().onActivityResult();
        if (requestCode == REQUEST_PICK_IMAGE) {
            // Set before handling, so a surface callback during the background decode does not
            // restart camera scanning. It is reset if no Uri could be taken from the result.
            mHasPic.set(true);
            boolean hasPic = handlePickImageResult(data);
            if (!hasPic) {
                mHasPic.set(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        QQLiveLog.i(TAG, "onActivityResult hasPic " + mHasPic.get());
    }

    /**
     * Order matters. createUI must come first so mSurfaceView exists for getSurfaceHolder. The
     * state machine and decoder must exist before checkCameraPermission, which may change state
     * right away.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createUI();
        mHasPic = new AtomicBoolean();
        mFileDecode = new AtomicBoolean();
        mQRCodeResultParse = new QRCodeResultParse();
        mState = new ScanQRStateMachine(this);
        mHolder = getSurfaceHolder(mSurfaceView);
        mHolder.addCallback(this);
        // Sets the holder type to SURFACE_TYPE_PUSH_BUFFERS.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mQBarAIDecoder = new QBarAIDecoder(this, decodeCallBack);
        mQBarAIDecoder.init(0);
        mUISizeType = UISizeResolver.fromContext(this);
        if (mUISizeType == UISizeType.REGULAR) {
            // Only the REGULAR size class is locked to portrait. Other size classes keep the
            // default orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        checkCameraPermission();
        /** 业务上报, 本地扫码启动 */
        Map<String, String> extra = new HashMap<>(1);
        extra.put("business_error", "qr_scan_launch");
        QualityReport.reportQualityEvent("business_error_report", extra);
        ClipboardReadSceneRecognition.getInstance().updateScanQRActivityState(0);
    }

    @Override public void onDestroy() {
        ClipboardReadSceneRecognition.getInstance().updateScanQRActivityState(3);
        release();
        stopLoadingAnimation();
        super.onDestroy();
    }

    /**
     * The same-state guard keeps repeated transitions from re-running the camera and view changes.
     */
    @Override public void onNoCameraPermissionState(int lastState, int currentState) {
        if (lastState == currentState) {
            QQLiveLog.i(TAG, "onNoCameraPermissionState the same state");
            return;
        }
        stopPreview();
        stopLoadingAnimation();
        mScanningGroup.setVisibility(View.VISIBLE);
        mResponseViewGroup.setVisibility(View.GONE);
        QQLiveLog.i(TAG, "onNoCameraPermissionState mResponseViewGroup " + mResponseViewGroup.getVisibility());
    }

    public void onOpenGalleryClick() {
        // Fast repeated taps are dropped. This route calls openGallery directly, while
        // checkGalleryPermission is the permission-checked route.
        if (TimeUtils.isFastClick()) {
            QQLiveLog.i(TAG, "openGalleryClick fast");
            return;
        }
        openGallery();
    }

    @Override public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive after stopPreview are ignored.
        if (null != mScanCamera && !mScanCamera.isPreviewing()) {
            return;
        }
        // Counts down only after startPreview has set the counter to SKIP_FRAME. At 0 the
        // background is made transparent and the counter is parked at FRAME_INIT.
        if (mSurfaceTransParentSkipFrame <= SKIP_FRAME) {
            mSurfaceTransParentSkipFrame--;
        }
        if (mSurfaceTransParentSkipFrame == 0) {
            if (null != mSurfaceView) {
                mSurfaceView.setBackgroundColor(0);
                mSurfaceTransParentSkipFrame = FRAME_INIT;
            }
        }
        SubmarineThreadManager.getInstance().execIOTask(() -> {
            // Reads the field into a local once, because surfaceDestroyed or release can set
            // mScanCamera to null while this task runs.
            ScanCamera scanCamera = mScanCamera;
            if (null != mQBarAIDecoder && null != scanCamera) {
                QQLiveLog.i(TAG, "onPreviewFrame");
                Point previewSize = scanCamera.getPreviewSize();
                mQBarAIDecoder.decodeFrame(data, previewSize, null);
                reSizePreview(previewSize);
            }
        });
    }

    @Override
    public void onReceivedResponse(int lastState, int currentState, String responseText) {
        // The text is updated before the same-state guard, so a repeated state-4 transition still
        // shows the newest message.
        if (!StringUtils.isEmptyStr(responseText)) {
            mScanResult.setText(responseText);
        } else {
            mScanResult.setText(Utils.getResources().getString(R.string.scan_qr_code_result_fail));
        }
        if (lastState == currentState) {
            QQLiveLog.i(TAG, "onReceivedResponse the same state");
            return;
        }
        stopPreview();
        stopLoadingAnimation();
        mScanningGroup.setVisibility(View.GONE);
        mResponseViewGroup.setVisibility(View.VISIBLE);
    }

    @Override public void onResume() {
        ClipboardReadSceneRecognition.getInstance().updateScanQRActivityState(2);
        super.onResume();
    }

    /**
     * Called by the check request when the code check finishes. All handling is posted through
     * HandlerUtils. A null result, a nonzero result code, an empty url or empty info, or a result
     * that allowRouteJump rejects each go to state 4 with an error text.
     */
    @Override public void onScanResponse(@Nullable QRCodeResult qrCodeResult) {
        HandlerUtils.post(() -> {
            stopLoadingAnimation();
            if (qrCodeResult == null) {
                mState.goToState(4, Utils.getResources().getString(R.string.scan_qr_code_result_fail));
                return;
            }
            int resultCode = qrCodeResult.getResultCode();
            if (resultCode != 0) {
                String errMsg = qrCodeResult.getErrMsg();
                // An empty server message falls back to the generic failure string.
                if (StringUtils.isEmpty(errMsg)) {
                    errMsg = Utils.getResources().getString(R.string.scan_qr_code_result_fail);
                }
                mState.goToState(4, errMsg);
                return;
            }
            if (StringUtils.isEmptyStr(qrCodeResult.getUrl()) || qrCodeResult.getInfo() == null || qrCodeResult.getInfo().isEmpty() ){
                mState.goToState(4, Utils.getResources().getString(R.string.scan_qr_code_result_fail));
                return;
            }
            if (mQRCodeResultParse.allowRouteJump(qrCodeResult)) {
                QQLiveLog.d(TAG, "onScanResponse scanResult " + qrCodeResult);
                // 关闭扫码界面，跳转到目标界面
                finish();
                ClipboardLogicTrigger.handleClipboardResult(qrCodeResult, "qr");
            } else {
                mState.goToState(4, Utils.getResources().getString(R.string.scan_qr_code_result_fail));
            }
        });
    }

    /**
     * Reached when the state machine moves into scanning. The camera starts only if permission and
     * a valid surface are both present. Otherwise surfaceCreated or surfaceChanged starts it later
     * through updateState.
     */
    @Override public void onScanning(int lastState, int currentState) {
        if (lastState == currentState) {
            QQLiveLog.i(TAG, "onScanning the same state");
            return;
        }
        QQLiveLog.i(TAG, "onScanning");
        openCameraStartPreview();
        stopLoadingAnimation();
        mScanningGroup.setVisibility(View.VISIBLE);
        mResponseViewGroup.setVisibility(View.GONE);
        QQLiveLog.i(TAG, "onScanning mResponseViewGroup " + mResponseViewGroup.getVisibility());
    }

    @Override public void onScanningWaitForResponse(int lastState, int currentState, String qrCodeContent) {
        if (StringUtils.isEmptyStr(qrCodeContent)) {
            // Posted, so the failure follows this transition instead of being overwritten by it.
            HandlerUtils.post(() -> mState.goToState(4, Utils.getResources().getString(R.string.scan_qr_code_result_fail)));
            return;
        }
        if (lastState == currentState) {
            QQLiveLog.i(TAG, "onScanningWaitForResponse the same state");
            return;
        }
        // The requester reports back to this activity through onScanResponse. Preview stops while
        // the loading animation shows, so no new frames are decoded during the check.
        SubmarineQrCodeCheckRequester request = new SubmarineQrCodeCheckRequester(qrCodeContent, this);
        request.sendRequest();
        stopPreview();
        playLoadingAnimation();
        mScanningGroup.setVisibility(View.VISIBLE);
        mResponseViewGroup.setVisibility(View.GONE);
        QQLiveLog.i(TAG, "onScanningWaitForResponse mResponseViewGroup " + mResponseViewGroup.getVisibility());
    }

    @Override public void onStop() {
        ClipboardReadSceneRecognition.getInstance().updateScanQRActivityState(1);
        super.onStop();
    }

    /**
     * The pick intent starts only when some activity can handle it. The quality report and gallery
     * click are recorded in either case.
     */
    public void openGallery() {
        Intent getAlbum = new Intent(Intent.ACTION_PICK);
        getAlbum.setType("image/*");
        if (getAlbum.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(getAlbum, REQUEST_PICK_IMAGE);
        }
        Map<String, String> extra = new HashMap<>(1);
        extra.put("business_error", "open_gallery");
        QualityReport.reportQualityEvent("business_error_report", extra);
        ClipboardReadSceneRecognition.getInstance().clickGallery();
    }

    /**
     * Opens the camera when permission and surface allow, then lets updateState decide whether to
     * move to state 2 or start the preview.
     */
    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        QQLiveLog.i(TAG, "surfaceChanged");
        if (mGranted && isSurfaceValid()) {
            openCamera();
        }
        updateState();
    }

    @Override public void surfaceCreated(final SurfaceHolder holder) {
        QQLiveLog.i(TAG, "surfaceCreated " + mScanCamera);
        if (mHolder != null) {
            mHolder.setKeepScreenOn(true);
        }
        if (mGranted && isSurfaceValid()) {
            openCamera();
        }
        // A black background covers the surface until onPreviewFrame clears it after the first
        // frames.
        mSurfaceView.setBackgroundColor(Color.BLACK);
        updateState();
    }

    @Override public void surfaceDestroyed(SurfaceHolder holder) {
        QQLiveLog.i(TAG, "surfaceDestroyed");
        if (mHolder != null) {
            mHolder.setKeepScreenOn(false);
        }
        // Clears mHasPic and closes the camera because the surface is gone. Only the next
        // surfaceCreated can reopen the camera.
        mHasPic.set(false);
        stopPreview();
        try {
            if (null != mScanCamera) {
                mScanCamera.close();
                mScanCamera = null;
            }
        } catch (Throwable throwable) {
            QQLiveLog.e(TAG, throwable);
        }
    }

    @Override
    @NonNull
    public String getReportPageId() {
        return null;
    }

    @Override
    @Nullable
    public Map<String, ?> getReportParams() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfiguration);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // EventCollector is told about the touch both before and after dispatch, and the second
        // call carries the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
