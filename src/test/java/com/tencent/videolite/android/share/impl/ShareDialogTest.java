package com.tencent.videolite.android.share.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.dialog.ShareDialogBuilder;
import com.tencent.videolite.android.share.dialog.ShareDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The share sheet as a screen builds it, through the share service (ShareModule's, set up on first
 * use): the share row keeps only the channels the service reports available, the action row keeps
 * all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ShareDialogTest {

    @Test
    public void showsAvailableShareChannelsAndEveryAction() {
        Application app = RuntimeEnvironment.getApplication();
        // The program's start sets the utilities' config (the app context the older code reads).
        UtilsConfig.setData(app, false, 1, "1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // QQ is not installed here, so the service reports QQ unavailable; copying a link always is.
        ArrayList<ShareChannel> channels = new ArrayList<>(Arrays.asList(
                ShareChannel.QQ_FRIEND, ShareChannel.COPY_LINK));
        ShareDialogView view = new ShareDialogBuilder(activity)
                .setShareModels(channels)
                .setActionModels(new ArrayList<>(Arrays.asList(
                        ShareChannel.EXTRA_ACTION_PRIMARY, ShareChannel.EXTRA_ACTION_SECONDARY)))
                .create();
        view.show();
        shadowOf(Looper.getMainLooper()).idle();

        ShareDialog dialog = (ShareDialog) view;
        RecyclerView shareRow = dialog.findViewById(R.id.sn);
        RecyclerView actionRow = dialog.findViewById(R.id.a7);
        assertEquals(1, shareRow.getAdapter().getItemCount());
        assertSame(ShareChannel.COPY_LINK, ((ShareDialogItem) ((SimpleRecyclerAdapter) shareRow.getAdapter())
                .getItem(0)).getModel().mItemType);
        assertEquals(2, actionRow.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, actionRow.getVisibility());
        assertSame(ShareChannel.EXTRA_ACTION_PRIMARY, ((ShareDialogItem) ((SimpleRecyclerAdapter) actionRow.getAdapter())
                .getItem(0)).getModel().mItemType);
    }
}
