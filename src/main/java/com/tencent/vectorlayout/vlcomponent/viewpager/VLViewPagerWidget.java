/*
 * Turns a pager node into a VLViewPager component and exposes page control to scripts.
 * onCreateLithoComponent reads the gap, margin, autoplay, interval, circular, scroll and direction
 * attributes and converts the three lengths to ints. It passes these to the pager together with
 * the child components, the page listener and the events controller. Page selections travel from
 * the listener to the context's event listener. The script element's setPageIndex and getPageIndex
 * go through the same controller, which keeps the position across rebuilds and mounts.
 */
package com.tencent.vectorlayout.vlcomponent.viewpager;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaUnit;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.core.widget.VLScalableWidget;
import com.tencent.vectorlayout.core.widget.setter.BaseLithoAttributeSetter;
import com.tencent.vectorlayout.css.YogaValue;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import com.tencent.vectorlayout.vlcomponent.common.CommonLithoAttributeSetter;
import java.util.List;

public class VLViewPagerWidget extends VLScalableWidget {
    private static final String TAG = "VLViewPagerWidget";
    /**
     * Built once per widget, so every rebuild of the pager hands the same listener instance to
     * VLViewPager.create. A page selection is reported to the context's event listener together
     * with this widget.
     */
    private final OnPageChangeListener mPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            getVLContext().getEventListener().notifyPageChange(VLViewPagerWidget.this, position);
        }
    };
    /**
     * Kept for the widget's lifetime and handed to every rebuilt pager, so a page set by script
     * before the pager mounts is stored here and shown once it binds.
     */
    private final ViewPagerEventsController mPageController = new ViewPagerEventsController();

    public VLViewPagerWidget(VLBaseNode node, VLContext context, VLForContext forContext, String changedAttr) {
        super(node, context, forContext, changedAttr);
    }

    /**
     * One static setter (the common attributes) serves every VLViewPagerWidget, so it must hold no per-widget state.
     */
    private static final CommonLithoAttributeSetter VIEW_PAGER_ATTRIBUTE_SETTER = new CommonLithoAttributeSetter();
    @Override
    public BaseLithoAttributeSetter<Component.Builder<?>> onCreateAttrSetter() {
        return VIEW_PAGER_ATTRIBUTE_SETTER;
    }

    @Override
    public Component.Builder<?> onCreateLithoComponent(ComponentContext context, IVLCssAttrs attrs,
        List<Component.Builder<?>> lithoChildComps) {
        // only point values are applied; other units fall back to 0
        YogaValue pageGap = attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_PAGE_GAP);
        YogaValue previousMargin = attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_PREVIOUS_MARGIN);
        YogaValue nextMargin = attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_NEXT_MARGIN);
        // The cast truncates: 12.7 points gives 12, and a percent value gives 0.
        int pageGapPx = pageGap.getUnit() == YogaUnit.POINT ? (int)pageGap.getValue() : 0;
        int previousMarginPx = previousMargin.getUnit() == YogaUnit.POINT ? (int) previousMargin.getValue() : 0;
        int nextMarginPx = nextMargin.getUnit() == YogaUnit.POINT ? (int) nextMargin.getValue() : 0;

        boolean autoPlay = attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_AUTO_PLAY);
        int interval = attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_INTERVAL);
        boolean circular = attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_CIRCULAR);
        boolean scrollEnable = attrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_SCROLL_ENABLE);
        YogaDirection direction = attrs.getCssValue(VLCssAttrType.CSS_ATTRIBUTE_TYPE_DIRECTION);

        // The listener and controller fields pass the same instances on each call, so rebuilt
        // components keep reporting to this widget and sharing its page state.
        return VLViewPager.create(context)
            .children(lithoChildComps)
            .direction(direction)
            .autoPlay(autoPlay)
            .interval(interval)
            .circular(circular)
            .pageGap(pageGapPx)
            .scrollEnable(scrollEnable)
            .previousMargin(previousMarginPx)
            .nextMargin(nextMarginPx)
            .pageChangeListener(mPageChangeListener)
            .eventsController(mPageController)
            .eventCallback(getLithoEventCallback());
    }

    @Override
    public VLBaseWidget.BaseScriptElement onCreateScriptElement(VLContext context) {
        return new ViewPagerScriptElement(context);
    }

    public class ViewPagerScriptElement extends VLBaseWidget.BaseScriptElement {
        public ViewPagerScriptElement(VLContext context) {
            super(context);
        }

        @Override
        public void onScriptApiRegister() {
            super.onScriptApiRegister();
            // Script call setPageIndex(index, animated): animated defaults to true when only the
            // index is given, so setPageIndex(2) scrolls smoothly and setPageIndex(2, false)
            // jumps.
            registerScriptApi("setPageIndex", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue receiver, ScriptValue args) {
                    int index = args.getInteger(0);
                    boolean animated = true;
                    if (args.length() > 1){
                        animated = args.getBoolean(1);
                    }
                    // Copied into an unreassigned local because the runnable may only capture
                    // effectively final variables, and animated is reassigned above.
                    boolean finalAnimated = animated;
                    // The scroll is posted to the main thread since it reaches the mounted pager
                    // view.
                    VLThreadManager.getInstance().runInMain(new Runnable() {
                        @Override
                        public void run() {
                            mPageController.requestScrollToPage(index, finalAnimated);
                        }
                    });
                    // Returns to the script before the posted scroll runs, so a getPageIndex right
                    // after may still see the old page.
                    return null;
                }
            });
            registerScriptApi("getPageIndex", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue receiver, ScriptValue args) {
                    // Reads the mounted pager's current page, or, while none is bound, the
                    // position last requested or recorded by the controller.
                    return mPageController.getCurrentPosition();
                }
            });
        }
    }
}
