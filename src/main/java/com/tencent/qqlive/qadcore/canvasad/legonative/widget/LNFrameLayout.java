/*
 * A frame layout widget that applies padding, background and child widgets from parsed properties,
 * and tracks the load state of each child it renders. Children come from the renderer set by
 * applyRenderer, so that call must come before applyProperties with a subviews entry. When a child
 * reports success, the layout posts its own success once every tracked child is done; any child
 * failure is passed on at once as this layout's failure. Width and height fall back to the device
 * size while unset.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadcore.canvasad.legonative.LNProperty;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNRenderer;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNWidget;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventController;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventMessage;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class LNFrameLayout extends FrameLayout implements LNWidget {

    private int width;
    private int height;
    private String widgetId;
    private LNRenderer renderer;
    // key -> value(0: 加载中; 1: 加载完成; -1: 加载失败)
    private Map<String, Integer> widgetStatMap = new HashMap<>();
    /**
     * Until this is set, checkAllSubWidgetStat reports 0, so the layout never claims success while
     * the subviews array is still being walked.
     */
    private boolean isSubWidgetsReady;

    public LNFrameLayout(Context context) {
        super(context);
        widgetId = Utils.makeWidgetId(this);
    }

    @Override
    public void applyProperties(List<LNProperty> list) {
        for (LNProperty property : list) {
            if ("padding".equals(property.getName())) {
                // Expects at least four values, passed to setPadding as left, top, right and
                // bottom.
                int[] paddings = property.getValuePadding();
                setPadding(
                        paddings[0],
                        paddings[1],
                        paddings[2],
                        paddings[3]
                );
            } else if ("background".equals(property.getName())) {
                setBackgroundColor(property.getValueColor());
            } else if ("subviews".equals(property.getName())) {
                Object value = property.getValue();
                // A subviews value that is not a JSONArray is ignored and leaves isSubWidgetsReady
                // false, so this layout never posts success.
                if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    for (int index = 0; index < array.length(); index++) {
                        // optJSONObject yields null for entries that are not objects; a null
                        // widget is skipped and not tracked.
                        LNWidget widget = renderer.renderWidget(array.optJSONObject(index), this);
                        if (widget != null) {
                            addView((View) widget);
                            // Each rendered child starts at 0 (loading). Its id is the map key, so
                            // children with the same id share one entry.
                            widgetStatMap.put(widget.getWidgetId(), 0);
                        }
                    }
                    // With an empty array the map stays empty and the check would return 1, but no
                    // child event ever arrives to trigger it.
                    isSubWidgetsReady = true;
                }
            }
        }
    }

    @Override
    public void applyRenderer(LNRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean interceptProperty(String name) {
        // Reports true only for subviews; a null name throws NullPointerException.
        return name.equals("subviews");
    }

    @Override
    public int getWidgetWidth() {
        // Zero means unset, so a width that was never set reads as Utils.deviceWidth().
        if (width == 0) {
            return Utils.deviceWidth();
        }
        return width;
    }

    @Override
    public int getWidgetHeight() {
        if (height == 0) {
            return Utils.deviceHeight();
        }
        return height;
    }

    @Override
    public void setWidgetWidth(int width) {
        this.width = width;
    }

    @Override
    public void setWidgetHeight(int height) {
        this.height = height;
    }

    @Override
    public String getWidgetId() {
        return widgetId;
    }

    // 子控件状态变更事件
    @Override
    public boolean onEvent(EventMessage msg) {
        // 子控件加载成功
        if (msg.getId() == 31000) {
            Object object = msg.getMessage();
            if (object instanceof LNWidget) {
                LNWidget widget = (LNWidget) object;
                // Events about widgets this layout did not render are ignored. This also keeps the
                // layout's own reposted event from being counted as a child.
                if (widgetStatMap.containsKey(widget.getWidgetId())) {
                    widgetStatMap.put(widget.getWidgetId(), 1);
                    // Example with children A and B: A succeeds, giving {1, 0}; the check returns
                    // 0 and nothing is posted. B then succeeds, giving {1, 1}; the check returns
                    // 1, and this layout posts 31000 with itself so its parent can count it in
                    // turn.
                    if (checkAllSubWidgetStat() == 1) {
                        EventController.find(this)
                                .postEvent(EventMessage.makeEvent(31000, this));
                    }
                }
            }
        }
        // 子控件加载失败
        else if (msg.getId() == 31001) {
            Object object = msg.getMessage();
            if (object instanceof LNWidget) {
                LNWidget widget = (LNWidget) object;
                if (widgetStatMap.containsKey(widget.getWidgetId())) {
                    widgetStatMap.put(widget.getWidgetId(), -1);
                    // Posted on every child failure, so two failing children produce two 31001
                    // events from this layout.
                    EventController.find(this)
                            .postEvent(EventMessage.makeEvent(31001, this));
                }
            }
        }
        // Never consumes the event, so later handlers on the same controller still receive it.
        return false;
    }

    private int checkAllSubWidgetStat() {
        if (!isSubWidgetsReady) {
            return 0;
        }
        // 如果全部子控件加载(或失败)完成则返回最终状态
        for (int value : widgetStatMap.values()) {
            if (value == 0) {
                return 0;
            } else if (value == -1) {
                return -1;
            }
        }
        return 1;
    }
}
