/*
 * Shows a horizontally paged gallery. applyProperties takes a JSON array from subviews or
 * imgUrlList and builds a ViewPager whose adapter turns each entry into a page. A DotsView laid
 * over the pager tracks the selected page. Object entries are rendered through the LNRenderer
 * stored by applyRenderer, and string entries become LNImageView pages that load that URL. onEvent
 * re-posts events 31000 and 31001 whose payload is the first page's widget, and uses events 30005
 * and 30006 to decide whether ancestors may intercept touches.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNProperty;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNRenderer;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNWidget;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventController;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventMessage;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.qqlive.qadcore.canvasad.legonative.widget.views.DotsView;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LNGalleryView extends FrameLayout
        implements LNWidget, ViewPager.OnPageChangeListener
{
    private String widgetId = Utils.makeWidgetId(this);
    private ViewPager viewPager;
    /**
     * Widget id of the view built for position 0, set by the adapter; onEvent compares incoming
     * payloads against it.
     */
    private String firstPageId;
    private DotsView dotsView;
    private int height;
    private int width;
    /**
     * Must be set through applyRenderer before the pager builds pages from JSON objects, because
     * the adapter renders them with it.
     */
    private LNRenderer renderer;
    private static final String TAG = LNGalleryView.class.getSimpleName();
    /**
     * Fixed when the pager is created; onEvent uses totalPage - 1 as the last index.
     */
    private int totalPage;

    public LNGalleryView(Context context)
    {
        super(context);
    }

    private void initDotsView(int pageSize)
    {

        // One dot per page, placed 30 dp above the bottom edge and centered horizontally.
        dotsView = new DotsView(getContext(), pageSize);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.bottomMargin = (int) Utils.dpToPx(30);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dotsView.setLayoutParams(params);
        addView(dotsView);
    }

    private void initViewPager(JSONArray array)
    {
        viewPager = new MyViewPager(getContext());
        // Keeps up to three pages on each side of the current one alive, which limits how often
        // pages, page 0 included, are destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setLayoutParams(new LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Inserted at index 0 so the dots view, added afterwards, draws above the pager.
        addView(viewPager, 0);
        viewPager.setAdapter(new MyPagerAdapter(array));
        viewPager.addOnPageChangeListener(this);
        totalPage = array.length();
    }

    @Override
    public void applyProperties(List<LNProperty> properties)
    {
        JSONArray jsonArray = null;

        // Expects a non-null list. If both keys are present, whichever accepted value comes later
        // wins; subviews needs a non-empty array, while imgUrlList accepts an empty one.
        for (LNProperty property : properties)
        {
            if ("subviews".equals(property.getName()))
            {
                Object value = property.getValue();
                if (value instanceof JSONArray && ((JSONArray) value).length() > 0)
                {
                    jsonArray = (JSONArray) value;
                }
            }
            else if ("background".equals(property.getName()))
            {
                setBackgroundColor(property.getValueColor());
            }else if("imgUrlList".equals(property.getName())){
                Object value = property.getValue();
                if (value instanceof JSONArray)
                {
                    jsonArray = (JSONArray) value;
                }
            }
        }

        // With no usable array the gallery gets neither pager nor dots; an empty imgUrlList still
        // builds both, with zero pages.
        if (jsonArray != null)
        {
            initViewPager(jsonArray);
            initDotsView(jsonArray.length());
        }
    }

    @Override
    public boolean interceptProperty(String propName)
    {
        // Returns true only for subviews, whose entries the adapter renders itself, page by page.
        return propName.equals("subviews");
    }

    @Override
    public int getWidgetHeight()
    {
        return height == 0 ? Utils.deviceHeight() : height;
    }

    @Override
    public void setWidgetHeight(int height)
    {
        this.height = height;
    }

    @Override
    public int getWidgetWidth()
    {
        return width == 0 ? Utils.deviceWidth() : width;
    }

    @Override
    public void setWidgetWidth(int width)
    {
        this.width = width;
    }

    @Override
    public String getWidgetId()
    {
        return widgetId;
    }

    @Override
    public boolean onEvent(EventMessage message)
    {
        // Events 31000 and 31001 are re-posted with the gallery as payload only when the payload
        // is the widget recorded for page 0. Events from other pages, or from before page 0
        // exists, are ignored.
        if (message.getId() == 31000)
        {
            Object object = message.getMessage();
            if (object instanceof LNWidget)
            {
                if (((LNWidget) object).getWidgetId().equals(firstPageId))
                {
                    EventController controller = EventController.find(this);
                    controller.postEvent(EventMessage.makeEvent(31000, this));
                }
            }
        }
        else if (message.getId() == 31001)
        {
            Object object = message.getMessage();
            if (object instanceof LNWidget)
            {
                if (((LNWidget) object).getWidgetId().equals(firstPageId))
                {
                    EventController controller = EventController.find(this);
                    controller.postEvent(EventMessage.makeEvent(31001, this));
                }
            }
        }else if (message.getId() == 30006){
            // Lets ancestors intercept touches again.
            requestDisallowInterceptTouchEvent(false);
        }
        else if (message.getId() == 30005)
        {
           // The payload must be a Float; the cast and unboxing fail for any other type.
           float val = (float) message.getMessage();
           Object object = message.getOtherMessage("pagerVertical");
           boolean isVertical = false;
           if(object != null && object instanceof Boolean){
               isVertical= (boolean) object;
           }
            // A vertical flag keeps touches here. Otherwise ancestors are released only at an
            // edge: with totalPage 4, a positive value on page 0 or a negative one on page 3
            // releases them, and any other case keeps the touch for the pager. The && pairs bind
            // before the ||.
            if(isVertical) {
                requestDisallowInterceptTouchEvent(true);
            }else if (val > 0 && viewPager.getCurrentItem() == 0 || val < 0 && viewPager.getCurrentItem() == totalPage - 1)
           {
               requestDisallowInterceptTouchEvent(false);
           }else{
                requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returns false for every event, including the ones it acts on.
        return false;
    }

    @Override
    public void applyRenderer(LNRenderer renderer)
    {
        this.renderer = renderer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        Log.d(TAG, "onPageScrolled:" + position);
    }

    @Override
    public void onPageSelected(int position)
    {
        // dotsView stays null until applyProperties has built it.
        if (dotsView != null)
        {
            dotsView.setPageSelect(position);
        }
        Log.d(TAG, "onPageSelected:" + position);

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    /**
     * An inner class rather than a static one, so it can read the gallery's renderer and write
     * firstPageId.
     */
    public class MyPagerAdapter extends PagerAdapter
    {

        private JSONArray source;

        public MyPagerAdapter(JSONArray source)
        {
            this.source = source;
        }

        private LNRenderer renderer()
        {
            return renderer;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Each page object is the page view itself, so it can be removed directly.
            removeViewWithHook(container, (View) object);
        }

        @HookCaller("removeView")
        @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
        public void removeViewWithHook(ViewGroup target, View view)
        {
            // ViewHooker is notified before the real removal; the annotations mark this method as
            // the caller for ViewGroup.removeView hooks.
            ViewHooker.onRemoveView(target, view);
            target.removeView(view);
        }

        @Override
        public int getCount()
        {
            return source.length();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // opt returns null for an index outside the array.
            Object item = source.opt(position);
            if (item == null)
            {
                return null;
            }

            View child = null;
            if (item instanceof JSONObject)
            {
                // Renders with a null second argument; a null widget means no page view is added
                // for this position.
                LNWidget widget = renderer().renderWidget((JSONObject) item, null);
                if (widget == null)
                {
                    return null;
                }
                container.addView((View) widget);
                child = (View) widget;
                // Page 0 can be destroyed and rebuilt as the user pages away and back, and each
                // rebuild stores the new widget's id here.
                if(position == 0){
                    firstPageId = widget.getWidgetId();
                }
            }else if(item instanceof String){
                LNImageView  imageView = new LNImageView(getContext());
                container.addView(imageView);
                child= imageView;
                imageView.setImageUrl((String) item);
                if(position == 0){
                    firstPageId = imageView.getWidgetId();
                }
            }
            // Entries that are neither objects nor strings return null without adding a view.
            return child;
        }

        @Override
        public boolean isViewFromObject(View view, Object o)
        {
            // An identity check works because instantiateItem returns the page view itself as the
            // key.
            return view == o;
        }

    }


    /**
     * A plain ViewPager subclass with no overrides.
     */
    public static class MyViewPager extends ViewPager
    {
        public MyViewPager(Context paramContext)
        {
            super(paramContext);
        }
    }
}
