/*
 * Checks that Weibo is installed, then starts VBShareSinaActivity with the share type and, when
 * possible, the thumbnail as bytes. A missing Weibo app is reported at once as
 * ERROR_NOT_INSTALLED, which also clears the request share has just stored.
 */
package sharecore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.WbSdk;
import com.tencent.qqlive.modules.vb.share.export.VBShareContent;
import com.tencent.qqlive.modules.vb.share.export.VBShareContentDateType;
import com.tencent.qqlive.modules.vb.share.export.VBShareType;
import com.tencent.qqlive.modules.vb.share.impl.VBShareSinaActivity;

import sharemodel.ShareError;

/**
 * Shares to Weibo through VBShareSinaActivity, which reads the thumbnail from the
 * SHARE_IMAGE_BYTE extra.
 */
public class SinaShareManager extends ShareChannelManager {
    private static final SinaShareManager INSTANCE = new SinaShareManager();

    public static SinaShareManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected void send(Activity activity, VBShareType type, VBShareContent content) {
        if (!WbSdk.isWbInstall(activity)) {
            notifyShareFailed(type, content, new ShareError(ERROR_NOT_INSTALLED, "Weibo is not installed"));
            return;
        }
        Intent intent = new Intent(activity, VBShareSinaActivity.class);
        intent.putExtra(BaseShareActivity.EXTRA_SHARE_TYPE, type);
        Bitmap thumbnail = null;
        // Web content takes its thumbnail from the web data. Any other type, or web content
        // without web data, falls back to the image data. The thumbnail stays null when neither is
        // present.
        if (content.getType() == VBShareContentDateType.Web && content.getWebData() != null) {
            thumbnail = content.getWebData().getThumbnail();
        } else if (content.getImageData() != null) {
            thumbnail = content.getImageData().getThumbnail();
        }
        byte[] thumbBytes = BitmapUtils.bitmapToBytes(thumbnail);
        // The extra is left out whenever bitmapToBytes returns null, so the activity may get no
        // thumbnail at all.
        if (thumbBytes != null) {
            intent.putExtra("SHARE_IMAGE_BYTE", thumbBytes);
        }
        activity.startActivity(intent);
    }
}
