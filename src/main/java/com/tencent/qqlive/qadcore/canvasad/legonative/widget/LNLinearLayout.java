/*
 * Wraps LinearLayout as a widget whose orientation and background come from properties; the size
 * getters fall back to the device size when unset.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.qqlive.qadcore.canvasad.legonative.LNProperty;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNRenderer;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNWidget;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventMessage;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;

import java.util.List;

public class LNLinearLayout extends LinearLayout
        implements LNWidget
{
    private String widgetId = Utils.makeWidgetId(this);
    private int height;
    private int width;

    public LNLinearLayout(Context context)
    {
        super(context);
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
        // Vertical unless an orientation entry says otherwise; any value other than exactly
        // vertical, null included, gives horizontal, and the last orientation entry wins. 1 and 0
        // are LinearLayout's VERTICAL and HORIZONTAL.
        boolean vertical = true;
        for (LNProperty property : properties)
        {
            if("orientation".equals(property.getName())){
                vertical = "vertical".equals(property.getValueString());
            }else if("background".equals(property.getName())){
                setBackgroundColor(property.getValueColor());
            }
        }

        setOrientation(vertical?1:0);
    }

    @Override
    public boolean interceptProperty(String propName)
    {
        return false;
    }

    @Override
    public int getWidgetHeight()
    {
        // A height of 0 means unset and returns the device height.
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
}
