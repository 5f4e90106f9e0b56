/*
 * Starts VBShareQQActivity for a QQ share and passes only the share type as an extra. The content
 * stays on this shared instance, where share stores it before send runs. The QQ result is reported
 * later through the inherited notify methods.
 */
package sharecore;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlive.modules.vb.share.export.VBShareContent;
import com.tencent.qqlive.modules.vb.share.export.VBShareType;
import com.tencent.qqlive.modules.vb.share.impl.VBShareQQActivity;

/**
 * Shares to QQ friends and QZone through VBShareQQActivity.
 */
public class QQShareManager extends ShareChannelManager {
    /**
     * One instance per process, and ShareChannelManager.of returns it for every QQ share type, so
     * this channel holds at most one request at a time.
     */
    private static final QQShareManager INSTANCE = new QQShareManager();

    public static QQShareManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected void send(Activity activity, VBShareType type, VBShareContent content) {
        Intent intent = new Intent(activity, VBShareQQActivity.class);
        intent.putExtra(BaseShareActivity.EXTRA_SHARE_TYPE, type);
        activity.startActivity(intent);
    }
}
