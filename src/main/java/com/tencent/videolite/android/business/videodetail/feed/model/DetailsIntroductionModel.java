/*
 * Wraps an ONADetailsIntroduction record for the introduction card and carries three mutable state
 * holders next to it: download, share and collection. createItem hands this model to the
 * DetailsIntroductionItem, which can reach the holders through the public fields.
 */
package com.tencent.videolite.android.business.videodetail.feed.model;

import android.text.TextUtils;

import com.tencent.videolite.android.business.videodetail.feed.cards.DetailsIntroductionItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsIntroduction;
import com.tencent.videolite.android.datamodel.litejce.ShareItem;

/**
 * 简介数据类型
 */
public class DetailsIntroductionModel extends SimpleModel<ONADetailsIntroduction> {

    /**
     * Each model gets its own holder instances, so state set on one card never leaks into another.
     */
    public DownloadModel mDownloadModel = new DownloadModel();
    public ShareModel    mShareModel    = new ShareModel();
    public CollectionModel mCollectionModel = new CollectionModel();

    public static class DownloadModel {
        public boolean downloading = false;

        /**
         * The constructors are package-private, so only code in this package, such as the outer
         * model, can create holders.
         */
        DownloadModel() {}
    }

    public static class ShareModel {
        public boolean   enabled;
        public ShareItem shareItem;

        ShareModel() {}

        /**
         * True only when a share item exists and both its URL and title are non-empty. The enabled
         * flag is separate and is not checked here.
         */
        public boolean isShareValid() {
            return shareItem != null && !TextUtils.isEmpty(shareItem.shareUrl)
                    && !TextUtils.isEmpty(shareItem.shareTitle);
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class CollectionModel {
        /**
         * Starts at -1 rather than the byte default of 0. Any status stored here must fit in a
         * byte.
         */
        public byte collectStatus = -1;

        CollectionModel() {}
    }

    public DetailsIntroductionModel(ONADetailsIntroduction data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        return new DetailsIntroductionItem(this);
    }
}
