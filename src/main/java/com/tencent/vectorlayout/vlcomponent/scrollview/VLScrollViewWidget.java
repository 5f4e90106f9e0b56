/*
 * Turns a scroll-view node into a Litho scroll component and reports its scrolling to the page's
 * event listener. onCreateLithoComponent picks a horizontal or vertical VLScroll from the CSS flex
 * direction and wires in this widget's listeners and its single ScrollEventsController. The
 * listeners turn scroll-state changes into status codes, and position changes into deltas plus
 * absolute offsets. The same controller backs the script element's scrollTo, scrollBy and
 * getScrollOffset APIs, which convert between rpx and px, so script calls act on the scroller
 * built with that controller.
 */
package com.tencent.vectorlayout.vlcomponent.scrollview;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.LithoHorizontalScrollView;
import com.facebook.litho.widget.ScrollEventsController;
import com.facebook.litho.widget.ScrollStateListener;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.core.widget.setter.BaseLithoAttributeSetter;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.util.List;

class VLScrollViewWidget extends VLBaseWidget {

    private static final String TAG = "VLScrollViewWidget";
    /**
     * A single setter instance is shared by all scroll widgets, and its setter table is static
     * too.
     */
    private static final VLScrollViewAttributeSetter SCROLL_VIEW_ATTRIBUTE_SETTER = new VLScrollViewAttributeSetter();

