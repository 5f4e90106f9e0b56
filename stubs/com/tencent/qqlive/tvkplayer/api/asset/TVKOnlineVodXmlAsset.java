// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api.asset;

public class TVKOnlineVodXmlAsset implements ITVKAsset {
    private final String xml;
    private String vid;
    private String flowId;

    public TVKOnlineVodXmlAsset(String xml) {
        this.xml = xml;
    }

    public String getXml() {
        return xml;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    @Override
    public int getAssetType() {
        return 3;
    }
}
