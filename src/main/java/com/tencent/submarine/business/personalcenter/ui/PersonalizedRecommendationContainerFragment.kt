/*
 * Builds the personalized-recommendation settings screen. It has a content-recommendation switch,
 * a tips text with one hyperlink, an ad-recommendation row shown only when allowed, and an
 * interest-tags section that exists only while content recommendation is on. onCreateView inflates
 * the layout into rootView and then calls initView, and every later lookup goes through rootView.
 * Switch states are read from and saved to settingsConfig. Turning content recommendation off
 * needs a confirmation dialog, and confirming it also turns the interest-tags switch off.
 * Exposures and clicks are reported through VideoReportUtils.
 */
package com.tencent.submarine.business.personalcenter.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.tencent.qqlive.utils.ColorUtils
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submariene.data.Action
import com.tencent.submariene.data.HyperlinksKeyWord
import com.tencent.submarine.business.framework.adapter.HyperLinkSpanTextAdapter
import com.tencent.submarine.business.framework.dialog.CommonChoiceDialog
import com.tencent.submarine.business.personalcenter.R
import com.tencent.submarine.business.proxy.IBusinessData
import com.tencent.submarine.business.proxy.ProxyContainer
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.business.route.ActionUtils
import com.tencent.submarine.commonview.LeftRightTextView
import com.tencent.submarine.commonview.SpanTextView
import com.tencent.submarine.configurator.ConfigHelper
import com.tencent.submarine.configurator.group.RecommendTagsConfig

class PersonalizedRecommendationContainerFragment : SettingItemContainerFragment() {
    private var rootView: View? = null
    /**
     * Created once on first click and reused; each click on the ad row replaces its arguments
     * before showing it.
     */
    private val settingsWebFragment by lazy {
        SettingsWebFragment()
    }

    private val settingInterestTagsFragment by lazy {
        SettingInterestTagsFragment()
    }
    /**
     * Decides whether the ad row is shown and supplies the URL it opens.
     */
    private val settingManager by lazy {
        PrivacySettingManager()
    }
    private val settingsConfig by lazy {
        ConfigHelper.getInstance().settingsConfig
    }

    /**
     * Kept so the dialog's confirm branch can turn the switch off after initView has finished.
     */
    private var recommendSwitch: Switch? = null

    /**
     * Reassigned each time the interest-tags row is shown or hidden.
     */
    private var interestTagsSwitch: Switch? = null

    override fun getFragmentContainerRes(): Int = R.id.fl_personalized_recommendation_container

    /**
     * The keyword's action is a route to path /H5CommonActivity that carries actionUrl as its
     * "url" parameter, so tapping the word opens that address.
     */
    private fun buildSpanKeyWord(word: String, actionUrl: String) = HyperlinksKeyWord().apply {
        this.word = word
        action = Action().apply {
            url = ActionUtils.createUrlBuilderByPath("/H5CommonActivity")
                .appendParams("url", actionUrl)
                .getUrl()
        }
    }

    /**
     * The tips string gets exactly one linked keyword, added in the anonymous list's init block,
     * whose target is the recommendation-rules address from IBusinessData; tapping it runs the
     * action with this fragment's context.
     */
    private fun getSettingRecommendViewTipsAdapter(): HyperLinkSpanTextAdapter {
        val businessData = ProxyContainer.get(IBusinessData::class.java)
        return HyperLinkSpanTextAdapter(
            resources.getString(R.string.setting_recommend_detail_tips),
            object : ArrayList<HyperlinksKeyWord?>() {
                init {
                    add(
                        buildSpanKeyWord(
                            StringUtils.getString(R.string.setting_recommend_detail_file),
                            businessData.getRecommendRules()
                        )
                    )
                }
            }).apply {
            setIActionListener { action, _, _ ->
                ActionUtils.doAction(context, action)
            }
        }
    }

    fun initView() {
        rootView?.findViewById<TextView>(R.id.tv_title)?.text =
            StringUtils.getString(R.string.privacy_personalized_recommendation)

        rootView?.findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }

        // isChecked is set from config before the listener is attached, so restoring the saved
        // state neither writes config nor reports a click.
        rootView?.findViewById<LeftRightTextView>(R.id.lr_content_recommendation)?.run {
            val switchView = rightView as? Switch
            switchView?.run {
                isChecked = settingsConfig.getContentRecommendationSwitchBool()
                if (switchView.isChecked) {
                    showInterestTagsItem()
                }
                // Turning the switch on saves at once. A user press toward off is undone and the
                // dialog decides instead. Resetting to true re-enters this listener with isChecked
                // true, which saves true and shows the tags row again. The dialog's own isChecked
                // = false is not a press, so it passes through without reopening the dialog.
                switchView.setOnCheckedChangeListener { v, isChecked ->
                    if (isChecked) {
                        settingsConfig.putContentRecommendationSwitchBool(true)
                        showInterestTagsItem()
                    } else if (v.isPressed) {
                        // Stay on until the user confirms turning it off in the dialog
                        switchView.isChecked = true
                        showCloseConfirmDialog()
                    }
                    reportSwitch(switchView, false, !isChecked, "content_switch")
                }
            }
            recommendSwitch = switchView
            // Posting defers the exposure reports until the view has been queued for drawing
            // rather than running them during inflation.
            switchView?.post {
                // Label "0" marks the content row and "1" marks the ad row, the same values as the
                // companion's label constants.
                reportItem(true, this, "0", "recommend_toast")
                reportSwitch(this, true, recommendSwitch?.isChecked?:false, "content_switch")
            }
        }

        rootView?.findViewById<SpanTextView>(R.id.setting_recommend_view_tips)?.run {
            setSpanForegroundColor(ColorUtils.getColor(R.color.color_ff3d00))
            setAdapter(getSettingRecommendViewTipsAdapter())
        }

        // The click listener is attached even when the row is GONE, but the exposure report is
        // posted only when the row is visible.
        rootView?.findViewById<LeftRightTextView>(R.id.lr_ad_recommendation)?.run {
            visibility = if (settingManager.needShowAdManager()) {
                post {
                    reportItem(true, this, "1", "recommend_toast")
                }
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener {
                // The web fragment receives its page address and title through these argument
                // keys.
                settingsWebFragment.arguments = Bundle().apply {
                    putString("url", settingManager.adManagerUrl)
                    putString("title", StringUtils.getString(R.string.privacy_ad_recommendation))
                }
                replaceFragment(settingsWebFragment)
                reportItem(false, this, "1", "recommend_toast")
            }
        }

        // The null label means this click report carries no extra parameters.
        rootView?.findViewById<View>(R.id.lr_interest_tags_setting)?.run {
            this.setOnClickListener {
                reportItem(false, this, null, "more_interest_tag")
                replaceFragment(settingInterestTagsFragment)
            }
        }
    }

    /**
     * Only the negative button turns recommendation off. The positive button just dismisses,
     * leaving the switch on because the listener already reverted it.
     */
    private fun showCloseConfirmDialog() {
        val dialogListener: DialogInterface.OnClickListener =
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        dialog.dismiss()
                    }

