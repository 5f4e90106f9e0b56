/*
 * Drives the search box screen: it wires an input and one button to the activity-scoped
 * VideoSearchViewModel. Each text change flips the button label between search and cancel text
 * and, when smart search is on, asks the view model for association or history. Submitting by IME
 * action or button hides the keyboard, labels the button cancel and passes the keyword to
 * showResult. The button's label doubles as its state, because a tap is chosen by comparing the
 * label to the cancel text. interceptAssociationOnce lets a caller skip the suggestion request for
 * exactly one text change.
 */
package com.tencent.submarine.videosearch.search.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.submariene.data.Action
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper
import com.tencent.submarine.basic.component.fragment.CommonFragment
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.proxy.ISourcePageTracker
import com.tencent.submarine.business.proxy.ProxyContainer
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.business.route.ActionUtils
import com.tencent.submarine.business.tab.manager.TabManagerHelper
import com.tencent.submarine.business_debug.DebugAccessExt
import com.tencent.submarine.commonview.LeftRightIconsEditText
import com.tencent.submarine.videosearch.R
import com.tencent.submarine.videosearch.search.viewmodel.VideoSearchViewModel

private const val TAG = "SearchInputFragment"

/**
 * Passed as the search source to viewModel.showResult for every search started here, whether from
 * the button or the IME action.
 */
private const val PAGE_PARAM_SEARCH_FROM_VAL_BOX = "box"

class SearchInputFragment : CommonFragment() {

    /**
     * Null until initViewModel runs. It is scoped to the activity, so SearchResultFragment gets
     * the same instance and reads the keyword set through it.
     */
    private var viewModel: VideoSearchViewModel? = null

    /**
     * Lazy, so resources are read only once the fragment is attached; the cancel text is also
     * compared against the button label in initSearchButton.
     */
    private val searchButtonTextCancel: CharSequence by lazy { resources.getText(R.string.search_cancel) }
    private val searchButtonTextSearch: CharSequence by lazy { resources.getText(R.string.search_search) }
    private val searchNoKeyWords: CharSequence by lazy { resources.getText(R.string.search_no_keyword) }

    /**
     * Read once when the fragment is constructed; unless the config value is exactly "1", text
     * changes never call showAssociation or showHistory.
     */
    private val smartSearchEnabled =
        (TabManagerHelper.getConfigString("smart_search") == "1")

