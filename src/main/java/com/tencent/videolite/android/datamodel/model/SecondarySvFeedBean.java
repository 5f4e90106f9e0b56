/*
 * Same fields as SecondaryFeedBean plus an auto-play flag and vid, cid and channelId.
 */
package com.tencent.videolite.android.datamodel.model;

import java.util.HashMap;

public class SecondarySvFeedBean {
    public String title;
    public String type;
    public boolean autoPlay;
    public HashMap<String, String> dataKeyMap;
    public String vid;
    public String cid;
    public String channelId;
}
