/*
 * Every String-URL constructor turns the URL into an Action through actionOf. All constructors
 * then chain into the six-argument Action constructor, which sets every field except
 * growthIconUrl. Only the seven-argument constructor sets growthIconUrl; with the other
 * constructors it stays null.
 */
package com.tencent.videolite.android.business.framework.model;

import android.text.TextUtils;

import com.tencent.videolite.android.datamodel.litejce.Action;

/**
 * One row of a settings or personal-centre list: title, subtitle, an optional growth icon, the action
 * a tap opens, the red-dot and visibility flags, and the kind of row. A row made from a URL gets an
 * action with that URL; an empty URL gives no action.
 */
public class SettingItemData {

    public enum SettingType {
        Normal, Collect, Aiwan, Carrier, Aisee, Clean, H5Game
    }

    private String title;
    private String subTitle;
    private String growthIconUrl;
    private Action action;
    private boolean showRedDot;
    private boolean visible;
    /**
     * Defaults to Normal; the constructors never leave it null.
     */
    private SettingType type = SettingType.Normal;

    public SettingItemData(String title, String subTitle, String url, boolean showRedDot, boolean visible) {
        this(title, subTitle, actionOf(url), showRedDot, visible);
    }

    public SettingItemData(String title, String subTitle, String url, boolean showRedDot, boolean visible,
                           SettingType type) {
        this(title, subTitle, actionOf(url), showRedDot, visible, type);
    }

    public SettingItemData(String title, String subTitle, String growthIconUrl, String url, boolean showRedDot,
                           boolean visible, SettingType type) {
        this(title, subTitle, actionOf(url), showRedDot, visible, type);
        // Set after the chained call, because no Action-taking constructor accepts an icon URL.
        this.growthIconUrl = growthIconUrl;
    }

    public SettingItemData(String title, String subTitle, Action action, boolean showRedDot, boolean visible) {
        // Rows built without a type are Normal.
        this(title, subTitle, action, showRedDot, visible, SettingType.Normal);
    }

    public SettingItemData(String title, String subTitle, Action action, boolean showRedDot, boolean visible,
                           SettingType type) {
        this.title = title;
        this.subTitle = subTitle;
        this.action = action;
        this.showRedDot = showRedDot;
        this.visible = visible;
        // A null type is stored as Normal, so getType never returns null.
        this.type = type == null ? SettingType.Normal : type;
    }

    private static Action actionOf(String url) {
        // A null or empty URL gives a null action, so getAction may return null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Action action = new Action();
        // Only url is set; the other fields keep the values Action's constructor gives them.
        action.url = url;
        return action;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getGrowthIconUrl() {
        return growthIconUrl;
    }

    public Action getAction() {
        return action;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public boolean isVisible() {
        return visible;
    }

    public SettingType getType() {
        return type;
    }
}
