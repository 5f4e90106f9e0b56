/*
 * Builds a WeChat media message from the share content and sends it through the WeChat SDK,
 * choosing a chat or moments from the share type. Problems found before sending are reported at
 * once through notifyShareFailed: WeChat not installed, content that yields no message, top
 * stories, or a request the SDK refuses. A request that does go out gets its outcome later, when
 * WeChat's answer intent reaches handleIntent. handleIntent maps the response code to success,
 * cancel or failure for the request still stored on this instance.
 */
package sharecore;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqlive.modules.vb.share.export.VBShareContent;
import com.tencent.qqlive.modules.vb.share.export.VBShareImageData;
import com.tencent.qqlive.modules.vb.share.export.VBShareType;
import com.tencent.qqlive.modules.vb.share.export.VBShareWeChatMiniProgramData;
import com.tencent.qqlive.modules.vb.share.export.VBShareWebData;

import sharemodel.ShareError;

/**
 * Shares to WeChat friends and moments with the WeChat SDK. WeChat answers through the app's
 * WeChat entry activity, which passes its intent to handleIntent.
 */
public class WXShareManager extends ShareChannelManager {
    private static final WXShareManager INSTANCE = new WXShareManager();

    public static WXShareManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected void send(Activity activity, VBShareType type, VBShareContent content) {
        // A new API object is made on each call from ShareConfig.wxAppId, and handleIntent makes
        // its own with the same id.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ShareConfig.wxAppId);
        if (!api.isWXAppInstalled()) {
            notifyShareFailed(type, content, new ShareError(ERROR_NOT_INSTALLED, "WeChat is not installed"));
            return;
        }
        WXMediaMessage message = buildMessage(content);
        // Top stories are refused after the message is built, so such a share fails with
        // ERROR_NOT_SUPPORTED even when its content is valid.
        if (message == null || type == VBShareType.WeChatTopStories) {
            notifyShareFailed(type, content, new ShareError(ERROR_NOT_SUPPORTED, "content not supported: " + content.getType()));
            return;
        }
        api.registerApp(ShareConfig.wxAppId);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // Only WeChatMoments goes to the timeline. Every other WeChat type, friends for example,
        // goes to a chat session.
        req.scene = type == VBShareType.WeChatMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // A false result means the SDK did not pass the request on. No answer will then reach
        // handleIntent, so the failure has to be reported here.
        if (!api.sendReq(req)) {
            notifyShareFailed(type, content, new ShareError(ERROR_SEND_FAILED, "WeChat request not sent"));
        }
    }

    /**
     * Checks the content kinds in a fixed order (web, text, image, mini program) and uses the
     * first one present, ignoring content.getType(). Returns null when none is set. For example,
     * content holding both web and image data is sent as a web page.
     */
    private WXMediaMessage buildMessage(VBShareContent content) {
        WXMediaMessage message = new WXMediaMessage();
        if (content.getWebData() != null) {
            VBShareWebData data = content.getWebData();
            WXWebpageObject object = new WXWebpageObject();
            object.webpageUrl = data.getUrl();
            message.mediaObject = object;
            message.title = data.getTitle();
            message.description = data.getSummary();
            message.thumbData = BitmapUtils.bitmapToBytes(data.getThumbnail());
        } else if (content.getTextData() != null) {
            WXTextObject object = new WXTextObject();
            object.text = content.getTextData().getText();
            message.mediaObject = object;
            // Text shares reuse the text itself as the description.
            message.description = object.text;
        } else if (content.getImageData() != null) {
            VBShareImageData data = content.getImageData();
            // For an image, the thumbnail bitmap becomes the object's image and the file path is
            // set as well.
            WXImageObject object = new WXImageObject(data.getThumbnail());
            object.imagePath = data.getPath();
            message.mediaObject = object;
        } else if (content.getWeChatMiniProgramData() != null) {
            VBShareWeChatMiniProgramData data = content.getWeChatMiniProgramData();
            WXMiniProgramObject object = new WXMiniProgramObject();
            object.userName = data.userName;
            object.path = data.path;
            object.webpageUrl = data.webpageUrl;
            message.mediaObject = object;
            message.title = data.getTitle();
            message.description = data.description;
            message.thumbData = BitmapUtils.bitmapToBytes(data.thumbnail);
        } else {
            return null;
        }
        return message;
    }

    public void handleIntent(Activity activity, Intent data) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ShareConfig.wxAppId);
        api.handleIntent(data, new IWXAPIEventHandler() {
            // Requests that WeChat starts itself are ignored; only responses to this instance's
            // shares are handled.
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                // ERR_OK becomes success and ERR_USER_CANCEL becomes cancel. Any other code is a
                // failure carrying WeChat's errCode and errStr.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    notifyShareSucceeded();
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    notifyShareCanceled();
                } else {
                    // The type and content are read before notifyShareFailed runs, because
                    // arguments are evaluated first, and that call clears them.
                    notifyShareFailed(getShareType(), getShareContent(), new ShareError(resp.errCode, resp.errStr));
                }
            }
        });
    }
}
