/*
 * Checks that releasing a QAdBonusPagePlayerController before its video finishes notifies the
 * bonus-page listeners registered on the QAdDrawGestureManager singleton. The listener must
 * receive the same context the controller was built with. The test builds a bare FrameLayout with
 * a view for each player id and registers a listener that records the context. It then releases
 * the controller and removes the listener again so the singleton keeps no trace of the test.
 */
package com.tencent.qqlive.qadcommon.gesture.bonus;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureBonusPageListener;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadcore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QAdBonusPagePlayerControllerTest {

    /** Closing the page before the video ends tells the listeners with the page's context. */
    @Test
    public void exitBeforeTheEndIsDispatchedWithThePageContext() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        // A view is supplied for each player id, and the mute button and progress bar get the
        // ImageView and ProgressBar types.
        addView(parent, new View(context), R.id.player_playing_view);
        addView(parent, new View(context), R.id.player_playing_action_button);
        addView(parent, new ImageView(context), R.id.player_mute_view);
        addView(parent, new View(context), R.id.player_end_view);
        addView(parent, new View(context), R.id.player_end_action_button);
        addView(parent, new View(context), R.id.player_end_replay_view);
        addView(parent, new ProgressBar(context), R.id.player_progress_bar);
        // Only the context and the parent are real; the other arguments are null or false.
        QAdBonusPagePlayerController controller = new QAdBonusPagePlayerController(context, null, parent, null, false);
        // A one-element array lets the anonymous listener write the context out to the test.
        Context[] received = new Context[1];
        QAdDrawGestureBonusPageListener listener = new QAdDrawGestureBonusPageListener() {
            public void onBonusPagePlayingActionButtonClick(Context c, boolean b, Map<String, String> p) { }
            public void onBonusPageEndActionButtonClick(Context c, boolean b, Map<String, String> p) { }
            public void onBonusPageReplayButtonClick() { }
            public void onBonusPageMuteButtonClick(Context c, boolean mute) { }
            public void onBonusPageSkipButtonClick() { }
            public void onBonusPageVideoPlayStart(Context c, boolean mute) { }
            public void onBonusPageVideoPlayFinish(Context c, boolean mute) { }
            // This is the one callback the test cares about; all the others are empty.
            public void onBonusPageVideoPlayNotFinish(Context c, int cause) {
                received[0] = c;
            }
        };
        QAdDrawGestureManager.getInstance().addBonusPageListener(listener);

        // The release comes before any playback has finished, which is the not-finished case.
        controller.release();

        // The listener is removed before asserting, so the shared manager does not keep it if the
        // assertion fails.
        QAdDrawGestureManager.getInstance().removeBonusPageListener(listener);
        // assertSame requires the very same context instance, not just an equal one.
        assertSame(context, received[0]);
    }

    private static void addView(FrameLayout parent, View view, int id) {
        view.setId(id);
        parent.addView(view);
    }
}
