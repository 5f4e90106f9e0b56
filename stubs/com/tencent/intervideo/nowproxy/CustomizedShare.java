package com.tencent.intervideo.nowproxy;

/** Plain stand-in for the NOW live SDK's share hook (the SDK is not in the tree). */
public abstract class CustomizedShare extends BaseCustomziedShare {

    public abstract void onShareToQQ(ShareData shareData);

    public abstract void onShareToQzone(ShareData shareData);

    public abstract void onShareToWx(ShareData shareData);

    public abstract void onShareToPYQ(ShareData shareData);
}
