/*
 * Dialog that hosts a UNEpisodeLayout as its content and dismisses itself when the layout's close
 * button is pressed or the user touches outside it. Callers reach the layout's RecyclerView and
 * title through this dialog to fill in the list.
 */
package com.tencent.submarine.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.submarine.R;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.business.framework.dialog.ImmersiveDialog;
import com.tencent.submarine.business.report.VideoReportUtils;

public class UNEpisodeDialog extends ImmersiveDialog {

    private UNEpisodeLayout episodeLayout;

    public UNEpisodeDialog(@NonNull Context context) {
        super(context, R.style.ResTranslateInFromRightOutToRight);
        initUNEpisodeLayout(context);
        this.setCanceledOnTouchOutside(true);
    }

    private void initUNEpisodeLayout(@NonNull Context context) {
        episodeLayout = new UNEpisodeLayout(context);
        // Only close is handled; item click, load more and refresh do nothing here.
        episodeLayout.setOnUNEpisodeActionListener(new UNEpisodeLayout.OnUNEpisodeActionListener() {
            @Override
            public void onCloseClick() {
                UNEpisodeDialog.this.dismiss();
            }

            @Override
            public void onItemClick() {

            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {

            }
        });
        // generateViewId returns a value that no other generated id repeats, so the layout gets an
        // id of its own.
        episodeLayout.setId(View.generateViewId());
    }

    @Override
    public int[] getAttributes() {
        // Supplies the d360 dimension, the real window height and Gravity.END, in that order, to
        // ImmersiveDialog.
        return new int[]{
                UIUtils.getDimen(R.dimen.d360),
                UIUtils.getRealWindowHeight(),
                Gravity.END,
        };
    }

    @Override
    public View getContentView() {
        return episodeLayout;
    }

    public RecyclerView getRecyclerView() {
        return episodeLayout.getRecyclerView();
    }

    @Override
    public void initReport() {
        // Tags the dialog with the page id page_creator_video_list for reporting.
        VideoReportUtils.setPageId(this, "page_creator_video_list");
    }

    public void setTitle(final String title) {
        episodeLayout.setTitle(title);
    }
}
