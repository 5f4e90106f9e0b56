/*
 * Hosts a VectorLayout card inside a fragment. When the view is created it initializes the engine,
 * registers the subclass widgets, then gets a bundle either at once from the local lookup or
 * through an asynchronous open. It then attaches the subclass script modules, builds the card and
 * binds it to the card view. uiState picks which of four child views is shown, and the empty and
 * error views reload on click. An app lifecycle observer is registered in onViewCreated and
 * unregistered in onDestroyView, and between those points it re-lays out the card.
 */
package com.tencent.submarine.vectorlayout.fragment.base

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.component.fragment.CommonFragment
import com.tencent.submarine.basic.component.ui.EmptyView
import com.tencent.submarine.basic.component.ui.ErrorView
import com.tencent.submarine.basic.component.ui.loading.ArrowLoadingView
import com.tencent.submarine.basic.lifecycle.AppLifeCycleObserver
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.business.vectorlayout.VectorLayoutHelper
import com.tencent.submarine.business.vectorlayout.utils.VLBundleManager
import com.tencent.submarine.vectorlayout.R
import com.tencent.vectorlayout.VLBundle
import com.tencent.vectorlayout.VLCard
import com.tencent.vectorlayout.VLCardView
import com.tencent.vectorlayout.VectorLayout
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget

/**
 * Fragment base class that loads a VectorLayout bundle and shows its card.
 */
abstract class BaseVLUIFragment : CommonFragment() {
    companion object {
        private const val TAG = "BaseVLFragment"
        private const val LOADING_TIPS = "加载中..."
    }

    /**
     * DEFAULT is the only state that hides all four views, and it is the value before any load
     * starts.
     */
    enum class UIState {
        DEFAULT,
        EMPTY,
        SHOWING,
        LOADING,
        ERROR
    }

    /**
     * 当前页面状态，设置时切换各视图的显示
     */
    var uiState = UIState.DEFAULT
        set(value) {
            // The field is stored before the views change, so reads inside the switch see the new
            // state. The branches use lateinit views, so assigning before onCreateView has run
            // throws UninitializedPropertyAccessException. The initial DEFAULT value does not run
            // this setter.
            field = value
            when (value) {
                UIState.SHOWING -> {
                    cardView.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                    loadingView.visibility = View.GONE
                    errorView.visibility = View.GONE
                }
                UIState.LOADING -> {
                    cardView.visibility = View.GONE
                    emptyView.visibility = View.GONE
                    errorView.visibility = View.GONE
                    loadingView.visibility = View.VISIBLE
                }
                UIState.EMPTY -> {
                    cardView.visibility = View.GONE
                    loadingView.visibility = View.GONE
                    errorView.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                }
                UIState.ERROR -> {
                    cardView.visibility = View.GONE
                    emptyView.visibility = View.GONE
                    loadingView.visibility = View.GONE
                    errorView.visibility = View.VISIBLE
                }
                else -> {
                    cardView.visibility = View.GONE
                    emptyView.visibility = View.GONE
                    loadingView.visibility = View.GONE
                    errorView.visibility = View.GONE
                }
            }
        }

    private lateinit var loadingView: ArrowLoadingView
    private lateinit var emptyView: EmptyView
    private lateinit var cardView: VLCardView
    private lateinit var errorView: ErrorView
    /**
     * vlCard and vlBundle are set together in bindVLCard and cleared together in releaseBundle.
     */
    private var vlCard: VLCard? = null
    private var vlBundle: VLBundle? = null
    /**
     * A new listener is created for each asynchronous load and replaces the one held here.
     */
    private var bundleLoadListener: VLBundleLoadListener? = null

    /**
     * @return The bundle id which require
     */
    abstract fun getBundleId(): String

    /**
     * 认为该函数不会返回null
     *
     * @return custom widget map that will be register.
     */
    abstract fun getNativeWidgets(): Map<String, Class<out VLCustomWidget>>

    /**
     * Every entry is added to the bundle before bindVLCard builds the card, on both the
     * synchronous and the asynchronous path.
     */
    abstract fun getScripModules(): Map<String, IScriptInterfaceHandler>

    /**
     * @return -1 or 0 means use default layout, otherwise custom layout of fragment.
     */
    open val layoutResourceId: Int
        get() = -1

