package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.protocol.pb.AdShareItem;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

/**
 * Maps the PB share item to its JCE form. A null input gives null.
 */
public class AdShareItemConverter implements JCEConverter<AdShareItem, com.tencent.qqlive.ona.protocol.jce.AdShareItem> {

    /** Data source of a share whose content the H5 page supplies. */
    private static final int DATA_SOURCE_H5 = 1;

    public AdShareItemConverter() {
    }

    @Override
    public com.tencent.qqlive.ona.protocol.jce.AdShareItem convert(AdShareItem pbShareItem) {
        if (pbShareItem == null) {
            return null;
        }
        com.tencent.qqlive.ona.protocol.jce.AdShareItem shareItem = new com.tencent.qqlive.ona.protocol.jce.AdShareItem();
        shareItem.shareEnable = QAdPBParseUtils.toBoolean(pbShareItem.share_enable);
        shareItem.shareFromH5 = QAdPBParseUtils.toInt(pbShareItem.data_source) == DATA_SOURCE_H5;
        shareItem.shareUrl = pbShareItem.share_url;
        shareItem.shareTitle = pbShareItem.share_title;
        shareItem.shareSubtitle = pbShareItem.share_subtitle;
        shareItem.shareImgUrl = pbShareItem.share_img_url;
        shareItem.sharePage = pbShareItem.share_page;
        return shareItem;
    }
}
