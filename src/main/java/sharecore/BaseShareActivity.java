/*
 * Base screen for a share channel: onCreate reads the share type from the starting intent, takes
 * the pending content from the channel registered for that type, and fails at once when type,
 * content or content type is missing. Failure logs and closes; cancel tells the channel before
 * closing.
 */
package sharecore;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.qqlive.modules.vb.share.export.VBShareContent;
import com.tencent.qqlive.modules.vb.share.export.VBShareContentDateType;
import com.tencent.qqlive.modules.vb.share.export.VBShareType;

import sharemodel.ShareError;

/**
 * Screen that a share channel starts to talk to the target app. It takes the request in
 * progress from the channel named by the EXTRA_SHARE_TYPE extra, and closes once the share ends.
 */
public class BaseShareActivity extends Activity {
    public static final String EXTRA_SHARE_TYPE = "SHARE_TYPE";
    private static final String TAG = "NXShare_BaseActivity";

    public VBShareType shareType;
    public VBShareContent shareData;
    public VBShareContentDateType contentDateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves shareType null, which makes the data invalid below.
        shareType = (VBShareType) getIntent().getSerializableExtra(EXTRA_SHARE_TYPE);
        ShareChannelManager channel = ShareChannelManager.of(shareType);
        // Content is taken only when the channel found still reports the same type; otherwise
        // shareData stays null and the screen fails.
        if (channel != null && channel.getShareType() == shareType) {
            shareData = channel.getShareContent();
        }
        contentDateType = shareData != null ? shareData.getType() : null;
        // On invalid data the screen is finished here; subclasses calling super.onCreate should
        // check isShareDataInvalid before using the fields.
        if (isShareDataInvalid()) {
            onShareFailed(new ShareError(ShareChannelManager.ERROR_INVALID_DATA, "share data is invalid"));
        }
    }

    public boolean isShareDataInvalid() {
        return shareType == null || shareData == null || contentDateType == null;
    }

    /**
     * Public and overridable: the base version only logs and finishes, without notifying the
     * channel.
     */
    public void onShareFailed(ShareError error) {
        Log.e(TAG, "onShareFailed() " + error);
        finish();
    }

    public void onShareCanceled() {
        // Looks the channel up again by type; with no channel the screen still closes.
        ShareChannelManager channel = ShareChannelManager.of(shareType);
        if (channel != null) {
            channel.notifyShareCanceled();
        }
        finish();
    }
}