    /**
     * Returning null leaves the card view bound to null and moves the page to EMPTY, unless it is
     * already in ERROR.
     */
    abstract fun buildVLCard(bundle: VLBundle, cardView: VLCardView): VLCard?

    /**
     * 在 card 绑定完成时回调，需要在其中处理一些加载时状态
     */
    abstract fun onCardBindFinish()

    /**
     * 点击时回调 可以点击重试Bundle的情况:
     * 1. 当前处于空页面或错误页面
     * 2. 返回 false 不拦截
     *
     * @return 操作是否被拦截
     */
    open fun onEmptyClickIntercepted(): Boolean {
        // The default of false lets clicks on the empty view (in EMPTY) and the retry view (in
        // ERROR) start a reload.
        return false
    }

    /**
     * Only entering multi-window mode or turning to landscape triggers a re-layout. Leaving
     * multi-window or turning to portrait does nothing.
     */
    private val appLifeCycle = object : AppLifeCycleObserver.AppLifeCycle() {
        override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
            super.onMultiWindowModeChanged(isInMultiWindowMode)
            if (isInMultiWindowMode) {
                refreshContent()
            }
        }

        override fun onScreenOrientationChanged(newConfig: Configuration) {
            super.onScreenOrientationChanged(newConfig)
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                refreshContent()
            }
        }
    }

    /**
     * Widgets are registered on the VectorLayout singleton, so they are keyed by name across the
     * whole engine, not per fragment.
     */
    private fun bindNativeWidgets() {
        for ((key, value) in getNativeWidgets()) {
            VectorLayout.getInstance().registerWidget(key, value)
        }
    }

    private fun bindScripModules(bundle: VLBundle) {
        QQLiveLog.i(TAG, "bindScripModules")
        for (entry in getScripModules().entries) {
            bundle.addScriptModule(entry.key, entry.value)
        }
        QQLiveLog.i(TAG, "bindScripModules finish")
    }

    /**
     * The card is bound even when null, so the card view never keeps a card that has been
     * replaced. For example, a null card in LOADING state leads to EMPTY, and a non-null card
     * leads to SHOWING.
     */
    private fun bindVLCard(bundle: VLBundle, cardView: VLCardView) {
        vlBundle = bundle
        vlCard = buildVLCard(bundle, cardView)
        QQLiveLog.i(TAG, "bindVLCard:$vlCard")
        cardView.bindCard(vlCard)
        if (uiState == UIState.ERROR) {
            /* 已处于错误状态时保持错误页面 */
            return
        }
        uiState = if (vlCard == null) UIState.EMPTY else UIState.SHOWING
    }

    /**
     * The callback's own thread builds the bundle. Every change to state and views is posted to
     * the main thread, because the views may only be touched there.
     */
    inner class VLBundleLoadListener(private val cardView: VLCardView) : VLBundleManager.Callback {
        override fun onOpenBundleFinish(bundleId: String?, bundleUrl: String?) {
            // Destruction is checked only when the callback arrives. The posted runnables do not
            // check again.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                QQLiveLog.i(TAG, "onOpenBundleFinish fragment destroyed")
                return
            }
            // When no bundle can be created, the page moves to ERROR, where the retry button can
            // start loadBundleToBind again.
            val bundle = VLBundleManager.getInstance().createBundle(bundleUrl)
            if (bundle == null) {
                SubmarineThreadManager.getInstance().runOnMainThread(object : Runnable {
                    override fun run() {
                        uiState = UIState.ERROR
                    }
                })
                return
            }
            SubmarineThreadManager.getInstance().runOnMainThread(object : Runnable {
                override fun run() {
                    /*注册外部API*/
                    bindScripModules(bundle)

                    /*绑定VLCard*/
                    bindVLCard(bundle, cardView)
                    onCardBindFinish()
                }
            })
        }
    }

    private fun loadBundleToBind(cardView: VLCardView) {
        // A second load request that arrives while one is in flight is dropped, and nothing
        // already running is cancelled.
        if (uiState == UIState.LOADING) {
            // 已在加载中
            return
        }
        // The old pair is released only when both bundle and card are set.
        if (vlBundle != null && vlCard != null) {
            // 释放之前的 bundle
            releaseBundle()
        }
        uiState = UIState.LOADING
        // This init also runs on every retry, not only from onViewCreated.
        VectorLayoutHelper.init()
        // Reads the bundle id once so the lookup and the open use the same id.
        val bundleId = getBundleId()
        // A non-null result takes the synchronous path: the card is bound on the calling thread
        // before this method returns. A null result leaves the page in LOADING until the callback
        // arrives.
        val bundle = VLBundleManager.getInstance().getBundleByResHub(bundleId)
        if (bundle != null) {
            QQLiveLog.i(TAG, "bundle is ready")
            bindScripModules(bundle)
            bindVLCard(bundle, cardView)
            onCardBindFinish()
        } else {
            QQLiveLog.i(TAG, "bundle needs to load")
            bundleLoadListener = VLBundleLoadListener(cardView)
            VLBundleManager.getInstance().openBundle(bundleId, bundleLoadListener)
        }
    }

    /**
     * Requests layout for the root view and the card view, then tells the card view that its
     * visible bounds changed.
     */
    private fun refreshContent() {
        view?.requestLayout()
        cardView.requestLayout()
        cardView.notifyVisibleBoundsChanged()
    }

    /**
     * The card is destroyed before its bundle is released. Clearing both fields makes a second
     * call do nothing.
     */
    private fun releaseBundle() {
        vlCard?.destroy()
        vlBundle?.release()
        vlCard = null
        vlBundle = null
    }

    /**
     * Needs the views inflated in onCreateView, because it tags the empty view and the retry view
     * of the error view.
     */
    internal fun initReport() {
        VideoReportUtils.setElementId(emptyView, "empty_image")
        VideoReportUtils.setElementId(errorView.retryView, "retry_btn")
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both -1 and 0 fall back to the default layout, as does any other value not above 0.
        val resId = if (layoutResourceId > 0) layoutResourceId else R.layout.fragment_vl_base_ui
        // Inflation uses no parent, so the XML layout params of the root are not applied. Any
        // custom layout must contain all four ids used below.
        val currentView = inflater.inflate(resId, null) as ViewGroup
        // A layout that lacks one of these ids fails here with a NullPointerException.
        emptyView = currentView.findViewById<EmptyView>(R.id.empty_view)!!
        loadingView = currentView.findViewById<ArrowLoadingView>(R.id.loading_view)!!
        cardView = currentView.findViewById<VLCardView>(R.id.vl_card_view)!!
        errorView = currentView.findViewById<ErrorView>(R.id.error_view)!!
        loadingView.setBottomTips(LOADING_TIPS)
        // Every click is reported to EventCollector, but only a click in EMPTY state starts a
        // reload.
        emptyView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            if (uiState == UIState.EMPTY) {
                if (!onEmptyClickIntercepted()) {
                    loadBundleToBind(cardView)
                }
            }
            EventCollector.getInstance().onViewClicked(it)
        }
        // The retry button uses the same interception hook as the empty view, but acts only in
        // ERROR state.
        errorView.setOnRetryClick(View.OnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            if (uiState == UIState.ERROR) {
                if (!onEmptyClickIntercepted()) {
                    loadBundleToBind(cardView)
                }
            }
            EventCollector.getInstance().onViewClicked(it)
        })
        // 绑定上报Id
        initReport()
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, currentView)
        return currentView
    }

    /**
     * The bundle and card are freed here, on fragment destroy, and not when the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 销毁VLCard和VLBundle
        releaseBundle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This matches the registration in onViewCreated, so refreshContent never runs against a
        // destroyed view.
        AppLifeCycleObserver.getInstance().unregisterObserver(appLifeCycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // VL初始化
        VectorLayoutHelper.init()
        // 绑定内部组件
        bindNativeWidgets()
        // The load starts before the observer is registered, so a synchronous bind finishes before
        // any refresh can run.
        loadBundleToBind(cardView)
        AppLifeCycleObserver.getInstance().registerObserver(appLifeCycle)
    }

    /**
     * 这一块加载失败时，可以设置提示消息
     *
     * @param errorCode 错误码
     * @param errorMsg  提示
     */
    fun setErrorInfo(errorCode: Int?, errorMsg: String?) {
        // Needs errorView to exist, so call it only after onCreateView.
        errorView.setErrorInfo(errorCode, errorMsg)
    }
}
