package com.tencent.qqlive.qadcommon.splitpage.vn;

import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.scrollable.IScrollable;

/**
 * The native (card engine) part of a split page, in place of the H5 part; handed in by the host
 * app as a Fragment.
 */
public interface IAdSplitPageVideoNativeFragment extends IScrollable {

    void setSplitPageParams(AdSplitPageParams params);

    void onGetLandingPageUrl(int errCode, String url);
}
