/*
 * Describes one share-dialog entry as a string id, a drawable id and the ShareChannel it triggers,
 * and creates the ShareDialogItem that renders it. It is Parcelable, but only the two ids cross
 * the parcel. On reading, the channel is looked up in ShareModelRegistry by text id, so a model
 * whose text id is not registered there comes back with a null channel.
 */
package com.tencent.videolite.android.share.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.share.api.ShareChannel;

public class ShareDialogModel extends SimpleModel implements Parcelable {

    public int mTextId;
    public int mIconId;
    public ShareChannel mItemType;

    public ShareDialogModel(int textId, int iconId, ShareChannel type) {
        // No wrapped data is given to SimpleModel; all state lives in the three public fields.
        super(null);
        mTextId = textId;
        mIconId = iconId;
        mItemType = type;
    }

    @Override
    public SimpleItem createItem() {
        return new ShareDialogItem(this);
    }

    @Override
    public String toString() {
        return "ShareDialogModel{" +
                "mTextId=" + mTextId +
                ", mIconId=" + mIconId +
                ", mItemType=" + mItemType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the two resource ids are written; the channel is found again from the text id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mTextId);
        dest.writeInt(this.mIconId);
    }

    protected ShareDialogModel(Parcel in) {
        super(null);
        // Reads must follow the order of writeToParcel: text id first, then icon id, or the two
        // values swap.
        this.mTextId = in.readInt();
        this.mIconId = in.readInt();
        // Restores the channel by scanning the registry's prebuilt models, so the result depends
        // on those models existing when the parcel is read.
        this.mItemType = ShareModelRegistry.getChannelByTextId(this.mTextId);
    }

    public static final Parcelable.Creator<ShareDialogModel> CREATOR = new Parcelable.Creator<ShareDialogModel>() {
        @Override
        public ShareDialogModel createFromParcel(Parcel source) {
            return new ShareDialogModel(source);
        }

        @Override
        public ShareDialogModel[] newArray(int size) {
            return new ShareDialogModel[size];
        }
    };
}
