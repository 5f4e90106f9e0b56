/*
 * Draws the personal-section tile for the downloading folder. It shows a cover, a line built from
 * a string resource with the record count and a title, and either a looping download animation or
 * a pause icon. bindView and attached both choose the animation or the icon from the model's
 * combined download state, and detached stops a running animation. The holder sizes the tile to a
 * third of the usable screen width at 16:9. Clicks go through the item's click listener, and
 * bindAction maps the container view to an action for the downloading screen.
 */
package com.tencent.videolite.android.offlinevideo.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.personal.models.MyDownloadingFolderModel;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;

import java.util.HashMap;
import java.util.List;

public class DownloadingFolderItem extends SimpleItem<MyDownloadingFolderModel> {

    public DownloadingFolderItem(MyDownloadingFolderModel model) {
        super(model);
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType44;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g8;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new DownloadingFolderHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Without the record list nothing is bound, and the recycled holder keeps its previous
        // content.
        if (mModel == null || mModel.mOriginData == null) {
            return;
        }
        DownloadingFolderHolder downloadingFolderHolder = (DownloadingFolderHolder) holder;
        // Only the first margin argument varies, 0 for the first tile and 4 dp for the rest, which
        // spaces the tiles apart.
        if (isFirst()) {
            ViewUtils.setMargins(downloadingFolderHolder.itemView, 0, -100, -100, -100);
        } else {
            ViewUtils.setMargins(downloadingFolderHolder.itemView, ScreenUtil.dp2px(4.0F), -100, -100, -100);
        }
        // The state is recomputed under the model's lock on every bind. The isAnimating check
        // keeps a running animation from being started again.
        if (mModel.getFolderDownloadState() == OfflineDownloadState.DOWNLOADING) {
            DensityUtils.setVisible(downloadingFolderHolder.pauseIcon, false);
            if (!downloadingFolderHolder.downloadAnim.isAnimating()) {
                downloadingFolderHolder.downloadAnim.playAnimation();
            }
            DensityUtils.setVisible(downloadingFolderHolder.downloadAnim, true);
        } else {
            DensityUtils.setVisible(downloadingFolderHolder.pauseIcon, true);
            downloadingFolderHolder.downloadAnim.cancelAnimation();
            DensityUtils.setVisible(downloadingFolderHolder.downloadAnim, false);
        }

        // Takes the record being downloaded, or else the first one. With no record, the cover gets
        // an empty URL and the text is cleared.
        OfflineRecord record = mModel.getFolderRecord();
        if (record == null) {
            ImageLoadRequest.create().load(downloadingFolderHolder.cover, "").display();
            downloadingFolderHolder.countText.setText("");
        } else {
            ImageLoadRequest.create().load(downloadingFolderHolder.cover, record.posterUrl).display();
        }
        // For example, three records whose current one is titled X pass 3 and X as the format
        // arguments.
        String nameString = OfflineUtils.getItemTitle(record);
        downloadingFolderHolder.countText.setText(downloadingFolderHolder.itemView.getResources().getString(R.string.fl, AndroidUtils.size(mModel.mOriginData), nameString));
        downloadingFolderHolder.itemView.setOnClickListener(getOnItemClickListener());
    }


    /**
     * Views are looked up and sizes fixed once, at holder creation, so a change in screen width
     * only affects holders created afterwards.
     */
    public static class DownloadingFolderHolder extends RecyclerView.ViewHolder {
        View container;
        LiteImageView cover;
        LottieAnimationView downloadAnim;
        View shadowView;
        ImageView pauseIcon;
        TextView countText;

        DownloadingFolderHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.p9);
            cover = itemView.findViewById(R.id.pg);
            pauseIcon = itemView.findViewById(R.id.hw);
            countText = itemView.findViewById(R.id.ct);
            downloadAnim = itemView.findViewById(R.id.fm);
            shadowView = itemView.findViewById(R.id.pd);

            Context context = itemView.getContext();
            float screenWith = ViewUtils.getScreenWidth(context);
            float leftPadding = ViewUtils.dp2px(context, 16.0f);
            float rightPadding = ViewUtils.dp2px(context, 16.0f);
            float itemMargin = ViewUtils.dp2px(context, 4.0f);
            // With a 1080 px screen, 16 dp = 48 px and 4 dp = 12 px: itemWidth = (1080 - 48 - 48 -
            // 24) / 3 = 320 and itemHeight = 320 / 16 * 9 = 180. Two margins are subtracted
            // because three tiles have two gaps between them.
            float itemWidth = (screenWith - leftPadding - rightPadding - 2 * itemMargin) / 3;
            float itemHeight = itemWidth / 16 * 9;
            ViewUtils.setSize(container, (int) itemWidth, (int) itemHeight);
            // Cover and shadow are 4 dp shorter than the container, e.g. 180 - 12 = 168 px in the
            // example above.
            ViewUtils.setSize(cover, (int) itemWidth, (int) (itemHeight - ScreenUtil.dp2px(4.0F)));
            ViewUtils.setSize(shadowView, (int) itemWidth, (int) (itemHeight - ScreenUtil.dp2px(4.0F)));
            ViewUtils.setSize(itemView, (int) itemWidth, -100);
        }

    }

    /**
     * Repeats the state check from bindView, so a tile coming back on screen shows the state at
     * that moment even without a rebind.
     */
    @Override
    public void attached(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof DownloadingFolderHolder)) {
            return;
        }
        final DownloadingFolderHolder downloadingFolderHolder = (DownloadingFolderHolder) holder;
        if (mModel.getFolderDownloadState() == OfflineDownloadState.DOWNLOADING) {
            DensityUtils.setVisible(downloadingFolderHolder.pauseIcon, false);
            if (!downloadingFolderHolder.downloadAnim.isAnimating()) {
                downloadingFolderHolder.downloadAnim.playAnimation();
            }
            DensityUtils.setVisible(downloadingFolderHolder.downloadAnim, true);
        } else {
            DensityUtils.setVisible(downloadingFolderHolder.pauseIcon, true);
            downloadingFolderHolder.downloadAnim.cancelAnimation();
            DensityUtils.setVisible(downloadingFolderHolder.downloadAnim, false);
        }
    }

    /**
     * Stops the animation while the tile is off screen; attached starts it again if the folder is
     * still downloading.
     */
    @Override
    public void detached(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof DownloadingFolderHolder)) {
            return;
        }
        final DownloadingFolderHolder downloadingFolderHolder = (DownloadingFolderHolder) holder;
        if (downloadingFolderHolder.downloadAnim.isAnimating()) {
            downloadingFolderHolder.downloadAnim.cancelAnimation();
        }
    }

    @Override
    public Object getImpression() {
        return null;
    }

    /**
     * A new action is built on each call with the downloading screen's base URL, and the map keys
     * it by the container view's id.
     */
    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {
        final Action action = new Action();
        action.url = ActionUtils.baseUrlBuilder("OfflineDownloadingActivity").getUrl();
        actionMap.put(R.id.p9, action);
    }

}
