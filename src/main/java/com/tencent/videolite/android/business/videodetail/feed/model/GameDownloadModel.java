/*
 * Wraps one ONAGameDownloadItem record and carries an ApkRecord next to it. createItem builds the
 * GameDownloadItem card bound to this model.
 */
package com.tencent.videolite.android.business.videodetail.feed.model;

import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.business.videodetail.feed.cards.GameDownloadItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONAGameDownloadItem;

public class GameDownloadModel extends SimpleModel<ONAGameDownloadItem> {

    /**
     * Starts null, and nothing in this class assigns it. Any value must be set from outside
     * through this public field.
     */
    public ApkRecord mApkRecord;

    public GameDownloadModel(ONAGameDownloadItem data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        return new GameDownloadItem(this);
    }
}
