/*
 * Hosts the video search screen: onCreate inflates the layout, gets the activity-scoped
 * VideoSearchViewModel and asks it to show the input box and the search history, then
 * onAttachedToWindow reads a keyword from the intent and jumps straight to results. The fragments
 * in this package get the same view model instance through ViewModelProvider(requireActivity())
 * and call manualReportSearchEvent when they start a search. Touches are passed to the event
 * collector before and after normal dispatch, and a press outside the focused text field hides the
 * soft keyboard.
 */
package com.tencent.submarine.videosearch.search.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper
import com.tencent.submarine.basic.injector.Config
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity
import com.tencent.submarine.business.proxy.ISourcePageTracker
import com.tencent.submarine.business.proxy.ProxyContainer
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.videosearch.R
import com.tencent.submarine.videosearch.search.viewmodel.VideoSearchViewModel
import java.net.URLDecoder

class SearchActivity : BaseBusinessActivity() {
    /**
     * Null until initViewModel runs in onCreate; initView bails out and parseIntent does nothing
     * while it is unset.
     */
    private var viewModel: VideoSearchViewModel? = null

    /**
     * True when the inflated layout lacks the search input container, which initView treats as a
     * reason to close the screen.
     */
    private fun checkFindViewByIdNotFound(): Boolean {
        return findViewById<View?>(R.id.search_input_layout) == null
    }

    /**
     * A null token means there is no window to hide the keyboard from, so the call is skipped;
     * HIDE_NOT_ALWAYS leaves a keyboard the user explicitly opened on screen.
     */
    private fun hideKeyboard(windowToken: IBinder?) {
        windowToken?.let {
            val inputMethodManager: InputMethodManager =
                getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    private fun initView() {
        // Without a view model nothing below can be set up, so the screen stays as inflated.
        val tempViewModel = viewModel ?: return
        val searchBgIv = findViewById<ImageView?>(R.id.search_bg_iv)
        searchBgIv?.setImageResource(if (viewModel?.searchResultVLEnable == true) R.color.splash_page_bg else R.drawable.bg_video_library)
        tempViewModel.setFragmentManager(getSupportFragmentManager())
        // Checked after the fragment manager is handed over but before anything is shown: a
        // missing input container makes the screen report it, show a generic error toast and
        // finish instead of showing input or history.
        if (checkFindViewByIdNotFound()) {
            reportViewNotFound("cant_find_search_input_layout_resource")
            ToastHelper.showShortToast(Config.getContext(), "发生未知错误，请重试")
            finish()
            return
        }
        // Input first, then history as the initial content; an intent keyword later replaces this
        // with results in parseIntent.
        tempViewModel.showInput()
        tempViewModel.showHistory()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            VideoSearchViewModel::class.java
        )
    }

    /**
     * Only an EditText can trigger hiding, and a press on its exact edge counts as outside because
     * every bound check is strict. Example: an EditText at window position (100, 200) sized 300x50
     * covers 100<x<400 and 200<y<250, so a press at (50, 220) returns true and one at (150, 220)
     * returns false.
     */
    private fun isShouldHideKeyboard(view: View, event: MotionEvent): Boolean {
        if (view is EditText) {
            val leftTop = intArrayOf(0, 0)
            view.getLocationInWindow(leftTop)
            val top = leftTop[1]
            val bottom = top + view.getHeight()
            val left = leftTop[0]
            val right = left + view.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * Both extras are URL-decoded as UTF-8, so "a%20b" or "a+b" becomes "a b", and a malformed
     * percent escape makes URLDecoder throw. A missing extra becomes an empty string; results open
     * only for a non-empty keyword, while an empty source is passed on as is.
     */
    private fun parseIntent() {
        var extractedKeyWord = intent.getStringExtra("searchKey")
        if (extractedKeyWord != null) {
            extractedKeyWord = URLDecoder.decode(extractedKeyWord, "UTF-8")
        } else {
            extractedKeyWord = ""
        }
        var queryfrom = intent.getStringExtra("queryfrom")
        if (queryfrom != null) {
            queryfrom = URLDecoder.decode(queryfrom, "UTF-8")
        } else {
            queryfrom = ""
        }
        if (extractedKeyWord.isNotEmpty()) {
            viewModel?.showInput(true, extractedKeyWord)
            viewModel?.showResult(extractedKeyWord, queryfrom)
        }
    }

    /**
     * Pairs with the enter animation set in onCreate, so the slide-out covers every way the screen
     * closes, including the error exit in initView.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.translate_out_from_top)
    }

    /**
     * Reports a click on the search input view carrying query_txt; the association and history
     * fragments call this when a picked suggestion or history tag starts a search.
     */
    fun manualReportSearchEvent(queryTxt: String?) {
        VideoReportUtils.reportClickEvent(
            findViewById<View?>(R.id.search_input),
            mapOf("query_txt" to queryTxt)
        )
    }

    /**
     * Runs after onCreate has set up the view model, input and history, so an intent keyword
     * switches the screen to results on top of that state.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        parseIntent()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.translate_in_from_bottom, 0)
        setContentView(R.layout.activity_search)
        // Must come before initView, which returns early without a view model.
        initViewModel()
        initView()
        ProxyContainer.get<ISourcePageTracker>(ISourcePageTracker::class.java)
            .trackSourcePagesFromIntent(getIntent())
        ProxyContainer.get<ISourcePageTracker>(ISourcePageTracker::class.java)
            .trackPage("page_search_result")
    }

    override fun onHandleNewIntent(intent: Intent) {
        super.onHandleNewIntent(intent)
        ProxyContainer.get<ISourcePageTracker>(ISourcePageTracker::class.java)
            .trackSourcePagesFromIntent(getIntent())
    }

    override fun getFullScreenSwitch(): Boolean {
        return false
    }

    override fun getReportPageId(): String {
        return "page_search_home"
    }

    override fun getReportParams(): Map<String, *>? {
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    public override fun onUserInteraction() {
        SilentCallMonitor.onUserInteraction()
        super.onUserInteraction()
    }

    /**
     * The collector sees the event before dispatch and again with the dispatch result after it.
     * Only on ACTION_DOWN, when the focused view is an EditText and the press lands outside it,
     * the keyboard is hidden; the event is still dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view != null) {
                if (isShouldHideKeyboard(view, ev)) {
                    hideKeyboard(view.windowToken)
                }
            }
        }
        val result: Boolean = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }
}
