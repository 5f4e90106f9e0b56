/*
 * Converts a protobuf web action into a JCE AdH5UrlItem, copying link fields directly and
 * substituting defaults when the webview type or jump type is unset.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.protocol.pb.AdWebActionJumpType;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

class AdH5UrlItemConverter implements JCEConverter<AdWebAction, AdH5UrlItem> {

    /**
     * The JCE item stores landing-URL validity as an int, so the boolean landing_url_valid maps
     * onto these two values.
     */
    private static final int H5_URL_VALID = 1;
    private static final int H5_URL_INVALID = 0;

    public AdH5UrlItemConverter() {}

    @Override
    public AdH5UrlItem convert(AdWebAction adWebAction) {
        if (adWebAction == null) {
            return null;
        }
        AdH5UrlItem h5UrlItem = new AdH5UrlItem();
        h5UrlItem.dstLinkUrlAppendParams = adWebAction.dst_link_url_append_params;
        Integer wt = adWebAction.webview_type;
        // An unset webview_type becomes 1, not 0.
        h5UrlItem.webviewType = wt != null ? wt : 1;

        h5UrlItem.url = adWebAction.url;
        // The single url field fills both url and adxSplashH5Url.
        h5UrlItem.adxSplashH5Url = adWebAction.url;
        h5UrlItem.h5UrlValid = QAdPBParseUtils.toBoolean(adWebAction.landing_url_valid) ? H5_URL_VALID : H5_URL_INVALID;
        AdWebActionJumpType actionJumpType = adWebAction.action_jump_type;
        // An unset jump type falls back to the value of the protobuf message's declared default,
        // not to 0.
        h5UrlItem.actionJumpType = actionJumpType != null ? actionJumpType.getValue() : AdWebAction.DEFAULT_ACTION_JUMP_TYPE.getValue();
        h5UrlItem.xjWechatCanvasInfo = adWebAction.xj_wechat_canvas_info;

        return h5UrlItem;
    }
}
