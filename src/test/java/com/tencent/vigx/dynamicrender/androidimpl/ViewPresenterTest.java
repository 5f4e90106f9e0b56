/*
 * Tests the dynamic-render presenter end to end on Robolectric with native graphics. setUp builds
 * an activity and a platform factory whose yoga nodes are proxy doubles, attaches the JSON layout,
 * then measures the DRView and lays it out at 750x400. The tests read element rectangles, draw the
 * view into a bitmap and sample pixels, send synthetic touches at (150, 80) inside the box, and
 * check exposure marking. NODES maps each node proxy back to its TestNode so addChildAt can link
 * children. The last test uses Timer on its own, advancing the main looper to fire its callbacks.
 */
package com.tencent.vigx.dynamicrender.androidimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.vigx.dynamicrender.IPlatformFactory;
import com.tencent.vigx.dynamicrender.action.processor.FunctionReducer;
import com.tencent.vigx.dynamicrender.action.processor.IReducer;
import com.tencent.vigx.dynamicrender.androidimpl.controller.ViewPresenter;
import com.tencent.vigx.dynamicrender.androidimpl.view.DRView;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.animation.TimerCallBack;
import com.tencent.vigx.dynamicrender.renderengine.DefaultCoordinateSystem;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewPresenterTest {
    // A red 750x400 root holding a green 200x100 box at (100, 50) and an element below the view.
    private static final String LAYOUT = "{\"width\":750,\"height\":400,\"background-color\":\"#FF0000\",\"children\":["
            + "{\"type\":\"Container\",\"id\":\"box\",\"left\":\"100\",\"top\":\"50\",\"width\":200,\"height\":100,"
            + "\"background-color\":\"#00FF00\",\"need-exposure\":true,\"actions\":["
            + "{\"trigger\":\"click\",\"type\":\"property\",\"target\":{\"name\":\"box\",\"params\":{\"background-color\":\"#0000FF\"}}},"
            + "{\"trigger\":\"click\",\"type\":\"function\",\"id\":\"ad_click\",\"target\":{\"name\":\"jump\"}}]},"
            + "{\"type\":\"Container\",\"id\":\"far\",\"top\":\"5000\",\"width\":10,\"height\":10,\"need-exposure\":true}]}";

    /**
     * Test double for the native yoga node, whose JNI library does not load on the JVM: each node
     * sits at its left/top position with its point size (or the parent's width), relative to its
     * parent.
     */
    private static class TestNode {
        /**
         * Children in the order addChildAt inserts them, which is the order layout visits them.
         */
        final List<TestNode> kids = new ArrayList<>();
        /**
         * w starts as NaN to mean "no width set", so layout falls back to the parent's width; h
         * stays 0 unless setHeight is called.
         */
        float w = Float.NaN, h, left, top, lw, lh;
        /**
         * The handler dispatches on the method name alone; any method not listed is ignored and
         * returns null.
         */
        final IYogaNode proxy = (IYogaNode) Proxy.newProxyInstance(IYogaNode.class.getClassLoader(),
                new Class[]{IYogaNode.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "calculateLayout": layout((Float) a[0]); return null;
                        // a[0] is the child's proxy and a[1] the insert index; NODES turns the
                        // proxy back into its TestNode.
                        case "addChildAt": kids.add((Integer) a[1], NODES.get(a[0])); return null;
                        case "getChildCount": return kids.size();
                        case "getLayoutX": return left;
                        case "getLayoutY": return top;
                        case "getLayoutWidth": return lw;
                        case "getLayoutHeight": return lh;
                        case "setWidth": w = (Float) a[0]; return null;
                        case "setHeight": h = (Float) a[0]; return null;
                        case "setPosition":
                            // Edge 0 sets left and any other edge sets top, which is enough for
                            // the left/top keys in LAYOUT.
                            if ((Integer) a[0] == 0) left = (Float) a[1]; else top = (Float) a[1];
                            return null;
                        default: return null;
                    }
                });

        TestNode() {
            // Registration in NODES is what lets a parent's addChildAt find this node later.
            NODES.put(proxy, this);
        }

        /**
         * Sizes come only from set values or the parent's width, and positions are passed through
         * unchanged. For example, the box reports lw 200 and lh 100 at left 100, top 50 relative
         * to the root.
         */
        void layout(float parentWidth) {
            lw = Float.isNaN(w) ? parentWidth : w;
            lh = h;
            for (TestNode kid : kids) kid.layout(lw);
        }
    }

    /**
     * An identity map compares proxies with == and System.identityHashCode, so it never calls the
     * proxies' own equals or hashCode, which the handler would answer with null.
     */
    private static final Map<Object, TestNode> NODES = new java.util.IdentityHashMap<>();

    private Activity activity;
    private ViewPresenter presenter;
    private DRView view;

    @Before
    public void setUp() throws Exception {
        // setup() runs the activity through create, start and resume so it can hold a content
        // view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AndroidPlatformFactory factory = new AndroidPlatformFactory() {
            @Override
            public IYogaNode createYogaNode() {
                return new TestNode().proxy;
            }
        };
        factory.initContext(activity);
        factory.setCoordinateSystem(0, new DefaultCoordinateSystem(750, 1335, 0, 0, 1f, 1f, 1f));
        // The presenter is overridden only so it hands out this configured factory rather than one
        // of its own.
        presenter = new ViewPresenter(activity) {
            @Override
            public IPlatformFactory getPlatformFactory() {
                return factory;
            }
        };
        presenter.attach(new JSONObject(LAYOUT), null);
        view = (DRView) presenter.getView();
        activity.setContentView(view);
        // The width is fixed at 750 and the height left unspecified; layout then pins the bounds
        // to the 750x400 that draw() renders.
        view.measure(View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 750, 400);
    }

    private Bitmap draw() {
        // The bitmap matches the view bounds, so pixel coordinates equal view coordinates.
        Bitmap bitmap = Bitmap.createBitmap(750, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        // (150, 80) lies inside the box, which spans x 100 to 300 and y 50 to 150.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 150, 80, 0));
    }

    @Test
    public void parsesLaysOutAndDrawsTheLayout() {
        BaseElement box = presenter.getElementById("box");
        assertEquals(100f, box.getRect().left, 0.01f);
        // The bottom is 150 because top 50 plus height 100 gives 150.
        assertEquals(150f, box.getRect().bottom, 0.01f);
        Bitmap bitmap = draw();
        // (10, 10) shows only the root, (150, 80) falls in the box, and (350, 80) is right of the
        // box's 300 edge.
        assertEquals(Color.RED, bitmap.getPixel(10, 10));
        assertEquals(Color.GREEN, bitmap.getPixel(150, 80));
        assertEquals(Color.RED, bitmap.getPixel(350, 80));
    }

    @Test
    public void clickRunsPropertyAndFunctionActions() {
        final List<String> called = new ArrayList<>();
        // The function action carries id "ad_click", so registering under that id routes it here
        // with the target name "jump".
        presenter.registerProcessor("ad_click", new FunctionReducer() {
            @Override
            public void reduce(BaseElement element, IReducer reducer, String name, Map targetParams, Map params,
                               List<String> errorMsg) {
                called.add(element.getId() + ":" + name);
            }
        });
        // A down and an up at the same point make a click. Both click actions run: the property
        // action turns the box blue, and the function action records "box:jump".
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        assertEquals("[box:jump]", called.toString());
        assertEquals(Color.BLUE, draw().getPixel(150, 80));
    }

    @Test
    public void dragOffTheBoxBeforeReleaseIsNoClick() {
        touch(MotionEvent.ACTION_DOWN);
        long now = SystemClock.uptimeMillis();
        // y 300 is below the box's bottom at 150, so releasing there must not click and the box
        // stays green.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 150, 300, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 300, 0));
        assertEquals(Color.GREEN, draw().getPixel(150, 80));
    }

    @Test
    public void checkExposureMarksOnlyVisibleElements() {
        // "far" sits at top 5000, far beyond the 400-pixel view, so it must stay unexposed.
        view.checkExposure();
        assertTrue(presenter.getElementById("box").hasExposure());
        assertFalse(presenter.getElementById("far").hasExposure());
    }

    @Test
    public void timerMadeOffTheMainThreadRunsAReusedIdOnce() throws Exception {
        // A one-slot array lets the anonymous Runnable hand the Timer back to the test thread.
        final Timer[] timer = new Timer[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The Timer is built on a plain thread that has no Looper of its own.
                timer[0] = new Timer();
            }
        });
        thread.start();
        thread.join();
        final List<String> called = new ArrayList<>();
        timer[0].setTimeOut(new TimerCallBack() {
            @Override
            public void call(int id, Map args) {
                called.add("first");
            }
        }, 1, null, 100);
        // At 50 ms the first 100 ms timeout has not fired yet, so the second call reuses id 1
        // while the first is still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        timer[0].setTimeOut(new TimerCallBack() {
            @Override
            public void call(int id, Map args) {
                called.add("second");
            }
        }, 1, null, 100);
        // The second timeout is set at 50 ms and falls due at 150 ms, inside this 200 ms idle.
        // Only "second" is recorded because reusing id 1 replaced the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[second]", called.toString());
    }
}
