package com.tencent.qqlive.qadcore.canvasad.legonative;

import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventHandler;

import java.util.List;

/**
 * A view of a native canvas page, known by its widget id, with the size the page gives it.
 */
public interface LNWidget extends EventHandler {

    String getWidgetId();

    int getWidgetWidth();

    void setWidgetWidth(int width);

    int getWidgetHeight();

    void setWidgetHeight(int height);

    void applyRenderer(LNRenderer renderer);

    void applyProperties(List<LNProperty> properties);

    /**
     * True when the widget handles the property itself rather than leaving it to the renderer.
     */
    boolean interceptProperty(String propName);
}