    /**
     * Raised by setInterceptAssociationOnce and reset at the end of the next text-change callback,
     * even when smart search is off.
     */
    private var interceptAssociationOnce = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_search_input, container, false)
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first: initInputView reads searchKeyWords and searchResultVLEnable from the
        // view model.
        initViewModel()
        initInputView()
        initSearchButton()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(VideoSearchViewModel::class.java)
    }

    private fun initInputView() {
        requireView().findViewById<LeftRightIconsEditText>(R.id.search_input)?.let { editText ->
            editText.setSelection(editText.text.length)
            editText.setOnTextChangeListener { input ->
                val count = input?.length ?: 0
                // Typing "a" gives count 1 and the search label; clearing to "" gives count 0 and
                // the cancel label.
                val buttonText = if (count > 0) {
                    searchButtonTextSearch
                } else {
                    searchButtonTextCancel
                }
                requireView().findViewById<TextView>(R.id.search_button)?.text = buttonText
                if (smartSearchEnabled && !interceptAssociationOnce) {
                    if (count > 0) {
                        viewModel?.showAssociation(input.toString())
                    } else {
                        viewModel?.showHistory()
                    }
                }
                // Exposure is cleared and query_txt rewritten on every change, so the reported
                // element carries the current text.
                VideoReportUtils.clearElementExposure(requireView().findViewById(R.id.search_input))
                VideoReportUtils.setElementParam(
                    requireView().findViewById(R.id.search_input),
                    "query_txt",
                    input.toString()
                )

                interceptAssociationOnce = false
            }

            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (requireView().findViewById<LeftRightIconsEditText>(R.id.search_input) is EditText) {
                        val keyWords =
                            requireView().findViewById<LeftRightIconsEditText>(R.id.search_input)!!.text
                        // An empty query only shows a toast; the label, keyboard and view model
                        // stay as they were.
                        if (keyWords.isNullOrEmpty()) {
                            ToastHelper.showShortToast(editText.context, searchNoKeyWords.toString())
                        } else {
                            // The label turns to cancel before the search, so a later tap on the
                            // button closes the activity instead of searching again.
                            requireView().findViewById<TextView>(R.id.search_button)?.text =
                                searchButtonTextCancel
                            hideKeyboard()
                            showResult(keyWords.toString())
                        }
                    }
                    true
                } else {
                    false
                }
            }
        }

        // A keyword already held by the view model is shown with the cancel label and no keyboard;
        // with none, the input is focused and the keyboard is requested.
        val startKeyWords = viewModel?.searchKeyWords ?: ""
        if (startKeyWords.isNotEmpty()) {
            requireView().findViewById<LeftRightIconsEditText>(R.id.search_input)?.setText(startKeyWords)
            // Set after setText, so cancel is the label that remains even if the change listener
            // ran.
            requireView().findViewById<TextView>(R.id.search_button)?.text = searchButtonTextCancel
        } else {
            requireView().findViewById<LeftRightIconsEditText>(R.id.search_input)?.apply {
                requestFocus()
                showKeyboard()
            }
        }
        // Posted to the input's message queue, so the element id and initial query_txt are set
        // after this setup has finished. It uses this fragment's view: a link's keyword replaces
        // this fragment with a new one, which may happen before the message runs.
        val rootView = requireView()
        rootView.findViewById<LeftRightIconsEditText>(R.id.search_input)!!.post {
            VideoReportUtils.setElementId(rootView.findViewById(R.id.search_input), "search_box")
            VideoReportUtils.setElementParam(
                rootView.findViewById(R.id.search_input),
                "query_txt",
                startKeyWords
            )
            VideoReportUtils.setElementClickReportNone(rootView)
        }

        // The same flag makes SearchResultFragment pick the VL result fragment, so the input
        // background matches the result style.
        val vlEnable = viewModel?.searchResultVLEnable ?: false
        requireView().findViewById<LeftRightIconsEditText>(R.id.search_input)!!
            .setBackgroundResource(
                if (vlEnable) R.drawable.search_input_vl_background
                else R.drawable.search_input_background
            )
    }

    private fun initSearchButton() {
        requireView().findViewById<TextView>(R.id.search_button)?.let { textView ->
            textView.setOnClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)

                if (view is TextView) {
                    // The cancel label finishes the activity and pops the source page; any other
                    // label runs a search with the current input text.
                    if (view.text.toString() == searchButtonTextCancel) {
                        requireActivity().finish()
                        ProxyContainer.get(ISourcePageTracker::class.java).popPage()
                    } else if (requireView().findViewById<LeftRightIconsEditText>(R.id.search_input) is EditText) {
                        view.text = searchButtonTextCancel
                        showResult(
                            requireView().findViewById<LeftRightIconsEditText>(R.id.search_input)!!.text.toString()
                        )
                        hideKeyboard()
                    }
                }

                EventCollector.getInstance().onViewClicked(view)
            }
        }
    }

    private fun showKeyboard() {
        QQLiveLog.i(TAG, "showKeyboard()")
        // Runs 100 ms later on the handler thread. If the fragment is detached by then,
        // requireView throws IllegalStateException, which is caught and logged.
        SubmarineThreadManager.getInstance().postHandlerThreadDelayed({
            try {
                requireView().findViewById<LeftRightIconsEditText?>(R.id.search_input)?.let { editText ->
                    val inputMethodManager =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Flag 0 requests the keyboard with no extra show options.
                    inputMethodManager.showSoftInput(
                        editText,
                        0
                    )
                }
            } catch (e: IllegalStateException) {
                QQLiveLog.i(TAG, "error : $e")
            }
        }, 100L)
    }

    /**
     * Uses the input's window token, so it needs the fragment's view; requireView throws if there
     * is none.
     */
    private fun hideKeyboard() {
        QQLiveLog.i(TAG, "hideKeyboard()")
        requireActivity().let { activity ->
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                requireView().findViewById<LeftRightIconsEditText>(R.id.search_input)!!.windowToken,
                0
            )
        }
    }

    private fun showResult(keyWords: String) {
        // This exact keyword opens the debug page instead; no search runs and no search event is
        // reported.
        if (keyWords == "88888888") {
            doDebugViewPage()
            return
        }

        viewModel?.showResult(keyWords, PAGE_PARAM_SEARCH_FROM_VAL_BOX)
        // 上报搜索事件
        (activity as SearchActivity).manualReportSearchEvent(keyWords)
    }

    private fun doDebugViewPage() {
        // Builds a route to the DebugTestActivity path with a ckey from genCKey and devState "0",
        // then dispatches it with the fragment's context.
        val action = Action()
        action.url = ActionUtils.createUrlBuilderByPath("/DebugTestActivity")
            .appendParams("ckey", DebugAccessExt.genCKey())
            .appendParams("devState", "0")
            .url
        ActionUtils.doAction(context, action)
    }

    /**
     * Passing true makes the next text change skip the association or history request; the flag
     * clears itself after that one change.
     */
    fun setInterceptAssociationOnce(interceptAssociationOnce: Boolean) {
        this.interceptAssociationOnce = interceptAssociationOnce
    }
}
