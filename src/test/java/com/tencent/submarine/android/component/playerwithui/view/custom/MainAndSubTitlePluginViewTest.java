/*
 * Builds the player title view from its layout, sets a subtitle with a null main title, and reads
 * the subtitle back.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tencent.submarine.android.component.playerwithui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The player's title view shows the subtitle even when the video has no main title.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAndSubTitlePluginViewTest {

    @Test
    public void subtitleShowsWithoutAMainTitle() {
        MainAndSubTitlePluginView view = new MainAndSubTitlePluginView();
        // createView inflates the layout that getView returns later, so it runs before any title
        // is set.
        view.createView(RuntimeEnvironment.getApplication(), R.layout.layout_player_main_and_subtitle);

        // The null main title is the case under test; the subtitle must still be written.
        view.setMainAndSubTitle(null, "Episode 2");

        TextView subTitle = view.getView().findViewById(R.id.tv_sub_title);
        assertEquals("Episode 2", subTitle.getText().toString());
    }
}
