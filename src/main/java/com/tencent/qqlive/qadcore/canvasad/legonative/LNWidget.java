package com.tencent.qqlive.qadcore.canvasad.legonative;

/**
 * A view of a native canvas page, known by its widget id, with the size the page gives it.
 */
public interface LNWidget {

    String getWidgetId();

    int getWidgetWidth();

    void setWidgetWidth(int width);

    int getWidgetHeight();

    void setWidgetHeight(int height);
}
