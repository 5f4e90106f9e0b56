/*
 * A dialog that cannot be cancelled, showing privacy text with tappable links plus agree and
 * disagree controls. The choice is passed to a DialogInterface.OnClickListener as BUTTON_POSITIVE
 * or BUTTON_NEGATIVE. There are two constructors. The first puts the text straight into the
 * ft_desc SpanTextView inside a fading scroll container. The second inflates a separate
 * SpanTextView and hands it to a TextContentDialogView. Both constructors run initSpanTextView,
 * which builds link keywords from IBusinessData URLs, and then setClickListener. setReportParams
 * should run after construction, because it tags the views that setClickListener looked up.
 */
package com.tencent.submarine.ui.widget

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.utils.ColorUtils
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submariene.data.Action
import com.tencent.submariene.data.HyperlinksKeyWord
import com.tencent.submarine.R
import com.tencent.submarine.basic.basicapi.helper.UIUtils
import com.tencent.submarine.basic.basicapi.utils.TimeUtils
import com.tencent.submarine.business.framework.adapter.HyperLinkSpanTextAdapter
import com.tencent.submarine.business.framework.dialog.ImmersiveDialog
import com.tencent.submarine.business.proxy.IBusinessData
import com.tencent.submarine.business.proxy.ProxyContainer
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.business.route.ActionUtils
import com.tencent.submarine.commonview.BaseFadingScrollView
import com.tencent.submarine.commonview.SpanTextView
import com.tencent.submarine.commonview.business.TextContentDialogView

class PrivacyAuthDialog : ImmersiveDialog {
    /**
     * Both constructors assign this before anything reads it.
     */
    private lateinit var customContentView: View
    /**
     * These are nullable because the inflated layout may lack tv_agree or tv_disagree. In that
     * case no click handler is attached.
     */
    private var agreeView: View? = null
    private var disagreeView: View? = null
    /**
     * Only the first constructor assigns this, so any code that reads it must run only on that
     * path.
     */
    private lateinit var scrollView: BaseFadingScrollView

    /**
     * 将一个view作为dialog的内容view
     * @param context context
     * @param contentViewRes dialog内容view的id
     * @param onClickListener 点击同意或不同意时的listener
     * @param descRes dialog中说明文本的strres
     */
    constructor(
        context: Context,
        contentViewRes: Int,
        onClickListener: DialogInterface.OnClickListener,
        @StringRes descRes: Int
    ) : super(context) {
        // Inflating with a null parent means the root's layout attributes are not turned into
        // layout params.
        customContentView = LayoutInflater.from(context).inflate(contentViewRes, null)
        val desc = customContentView.findViewById<SpanTextView>(R.id.ft_desc)!!
        // Two line breaks are appended to the description before it is handed to the span adapter.
        initSpanTextView(desc, StringUtils.getString(descRes) + "\n\n", context)
        scrollView = customContentView.findViewById<BaseFadingScrollView>(R.id.fs_desc_container)!!
        setClickListener(onClickListener)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // This must run after scrollView is assigned, because it configures that view.
        setScrollViewBottomFade()
    }

    /**
     * 生成一个可点击的span，仅支持跳转webview
     * @param word 文本内容
     * @param actionUrl 点击文本后的跳转链接
     */
    private fun buildSpanKeyWord(word: String, actionUrl: String): HyperlinksKeyWord{
        val spanKeyWord = HyperlinksKeyWord()
        spanKeyWord.word = word
        val action = Action()
        // For example, actionUrl X becomes a route to /H5CommonActivity with url=X and
        // hidetitlebar=1.
        action.url = ActionUtils.createUrlBuilderByPath("/H5CommonActivity")
            .appendParams("url", actionUrl)
            .appendParams("hidetitlebar", "1").getUrl()
        spanKeyWord.action = action
        return spanKeyWord
    }

    /**
     * 将一段固定的文本变为[SpanTextView]直接可使用的文本内容
     */
    private fun initSpanTextView(spanTextView: SpanTextView, privacyContentRes: String, context: Context) {
        spanTextView.setSpanForegroundColor(ColorUtils.getColor(R.color.color_317ECC))
        val businessData = ProxyContainer.get(IBusinessData::class.java)
        val spanList = ArrayList<HyperlinksKeyWord>()
        // With no IBusinessData registered, the list stays empty and the text gets no links.
        if (businessData != null){
            // Six word/URL pairs are added in a fixed order. Each word comes from a string
            // resource and each URL from businessData.
            val serviceGuideSpan = buildSpanKeyWord(StringUtils.getString(R.string.string_submarine_service_guide), businessData.getServiceUrl())
            spanList.add(serviceGuideSpan)
            val userPrivacyPolicySpan = buildSpanKeyWord(StringUtils.getString(R.string.string_submarine_privacy_guide), businessData.getPrivacyUrl())
            spanList.add(userPrivacyPolicySpan)
            val kidsUserPrivacyPolicySpan = buildSpanKeyWord(StringUtils.getString(R.string.string_submarine_kids_privacy_policy), businessData.getKidsPrivacyPolicyUrl())
            spanList.add(kidsUserPrivacyPolicySpan)
            val personalSDKListSpan = buildSpanKeyWord(StringUtils.getString(R.string.string_submarine_userinfo_list), businessData.getUserInfoListUrl())
            spanList.add(personalSDKListSpan)
            val permissionUrlSpan = buildSpanKeyWord(StringUtils.getString(R.string.string_submarine_permission_list), businessData.getPermissionListUrl())
            spanList.add(permissionUrlSpan)
            val infoShareUrlSpan = buildSpanKeyWord(StringUtils.getString(R.string.string_submarine_third_party_information_sharing_checklist), businessData.getThirdPartyInformationSharingChecklistUrl())
            spanList.add(infoShareUrlSpan)
        }
        val hyperLinkSpanTextAdapter = HyperLinkSpanTextAdapter(privacyContentRes, spanList)
        // A tapped span runs its Action through ActionUtils.doAction with the constructor's
        // context. The view and obj arguments are ignored.
        hyperLinkSpanTextAdapter.setIActionListener { action, view, obj -> ActionUtils.doAction(context, action) }
        spanTextView.setAdapter(hyperLinkSpanTextAdapter)
    }

