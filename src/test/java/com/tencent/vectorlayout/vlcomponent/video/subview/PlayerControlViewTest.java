/*
 * Inflates the video control view and checks it against a recording listener. After an update with
 * total time, current time and a playing flag, the time texts read as minutes and seconds and a
 * click on the play button asks for a pause. A second check makes sure the inflated seek bar has a
 * progress drawable.
 */
package com.tencent.vectorlayout.vlcomponent.video.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.tencent.vectorlayout.vlcomponent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlViewTest {

  /** The video controls show the play state and times, and the play button pauses a playing video. */
  @Test
  public void updateShowsTimesAndPlayButtonPauses() {
    PlayerControlView controls = new PlayerControlView(RuntimeEnvironment.getApplication());
    final List<String> calls = new ArrayList<>();
    // Each callback appends its name, so the list shows which actions a click produced and in what
    // order.
    controls.setControlListener(new PlayerControlView.PlayerControlListener() {
      @Override public void toggleFullScreen() { calls.add("fullscreen"); }
      @Override public void togglePause() { calls.add("pause"); }
      @Override public void togglePlay() { calls.add("play"); }
      @Override public void toggleProgressChange(int position) { calls.add("seek"); }
      @Override public void toggleReplay() { calls.add("replay"); }
    });

    // Times are in milliseconds with the total first: 65000 becomes 01:05 and 5000 becomes 00:05;
    // true marks the video as playing.
    controls.update(65000, 5000, true);
    // While the video plays, the same button maps to togglePause rather than togglePlay.
    controls.findViewById(R.id.player_play_button).performClick();

    assertEquals("00:05", ((TextView) controls.findViewById(R.id.player_current_textview)).getText().toString());
    // The total text carries a leading slash so it reads after the current time.
    assertEquals("/01:05", ((TextView) controls.findViewById(R.id.player_total_textview)).getText().toString());
    assertEquals("[pause]", calls.toString());
  }

  /** The progress bar inflated from the controls layout gets the platform seek bar track. */
  @Test
  public void progressBarHasTheSeekBarTrack() {
    PlayerControlView controls = new PlayerControlView(RuntimeEnvironment.getApplication());
    // findViewById returns the generic type, so no cast is needed for the custom seek bar.
    AnimationSeekBar progress = controls.findViewById(R.id.player_progress_seekbar);
    assertNotNull(progress.getProgressDrawable());
  }
}
