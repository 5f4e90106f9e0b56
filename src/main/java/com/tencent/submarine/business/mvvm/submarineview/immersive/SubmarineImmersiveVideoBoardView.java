/*
 * A full-screen cover card that shows a poster image sized to the poster's aspect ratio, with an
 * introduce title over it, all fed from a SubmarineImmersiveVideoBoardVM. bindViewModel moves the
 * poster-url observer from the old model to the new one, binds the overlay layout and sets the
 * titles; later poster changes reach updatePoster through that observer. adapterLayout recomputes
 * the poster size on bind, on attach, on content updates and whenever the app's logical width
 * changes. How the observer is handled depends on whether the host Activity is a LifecycleOwner;
 * if it is not, attach and detach add and remove the forever observer by hand.
 */
package com.tencent.submarine.business.mvvm.submarineview.immersive;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.protocol.pb.UserInfo;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.component.utils.AppSizeChangeManager;
import com.tencent.submarine.basic.imageloaderimpl.TXImageInfo;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.submarinevm.immersive.SubmarineImmersiveData;
import com.tencent.submarine.business.mvvm.submarinevm.immersive.SubmarineImmersiveVideoBoardVM;

/**
 * 沉浸式封面
 * 包括Poster, 沉浸式标题
 */
public class SubmarineImmersiveVideoBoardView extends FrameLayout implements MVVMCardView<SubmarineImmersiveVideoBoardVM>{

    public static final String TAG = "SubmarineImmersiveVideoBoardView";

    private TXImageView mPosterView;
    private ImmersiveIntroduceView mIntroduceView;
    private View mLayoutAbovePlayer;
    /**
     * Poster width divided by height. Zero makes adapterLayout fill the whole activity.
     */
    private float posterRatio;
    private SubmarineImmersiveVideoBoardVM submarineImmersiveVideoBoardVM;
    /**
     * Only a change in logical width triggers a relayout; a change in height alone leaves the
     * poster size as it is.
     */
    private final AppSizeChangeManager.IAppSizeChangeListener appSizeChangeListener = (oldLogicWidth, oldLogicHeight, newLogicWidth, newLogicHeight) -> {
        if (oldLogicWidth != newLogicWidth) {
            adapterLayout();
        }
    };
    /**
     * Kept in one field so that removeObserver gets the same instance that was registered; a fresh
     * method reference would not match it.
     */
    private final Observer<TXImageInfo> posterUrlObserver = this::updatePoster;

    public SubmarineImmersiveVideoBoardView(Context context) {
        this(context, null);
    }

    public SubmarineImmersiveVideoBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubmarineImmersiveVideoBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        QQLiveLog.i(TAG, "onViewCreated");
    }

    @Override
    public void bindViewModel(SubmarineImmersiveVideoBoardVM boardVM) {
        // Rebinding the same model does nothing, so its observer is not added a second time.
        if (this.submarineImmersiveVideoBoardVM == boardVM) {
            return;
        }
        // The previous model is unhooked first, so its poster changes stop reaching this view.
        if (this.submarineImmersiveVideoBoardVM != null && this.submarineImmersiveVideoBoardVM.mPosterUrlField != null) {
            this.submarineImmersiveVideoBoardVM.mPosterUrlField.removeObserver(posterUrlObserver);
        }
        this.submarineImmersiveVideoBoardVM = boardVM;
        // With a LifecycleOwner activity, observation ends with that lifecycle. Otherwise
        // observeForever holds it until removeObserver runs on a later bind or on detach.
        if (getActivity() instanceof LifecycleOwner) {
            this.submarineImmersiveVideoBoardVM.mPosterUrlField.observe((LifecycleOwner)getActivity(), posterUrlObserver);
        } else {
            this.submarineImmersiveVideoBoardVM.mPosterUrlField.observeForever(posterUrlObserver);
        }
        // This first sizing uses the previous posterRatio; the view is sized again below once the
        // new ratio has been read.
        adapterLayout();
        DataBinding.bind(mLayoutAbovePlayer, boardVM.mPosterField);
        // The creator's user name, when the board has a creator, takes precedence over the model's
        // main title. The subtitle comes from the model in both cases.
        if (boardVM.getData() != null && boardVM.getData().mVideoBoard != null && boardVM.getData().mVideoBoard.creator != null) {
            UserInfo userInfo = boardVM.getData().mVideoBoard.creator;
            mIntroduceView.setTitle(PBParseUtils.read(userInfo.user_name), boardVM.mSubTitle.getValue());
        } else {
            mIntroduceView.setTitle(boardVM.mMainTitle.getValue(), boardVM.mSubTitle.getValue());
        }
        posterRatio = boardVM.getPosterRatio();
        adapterLayout();
    }

    private void initView(Context context){
        // The introduce stub is inflated right away, so mIntroduceView is set before any bind or
        // update uses it.
        inflate(context, R.layout.layout_immersive_video_board, this);
        mPosterView = (TXImageView) findViewById(R.id.immersive_poster);
        mIntroduceView = (ImmersiveIntroduceView) ((ViewStub)findViewById(R.id.immersive_view_stub_introduce_content)).inflate();
        mLayoutAbovePlayer = findViewById(R.id.layout_above_player);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The size is recomputed with the activity's current dimensions each time the view
        // attaches.
        adapterLayout();
        AppSizeChangeManager.getInstance().register(appSizeChangeListener);
        // Without a LifecycleOwner, the forever observer is added again here. Removing it first
        // keeps a second registration from piling up when bind already added it.
        if (submarineImmersiveVideoBoardVM != null && submarineImmersiveVideoBoardVM.mPosterUrlField != null
                && !(getActivity() instanceof LifecycleOwner)) {
            submarineImmersiveVideoBoardVM.mPosterUrlField.removeObserver(posterUrlObserver);
            submarineImmersiveVideoBoardVM.mPosterUrlField.observeForever(posterUrlObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The size listener is unregistered before super runs, and it is registered again on the
        // next attach.
        AppSizeChangeManager.getInstance().unregister(appSizeChangeListener);
        if (submarineImmersiveVideoBoardVM != null && submarineImmersiveVideoBoardVM.mPosterUrlField != null
                && !(getActivity() instanceof LifecycleOwner)) {
            submarineImmersiveVideoBoardVM.mPosterUrlField.removeObserver(posterUrlObserver);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void updateContentFromVm(SubmarineImmersiveVideoBoardVM vm){
        // A poster is loaded only when the model has a non-empty URL. Otherwise the branch at the
        // end refreshes just the titles and the size, and the creator name is not consulted.
        if(vm != null && vm.mPosterUrlField != null && vm.mPosterUrlField.getValue() != null && !StringUtils.isEmpty(vm.mPosterUrlField.getUrl())){
            ImagePipeline imagePipeline= Fresco.getImagePipeline();
            Uri uri = Uri.parse(vm.mPosterUrlField.getUrl());
            boolean inBitmapCache = imagePipeline.isInBitmapMemoryCache(uri);
            // When Fresco already holds the decoded bitmap in memory, the request is limited to
            // the bitmap memory cache, so it is served from there without a fetch. Otherwise
            // TXImageViewUtil loads the full image info.
            if(inBitmapCache){
                QQLiveLog.i(TAG,"update content from bitmap cache");
                ImageRequest request=ImageRequestBuilder.newBuilderWithSource(uri)
                                                              .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.BITMAP_MEMORY_CACHE)
                                                              .build();
                AbstractDraweeController controller= Fresco.newDraweeControllerBuilder()
                                                     .setImageRequest(request)
                                                     .setOldController(mPosterView.getController())
                                                     .build();
                mPosterView.setController(controller);
            }else{
                QQLiveLog.i(TAG,"update content no cache");
                TXImageViewUtil.updateImageView(mPosterView, vm.mPosterUrlField.getValue());
            }
            if (vm.getData() != null && vm.getData().mVideoBoard != null && vm.getData().mVideoBoard.creator != null) {
                UserInfo userInfo = vm.getData().mVideoBoard.creator;
                mIntroduceView.setTitle(PBParseUtils.read(userInfo.user_name), vm.mSubTitle.getValue());
            } else {
                mIntroduceView.setTitle(vm.mMainTitle.getValue(), vm.mSubTitle.getValue());
            }
            posterRatio = vm.getPosterRatio();
            adapterLayout();
            return ;
        }
        if (vm == null) {
            return;
        }
        mIntroduceView.setTitle(vm.mMainTitle.getValue(), vm.mSubTitle.getValue());
        posterRatio = vm.getPosterRatio();
        adapterLayout();
    }

    /**
     * Observer callback. A null info is ignored, and an info with an empty URL goes to
     * TXImageViewUtil unchanged; otherwise Fresco loads the URL through a new controller.
     */
    public void updatePoster(TXImageInfo txImageInfo){
        if(txImageInfo == null){
            return ;
        }
        QQLiveLog.i(TAG,"updatePoster url="+txImageInfo.imageUrl);
        if (StringUtils.isEmpty(txImageInfo.imageUrl)){
            TXImageViewUtil.updateImageView(mPosterView, txImageInfo);
            return;
        }
        Uri uri = Uri.parse(txImageInfo.imageUrl);
        // Errors while building or setting the controller are logged and not rethrown, so an
        // observer callback does not propagate them.
        try {
            ImageRequest request=ImageRequestBuilder.newBuilderWithSource(uri).build();
            AbstractDraweeController controller= Fresco.newDraweeControllerBuilder()
                                                 .setImageRequest(request)
                                                 .setOldController(mPosterView.getController())
                                                 .build();
            mPosterView.setController(controller);
        } catch (NullPointerException e){
            QQLiveLog.e(TAG,"updatePoster, fresco null");
        } catch (Exception e){
            QQLiveLog.e(TAG,"updatePoster, exception="+e);
        }
    }

    /**
     * A ratio within 0.0001 of zero fills the activity. In landscape the full height is kept and
     * the width is scaled: a height of 1080 with ratio 0.5625 gives a width of 607, after the cast
     * truncates 607.5. In portrait the full width is kept: a width of 1080 with ratio 0.5625 gives
     * a height of 1920.
     */
    private void adapterLayout() { // 按封面比例适配
        Activity activity = getActivity();
        // When the context does not resolve to an Activity, the layout params are left unchanged.
        if (activity == null) {
            return;
        }
        int screenWidth = UIUtils.getActivityWidth(activity);
        int screenHeight = UIUtils.getActivityHeight(activity);
        ViewGroup.LayoutParams posterViewParams = mPosterView.getLayoutParams();
        if (Math.abs(posterRatio - 0.0f) < 0.0001F) {
            posterViewParams.width = screenWidth;
            posterViewParams.height = screenHeight;
        } else {
            if (AppUIUtils.isLandScreen(activity)) {
                posterViewParams.height = screenHeight;
                posterViewParams.width = (int) (screenHeight * posterRatio);
            } else {
                posterViewParams.width = screenWidth;
                posterViewParams.height = (int) (screenWidth / posterRatio);
            }
        }
        mPosterView.setLayoutParams(posterViewParams);
    }

    @Nullable
    private Activity getActivity() {
        Context context = getContext();
        // MutableContextWrapper 需取其 base context
        if (context instanceof MutableContextWrapper) {
            context = ((MutableContextWrapper) context).getBaseContext();
        }
        // Only one MutableContextWrapper level is removed. A context wrapped by any other kind of
        // wrapper, or wrapped more than once, yields null.
        if (!(context instanceof Activity)) {
            return null;
        }
        return (Activity) context;
    }
}
