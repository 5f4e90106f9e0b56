package com.tencent.submarine.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.StartRunner;
import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.basic.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.mvvm.submarinecell.SubmarineImmersiveVideoItemCell;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.stubserver.LocalServer;
import com.tencent.submarine.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's own start: its launch engine runs the tasks, the modules answer, the launcher opens;
 * after the privacy consent the home feed shows the servers' stand-in's items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class SubmarineStartTest {

    /** The app swaps in its own Instrumentation at attach (HookInstrumentationManager); the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void startRunsTheLaunchTasksAndTheHomeFeedShowsTheServersItems() throws Exception {
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY,
                new File(getClass().getResource("/start/home").toURI()).getPath());
        LocalServer server = LocalServer.startFromSettings();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            // attach-base tasks: the proxies are in place, the PB module is up (a second start is refused)
            assertNotNull(ProxyContainer.get(IBusinessConfig.class));
            assertFalse(VBPBServiceInitTask.ensureInit());
            // the platform-info module answers through RAFT with the app's version
            assertEquals("3.22.5.25552", RAFT.get(IVBPlatformInfoService.class).getVersionInfo().getVersionName());
            // app-create: the login module answers (the main process refreshes its ticket in onCreate)
            assertNotNull(LoginServer.get());

            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().start().resume().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // a first start asks for the privacy consent; agreeing hides the guide and opens the feed
            Dialog privacy = ShadowDialog.getLatestDialog();
            assertNotNull(privacy);
            privacy.findViewById(com.tencent.submarine.R.id.tv_agree).performClick();
            ModuleFeedsAdapter adapter = null;
            for (int i = 0; i < 100 && (adapter == null || adapter.getItemCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                if (HomeActivity.getPlayerFragment(home) != null) {
                    adapter = HomeActivity.getPlayerFragment(home).getPageLogic().getModuleFeedsAdapter();
                }
            }
            assertNotNull(adapter);
            List<String> vids = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                vids.add(((SubmarineImmersiveVideoItemCell) adapter.getItem(i)).getVM().getVid());
            }
            assertEquals(Arrays.asList("v0001", "v0002", "v0003"), vids);
        } finally {
            server.stop();
            System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        }
    }

    /**
     * The walk from the start on a phone of 360 x 740 dp, by touch: the privacy dialog, the home screen, and the
     * screens that the home's entries open. On each, every shown control and text lies whole on the screen, and a
     * touch on a control's middle reaches it.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachScreenOnAPhoneShowsItsControlsWholeAndTouchable() throws Exception {
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY, new File(getClass().getResource("/start/home").toURI()).getPath());
        LocalServer server = LocalServer.startFromSettings();
        try {
            ActivityController<HomeActivity> home = turn(Robolectric.buildActivity(HomeActivity.class).setup());
            run(Duration.ofSeconds(2));
            Dialog privacy = ShadowDialog.getLatestDialog();
            assertNotNull(privacy);
            check("privacy dialog", privacy.getWindow().getDecorView());
            touch(privacy.getWindow().getDecorView(), "同意");
            run(Duration.ofSeconds(5));
            View screen = home.get().getWindow().getDecorView();
            check("home", screen);
            // each entry, then a touch further on its screen: the sign-in dialog, the history tab
            String[][] ways = {{"我的", "点击登录"}, {"追剧", "历史"}, {"找片", null}};
            for (String[] way : ways) {
                touch(screen, way[0]);
                ActivityController<? extends Activity> opened = turn(open(home.get()));
                View page = opened.get().getWindow().getDecorView();
                check(way[0], page);
                if (way[1] != null) {
                    touch(page, way[1]);
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    boolean shown = dialog != null && dialog.isShowing();
                    check(way[1], shown ? dialog.getWindow().getDecorView() : page);
                    if (shown) {
                        dialog.dismiss();
                    }
                }
                opened.pause().stop().destroy();
                turn(home.restart().resume());
                screen = home.get().getWindow().getDecorView();
            }
        } finally {
            server.stop();
            System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        }
    }

    /**
     * The phone turns to the orientation that the activity asks for: landscape when it asks for one (the home
     * does), else its natural portrait (the rotation is locked). The activity then gets the new configuration.
     */
    private static <T extends Activity> ActivityController<T> turn(ActivityController<T> controller) {
        int asked = controller.get().getRequestedOrientation();
        boolean landscape = asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                || asked == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        Configuration config = controller.get().getResources().getConfiguration();
        if (landscape != (config.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            RuntimeEnvironment.setQualifiers(landscape ? "w740dp-h360dp-land" : "w360dp-h740dp-port");
            controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
            if (!controller.get().getWindow().getDecorView().isAttachedToWindow()) {
                controller.visible(); // a recreated activity's window
            }
            run(Duration.ofSeconds(1));
        }
        return controller;
    }

    /** Each shown control (a view with a click listener) and text lies whole on the screen; a touch reaches a control. */
    private static void check(String screen, View root) {
        List<String> faults = new ArrayList<>();
        checkTree(faults, screen, root, root, false);
        assertEquals(Collections.emptyList(), faults);
    }

    private static void checkTree(List<String> faults, String screen, View root, View view, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (text || view.hasOnClickListeners()) {
            String name = screen + ": " + describe(view);
            Rect shown = new Rect();
            boolean inView = view.getGlobalVisibleRect(shown);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!scrolled && !inView) {
                faults.add(name + " is off the screen");
            } else if (!scrolled && (shown.width() != view.getWidth() || shown.height() != view.getHeight())) {
                faults.add(name + " is cut off");
            } else if (inView && view.hasOnClickListeners() && !isWithin(hit(root, shown.exactCenterX(), shown.exactCenterY()), view)) {
                faults.add(name + " is not reached by a touch");
            }
        }
        // a list's rows and a pull layout's header and footer may lie past the screen's edge
        boolean scroller = view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof HorizontalScrollView || view instanceof NestedScrollView || view instanceof ViewPager
                || view instanceof SwipeToLoadLayout;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            checkTree(faults, screen, root, ((ViewGroup) view).getChildAt(i), scrolled || scroller);
        }
    }

    /** The view that a touch at this point of the window goes to: the topmost clickable one, as a view group dispatches it. */
    private static View hit(View view, float x, float y) {
        Rect bounds = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(bounds) || !bounds.contains((int) x, (int) y)) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View reached = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (reached != null) {
                return reached;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isWithin(View view, View ancestor) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** A finger's tap on the middle of the shown view with this text. */
    private static void touch(View root, String text) {
        View view = StartRunner.find(root, text);
        assertNotNull("no view shows " + text, view);
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        run(Duration.ofSeconds(1));
    }

    /**
     * Starts what the activity started, as the system does, and what those start in turn (the app's routing
     * screens), each run for 3 s: the screen that shows is the last one that did not finish.
     */
    private static ActivityController<? extends Activity> open(Activity from) throws Exception {
        List<Activity> starters = new ArrayList<>(Collections.singletonList(from));
        ActivityController<? extends Activity> opened = null;
        for (int i = 0; i < starters.size(); i++) {
            for (Intent next; (next = shadowOf(starters.get(i)).getNextStartedActivity()) != null; ) {
                if (next.getComponent() == null) {
                    next.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0)
                            .activityInfo.getComponentName());
                }
                ActivityController<? extends Activity> started = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                run(Duration.ofSeconds(3));
                starters.add(started.get());
                opened = started.get().isFinishing() ? opened : started;
            }
        }
        assertNotNull("the touch opened nothing", opened);
        return opened;
    }

    private static String describe(View view) {
        String id;
        try {
            id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            id = " #" + view.getId(); // an id that code made
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    /** The main looper on its clock; the app's worker threads run on real time. */
    private static void run(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
