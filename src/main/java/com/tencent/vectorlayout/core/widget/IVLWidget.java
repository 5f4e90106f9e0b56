/*
 * Contract for a node in a widget tree built on IVLCssNode. It covers parent and child links,
 * property and attribute updates, invalidation with reason flags, and building a Litho component
 * builder. It also covers access to the node, context, loop context and script element, plus
 * bounds queries, lookup by id and release.
 */
package com.tencent.vectorlayout.core.widget;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.litho.Component;
import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.setter.BaseLithoAttributeSetter;
import com.tencent.vectorlayout.css.IVLCssNode;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.data.property.VLPropertyValue;

import java.util.List;
import java.util.Map;

public interface IVLWidget extends IVLCssNode {

    /**
     * The reasons are distinct bits (1, 2 and 4), so an OR of several stays separable. For
     * example, UI plus child animation gives 5.
     */
    public static final int FLAG_DIRTY_REASON_UI = 1;
    public static final int FLAG_DIRTY_REASON_SELF_ANIM = 1 << 1;
    public static final int FLAG_DIRTY_REASON_CHILD_ANIM = 1 << 2;

    VLWidgetReporter getReporter();

    @NonNull
    List<IVLWidget> getChildren();

    void setPropertyMap(@NonNull Map<String, VLPropertyValue> map);

    void setProperty(@NonNull String key, @NonNull VLPropertyValue value);

    void setAttribute(@NonNull String name, @NonNull String value);

    /**
     * The reason argument matches the FLAG_DIRTY_REASON_* bit values above.
     */
    void invalidate(int reason);

    void refreshAllProperties();

    BaseLithoAttributeSetter<Component.Builder<?>> getAttrSetter();

    void restoreAnimationParams();

    void resetViewAnimationProperties();

    boolean isValid();

    @Nullable
    IVLWidget getParent();

    void setParent(@Nullable IVLWidget parent);

    void removeChild(@NonNull IVLWidget child);

    void addChild(@NonNull IVLWidget child, int index);

    Component.Builder<?> dumpLitho(boolean isLazyMode);

    IVLNode getNode();

    VLContext getVLContext();

    VLForContext getVLForContext();

    IVLScriptElement getScriptElement();

    void release();

    Rect getBoundsToParent();

    Rect getBoundsToScreen(@Nullable int[] buffer);

    @Nullable
    IVLWidget findWidgetByID(String vlrId);

    void setLifecycleCallback(IVLWidgetLifecycleCallback callback);

    void setListener(IVLRenderNodeOperator listener);
}
