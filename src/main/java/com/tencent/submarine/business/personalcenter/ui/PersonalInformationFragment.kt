/*
 * Shows the logged-in user's avatar and nickname on a personal-information screen and keeps them
 * in step with login state. onCreateView inflates the layout and calls initView to bind views and
 * handlers. onResume and the login callback, which is registered in onCreate and unregistered in
 * onDestroy, both call updateInformation, which reads the WX account from AccountManager and posts
 * updates onto the views. Each of the avatar and nickname rows reports an exposure event through
 * reportItem, plus a click event when the user taps or long-presses it; tapping the avatar row
 * swaps in a PersonalAvatarFragment.
 */
package com.tencent.submarine.business.personalcenter.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor
import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil
import com.tencent.submarine.business.account.AccountManager
import com.tencent.submarine.business.loginimpl.LoginServer
import com.tencent.submarine.business.loginimpl.constants.LoginType
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback
import com.tencent.submarine.business.personalcenter.R
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.commonview.LeftRightTextView

class PersonalInformationFragment : SettingItemContainerFragment() {
    /**
     * Stays null until initView finds it, and every later access uses a safe call, so updates that
     * arrive before the view exists are dropped.
     */
    private var avatarView: TXImageView? = null

    private var nicknameView: LeftRightTextView? = null

    private var rootView: View? = null

    /**
     * Lazy, so every avatar tap reuses the same PersonalAvatarFragment instance.
     */
    private val avatarFragment by lazy { PersonalAvatarFragment() }

    private val clipboardManager by lazy {
        context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    }

    private val loginCallback: LoginCallback by lazy {
        object : LoginCallback() {
            override fun onLogin(type: LoginType?, errCode: Int, errMsg: String?, loginSource: Int) {
                super.onLogin(type, errCode, errMsg, loginSource)
                // A non-zero errCode means the login failed, so the shown information is left
                // unchanged.
                if (errCode != 0) {
                    return
                }
                updateInformation()
            }

            override fun onLogout(type: LoginType?, errCode: Int) {
                super.onLogout(type, errCode)
                // Logout resets only the avatar to the default drawable; the nickname text stays
                // as it was.
                avatarView?.updateImageView(R.drawable.personal_avatar)
            }

            override fun onOverdue(type: LoginType?) {
                super.onOverdue(type)
                updateInformation()
            }

            override fun onRefresh(type: LoginType?, errCode: Int) {
                super.onRefresh(type, errCode)
                updateInformation()
            }
        }
    }

    /**
     * The container view into which replaceFragment places avatarFragment.
     */
    override fun getFragmentContainerRes(): Int {
        return R.id.fl_personal_information
    }

    fun initView() {
        rootView?.findViewById<TextView>(R.id.tv_title)?.apply {
            text = StringUtils.getString(R.string.privacy_personal_information)
        }

        rootView?.findViewById<ImageView>(R.id.iv_back)?.apply {
            setOnClickListener {
                finish()
            }
        }

        // A tap opens the avatar page and reports a click; the exposure report is posted so it
        // runs from the view's queue after initView returns.
        rootView?.findViewById<RelativeLayout>(R.id.rl_avatar)?.apply {
            setOnClickListener {
                replaceFragment(avatarFragment)
                reportItem(false, REPORT_VALUE_AVATAR, this)
            }

            // 上报曝光事件
            post { reportItem(true, REPORT_VALUE_AVATAR, this) }
        }

        avatarView = rootView
            ?.findViewById<TXImageView>(R.id.iv_avatar)
            ?.also {
                it.setImageShape(TXImageView.TXImageShape.Circle)
            }

        nicknameView = rootView?.findViewById<LeftRightTextView>(R.id.lr_nickname)?.apply {
            setOnClickListener {}
            // Copies the account nickname, or an empty string when there is no account, as plain
            // text labelled "Nickname", then shows a toast and reports a click. Returning true
            // consumes the long press.
            setOnLongClickListener {
                clipboardManager?.let {
                    val userAccount = AccountManager.getInstance().getWXAccount()
                    ClipboardMonitor.setPrimaryClip(it, ClipData.newPlainText("Nickname", userAccount?.nickName.orEmpty()))
                }
                ToastHelper.showToast(context, R.string.privacy_personal_copy_nickname_succeed)
                reportItem(false, REPORT_VALUE_NICKNAME, this)
                return@setOnLongClickListener true
            }

            // 上报曝光事件
            post { reportItem(true, REPORT_VALUE_NICKNAME, this) }
        }
    }

    /**
     * The callback is tied to the fragment's lifetime, not its view's, so login events can arrive
     * while the views are null. That is why the view fields are always used through safe calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册登录状态回调
        LoginServer.get().register(loginCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_personal_information, null)
        // initView looks up every view through rootView, so it must run after rootView is
        // assigned, or no views or listeners get bound.
        initView()
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消注册登录状态回调
        LoginServer.get().unRegister(loginCallback)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, so account changes made while the fragment was paused are
        // shown.
        updateInformation()
    }

    /**
     * isExpose chooses between an exposure event and a click event. Both are sent as
     * "personal_info_toast", with label_name set to REPORT_VALUE_AVATAR or REPORT_VALUE_NICKNAME.
     */
    fun reportItem(isExpose: Boolean, labelNameValue: String, view: View) {
        VideoReportUtils.manualReportEvent(isExpose, view, "personal_info_toast", mapOf("label_name" to labelNameValue), false)
    }

    /**
     * Does nothing when logged out or when there is no WX account. A null or blank avatar URL or
     * nickname is skipped, so the old value stays on screen. View writes are posted, so they run
     * on the UI thread whichever callback calls this.
     */
    fun updateInformation() {
        if (!LoginServer.get().isLogin()) {
            return
        }

        val userAccount = AccountManager.getInstance().getWXAccount() ?: return

        if (!userAccount.headImgUrl.isNullOrBlank()) {
            avatarView?.post {
                avatarView?.let {
                    TXImageViewUtil.updateImageView(it, userAccount.headImgUrl, R.drawable.personal_avatar)
                }
            }
        }

        if (!userAccount.nickName.isNullOrBlank()) {
            nicknameView?.post {
                nicknameView?.setRightText(userAccount.nickName)
                nicknameView?.init()
            }
        }
    }

    companion object {
        private const val REPORT_VALUE_AVATAR = "0"
        private const val REPORT_VALUE_NICKNAME = "1"
    }
}
