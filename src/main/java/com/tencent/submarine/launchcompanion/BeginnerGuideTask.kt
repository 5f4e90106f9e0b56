/*
 * Shows the home screen's beginner guide overlay once and holds the launch companion sequence
 * until the overlay is skipped, unavailable or faded out. onPreparing always allows the task after
 * a 10 ms delay, and onDispatching decides whether to show the overlay and suspends until an
 * outcome resumes the coroutine. When the overlay is shown, it is inflated from a ViewStub, its
 * left pane is sized to the activity's left container, and a fade-out animator is stored in
 * hidingAnimator. Either the close button or a 3-second delayed runnable starts that animator, and
 * its end listener writes the persisted flag, releases the menu holder count and resumes with
 * true.
 */
package com.tencent.submarine.launchcompanion

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.submarine.R
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.basicapi.utils.AppUtils
import com.tencent.submarine.basic.lifecycle.LifeCycleModule
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.classification.DeviceClassifierHelper
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.configurator.ConfigHelper
import com.tencent.submarine.launchcompanion.ext.isToggleOn
import com.tencent.submarine.launchcompanion.ext.resumeIfNotCompleted
import com.tencent.submarine.modules.submarinedeviceclassifier.meta.Rank
import com.tencent.submarine.ui.activity.HomeActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * @description 新手引导任务
 */
class BeginnerGuideTask : BaseLaunchCompanionTask() {

    /**
     * Built in onDispatching and started at most once by startBeginnerGuideViewHidingAnimation,
     * which nulls it so the close button and the delayed runnable cannot start the fade twice.
     */
    private var hidingAnimator: ObjectAnimator? = null

    /**
     * Returns 4; the other tasks here return 1 (DevicePermissionTask) and 99 (EndTagTask).
     */
    override fun priority(): Int {
        return 4
    }

