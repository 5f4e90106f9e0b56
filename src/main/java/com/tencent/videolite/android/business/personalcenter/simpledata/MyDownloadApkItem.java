/*
 * Shows one app package record from the download list as a card sized so three fit across the
 * screen. bindView loads the icon twice, once plain into the poster and once through a blur
 * postprocessor into the thumbnail, and writes a status line from the download state. bindAction
 * maps a tap to an OfflineVideoMgrActivity link on its app tab. ViewHolder fixes the card size
 * once per holder, so binding never measures.
 */
package com.tencent.videolite.android.business.personalcenter.simpledata;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.image.BlurTransform;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;

import java.util.HashMap;
import java.util.List;

public class MyDownloadApkItem extends SimpleItem<MyDownloadApkModel> {
  /**
   * One BlurTransform with argument 25 per item, reused on every bind as the thumbnail's
   * postprocessor.
   */
  private BlurTransform cornerTransform = new BlurTransform(25);

  public MyDownloadApkItem(MyDownloadApkModel model) {
    super(model);
  }

  @Override
  public int getViewType() {
    return ViewTypes.viewType52;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.bz;
  }

  @Override
  protected RecyclerView.ViewHolder createHolder(View view) {
    return new ViewHolder(view);
  }

  @Override
  protected void bindView(RecyclerView.ViewHolder x, final int position, List list) {
    // A missing model, record or download params skips binding entirely, so the holder keeps whatever it
    // showed before.
    if (mModel == null || mModel.mOriginData == null || mModel.mOriginData.downloadParams == null) {
      return;
    }
    ViewHolder holder = (ViewHolder) x;
    // Only the first margin argument differs: 0 for the first item and 4dp for the rest, which
    // spaces cards apart without a gap before the first.
    if(isFirst()){
      ViewUtils.setMargins(holder.itemView, 0, -100, -100, -100);
    }else {
      ViewUtils.setMargins(holder.itemView, ScreenUtil.dp2px(4.0F), -100, -100, -100);
    }
    ImageLoadRequest.create()
        .load(holder.posterImage, mModel.mOriginData.downloadParams.iconUrl())
          .setFailure(R.drawable.go, ImageView.ScaleType.FIT_CENTER)
        .setAspectRatio(ScreenUtil.dp2px(6.0F))
        .display();

    ImageLoadRequest.create()
        .load(holder.thumbImage, mModel.mOriginData.downloadParams.iconUrl())
        .setPostprocessor(cornerTransform)
        .display();
    // States are checked in order downloading, paused, waiting, each putting its label before the
    // app name; any other state shows the bare name. The name goes through nullToEmpty, so a
    // downloading record with no name reads just the label.
    if(DownloadStateV2.isDownloading(mModel.mOriginData.downloadState)){
      holder.statusText.setText(String.format("正在下载：%s", StringUtils.nullToEmpty(mModel.mOriginData.downloadParams.apkName())));
    }else if(DownloadStateV2.isPausing(mModel.mOriginData.downloadState)){
      holder.statusText.setText(String.format("已暂停下载：%s", StringUtils.nullToEmpty(mModel.mOriginData.downloadParams.apkName())));
    }else if(DownloadStateV2.isWaiting(mModel.mOriginData.downloadState)){
      holder.statusText.setText(String.format("等待下载：%s",StringUtils.nullToEmpty(mModel.mOriginData.downloadParams.apkName())));
    }else {
      holder.statusText.setText(StringUtils.nullToEmpty(mModel.mOriginData.downloadParams.apkName()));
    }
  }

  @Override
  public void bindAction(HashMap<Integer, Object> actionMap) {
    Action action = new Action();
    // Opens OfflineVideoMgrActivity on the app tab for this package, keyed by R.id.dx. Unlike
    // bindView, this reads the download params without a null check.
    action.url = ActionUtils.baseUrlBuilder("OfflineVideoMgrActivity")
        .appendParam("switch_tab", "app")
        .appendParam("package_name", mModel.mOriginData.downloadParams.pkgName())
        .getUrl();
    actionMap.put(R.id.dx, action);
  }

  @Override
  public Object getImpression() {
    return null;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    LiteImageView posterImage;
    TextView titleView;
    TextView statusText;
    LiteImageView thumbImage;
    View shadowView;

    public ViewHolder(final View itemView) {
      super(itemView);
      posterImage = (LiteImageView) itemView.findViewById(R.id.pa);
      titleView = (TextView) itemView.findViewById(R.id.ug);
      thumbImage = (LiteImageView) itemView.findViewById(R.id.bu);
      shadowView = itemView.findViewById(R.id.m7);
      statusText = (TextView) itemView.findViewById(R.id.bc);
      Context context = itemView.getContext();
      // Three cards share the screen width after two 16dp and two 4dp gaps: on a 1080px screen at
      // density 3 that is (1080 - 96 - 24) / 3 = 320px wide.
      float width =
          (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 16.0F) * 2.0F - ViewUtils
              .dp2px(context, 4.0F) * 2.0F) / 3.0F;
      // Thumbnail and shadow take a 16:9 box of that width, so 320px gives 180px tall; the item
      // view gets the same width.
      ViewUtils.setSize(thumbImage, (int) width, (int) (width / 16 * 9));
      ViewUtils.setSize(shadowView, (int) width, (int) (width / 16 * 9));
      ViewUtils.setSize(itemView, (int) width, -100);
    }
  }
}
