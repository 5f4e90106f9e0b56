/*
 * Renders a configurable button: a FrameLayout that holds one centered TextView and is set up from
 * a list of LNProperty entries. Text properties go through the shared static operator map and
 * change the TextView at once. Size, colors, border and click URL are gathered during the loop and
 * applied together on the final element. Once a click URL is set, a click posts event 20010
 * carrying that URL to the EventController found for this view. Attaching to a window posts event
 * 31000 with the layout as payload.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNProperty;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNRenderer;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNWidget;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventController;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventMessage;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class LNButtonLayout extends FrameLayout
        implements LNWidget
{
    /**
     * Generated once per instance at field initialization and returned unchanged by getWidgetId;
     * other widgets, such as LNGalleryView, match event payloads against it.
     */
    private String widgetId = Utils.makeWidgetId(this);
    /**
     * Zero means unset, and the getters then fall back to the device size.
     */
    private int height;
    private int width;
    private String clickUrl;
    /**
     * This child shows the title, text color, font size, background and border; the outer layout
     * only centers it and receives clicks.
     */
    private TextView mButton;

    public LNButtonLayout(Context context)
    {
        super(context);
        mButton = new TextView(context);
        mButton.setGravity(Gravity.CENTER);
        addView(mButton);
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

    /**
     * Does nothing when clickUrl is null, empty or only whitespace, so a button without a URL gets
     * no listener here. Otherwise it installs a listener that reads the clickUrl field at click
     * time.
     */
    private void setOnClickListener()
    {
        if (clickUrl == null || clickUrl.trim().length() == 0)
        {
            return;
        }
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The controller is looked up on every click; if find returns null the event post
                // is skipped, but both EventCollector calls still run.
                EventController controller = EventController.find(LNButtonLayout.this);
                if (controller != null)
                {
                    controller.postEvent(EventMessage.makeEvent(20010, clickUrl));
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public int getWidgetHeight()
    {
        // For example, an unset height of 0 returns Utils.deviceHeight(), while a set height of
        // 300 returns 300.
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
    public void applyProperties(List<LNProperty> properties)
    {
        // A null or empty list changes nothing, not even the click listener.
        if (properties != null && !properties.isEmpty())
        {
            // Defaults apply when a key is absent. A size of 0 leaves the TextView's layout params
            // untouched, color 0 gives a transparent fill, and a border is drawn only if
            // borderWidth ends above 0.
            int w = 0;
            int h = 0;
            int color = 0;
            int borderColor = Color.WHITE;
            int borderWidth = 0;

            for (int i = 0; i < properties.size(); i++)
            {
                LNProperty property = properties.get(i);
                // Keys found in the static operator map are applied to mButton right away and
                // never reach the chain below, so title, textColor and fontSize cannot also be
                // matched there.
                if (operator.get(property.getName()) != null)
                {
                    operator.get(property.getName()).operateProperty(property, mButton);
                }
                else
                {
                    if ("btnHeight".equals(property.getName()))
                    {
                        // Float values are truncated, so a btnHeight of 88.9 becomes 88.
                        h = (int) property.getValueFloat();
                    }
                    else if ("btnWidth".equals(property.getName()))
                    {
                        w = (int) property.getValueFloat();
                    }else  if ("borderColor".equals(property.getName()))
                    {
                        borderColor = property.getValueColor();
                        Log.i("LNButton", "borderColor = " + borderColor);
                    }
                    else if("borderWidth".equals(property.getName())){
                        borderWidth = (int) property.getValueFloat();
                        Log.i("LNButton", "borderWidth = " + borderWidth);
                    }
                    else if ("btnColor".equals(property.getName()))
                    {
                        color = property.getValueColor();
                        // Only an exact opaque white fill is turned into a transparent one; any
                        // other color, even near-white, is kept.
                        if(color == Color.WHITE)
                            color = Color.TRANSPARENT;
                        Log.i("LNButton", "color = " + color);
                    }
                    else if ("clickUrl".equals(property.getName()))
                    {
                        // Stored in a field rather than a local, so the URL reaches the click
                        // listener and survives later calls that omit it.
                        clickUrl = property.getValueString();
                    }
                }

                // The deferred work runs inside the loop on its last iteration, after every
                // property has been read, so the order of keys in the list does not matter.
                if (i == properties.size() - 1)
                {
                    // Both dimensions must be positive; if only one is given, the TextView keeps
                    // whatever params it had.
                    if (h > 0 && w > 0)
                    {
                        FrameLayout.LayoutParams lp = (LayoutParams) mButton.getLayoutParams();
                        if (lp == null)
                        {
                            lp = new FrameLayout.LayoutParams(w, h);
                        }
                        else
                        {
                            lp.height = h;
                            lp.width = w;
                        }
                        lp.gravity = Gravity.CENTER;
                        mButton.setLayoutParams(lp);
                    }

                    // A new drawable is built on every call, so the background and border reflect
                    // only this call's properties.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(color);
                    if(borderWidth > 0) {
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setStroke(borderWidth,borderColor);
                    }

                    if(mButton != null) {
                        mButton.setBackgroundDrawable(drawable);
                    }

                    // Called last so the listener sees the clickUrl assigned in this same loop.
                    setOnClickListener();

                }
            }
        }
    }

    @Override
    public boolean interceptProperty(String propName)
    {
        return false;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Posts event 31000 with this layout as payload on every attach; LNGalleryView relays such
        // an event when the payload's id matches its first page.
        EventController controller = EventController.find(this);
        controller.postEvent(EventMessage.makeEvent(31000, this));
    }

    /**
     * Strategy for one property key, applied directly to the button's TextView.
     */
    public static interface ButtonPropertyOperation
    {
        public void operateProperty(LNProperty property, TextView tv);
    }

    /**
     * Static and shared by every instance, keyed by property name; the static block below fills it
     * with handlers for title, textColor and fontSize.
     */
    public static HashMap<String, ButtonPropertyOperation> operator = new HashMap<String, ButtonPropertyOperation>();

    static
    {
        operator.put("title", new ButtonPropertyOperation()
        {
            @Override
            public void operateProperty(LNProperty property, TextView tv)
            {
                String text = property.getValueString();
                // Empty or null text is ignored, so an earlier title stays.
                if (!TextUtils.isEmpty(text) && tv != null)
                {
                    Log.i("LNButton", "text = " + text);
                    tv.setText(text);
                }
            }
        });
        operator.put("textColor", new ButtonPropertyOperation()
        {
            @Override
            public void operateProperty(LNProperty property, TextView tv)
            {
                int color = property.getValueColor();
                if (tv != null)
                {
                    tv.setTextColor(color);
                    Log.i("LNButton", "textColor = " + color);
                }
            }
        });
        operator.put("fontSize", new ButtonPropertyOperation()
        {
            @Override
            public void operateProperty(LNProperty property, TextView tv)
            {
                float textSize = property.getValueFloat();
                if (textSize > 0 && tv != null)
                {
                    // The size is taken as raw pixels, so a value of 36 gives 36 px text on any
                    // screen density; zero or negative sizes are ignored.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    Log.i("LNButton", "textSize = " + textSize);
                }
            }
        });
    }
}
