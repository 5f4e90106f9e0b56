// Plain stand-in for the page data of the dynamic landing page SDK (com.tencent.ams.pcad.landingpage):
// the fields the host fills in.
package com.tencent.ams.pcad.landingpage;

public class DynamicAdData {
    public Object order;
    public String moduleId;
    public String pageId;
    public String adId;
    public String productId;
    public String channelId;
    public String destLink;
    public long navigationStart;
}
