package com.tencent.intervideo.nowproxy;

/** Plain stand-in for the NOW live SDK's share hook base (the SDK is not in the tree). */
public abstract class BaseCustomziedShare {

    /** What the live plug-in asks the host to share. */
    public static class ShareData {
        public String title;
        public String summary;
        public String imageUrl;
        public String targetUrl;
    }
}
