/*
 * Loading animation used as a progress indicator: progress 100 makes it invisible, any other value
 * shows it, and hide() removes it from layout with GONE.
 */
package com.tencent.videolite.android.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;

public class H5LoadAnimView extends LoadingFlashView implements ProgressListener {

  public H5LoadAnimView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setProgress(int progress) {
    if (progress == 100) {
      ViewUtils.setVisibility(this, INVISIBLE);
    } else {
      ViewUtils.setVisibility(this, VISIBLE);
    }
  }

  @Override
  public void hide() {
    ViewUtils.setVisibility(this, GONE);
  }
}
