package com.tencent.qqlive.mediaad.view.anchor.data;

import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;

/**
 * Anchor ad data of a rich media anchor ad: adds its rich media item.
 */
public class QAdAnchorRichMediaInfo extends QAdAnchorInfo {
    public AdRichMediaItem adRichMediaItem;
}
