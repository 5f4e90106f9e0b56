/*
 * Hosts the personal information management page and swaps child fragments in with
 * replaceFragment. onCreateView inflates the layout and runs initView. initView wires the back
 * arrow to finish() and opens PersonalInformationFragment only for a logged-in user, showing the
 * login dialog otherwise. It also opens DeviceInformationFragment directly and tags both rows for
 * reporting. generateDesc colours the consult URL and email inside the description text.
 */
package com.tencent.submarine.business.personalcenter.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.basic.injector.Config
import com.tencent.submarine.business.loginimpl.LoginServer
import com.tencent.submarine.business.loginimpl.constants.LoginPageType
import com.tencent.submarine.business.loginimpl.ui.LoginTitle
import com.tencent.submarine.business.personalcenter.R
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.commonview.LeftRightTextView

/**
 * 个人信息管理
 */
class InformationManagementContainerFragment : SettingItemContainerFragment() {
    private var rootView: View? = null
    /**
     * Both child fragments are created on first use and then reused, so repeated taps replace with
     * the same instance.
     */
    private val deviceInformationFragment: DeviceInformationFragment by lazy { DeviceInformationFragment() }
    private val personalInformationFragment: PersonalInformationFragment by lazy { PersonalInformationFragment() }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getFragmentContainerRes(): Int = R.id.ll_information_management_container

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_information_management, null)
        initView()
        val view = rootView
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view)
        return view
    }

    /**
     * Relies on rootView already being inflated. Every lookup is null-safe, so a missing view id
     * just skips that piece of setup.
     */
    fun initView() {
        rootView?.findViewById<TextView>(R.id.tv_title)?.text = StringUtils.getString(R.string.privacy_information_management)
        rootView?.findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            finish()
            EventCollector.getInstance().onViewClicked(it)
        }
        rootView?.findViewById<LeftRightTextView>(R.id.lr_personal_information)?.apply {
            setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                // Login is checked at click time, not when the view is built, so the row follows
                // the current login state.
                if (LoginServer.get().isLogin) {
                    replaceFragment(personalInformationFragment)
                } else {
                    val data = LoginTitle()
                    data.title = StringUtils.getString(R.string.loginimpl_module_login_dialog_title)
                    LoginServer.get().doLogin(activity, 3, LoginPageType.DIALOG, data)
                }
                EventCollector.getInstance().onViewClicked(it)
            }
            setReportData(REPORT_VALUE_PERSONAL_INFORMATION, this)
        }
        rootView?.findViewById<LeftRightTextView>(R.id.lr_device_information)?.apply {
            setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                replaceFragment(deviceInformationFragment)
                EventCollector.getInstance().onViewClicked(it)
            }
            setReportData(REPORT_VALUE_DEVICE_INFORMATION, this)
        }
        rootView?.findViewById<TextView>(R.id.tv_information_management_desc)?.apply {
            text = generateDesc()
        }
    }

    fun generateDesc(): SpannableString {
        val spannableString = SpannableString(StringUtils.getString(R.string.privacy_information_management_desc))
        // Falls back to the application context from Config when the fragment has no context, so
        // the colour still resolves.
        val spanColor = context?.let { ContextCompat.getColor(it, R.color.color_ff3d00) } ?: ContextCompat.getColor(Config.getContext(), R.color.color_ff3d00)
        listOf(
            StringUtils.getString(R.string.privacy_information_management_consult_url),
            StringUtils.getString(R.string.privacy_information_management_consult_email)
        ).forEach {
            // Each string is compiled as a regular expression, so any regex metacharacters act as
            // patterns rather than literal text. Only the first match is coloured, and a string
            // with no match is skipped.
            val range = Regex(it).find(spannableString)?.range ?: return@forEach
            // IntRange.last is inclusive but the span end is exclusive, hence last + 1. For
            // example, a match at 5..9 spans 5 to 10.
            spannableString.setSpan(
                ForegroundColorSpan(spanColor),
                range.first,
                range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Both rows share the element id "personal_demand_toast" and differ only by label_name: "0"
     * for personal information and "1" for device information.
     */
    fun setReportData(labelNameValue: String, view: View) {
        VideoReportUtils.setElementId(view, "personal_demand_toast")
        VideoReportUtils.setElementParams(view, mapOf("label_name" to labelNameValue))
    }

    companion object {
        private const val REPORT_VALUE_PERSONAL_INFORMATION = "0"
        private const val REPORT_VALUE_DEVICE_INFORMATION = "1"
    }
}