    /**
     * Maps Litho scroll states to the status passed on: 0 while moving, 1 when stopped at the end,
     * 2 when stopped elsewhere. For example, newState 0 with reachEnd true gives 1.
     */
    private final ScrollStateListener mScrollStateListener = new ScrollStateListener() {
        @Override
        public void onScrollStateChanged(View view, int newState, boolean reachEnd) {
            int scrollStatus;
            if (newState == 0) {
                // scroll stopped
                if (reachEnd) {
                    scrollStatus = 1;
                } else {
                    scrollStatus = 2;
                }
            } else {
                // Any non-zero state, whatever its value, is reported as moving.
                scrollStatus = 0;
                // 触发一次曝光上报
                triggerExposureReport();
            }
            getVLContext().getEventListener().notifyScrollStateChanged(VLScrollViewWidget.this, scrollStatus);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "notify js scrollview onScrollStateChanged: scrollStatus = " + scrollStatus);
            }
        }
    };

    /**
     * Reports the change since the previous position along with the new absolute position. For
     * example, moving from scrollX 100 to 130 gives dx 30, dy 0, x 130.
     */
    private final LithoHorizontalScrollView.OnScrollChangeListener mHorizontalScrollChangeListener = new LithoHorizontalScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(LithoHorizontalScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            getVLContext().getEventListener().notifyScrolled(VLScrollViewWidget.this,
                    (scrollX - oldScrollX),
                    (scrollY - oldScrollY),
                    scrollX, scrollY);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "notify js horizontal scrollview onScrolled: dy = " + (scrollY - oldScrollY) + ", dx = " + (scrollX - oldScrollX));
            }
        }
    };

    /**
     * Reports the same way as the horizontal listener, for the vertical NestedScrollView; here dy
     * carries the movement, so scrollY going from 200 to 150 gives dy -50.
     */
    private final NestedScrollView.OnScrollChangeListener mVerticalScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            getVLContext().getEventListener().notifyScrolled(VLScrollViewWidget.this,
                    (scrollX - oldScrollX),
                    (scrollY - oldScrollY),
                    scrollX, scrollY);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "notify js vertical scrollview onScrolled: dy = " + (scrollY - oldScrollY) + ", dx = " + (scrollX - oldScrollX));
            }
        }
    };

    /**
     * Shared by both scroll directions and by the script APIs, and handed to every VLScroll this
     * widget builds; script calls reach the scroller only through it.
     */
    private final ScrollEventsController mScrollController = new ScrollEventsController();

    public VLScrollViewWidget(VLBaseNode vlBaseNode, VLContext vlContext, VLForContext vlForContext, String type) {
        super(vlBaseNode, vlContext, vlForContext, type);
    }

    @Override
    public BaseLithoAttributeSetter<Component.Builder<?>> onCreateAttrSetter() {
        return SCROLL_VIEW_ATTRIBUTE_SETTER;
    }

    /**
     * Only ROW and ROW_REVERSE produce the horizontal scroller, and only that branch passes the
     * flex direction and the CSS direction. Every other value, null included, builds the vertical
     * one without them.
     */
    @Override
    public Component.Builder<?> onCreateLithoComponent(final ComponentContext c, IVLCssAttrs attrs, final List<Component.Builder<?>> layoutOutputs) {
        // default is column layout
        YogaFlexDirection flexDirection = attrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_FLEX_DIRECTION);
        YogaJustify yogaJustify = attrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_JUSTIFY_CONTENT);
        YogaAlign yogaAlign = attrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_ALIGN_ITEMS);

        if (YogaFlexDirection.ROW == flexDirection || YogaFlexDirection.ROW_REVERSE == flexDirection) {
            // 横向滚动
            return VLScroll.create(c)
                    .flexDirection(flexDirection)
                    .direction(attrs.getCssValue(VLCssAttrType.CSS_ATTRIBUTE_TYPE_DIRECTION))
                    .horizontalListener(mHorizontalScrollChangeListener)
                    .scrollStateListener(mScrollStateListener)
                    .eventsController(mScrollController)
                    .children(layoutOutputs)
                    .yogaJustify(yogaJustify)
                    .yogaAlign(yogaAlign)
                    .eventCallback(getLithoEventCallback());
        } else {
            // 纵向滚动
            return VLScroll.create(c)
                    .verticalListener(mVerticalScrollChangeListener)
                    .scrollStateListener(mScrollStateListener)
                    .eventsController(mScrollController)
                    .children(layoutOutputs)
                    .yogaAlign(yogaAlign)
                    .yogaJustify(yogaJustify)
                    .eventCallback(getLithoEventCallback());

        }
    }

    @Override
    public BaseScriptElement onCreateScriptElement(VLContext context) {
        return new ScrollScriptElement(context);
    }

    public class ScrollScriptElement extends BaseScriptElement {

        public ScrollScriptElement(VLContext vlContext) {
            super(vlContext);
        }

        /**
         * Returns the controller's offset in px; the script API converts it to rpx.
         */
        private int getScrollOffset() {
            return mScrollController.getScrollOffset();
        }

        /**
         * dx is in px and goes to the controller unchanged; smooth chooses the animated call over
         * the immediate one.
         */
        private void scrollBy(int dx, boolean smooth) {
            if (smooth) {
                mScrollController.smoothScrollBy(dx);
            } else {
                mScrollController.scrollBy(dx);
            }
        }

        /**
         * offset is an absolute position in px; smooth again chooses between the animated and the
         * immediate controller call.
         */
        private void scrollTo(int offset, boolean smooth) {
            if (smooth) {
                mScrollController.smoothScrollTo(offset);
            } else {
                mScrollController.scrollTo(offset);
            }
        }

        @Override
        public void onScriptApiRegister() {
            super.onScriptApiRegister();

            // scrollTo(offset, smooth): arg 0 is an offset in rpx and arg 1 is read as a boolean.
            // Both script values are released before the work is posted, so only the converted
            // float and boolean reach the Runnable.
            registerScriptApi("scrollTo", new JavaCallback() {
                @Override
                public Object invoke(final ScriptValue thisObj, final ScriptValue args) {
                    Object obj = args.get(0);
                    final float offset = Utils.optFloat(obj);
                    Object smoothObj = args.get(1);
                    final boolean smooth = EasyScript.convert2Boolean(smoothObj);
                    EasyScript.release(obj);
                    EasyScript.release(smoothObj);
                    // The scroll runs on the main thread, where the rpx value is turned into px;
                    // the script call returns null at once without waiting for it.
                    VLThreadManager.getInstance().runInMain(new Runnable() {
                        @Override
                        public void run() {
                            scrollTo(outerWidget().getVLContext().getCssContext().rpx2px(offset), smooth);
                        }
                    });

                    return null;
                }
            });

            // scrollBy follows the same steps as scrollTo, but moves relative to the current
            // position by dx rpx.
            registerScriptApi("scrollBy", new JavaCallback() {
                @Override
                public Object invoke(final ScriptValue thisObj, final ScriptValue args) {
                    Object obj = args.get(0);
                    final float dx = Utils.optFloat(obj);
                    Object smoothObj = args.get(1);
                    final boolean smooth = EasyScript.convert2Boolean(smoothObj);
                    EasyScript.release(obj);
                    EasyScript.release(smoothObj);
                    VLThreadManager.getInstance().runInMain(new Runnable() {
                        @Override
                        public void run() {
                            scrollBy(outerWidget().getVLContext().getCssContext().rpx2px(dx), smooth);
                        }
                    });
                    return null;
                }
            });

            // Unlike the two scroll calls, this reads the offset on the calling thread, and it
            // returns the value in rpx as a double.
            registerScriptApi("getScrollOffset", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue args) {
                    int pxScrollOffset = getScrollOffset();
                    return (double) VLScrollViewWidget.this.getVLContext().getCssContext().px2rpx(pxScrollOffset);
                }
            });
        }

        /**
         * Gives the anonymous callbacks inside this inner class a direct handle to the enclosing
         * widget.
         */
        final VLScrollViewWidget outerWidget() {
            return VLScrollViewWidget.this;
        }
    }
}