                    // The negative button confirms turning content recommendation off
                    DialogInterface.BUTTON_NEGATIVE -> {
                        dialog.dismiss()
                        // This is not a user press, so the switch listener neither reopens the
                        // dialog nor loops.
                        recommendSwitch?.isChecked = false
                        settingsConfig.putContentRecommendationSwitchBool(false)
                        settingsConfig.putInterestTagsSwitchBool(false)
                        // Also fires the interest-tags listener, which clears the saved tags.
                        hideInterestTagsItem()
                    }
                }
            }

        // No dialog is shown if the fragment has no context.
        context?.let { CommonChoiceDialog(it, dialogListener) }?.run {
            setTitle(StringUtils.getString(R.string.privacy_close_content_recommendation_title))
            setContent(StringUtils.getString(R.string.privacy_close_content_recommendation_desc))
            setLeftText(StringUtils.getString(R.string.privacy_close_content_recommendation_negative_btn))
            setRightText(StringUtils.getString(R.string.privacy_close_content_recommendation_positive_btn))
            show()
            setReportParams("page_close_recommend", "conconfirm_close", "keep_status")
        }
    }

    /**
     * Runs on every turn-on, so the tags switch gets a fresh listener each time, which replaces
     * the previous one. Its saved state is restored before that listener is attached.
     */
    private fun showInterestTagsItem() {
        rootView?.findViewById<LinearLayout?>(R.id.ll_interest_tags)?.visibility = View.VISIBLE
        rootView?.findViewById<LeftRightTextView>(R.id.lr_interest_tags)?.run {
            val switchView = rightView as? Switch
            switchView?.run {
                isChecked = settingsConfig.getInterestTagsSwitchBool()
                if (switchView.isChecked) {
                    setInterestTagsSettingState(View.VISIBLE)
                }
                // Turning off hides the settings row and overwrites the saved tags under
                // KEY_MY_TAGS with an empty string. Only user presses are reported, so changes
                // made by hideInterestTagsItem stay silent.
                switchView.setOnCheckedChangeListener { v, isChecked ->
                    if (isChecked) {
                        settingsConfig.putInterestTagsSwitchBool(true)
                        setInterestTagsSettingState(View.VISIBLE)
                    } else {
                        settingsConfig.putInterestTagsSwitchBool(false)
                        setInterestTagsSettingState(View.GONE)

                        ConfigHelper.getInstance().getRecommendTagsConfig()
                            .put(RecommendTagsConfig.KEY_MY_TAGS, "")
                    }
                    if (v.isPressed) {
                        reportSwitch(switchView, false, isChecked, "interest_tag_switch")
                    }
                }
                // An exposure is reported each time the section is shown, so toggling content
                // recommendation repeatedly reports it again.
                switchView.post {
                    reportSwitch(switchView, true, switchView.isChecked, "interest_tag_switch")
                }
            }
            interestTagsSwitch = switchView
        }
    }

    /**
     * Setting isChecked to false triggers any listener installed by showInterestTagsItem. Example:
     * the tags switch is on when content is confirmed off, so the listener saves false, hides the
     * settings row and clears the tags.
     */
    private fun hideInterestTagsItem() {
        rootView?.findViewById<LinearLayout?>(R.id.ll_interest_tags)?.visibility = View.GONE
        rootView?.findViewById<LeftRightTextView>(R.id.lr_interest_tags)?.run {
            val switchView = rightView as? Switch
            switchView?.run {
                isChecked = false
            }
            interestTagsSwitch = switchView
        }
    }

    /**
     * The split line and the settings row always share one visibility. An exposure is reported
     * only when they become visible.
     */
    private fun setInterestTagsSettingState(state: Int) {
        rootView?.findViewById<View>(R.id.interest_tags_split_line)?.run {
            visibility = state
        }
        rootView?.findViewById<View>(R.id.lr_interest_tags_setting)?.run {
            visibility = state
            if (state == View.VISIBLE) {
                post {
                    reportItem(true, this, null, "more_interest_tag")
                }
            }
        }
    }

    /**
     * A null label sends null parameters; otherwise the map has the single entry label_name.
     */
    fun reportItem(isExpose: Boolean, view: View, labelNameValue: String?, elementId: String) {
        VideoReportUtils.manualReportEvent(isExpose, view, elementId, labelNameValue?.let {
            hashMapOf<String, Any>().apply {
                this["label_name"] = it
            }
        }, false)

    }

    private fun reportSwitch(view: View, isExpose: Boolean, isChecked: Boolean, elementId: String) {
        // The key depends on the element. For example, reportSwitch(v, true, true,
        // "interest_tag_switch") sends {switch_status: "1"}, while "content_switch" uses
        // content_status.
        val key = if (elementId == "content_switch") "content_status" else "switch_status"
        val params = mapOf(key to if (isChecked) REPORT_VALUE_SWITCH_ON else REPORT_VALUE_SWITCH_OFF)
        VideoReportUtils.manualReportEvent(
            isExpose, view, elementId, params, false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with no parent, so the root's layout_ attributes are not applied.
        // rootView must be set before initView because every lookup goes through it.
        rootView = inflater.inflate(R.layout.fragment_personlized_recommendation, null)
        initView()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Switch states are reported as "1" for on and "0" for off.
     */
    companion object {
        private const val REPORT_VALUE_SWITCH_ON = "1"
        private const val REPORT_VALUE_SWITCH_OFF = "0"
        private const val REPORT_VALUE_CONTENT_RECOMMENDATION = "0"
        private const val REPORT_VALUE_AD_RECOMMENDATION = "1"
    }
}
