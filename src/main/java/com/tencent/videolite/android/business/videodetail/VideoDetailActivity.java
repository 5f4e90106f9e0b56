/*
 * Hosts the video detail screen. onCreate checks the route intent, then adds one
 * VideoDetailFragment carrying the parsed bundle bean and the caller's refParams. A later intent
 * to the running activity either hands off to an external URL or refreshes the existing fragment
 * with the new video.
 */
package com.tencent.videolite.android.business.videodetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.FragmentUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.business.framework.utils.DeviceModelUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.component.stats.StatsKeys;
import com.tencent.videolite.android.datamodel.model.VideoDetailBundleBean;

import java.io.Serializable;

public class VideoDetailActivity extends CommonActivity {

  private VideoDetailFragment detailFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The software layer is set before super.onCreate, and only on devices flagged by
    // DeviceModelUtils.
    if (DeviceModelUtils.isProblemDevice()) {
      getWindow().getDecorView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    super.onCreate(savedInstanceState);
    setContentView(R.layout.iq);

    VideoDetailBundleBean bundleBean = RouteUtils.parseIntent(getIntent(), VideoDetailBundleBean.class);

    // On a missing or invalid bean the activity shows a toast and finishes. No fragment is added,
    // so detailFragment stays null.
    if (bundleBean == null || !bundleBean.isValid()) {
      // 如果参数传递错误
      ToastUtils.showShortText(getApplicationContext(), getString(R.string.im));

      finish();
      return;
    }

    // refParams may be absent; whatever is read, null included, goes into the fragment bundle
    // unchanged.
    Serializable refParams = getIntent().getExtras().getSerializable("refParams");

    Bundle bundle = new Bundle();
    bundle.putSerializable("VideoDetailBundleBean", bundleBean);
    bundle.putSerializable("refParams", refParams);
    // The fragment is kept so onNewIntent can refresh it instead of adding another.
    detailFragment = FragmentUtils.addFragment(this, R.id.wz, VideoDetailFragment.class, bundle, null);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes getIntent return the new intent, which the parse below reads.
    setIntent(intent);

    VideoDetailBundleBean videoDetailBundleBean = RouteUtils.parseIntent(getIntent(), VideoDetailBundleBean.class);

    // The external-jump check runs before the fragment and validity checks, so a matching bean is
    // handed off even if it is not valid.
    if (handleExternalJump(videoDetailBundleBean)) {
      return;
    }
    if (detailFragment == null) {
      return;
    }
    // On a new intent, an invalid bean is ignored and the current video stays.
    if (videoDetailBundleBean != null && videoDetailBundleBean.isValid()) {
      detailFragment.refreshVideo(videoDetailBundleBean);
    }
  }

  /**
   * Returns true only when the bean is non-null, its from is non-empty, and the call type is
   * non-empty and equals the stripped THIRD or PUSH key. In that case the activity finishes and
   * opens originalUrl; otherwise it returns false and nothing changes.
   */
  private boolean handleExternalJump(VideoDetailBundleBean videoDetailBundleBean) {
    if (videoDetailBundleBean == null) {
      return false;
    }
    String callType = StatsFacade.getCallType();
    if (!TextUtils.isEmpty(callType)
        && !TextUtils.isEmpty(videoDetailBundleBean.from)
        && (callType.equals(StatsKeys.stripFieldPrefix(StatsKeys.THIRD))
        || callType.equals(StatsKeys.stripFieldPrefix(StatsKeys.PUSH)))) {
      finish();
      ActionUtils.open(this, videoDetailBundleBean.originalUrl);
      return true;
    }
    return false;
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