    override suspend fun onDispatching(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            QQLiveLog.i(TAG, "hasShowBeginnerGuide = $displayedBeginnerGuide")
            // Skip path: if the guide was already shown or the config toggle is off, the guide is
            // not shown, but doAfterBeginnerGuide still runs on a top HomeActivity and the task
            // reports true.
            if (displayedBeginnerGuide || !isToggleOn(
                    "config_launch_beginner_guide"
                )
            ) {
                val activity = LifeCycleModule.getTopStackActivity() as? HomeActivity
                activity?.let {
                    it.doAfterBeginnerGuide()
                }
                continuation.resumeIfNotCompleted(true)
                return@suspendCancellableCoroutine
            }

            QQLiveLog.i(TAG, "onDispatching show beginner guide")
            val activity = LifeCycleModule.getTopStackActivity()
            if (activity is HomeActivity) {
    
                // Without a menu animation manager the guide cannot hold the menu, so the
                // follow-up work runs at once and the task reports false.
                if (activity.homeMenuAnimManager == null) {
                    activity.doAfterBeginnerGuide()
                    continuation.resume(false)
                    return@suspendCancellableCoroutine
                }
    
    
                // Raises the menu holder count, which is lowered again only in the fade-out end
                // listener below.
                activity.homeMenuAnimManager.addMenuHolderCount()
    
                activity.homeMenuAnimManager.showLeftView()
    
                // A ViewStub can be inflated only once, so the inflated view is kept on the
                // activity and reused on later dispatches.
                if (activity.beginnerGuideView == null) {
                    activity.beginnerGuideView =
                        (activity.findViewById<View>(R.id.stub_guide) as ViewStub).inflate()
                }
    
    
                activity.beginnerGuideView?.findViewById<View>(R.id.cl_left_layout)?.apply {
                    // If the view has no layout params yet, it falls back to WRAP_CONTENT by
                    // MATCH_PARENT, and the width is then replaced by the activity's left
                    // container width.
                    val params = layoutParams ?: ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    params.width = activity.getLeftContainerWidth()
                    layoutParams = params
                }
    
    
                // The animated right-hand image is loaded only on devices whose rank is not LOW.
                // On low-rank devices the ImageView keeps whatever the layout gives it.
                if (DeviceClassifierHelper.getRank(activity.applicationContext) != Rank.LOW) {
                    val rightImage =
                        activity.beginnerGuideView.findViewById<ImageView>(R.id.iv_right_img)
                    val link = AppUtils.resourceTranslateUri(R.drawable.fs_guide_right)
                    loadAnimatedDrawable(rightImage, link)
                }
    
                activity.beginnerGuideView?.visibility = View.VISIBLE
                VideoReportUtils.setPageId(
                    activity.beginnerGuideView,
                    "page_slide_up_down"
                )

                activity.beginnerGuideView?.run {
                    findViewById<View>(R.id.close_btn)?.apply {
                        setOnClickListener { view ->
                            EventCollector.getInstance().onViewClickedBefore(view)
                            startBeginnerGuideViewHidingAnimation()
                            EventCollector.getInstance().onViewClicked(view)
                        }
                        VideoReportUtils.setElementId(
                            this,
                            "slide_up_down"
                        )
                    }
                }
    
                // Fades the overlay from alpha 1.0 to 0.0 over ANIMATION_DURATION (1000 ms). It is
                // only built here, and is started later by the close button or by the delayed
                // runnable.
                val animator = ObjectAnimator.ofFloat(activity.beginnerGuideView, "alpha", 1.0f,
                    0.0f)
                animator.duration = ANIMATION_DURATION
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        activity.beginnerGuideView?.visibility = View.GONE
                        // If the coroutine was already resumed or cancelled, the view is still
                        // hidden but the flag, menu count and resume are skipped, because resuming
                        // twice would throw.
                        if (!continuation.isCompleted) {
                            displayedBeginnerGuide = true
                            activity.homeMenuAnimManager.reduceMenuHolderCount()
                            activity.homeMenuAnimManager.handleHomeMenuAnimation(
                                activity.playerUiState
                            )
    
                            activity.resetPageReportData()
                            activity.doAfterBeginnerGuide()
    
                            continuation.resume(true)
                        }
                    }
                })
                hidingAnimator = animator
    
    
                // Auto-dismiss after 3000 ms. If the close button already started the fade,
                // hidingAnimator is null and this call does nothing.
                HandlerUtils.postDelayed(object :
                    Runnable {
                    override fun run() {
                        startBeginnerGuideViewHidingAnimation()
                    }
                }, 3000)
    
            } else {
                // The top activity is not HomeActivity, so nothing is shown and the persisted flag
                // stays unset. The task reports false.
                continuation.resume(false)
            }
        }
    }

    /**
     * Fetches the resource URI decoded at 156×156 through Fresco and builds an AnimatedDrawable2
     * on the task executor. It then posts to the main handler to set and start the drawable. A
     * failure or an empty result is only logged, and the ImageView is left unchanged.
     */
    private fun loadAnimatedDrawable(imageView: ImageView?, url: String) {
        val height: Int
        val width: Int
    
        width = 156
        height = width
        val uri: Uri = Uri.parse(url)
        val imageRequest: ImageRequest =
            ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(ResizeOptions(width, height))
                .build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest,
            null, ImageRequest.RequestLevel.FULL_FETCH, null, null)
        val dataSubscriber: DataSubscriber<CloseableReference<CloseableImage>> =
            object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    QQLiveLog.e(TAG, "Failed to impl BaseDataSubscriber")
                }
    
                override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    var closeableImage: CloseableImage?
                    val imageRef = dataSource.result ?: run {
                        QQLiveLog.i(TAG, "reference is null")
                        return
                    }
                    // The finally block closes the image reference on every path out of this
                    // block, including the early return when the image is null.
                    try {
                    closeableImage = imageRef.get()
                    if (closeableImage == null) {
                        QQLiveLog.i(TAG, "closeableImage is null")
                        return
                    }
    
                    val pipelineFactory = ImagePipelineFactory.getInstance()
                    val animatedDrawableFactory = pipelineFactory.getAnimatedDrawableFactory(imageView?.context)
                    val drawable = animatedDrawableFactory!!.createDrawable(closeableImage) as AnimatedDrawable2
                    QQLiveLog.d(TAG, "frameDurations:" + drawable.loopDurationMs)
                    drawable.animationBackend = drawable.animationBackend
    
                    // The subscriber runs on the task executor, so the view is updated through a
                    // handler post, away from that background thread.
                    HandlerUtils.post(Runnable {
                        if (imageView == null) {
                            return@Runnable
                        }
                        imageView.setImageDrawable(drawable)
                        drawable.start()
                    })
                    } finally {
                        CloseableReference.closeSafely(imageRef)
                    }
                }
            }
        dataSource.subscribe(dataSubscriber,
            SubmarineThreadManager.getInstance().taskExecutor)
    
    }

    /**
     * Starts the stored fade-out and clears the reference, so a second call (button plus timer) is
     * a no-op.
     */
    fun startBeginnerGuideViewHidingAnimation() {
        hidingAnimator?.start()
        hidingAnimator = null
    }

    /**
     * Always allows the task. Whether the guide appears is decided later, in onDispatching.
     */
    override suspend fun onPreparing(): Boolean {
        delay(10)
        return true
    }

    /**
     * Backed by the default config under a fixed key, defaulting to false. It is set to true only
     * when the fade-out finishes with the coroutine still active.
     */
    private var displayedBeginnerGuide: Boolean
        get() = ConfigHelper.getInstance().defaultConfig.getBool(
            "displayed_beginner_guide_slide",
            false
        )
        set(displayed) {
            ConfigHelper.getInstance().defaultConfig.put(
                "displayed_beginner_guide_slide",
                displayed
            )
        }

    companion object {
        private const val TAG = "BeginnerGuideTask"
        private const val ANIMATION_DURATION = 1000L
    }
}
