/*
 * Collects the settings for a share dialog through chained setters and hands itself to the share
 * service's createDialog in create. ShareDialog's constructor reads these values back through the
 * getters. Given a null activity, the constructor only logs, and create returns an inert view
 * whose show does nothing and whose isShowing is false, so callers need no null check.
 */
package com.tencent.videolite.android.share.dialog;

import android.app.Activity;

import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.api.ShareServer;
import com.tencent.videolite.android.share.callback.ShareDialogListener;
import com.tencent.videolite.android.share.callback.ShareResultListener;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;

public class ShareDialogBuilder {
  private Activity activity;
  /**
   * Both lists start empty, so the getters return an empty list, not null, until a setter replaces
   * it.
   */
  private ArrayList<ShareChannel> shareModels = new ArrayList<>();
  private ArrayList<ShareChannel> actionModels = new ArrayList<>();
  private String preloadImageUrl;
  private ShareDialogListener shareDialogListener;
  private ShareResultListener shareResultListener;
  private String dialogTitleImageUrl;
  private String dialogTitleText;
  private boolean showTitle;
  /**
   * Defaults to true: clicking an item also closes the dialog unless this is turned off.
   */
  private boolean dismissWhenShareClick = true;

  public ShareDialogBuilder(Activity activity) {
    if (activity == null) {
      TraceLog.illegalTrace("ShareDialogBuilder", "init", "activity is empty");
      // Leaves activity null; create checks for that and returns the inert view.
      return;
    }
    this.activity = activity;
  }

  public Activity getActivity() {
    return this.activity;
  }

  public boolean isShowTitle() {
    return showTitle;
  }

  public ShareDialogBuilder setShowTitle(boolean showTitle) {
    this.showTitle = showTitle;
    return this;
  }

  /**
   * Returns the live list, so adding to it changes what the dialog will later read.
   */
  public ArrayList<ShareChannel> getShareModels() {
    return shareModels;
  }

  /**
   * Stores the caller's list by reference rather than copying it.
   */
  public ShareDialogBuilder setShareModels(
      ArrayList<ShareChannel> shareModels) {
    this.shareModels = shareModels;
    return this;
  }

  public ArrayList<ShareChannel> getActionModels() {
    return actionModels;
  }

  public ShareDialogBuilder setActionModels(
      ArrayList<ShareChannel> actionModels) {
    this.actionModels = actionModels;
    return this;
  }

  public String getPreloadImageUrl() {
    return preloadImageUrl;
  }

  public ShareDialogBuilder setPreloadImageUrl(String preloadImageUrl) {
    this.preloadImageUrl = preloadImageUrl;
    return this;
  }

  public ShareDialogListener getShareDialogListener() {
    return shareDialogListener;
  }

  public ShareDialogBuilder setShareDialogListener(
          ShareDialogListener shareDialogListener) {
    this.shareDialogListener = shareDialogListener;
    return this;
  }

  public ShareResultListener getShareResultListener() {
    return shareResultListener;
  }

  public ShareDialogBuilder setShareResultListener(
          ShareResultListener shareResultListener) {
    this.shareResultListener = shareResultListener;
    return this;
  }

  public String getDialogTitleImageUrl() {
    return dialogTitleImageUrl;
  }

  public ShareDialogBuilder setDialogTitleImageUrl(String dialogTitleImageUrl) {
    this.dialogTitleImageUrl = dialogTitleImageUrl;
    return this;
  }

  public String getDialogTitleText() {
    return dialogTitleText;
  }

  public ShareDialogBuilder setDialogTitleText(String dialogTitleText) {
    this.dialogTitleText = dialogTitleText;
    return this;
  }

  public boolean isDismissWhenShareClick() {
    return dismissWhenShareClick;
  }

  public ShareDialogBuilder setDismissWhenShareClick(boolean dismissWhenShareClick) {
    this.dismissWhenShareClick = dismissWhenShareClick;
    return this;
  }

  public ShareDialogView create() {
    if (activity == null) {
      return new ShareDialogView() {
        @Override
        public void show() {}

        @Override
        public boolean isShowing() {
          return false;
        }
      };
    }
    // A non-null activity is the only precondition checked here; everything else is left to the
    // service.
    return ShareServer.getService().createDialog(this);
  }
}
