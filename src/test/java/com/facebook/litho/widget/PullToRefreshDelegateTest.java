/*
 * Drives a pull-to-refresh delegate by hand through its nested-scroll callbacks and checks what
 * its header listener hears. Each test builds a binder whose first item is the header, records its
 * measured height, and wires a controller, the delegate and the binder together. It then feeds the
 * delegate a scroll sequence: accept, then a scroll or pre-scroll, then stop. The first test
 * checks that a deep pull settles on the header height and starts refreshing. The second checks
 * that scrolling back consumes only the exposed part and returns the header to rest.
 */
package com.facebook.litho.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.facebook.litho.ComponentContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshDelegateTest {

  /** A pull past the header's height snaps the header to its height and starts the refresh. */
  @Test
  public void pullPastHeaderStartsRefresh() {
    ComponentContext c = new ComponentContext(RuntimeEnvironment.getApplication());
    // Default builder; the test only needs the binder's item list and its component tree holders,
    // not an attached view.
    RecyclerBinder binder = new RecyclerBinder.Builder().build(c);
    // Item 0 is the header at 100 px, and item 1 is content below it.
    binder.insertItemAt(0, SolidColor.create(c).color(0xFF0000FF).heightPx(100).build());
    binder.insertItemAt(1, SolidColor.create(c).color(0xFF00FF00).heightPx(400).build());
    // The header's measured height, as a layout pass records it (layout itself needs native Yoga).
    binder.getComponentTreeHolderAt(0).setMeasuredHeight(100);

    final List<Integer> moves = new ArrayList<>();
    final List<Integer> states = new ArrayList<>();
    // A one-element array so the anonymous listener can set the flag from inside its callback.
    final boolean[] refreshing = {false};
    // The listener records every reported header height and state in order, so the asserts can
    // read the first and last values.
    PullToRefreshEventsController controller = new PullToRefreshEventsController();
    controller.setOnHeaderChangeListener(new PullToRefreshEventsController.OnHeaderChangeListener() {
      @Override public void onHeaderMove(int height) { moves.add(height); }
      @Override public void onHeaderRefreshing() { refreshing[0] = true; }
      @Override public void onHeaderStateChange(int state) { states.add(state); }
    });
    PullToRefreshDelegate delegate = new PullToRefreshDelegate();
    controller.setPullToRefreshDelegate(delegate);
    delegate.setRecyclerBinder(binder);
    // Header on and footer off, so only pulls at the top of the list are handled.
    delegate.setHeaderAndFooter(true, false);

    // One plain View serves as both child and target, because the delegate is called directly
    // rather than through a real scrolling parent.
    View list = new View(c.getAndroidContext());
    delegate.onNestedScrollAccepted(list, list, View.SCROLL_AXIS_VERTICAL);
    // An unconsumed dy of -300 is 300 px of downward pull that the list itself could not use.
    delegate.onNestedScroll(list, 0, 0, 0, -300);
    delegate.onStopNestedScroll(list);
    // Advances the main looper clock 500 ms so the settle animation posted on stop runs to its
    // end.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

    // The first move is 150 for a 300 px pull, so the asserts expect the header to follow half the
    // overscroll.
    assertEquals(150, (int) moves.get(0));
    assertEquals(100, (int) moves.get(moves.size() - 1));
    assertTrue(refreshing[0]);
    assertEquals(3, (int) states.get(states.size() - 1));
    assertTrue(controller.getDelegate().isRefreshing());
  }

  /** A nested scroll past the pulled-out header consumes only what is left and ends the drag. */
  @Test
  public void scrollBackPastHeaderConsumesRemainderAndGoesIdle() {
    ComponentContext c = new ComponentContext(RuntimeEnvironment.getApplication());
    RecyclerBinder binder = new RecyclerBinder.Builder().build(c);
    binder.insertItemAt(0, SolidColor.create(c).color(0xFF0000FF).heightPx(100).build());
    binder.getComponentTreeHolderAt(0).setMeasuredHeight(100);

    final List<Integer> moves = new ArrayList<>();
    final List<Integer> states = new ArrayList<>();
    PullToRefreshEventsController controller = new PullToRefreshEventsController();
    controller.setOnHeaderChangeListener(new PullToRefreshEventsController.OnHeaderChangeListener() {
      @Override public void onHeaderMove(int height) { moves.add(height); }
      @Override public void onHeaderRefreshing() { }
      @Override public void onHeaderStateChange(int state) { states.add(state); }
    });
    PullToRefreshDelegate delegate = new PullToRefreshDelegate();
    controller.setPullToRefreshDelegate(delegate);
    delegate.setRecyclerBinder(binder);
    delegate.setHeaderAndFooter(true, false);

    View list = new View(c.getAndroidContext());
    delegate.onNestedScrollAccepted(list, list, View.SCROLL_AXIS_VERTICAL);
    // Pulls the header out 30 px, short of its 100 px height.
    delegate.onNestedScroll(list, 0, 0, 0, -30);
    int[] consumed = new int[2];
    // Scrolls 50 px back up before the list sees the scroll; only the 30 px the header shows can
    // be taken, and the list keeps the remaining 20.
    delegate.onNestedPreScroll(list, 0, 50, consumed);

    assertEquals(30, consumed[1]);
    assertEquals(0, (int) moves.get(moves.size() - 1));
    // The last state is 0 once the header is fully back.
    assertEquals(0, (int) states.get(states.size() - 1));
  }
}
