/*
 * Builds WeChat SDK messages for image, text and web-page shares and hands them to
 * WXShareManager.doShare with scene 0 for a friend chat or 1 for the timeline. Missing input fails
 * at once through shareListener.onShareFailure; image URLs are fetched asynchronously with
 * ImageFetchHelper, and only a successful fetch leads to a share. Thumbnails are encoded by
 * BitmapUtil under the THUMB_LENGTH_LIMIT cap. shareFileOnSystemPanel is separate: it sends a file
 * through a system ACTION_SEND intent.
 */
package com.tencent.submarine.business.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.Skip
import com.tencent.submarine.basic.basicapi.BasicConfig
import com.tencent.submarine.basic.basicapi.utils.BitmapUtil
import com.tencent.submarine.basic.imageloaderimpl.ImageFetchHelper
import com.tencent.submarine.basic.injector.tracer.SimpleTracer
import com.tencent.submarine.business.share.wechat.WXShareCode
import com.tencent.submarine.business.share.wechat.WXShareListener
import com.tencent.submarine.business.share.wechat.WXShareManager
import java.io.File

/**
 * 微信分享工具类
 */
object ShareUtils {
    // 缩略图字节数上限
    private const val THUMB_LENGTH_LIMIT = 1024 * 1024

    @JvmStatic
    @Skip(
        value = [
            "com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.bytedance.pangle.activity+",
            "com.bytedance.sdk.openadsdk.stub.activity+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"]
    )
    @HookClass(value = "android.content.Context", scope = Scope.ALL)
    @HookCaller("startActivity")
    fun hookContext_startActivity(activity: Activity, intent: Intent) {
        // Any Exception thrown by startActivity is caught and passed to SimpleTracer.throwOrTrace
        // under the CommonWeaver tag.
        Log.d("CommonWeaver", "hookContext_startActivity  success")
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e)
        }
    }

    private fun sendImageMediaToWeChat(scene: Int, bitmap: Bitmap, shareListener: WXShareListener) {
        // One bitmap serves as both the full image and the source of the thumbnail, which
        // convertBitmapToBytes encodes with a limit of 1,048,576 bytes.
        val imageObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imageObj
        msg.thumbData = BitmapUtil.convertBitmapToBytes(bitmap, THUMB_LENGTH_LIMIT)

        WXShareManager.get().doShare(msg, scene, shareListener)
    }

    private fun sendWebMediaToWeChat(
        targetUrl: String?, scene: Int, title: String?,
        desc: String?, thumbImage: Bitmap, shareListener: WXShareListener
    ) {
        // shareWebToWeChat has already rejected a blank URL or title before this point; desc may
        // still be null.
        val webPage = WXWebpageObject()
        webPage.webpageUrl = targetUrl
        val msg = WXMediaMessage(webPage)
        msg.title = title
        msg.description = desc
        msg.thumbData = BitmapUtil.convertBitmapToBytes(thumbImage, THUMB_LENGTH_LIMIT)

        WXShareManager.get().doShare(msg, scene, shareListener);
    }

    @JvmStatic
    fun shareFileOnSystemPanel(activity: Activity, file: File, title: String?) {

        var fileUri: Uri? = null
        // From API 24 a content URI comes from FileProvider with authority
        // <packageName>.fileprovider, which must match a provider declared in the manifest whose
        // paths cover the file, or getUriForFile throws IllegalArgumentException; older versions
        // use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.fileprovider",
                file
            )
        } else {
            fileUri = Uri.fromFile(file)
        }

        if (fileUri != null) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, fileUri)
            intent.type = activity.contentResolver.getType(fileUri)
            intent.putExtra(Intent.EXTRA_TITLE, title)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            // Besides the intent's FLAG_GRANT_READ_URI_PERMISSION, which applies to the app that
            // handles the intent, read access is granted explicitly to the package named here.
            activity.grantUriPermission(
                "com.tencent.mm",
                fileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            hookContext_startActivity(activity, intent)
        }

    }

    private fun shareImageToWeChat(
        scene: Int,
        imageUrl: String?,
        shareListener: WXShareListener
    ) {
        // A blank URL is rejected with ERROR_WECHAT_PARAMS_NOT_SUIT before any fetch starts.
        if (imageUrl.isNullOrBlank()) {
            shareListener.onShareFailure(WXShareCode.ERROR_WECHAT_PARAMS_NOT_SUIT)
            return
        }

        // Sharing continues only in onSuccess; a failed or cancelled fetch both report
        // ERROR_WECHAT_SENT_FAILED.
        ImageFetchHelper.fetchBitmapAsync(imageUrl, object : ImageFetchHelper.Callback {
            override fun onSuccess(bitmap: Bitmap, url: String) {
                sendImageMediaToWeChat(scene, bitmap, shareListener)
            }

            override fun onFail(url: String) {
                shareListener.onShareFailure(WXShareCode.ERROR_WECHAT_SENT_FAILED)
            }

            override fun onCancel(url: String) {
                shareListener.onShareFailure(WXShareCode.ERROR_WECHAT_SENT_FAILED)
            }
        })
    }

    @JvmStatic
    fun shareImageToWeChatFriend(
        imageUrl: String?,
        shareListener: WXShareListener,
    ) {
        // 0: 好友会话
        shareImageToWeChat(0, imageUrl, shareListener)
    }

    @JvmStatic
    fun shareImageToWeChatTimeLine(
        imageUrl: String?,
        shareListener: WXShareListener
    ) {
        // 1: 朋友圈
        shareImageToWeChat(1, imageUrl, shareListener)
    }

    @JvmStatic
    fun shareTextToWeChatFriend(content: String?, shareListener: WXShareListener) {
        // Blank text fails with ERROR_WECHAT_CONTENT_EMPTY; valid text always goes to scene 0 and
        // is used as both the text object and the description.
        if (content.isNullOrBlank()) {
            shareListener.onShareFailure(WXShareCode.ERROR_WECHAT_CONTENT_EMPTY)
            return
        }

        val textObject = WXTextObject()
        textObject.text = content
        val msg = WXMediaMessage()
        msg.mediaObject = textObject
        msg.description = content

        WXShareManager.get().doShare(msg, 0, shareListener)
    }

    private fun shareWebToWeChat(
        scene: Int,
        targetUrl: String?,
        title: String?,
        shareListener: WXShareListener,
        imageUrl: String?,
        desc: String?
    ) {
        // Both targetUrl and title are required.
        if (targetUrl.isNullOrBlank() || title.isNullOrBlank()) {
            shareListener.onShareFailure(WXShareCode.ERROR_WECHAT_PARAMS_NOT_SUIT)
            return
        }

        if (imageUrl.isNullOrBlank()) {
            // Without an image URL the launcher icon is decoded synchronously as the thumbnail, so
            // no fetch happens and the share is sent on the calling thread.
            val bitmap = BitmapFactory.decodeResource(
                BasicConfig.getContext().resources,
                R.drawable.ic_launcher
            )
            sendWebMediaToWeChat(targetUrl, scene, title, desc, bitmap!!, shareListener)
            return
        }

        // Otherwise the fetched bitmap becomes the thumbnail; a failed or cancelled fetch reports
        // ERROR_WECHAT_SENT_FAILED.
        ImageFetchHelper.fetchBitmapAsync(imageUrl, object : ImageFetchHelper.Callback {
            override fun onSuccess(bitmap: Bitmap, url: String) {
                sendWebMediaToWeChat(targetUrl, scene, title, desc, bitmap, shareListener)
            }

            override fun onFail(url: String) {
                shareListener.onShareFailure(WXShareCode.ERROR_WECHAT_SENT_FAILED)
            }

            override fun onCancel(url: String) {
                shareListener.onShareFailure(WXShareCode.ERROR_WECHAT_SENT_FAILED)
            }
        })
    }

    @JvmStatic
    fun shareWebToWeChatFriend(
        imageUrl: String?,
        title: String?,
        desc: String?,
        targetUrl: String?,
        shareListener: WXShareListener
    ) {
        // The public wrappers take (imageUrl, title, desc, targetUrl, listener) while
        // shareWebToWeChat takes (scene, targetUrl, title, listener, imageUrl, desc), so the
        // arguments must be reordered as here.
        shareWebToWeChat(
            0,
            targetUrl,
            title,
            shareListener,
            imageUrl,
            desc
        )
    }

    @JvmStatic
    fun shareWebToWeChatTimeLine(
        imageUrl: String?,
        title: String?,
        desc: String?,
        targetUrl: String?,
        shareListener: WXShareListener
    ) {
        // Same as the friend variant except for scene 1.
        shareWebToWeChat(
            1,
            targetUrl,
            title,
            shareListener,
            imageUrl,
            desc
        )
    }
}
