/*
 * Describes one share request (texts, links, images, mini-program target, share items, flags) and
 * moves it between components as a Parcelable or as a field-by-field copy. The parcel reader and
 * writer must keep the same field order and types, and copy() must cover the same fields.
 * ShareDispatcher hands instances to the WeChat and QQ managers, and the share items are
 * ShareItem2 entries.
 */
package com.tencent.qqlive.share;

import com.tencent.qqlive.utils.Utils;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.videolite.android.R;

import java.util.ArrayList;

public class ShareContent implements Parcelable, Cloneable {

    /**
     * Builds the copy through copy(), so the result is a fresh instance filled through setters
     * rather than a raw field clone.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Each type has a fixed int value, and that value, not the ordinal, is what goes into a
     * parcel.
     */
    public enum ShareContentType  {
        Default(0),
        Image(1),
        Emoji(2);

        /**
         * Returns Default for any int that matches no value; for example, 7 gives Default, which
         * makes reading an unknown value from a parcel safe.
         */
        public static ShareContentType fromInt(int type) {
            for (ShareContentType stringShareType : ShareContentType.values()) {
                if (stringShareType.getValue() == type) {
                    return stringShareType;
                }
            }
            return Default;
        }

        private final int value;

        ShareContentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private ShareContentType shareType = ShareContentType.Default;
    /**
     * When set, the share is meant to run without user interaction.
     */
    private boolean silent  = false;    // 是否静默分享
    /**
     * 是否展示结果提示，默认展示
     */
    private boolean showResult = true;
    /**
     * The text fields start as "" so their getters return non-empty-safe values until a setter is
     * handed null.
     */
    private String title = "";
    /** The title for the WeChat timeline; when empty, the title is used there. */
    private String timelineTitle = "";
    private String description = "";
    private String url = "";
    private String imageUrl = "";
    private String thumbUrl = "";
    private String localPath = "";
    /**
     * Parcelled with writeList and rebuilt with readArrayList. A copy shares this same list
     * object.
     */
    private ArrayList<ShareItem2> shareItems = new ArrayList<>();

    private String miniProgramPath = "";
    private String miniProgramUserName = "";
    private String miniProgramVersion = "";

    private Bitmap bitmap;
    /**
     * Default icon resource, which a parcel carries as a plain int id.
     */
    private int iconResId = R.drawable.icon;

    /**
     * Defaults to 0 and is written as the last value in the parcel.
     */
    private float ratio;

    private String extraData;
    /**
     * Plain number that copy and parcel carry unchanged; no code here sets it from the clock.
     */
    private long timestamp;
    private String source;
    private String scene;

    public String getTitle() {
        return title;
    }

    public String getTimelineTitle() {
        return timelineTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public ArrayList<ShareItem2> getShareItems() {
        return shareItems;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getMiniProgramUserName() {
        return miniProgramUserName;
    }

    public ShareContentType getShareType() {
        return shareType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setShareType(ShareContentType shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setShareItems(ArrayList<ShareItem2> shareItems) {
        this.shareItems = shareItems;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setMiniProgramUserName(String miniProgramUserName) {
        this.miniProgramUserName = miniProgramUserName;
    }

    public void setMiniProgramVersion(String miniProgramVersion) {
        this.miniProgramVersion = miniProgramVersion;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them; changing the order or type
     * in only one place shifts every field after it.
     */
    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel source) {
            // The class loader lets the list and the bitmap rebuild their Parcelable elements,
            // such as ShareItem2.
            ClassLoader loader = ShareContent.class.getClassLoader();
            ShareContent content = new ShareContent();
            content.setTitle(source.readString());
            content.setDescription(source.readString());
            content.setUrl(source.readString());
            content.setImageUrl(source.readString());
            content.setThumbUrl(source.readString());
            content.setLocalPath(source.readString());
            content.setShareItems(source.readArrayList(loader));
            content.setMiniProgramPath(source.readString());
            content.setMiniProgramUserName(source.readString());
            content.setMiniProgramVersion(source.readString());
            content.setShareType(ShareContentType.fromInt(source.readInt()));
            content.setIconResId(source.readInt());
            content.setBitmap(source.<Bitmap>readParcelable(loader));
            // Booleans travel as ints, and only 1 reads back as true.
            content.setSilent(source.readInt() == 1);
            content.setShowResult(source.readInt() == 1);
            content.setExtraData(source.readString());
            content.setTimestamp(source.readLong());
            content.setSource(source.readString());
            content.setScene(source.readString());
            content.setRatio(source.readFloat());
            return content;
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 20 values in a fixed order that CREATOR mirrors; a new field has to be added to both
     * at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.url);
        dest.writeString(this.imageUrl);
        dest.writeString(thumbUrl);
        dest.writeString(this.localPath);
        dest.writeList(this.shareItems);
        dest.writeString(this.miniProgramPath);
        dest.writeString(this.miniProgramUserName);
        dest.writeString(miniProgramVersion);
        dest.writeInt(this.shareType.getValue());
        dest.writeInt(this.iconResId);
        // A null bitmap is written as a null entry, so reading it back gives null.
        dest.writeParcelable(this.bitmap, 0);
        dest.writeInt(silent ? 1 : 0);
        dest.writeInt(this.showResult ? 1 : 0);
        dest.writeString(this.extraData);
        dest.writeLong(this.timestamp);
        dest.writeString(this.source);
        dest.writeString(this.scene);
        dest.writeFloat(this.ratio);
    }

    /**
     * Copies the same 20 fields that writeToParcel writes. The shareItems list and the bitmap are
     * shared with the source, not duplicated.
     */
    protected ShareContent copy() throws CloneNotSupportedException {
        super.clone();
        ShareContent content = new ShareContent();
        content.setTitle(this.title);
        content.setDescription(this.description);
        content.setUrl(this.url);
        content.setImageUrl(this.imageUrl);
        content.setThumbUrl(this.thumbUrl);
        content.setLocalPath(this.localPath);
        content.setShareItems(this.shareItems);
        content.setMiniProgramPath(this.miniProgramPath);
        content.setMiniProgramUserName(this.miniProgramUserName);
        content.setMiniProgramVersion(this.miniProgramVersion);
        content.setShareType(this.shareType);
        content.setIconResId(this.iconResId);
        content.setBitmap(this.bitmap);
        content.setSilent(this.silent);
        content.setShowResult(this.showResult);
        content.setExtraData(this.extraData);
        content.setTimestamp(this.timestamp);
        content.setSource(this.source);
        content.setScene(this.scene);
        content.setRatio(this.ratio);
        return content;
    }

    /**
     * Returns null when there are no items. Otherwise it returns the first item's url, which
     * ShareItem2 replaces with its title when the url is empty.
     */
    public String getFirstItemUrl() {
        return Utils.isEmpty(shareItems) ? null : shareItems.get(0).getUrl();
    }

    /**
     * Both the user name and the path must be non-empty; the version is not checked.
     */
    public boolean hasMiniProgram() {
        return !TextUtils.isEmpty(miniProgramUserName) && !TextUtils.isEmpty(miniProgramPath);
    }

}
