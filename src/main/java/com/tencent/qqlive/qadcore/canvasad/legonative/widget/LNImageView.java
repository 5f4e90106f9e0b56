/*
 * Shows one remote image. The URL from the imgUrl property or from setImageUrl is handed to the
 * shared ResourceLoader with this view as listener, and the result arrives in onLoadFinish or
 * onLoadFailed. Each outcome posts event 31000 or 31001 with the view as payload, which
 * LNGalleryView relays when this view is its first page. Detaching aborts the stored URL's load,
 * and drawing goes through a guard that may swallow certain runtime exceptions.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNProperty;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNRenderer;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNWidget;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventController;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventMessage;
import com.tencent.qqlive.qadcore.canvasad.legonative.loader.ResourceLoader;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;

import java.util.List;

public class LNImageView extends ImageView
        implements LNWidget, ResourceLoader.LoadListener
{
    private String widgetId = Utils.makeWidgetId(this);
    private String url;
    private int height;
    private int width;
    private static final String TAG = LNImageView.class.getSimpleName();

    public LNImageView(Context context)
    {
        super(context);
        init();
    }

    /**
     * Every new view starts with center-crop scaling, which the scale property can override.
     */
    private void init()
    {
        setScale("center_crop");
    }

    /**
     * Unknown or null names leave the current scale type unchanged; each comparison starts from
     * the literal, so a null name does not throw.
     */
    private void setScale(String scale)
    {
        if ("center_crop".equals(scale))
        {
            setScaleType(ScaleType.CENTER_CROP);
        }
        else if ("center".equals(scale))
        {
            setScaleType(ScaleType.CENTER);
        }
        else if ("center_inside".equals(scale))
        {
            setScaleType(ScaleType.CENTER_INSIDE);
        }
        else if ("matrix".equals(scale))
        {
            setScaleType(ScaleType.MATRIX);
        }
        else if ("fit_xy".equals(scale))
        {
            setScaleType(ScaleType.FIT_XY);
        }
        else if ("fit_start".equals(scale))
        {
            setScaleType(ScaleType.FIT_START);
        }
        else if ("fit_end".equals(scale))
        {
            setScaleType(ScaleType.FIT_END);
        }
        else if ("fit_center".equals(scale))
        {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }

    @Override
    public boolean onEvent(EventMessage message)
    {
        return false;
    }

    @Override
    public void applyRenderer(LNRenderer renderer)
    {

    }

    @Override
    public void applyProperties(List<LNProperty> properties)
    {
        // The URL is only stored here and loaded once after the loop, so any scale entry is
        // already applied when loading starts, whatever the order of entries.
        for (LNProperty property : properties)
        {
            if ("imgUrl".equals(property.getName()))
            {
                url = property.getValueString();
            }
            else if ("scale".equals(property.getName()))
            {
                setScale(property.getValueString());
            }
        }
        // Runs even without an imgUrl entry and then reloads the previously stored url, which is
        // null on a first call.
        setImageUrl(url);
    }

    /**
     * Stores imageUrl in url, so onDetachedFromWindow aborts the most recently requested load.
     */
    public void setImageUrl(String imageUrl)
    {
        url = imageUrl;
        ResourceLoader.getInstance().loadImage(imageUrl, this);
    }

    @Override
    public boolean interceptProperty(String propName)
    {
        return false;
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
    public void onLoadStart(String url)
    {
        Log.d(TAG, "onLoadStart:" + url);

    }

    @Override
    public void onLoadFinish(String url, Object result)
    {
        Log.d(TAG, "onLoadFinish:" + url);
        // A non-Bitmap result leaves the current image in place, but event 31000 is still posted.
        if (result instanceof Bitmap)
        {
            setImageBitmap((Bitmap) result);
        }
        EventController controller = EventController.find(this);
        controller.postEvent(EventMessage.makeEvent(31000, this));
    }

    @Override
    public void onLoadFailed(String url, String error)
    {
        Log.w(TAG, "onLoadFailed:" + url);
        EventController controller = EventController.find(this);
        controller.postEvent(EventMessage.makeEvent(31001, this));
    }

    @Override
    public void onDetachedFromWindow()
    {
        // The abort comes before the superclass call and pairs url with this view, the same pair
        // given to loadImage.
        ResourceLoader.getInstance().abortLoad(url, this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // Routed through the static guard so that exceptions from ImageView drawing can be
        // filtered there.
        onDrawWithRecycleGuard(this, canvas);
    }

    // Plain ImageView drawing, called through the recycle guard below
    public void superOnDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    @HookClass(scope = Scope.DIRECT, value = "android.widget.ImageView")
    @HookImpl(mayCreateSuper = true, value = "onDraw")
    public static void onDrawWithRecycleGuard(final LNImageView target, Canvas canvas)
    {
        try
        {
            target.superOnDraw(canvas);
        }
        catch (RuntimeException e)
        {
            boolean shouldHandleRecycleException = BitmapRecycleHooker.shouldHandleBitmapRecycle();
            if (!(shouldHandleRecycleException && BitmapRecycleHooker.matchException(e)))
            {
                throw e;
            }
        }
    }
}
