/*
 * Reports how one share ended. Each of the three outcomes receives the share type and content that
 * were shared, and only a failure also carries a ShareError.
 */
package ce;

import com.tencent.qqlive.modules.vb.share.export.VBShareContent;
import com.tencent.qqlive.modules.vb.share.export.VBShareType;

import sharemodel.ShareError;

/**
 * Result of one share request made through IVBShareService.shareWithType.
 */
public interface ShareCallback {
    void onShareSuccess(VBShareType shareType, VBShareContent content);

    void onShareFailed(VBShareType shareType, VBShareContent content, ShareError error);

    void onShareCanceled(VBShareType shareType, VBShareContent content);
}
