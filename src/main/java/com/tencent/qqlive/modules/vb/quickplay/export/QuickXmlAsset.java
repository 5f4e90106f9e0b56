/*
 * Mutable holder pairing a flow id with an XML string; both stay null until their setters run, and
 * the asset type never changes.
 */
package com.tencent.qqlive.modules.vb.quickplay.export;

/**
 * Description: xml对象
 */
public class QuickXmlAsset {

    private static final int ASSET_TYPE_XML = 2;
    private String mFlowId;
    private String mXml;

    public String getFlowId() {
        return mFlowId;
    }

    public String getXml() {
        return mXml;
    }

    public void setFlowId(String flowId) {
        this.mFlowId = flowId;
    }

    public void setXml(String xml) {
        this.mXml = xml;
    }

    /**
     * Always 2, whatever the stored fields hold.
     */
    public int getAssetType() {
        return ASSET_TYPE_XML;
    }
}