    private fun onAgreed(onClickListener: DialogInterface.OnClickListener) {
        // This only notifies the listener. Nothing here dismisses the dialog, so the listener's
        // handling decides what happens next.
        onClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE)
    }

    private fun onDisagreed(onClickListener: DialogInterface.OnClickListener) {
        onClickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE)
    }

    private fun setClickListener(onClickListener: DialogInterface.OnClickListener) {
        agreeView = customContentView.findViewById<View?>(R.id.tv_agree)
        agreeView?.let {
            it.setOnClickListener {
                // The before and after EventCollector calls run on every tap, including taps whose
                // callback is dropped.
                EventCollector.getInstance().onViewClickedBefore(it)
                // Taps that TimeUtils.isFastClick judges too close together skip the callback.
                if (!TimeUtils.isFastClick()) {
                    onAgreed(onClickListener)
                }
                EventCollector.getInstance().onViewClicked(it)
            }
        }

        disagreeView = customContentView.findViewById<View?>(R.id.tv_disagree)
        disagreeView?.let {
            it.setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                if (!TimeUtils.isFastClick()) {
                    onDisagreed(onClickListener)
                }
                EventCollector.getInstance().onViewClicked(it)
            }
        }
    }

    /**
     * 设置滚动容器和底部遮罩样式
     */
    private fun setScrollViewBottomFade() {
        val descLine = customContentView.findViewById<TextView>(R.id.ft_desc)!!
        // Example: a line height of 20 gives a fade length of 40, so the bottom fade spans two
        // text lines at full strength.
        val lineHeight = descLine.getLineHeight()
        val fadingEdgeLength = lineHeight * 2
        scrollView.setFadingEdgeLength(fadingEdgeLength)
        scrollView.setBottomFadeStrength(1.0f)
        // A line height of 0 gives a fade length of 0, which turns the fade off instead of setting
        // an empty one.
        scrollView.setVerticalFadingEdgeEnabled(fadingEdgeLength > 0)
    }

    override fun getAttributes(): IntArray {
        // Supplies the base class with the real window width, the real window height and CENTER
        // gravity, in that order.
        return intArrayOf(UIUtils.getRealWindowWidth(), UIUtils.getRealWindowHeight(), Gravity.CENTER)
    }

    override fun getContentView(): View {
        return customContentView
    }

    /**
     * This path sets no scroll fade, and it passes the text without appending line breaks.
     */
    constructor(
        context: Context,
        contentViewRes: Int,
        @StringRes privacyContentRes: Int,
        onClickListener: DialogInterface.OnClickListener,
    ) : super(context) {
        customContentView = LayoutInflater.from(context).inflate(contentViewRes, null)
        val privacyDesc = customContentView.findViewById<TextContentDialogView>(R.id.user_private_protocol_content)!!

        val descV = LayoutInflater.from(context).inflate(R.layout.dialog_view_privacy_content_text, null)
        // The cast requires the root of dialog_view_privacy_content_text to be a SpanTextView.
        val desc = descV as SpanTextView
        val privacyContent = StringUtils.getString(privacyContentRes)
        initSpanTextView(desc, privacyContent, context)
        privacyDesc.setDescView(desc)
        setClickListener(onClickListener)
        // Focus is requested on the content view for both key and touch modes, so the content
        // holds focus when the dialog opens.
        privacyDesc.isFocusable = true
        privacyDesc.isFocusableInTouchMode = true
        privacyDesc.requestFocus()
        privacyDesc.requestFocusFromTouch()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * 上报数据设置
     */
    fun setReportParams(
        reportPageId: String,
        reportAgreeParam: String,
        reportDisagreeParam: String
    ) {
        // Any empty argument skips its own tag, and the other tags are still applied.
        if (!StringUtils.isEmpty(reportPageId)) {
            VideoReportUtils.setPageId(this, reportPageId)
        }

        if (!StringUtils.isEmpty(reportAgreeParam)) {
            // This relies on agreeView and disagreeView having been looked up by setClickListener
            // in the constructor.
            VideoReportUtils.setElementId(agreeView, "button")
            VideoReportUtils.setElementParam(
                agreeView,
                "title",
                reportAgreeParam
            )
        }

        if (!StringUtils.isEmpty(reportDisagreeParam)) {
            VideoReportUtils.setElementId(disagreeView, "button")
            VideoReportUtils.setElementParam(
                disagreeView,
                "title",
                reportDisagreeParam
            )
        }
    }
}
