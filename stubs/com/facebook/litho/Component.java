/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.ViewOutlineProvider;
import androidx.annotation.Nullable;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaPositionType;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A component: a set of props that a spec turns into a layout or mounted content. The stand-in
 * keeps the props and common props a builder sets; layout, measure and mount do no rendering.
 */
public abstract class Component implements Cloneable, HasEventDispatcher, EventDispatcher {

  private static final AtomicInteger sIdGenerator = new AtomicInteger(1);

  /** What a mount spec mounts. */
  public enum MountType {
    NONE,
    DRAWABLE,
    VIEW,
  }

  /** Hands the common props of a layout spec's component to the component its layout returns. */
  public static class LayoutSpecPropInheritor {

    /** Copies the original's common props that the inheritor does not set itself. */
    public void inheritor(Component originalComponent, Component inheritorComponent) {
      if (originalComponent == null || inheritorComponent == null) {
        return;
      }
      for (Map.Entry<String, Object> e : originalComponent.mCommonProps.entrySet()) {
        if (!inheritorComponent.mCommonProps.containsKey(e.getKey())) {
          inheritorComponent.mCommonProps.put(e.getKey(), e.getValue());
        }
      }
    }

    @Nullable
    protected SparseArray<DynamicValue> getCommonDynamicProps(Component component) {
      return component.mCommonDynamicProps;
    }

    protected SparseArray<DynamicValue> getOrCreateCommonDynamicProps(Component component) {
      if (component.mCommonDynamicProps == null) {
        component.mCommonDynamicProps = new SparseArray<>();
      }
      return component.mCommonDynamicProps;
    }
  }

  /** Asked, when a mount spec's content is mounted again, whether to leave its content as it is. */
  public interface IMountInterceptor {
    boolean shouldBypassUpdateContent();
  }

  private final String mSimpleName;
  private int mId = sIdGenerator.getAndIncrement();
  @Nullable private String mKey;
  @Nullable private Handle mHandle;
  final Map<String, Object> mCommonProps = new LinkedHashMap<>();
  @Nullable SparseArray<DynamicValue> mCommonDynamicProps;
  @Nullable private LayoutSpecPropInheritor mLayoutSpecPropInheritor;

  protected Component() {
    mSimpleName = getClass().getSimpleName();
  }

  protected Component(String simpleName) {
    mSimpleName = simpleName;
  }

  public String getSimpleName() {
    return mSimpleName;
  }

  public int getId() {
    return mId;
  }

  @Nullable
  public String getKey() {
    return mKey;
  }

  @Nullable
  public Handle getHandle() {
    return mHandle;
  }

  /** The common props a builder set, by the builder method's name. */
  public Map<String, Object> getCommonProps() {
    return mCommonProps;
  }

  @Nullable
  public Object getCommonProp(String name) {
    return mCommonProps.get(name);
  }

  @Nullable
  public SparseArray<DynamicValue> getCommonDynamicProps() {
    return mCommonDynamicProps;
  }

  @Nullable
  public LayoutSpecPropInheritor getLayoutSpecPropInheritor() {
    return mLayoutSpecPropInheritor;
  }

  @Override
  public EventDispatcher getEventDispatcher() {
    return this;
  }

  @Override
  public Object dispatchOnEvent(EventHandler eventHandler, Object eventState) {
    return dispatchOnEventImpl(eventHandler, eventState);
  }

  protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
    return null;
  }

  public Component makeShallowCopy() {
    try {
      Component copy = (Component) super.clone();
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  public Component makeShallowCopyWithNewId() {
    Component copy = makeShallowCopy();
    copy.mId = sIdGenerator.getAndIncrement();
    return copy;
  }

  public boolean isEquivalentTo(@Nullable Component other) {
    return isEquivalentProps(other, true);
  }

  /**
   * This stub treats only the very same instance as equivalent and ignores the common-props flag,
   * while Litho's base implementation also compares two components of the same class field by
   * field.
   */
  public boolean isEquivalentProps(@Nullable Component other, boolean shouldCompareCommonProps) {
    return this == other;
  }

  protected Component onCreateLayout(ComponentContext c) {
    return null;
  }

  protected Component onCreateLayoutWithSizeSpec(ComponentContext c, int widthSpec, int heightSpec) {
    return null;
  }

  @Nullable
  protected Transition onCreateTransition(ComponentContext c) {
    return null;
  }

  protected Object onCreateMountContent(Context context) {
    return null;
  }

  protected void onMount(ComponentContext c, Object content, InterStagePropsContainer props) {}

  protected void onUnmount(ComponentContext c, Object content, InterStagePropsContainer props) {}

  /**
   * This stub fills size with the width and height spec sizes, while Litho's base onMeasure
   * throws, so in Litho a component whose canMeasure is true must override it.
   */
  protected void onMeasure(
      ComponentContext c,
      ComponentLayout layout,
      int widthSpec,
      int heightSpec,
      Size size,
      InterStagePropsContainer props) {
    size.width = SizeSpec.getSize(widthSpec);
    size.height = SizeSpec.getSize(heightSpec);
  }

  protected boolean canMeasure() {
    return false;
  }

  public MountType getMountType() {
    return MountType.NONE;
  }

  protected int poolSize() {
    return 3;
  }

  protected boolean canPreallocate() {
    return false;
  }

  public boolean isPureRender() {
    return false;
  }

  public boolean hasChildLithoViews() {
    return false;
  }

  public static <E> EventHandler<E> newEventHandler(
      Class<?> reference, String className, ComponentContext c, int id, Object[] params) {
    Component scope = c == null ? null : c.getComponentScope();
    return new EventHandler<>(scope, id, params);
  }

  public static <E> EventHandler<E> newEventHandler(
      ComponentContext c, int id, Object[] params) {
    return newEventHandler(null, null, c, id, params);
  }

  /** Hands an error to the context's error handler; with none, the error is thrown. */
  public static void dispatchErrorEvent(ComponentContext c, ErrorEvent errorEvent) {
    EventHandler<ErrorEvent> handler = c == null ? null : c.getErrorEventHandler();
    if (handler != null) {
      handler.dispatchEvent(errorEvent);
      return;
    }
    Exception e = errorEvent.exception;
    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
  }

  public static void dispatchErrorEvent(ComponentContext c, Exception e) {
    ErrorEvent errorEvent = new ErrorEvent();
    errorEvent.exception = e;
    errorEvent.componentContext = c;
    dispatchErrorEvent(c, errorEvent);
  }

  /** Builder of a component that holds children (Row, Column). */
  public abstract static class ContainerBuilder<T extends ContainerBuilder<T>> extends Builder<T> {

    protected ContainerBuilder(
        ComponentContext c, int defStyleAttr, int defStyleRes, Component component) {
      super(c, defStyleAttr, defStyleRes, component);
    }

    public abstract T child(@Nullable Component child);

    public T child(@Nullable Builder<?> child) {
      return child(child == null ? null : child.build());
    }

    public abstract T alignContent(@Nullable com.facebook.yoga.YogaAlign alignContent);

    public abstract T alignItems(@Nullable com.facebook.yoga.YogaAlign alignItems);

    public abstract T justifyContent(@Nullable com.facebook.yoga.YogaJustify justifyContent);

    public abstract T wrap(@Nullable com.facebook.yoga.YogaWrap wrap);

    public abstract T reverse(boolean reverse);
  }

  /** Stores the props and common props of one component. */
  public abstract static class Builder<T extends Builder<T>> {

    protected ResourceResolver mResourceResolver;
    private ComponentContext mContext;
    private Component mComponent;

    protected Builder(ComponentContext c, int defStyleAttr, int defStyleRes, Component component) {
      mResourceResolver = new ResourceResolver(c);
      mComponent = component;
      mContext = c;
    }

    public abstract T getThis();

    public abstract Component build();

    protected abstract void setComponent(Component component);

    public ComponentContext getContext() {
      return mContext;
    }

    /** Throws when a required prop is missing. */
    protected static void checkArgs(int requiredArgsCount, BitSet required, String[] requiredPropsNames) {
      if (required != null && required.nextClearBit(0) < requiredArgsCount) {
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < requiredArgsCount; i++) {
          if (!required.get(i)) {
            if (missing.length() > 0) {
              missing.append(", ");
            }
            missing.append(requiredPropsNames[i]);
          }
        }
        throw new IllegalStateException(
            "The following props are not marked as optional and were not supplied: " + missing);
      }
    }

    protected T set(String name, Object value) {
      mComponent.mCommonProps.put(name, value);
      return getThis();
    }

    /** A common dynamic prop, by the key the prop inheritor copies it under. */
    private T setDynamic(int key, @Nullable DynamicValue<?> value) {
      if (mComponent.mCommonDynamicProps == null) {
        mComponent.mCommonDynamicProps = new SparseArray<>();
      }
      mComponent.mCommonDynamicProps.put(key, value);
      return getThis();
    }

    private T setEdge(String name, YogaEdge edge, Object value) {
      Object o = mComponent.mCommonProps.get(name);
      Map<YogaEdge, Object> edges;
      if (o instanceof Map) {
        @SuppressWarnings("unchecked")
        Map<YogaEdge, Object> m = (Map<YogaEdge, Object>) o;
        edges = m;
      } else {
        edges = new LinkedHashMap<>();
        mComponent.mCommonProps.put(name, edges);
      }
      edges.put(edge, value);
      return getThis();
    }

    public T key(@Nullable String key) {
      mComponent.mKey = key;
      return getThis();
    }

    public T handle(@Nullable Handle handle) {
      mComponent.mHandle = handle;
      return getThis();
    }

    public T layoutSpecPropInheritor(@Nullable LayoutSpecPropInheritor inheritor) {
      mComponent.mLayoutSpecPropInheritor = inheritor;
      return getThis();
    }

    public T treeHostingViewMountListener(@Nullable OnTreeHostingViewMountListener listener) {
      return set("treeHostingViewMountListener", listener);
    }

    public T mountInterceptor(@Nullable IMountInterceptor interceptor) {
      return set("mountInterceptor", interceptor);
    }

    public T extraAttributeSetter(@Nullable IViewExtraAttributeSetter setter) {
      return set("extraAttributeSetter", setter);
    }

    public T traverseVisibleHandler(@Nullable EventHandler<TraverseVisibleEvent> handler) {
      return set("traverseVisibleHandler", handler);
    }

    public T clickHandler(@Nullable EventHandler<ClickEvent> handler) {
      return set("clickHandler", handler);
    }

    public T longClickHandler(@Nullable EventHandler<?> handler) {
      return set("longClickHandler", handler);
    }

    public T touchHandler(@Nullable EventHandler<?> handler) {
      return set("touchHandler", handler);
    }

    public T visibleHandler(@Nullable EventHandler<VisibleEvent> handler) {
      return set("visibleHandler", handler);
    }

    public T invisibleHandler(@Nullable EventHandler<InvisibleEvent> handler) {
      return set("invisibleHandler", handler);
    }

    public T focusedHandler(@Nullable EventHandler<?> handler) {
      return set("focusedHandler", handler);
    }

    public T unfocusedHandler(@Nullable EventHandler<?> handler) {
      return set("unfocusedHandler", handler);
    }

    public T fullImpressionHandler(@Nullable EventHandler<?> handler) {
      return set("fullImpressionHandler", handler);
    }

    public T visibilityChangedHandler(@Nullable EventHandler<?> handler) {
      return set("visibilityChangedHandler", handler);
    }

    public T transitionKey(@Nullable String key) {
      return set("transitionKey", key);
    }

    public T transitionKeyType(@Nullable Transition.TransitionKeyType type) {
      return set("transitionKeyType", type);
    }

    public T layoutDirection(@Nullable YogaDirection direction) {
      return set("layoutDirection", direction);
    }

    public T positionType(@Nullable YogaPositionType positionType) {
      return set("positionType", positionType);
    }

    public T positionPx(@Nullable YogaEdge edge, int position) {
      return setEdge("positionPx", edge, position);
    }

    public T positionDip(@Nullable YogaEdge edge, float position) {
      return positionPx(edge, mResourceResolver.dipsToPixels(position));
    }

    public T positionPercent(@Nullable YogaEdge edge, float percent) {
      return setEdge("positionPercent", edge, percent);
    }

    public T widthPx(int width) {
      return set("widthPx", width);
    }

    public T widthDip(float width) {
      return widthPx(mResourceResolver.dipsToPixels(width));
    }

    public T widthPercent(float percent) {
      return set("widthPercent", percent);
    }

    public T heightPx(int height) {
      return set("heightPx", height);
    }

    public T heightDip(float height) {
      return heightPx(mResourceResolver.dipsToPixels(height));
    }

    public T heightPercent(float percent) {
      return set("heightPercent", percent);
    }

    public T minWidthPx(int v) {
      return set("minWidthPx", v);
    }

    public T minWidthDip(float v) {
      return minWidthPx(mResourceResolver.dipsToPixels(v));
    }

    public T minWidthPercent(float v) {
      return set("minWidthPercent", v);
    }

    public T maxWidthPx(int v) {
      return set("maxWidthPx", v);
    }

    public T maxWidthDip(float v) {
      return maxWidthPx(mResourceResolver.dipsToPixels(v));
    }

    public T maxWidthPercent(float v) {
      return set("maxWidthPercent", v);
    }

    public T minHeightPx(int v) {
      return set("minHeightPx", v);
    }

    public T minHeightDip(float v) {
      return minHeightPx(mResourceResolver.dipsToPixels(v));
    }

    public T minHeightPercent(float v) {
      return set("minHeightPercent", v);
    }

    public T maxHeightPx(int v) {
      return set("maxHeightPx", v);
    }

    public T maxHeightDip(float v) {
      return maxHeightPx(mResourceResolver.dipsToPixels(v));
    }

    public T maxHeightPercent(float v) {
      return set("maxHeightPercent", v);
    }

    public T aspectRatio(float aspectRatio) {
      return set("aspectRatio", aspectRatio);
    }

    public T flex(float flex) {
      return set("flex", flex);
    }

    public T flexGrow(float flexGrow) {
      return set("flexGrow", flexGrow);
    }

    public T flexShrink(float flexShrink) {
      return set("flexShrink", flexShrink);
    }

    public T flexBasisPx(int flexBasis) {
      return set("flexBasisPx", flexBasis);
    }

    public T flexBasisDip(float flexBasis) {
      return flexBasisPx(mResourceResolver.dipsToPixels(flexBasis));
    }

    public T flexBasisPercent(float percent) {
      return set("flexBasisPercent", percent);
    }

    public T alignSelf(@Nullable YogaAlign alignSelf) {
      return set("alignSelf", alignSelf);
    }

    public T marginPx(@Nullable YogaEdge edge, int margin) {
      return setEdge("marginPx", edge, margin);
    }

    public T marginDip(@Nullable YogaEdge edge, float margin) {
      return marginPx(edge, mResourceResolver.dipsToPixels(margin));
    }

    public T marginPercent(@Nullable YogaEdge edge, float percent) {
      return setEdge("marginPercent", edge, percent);
    }

    public T marginAuto(@Nullable YogaEdge edge) {
      return setEdge("marginAuto", edge, Boolean.TRUE);
    }

    public T paddingPx(@Nullable YogaEdge edge, int padding) {
      return setEdge("paddingPx", edge, padding);
    }

    public T paddingDip(@Nullable YogaEdge edge, float padding) {
      return paddingPx(edge, mResourceResolver.dipsToPixels(padding));
    }

    public T paddingPercent(@Nullable YogaEdge edge, float percent) {
      return setEdge("paddingPercent", edge, percent);
    }

    public T border(@Nullable Border border) {
      return set("border", border);
    }

    public T background(@Nullable Drawable background) {
      return set("background", background);
    }

    public T backgroundColor(int color) {
      return background(new ColorDrawable(color));
    }

    public T backgroundDynamicDrawable(@Nullable DynamicValue<? extends Drawable> value) {
      return setDynamic(9, value);
    }

    public T foreground(@Nullable Drawable foreground) {
      return set("foreground", foreground);
    }

    public T foregroundColor(int color) {
      return foreground(new ColorDrawable(color));
    }

    public T wrapInView() {
      return set("wrapInView", Boolean.TRUE);
    }

    public T alpha(float alpha) {
      return set("alpha", alpha);
    }

    public T alpha(@Nullable DynamicValue<Float> value) {
      return setDynamic(1, value);
    }

    public T scale(float scale) {
      return set("scale", scale);
    }

    public T scaleX(float scale) {
      return set("scaleX", scale);
    }

    public T scaleY(float scale) {
      return set("scaleY", scale);
    }

    public T rotation(float rotation) {
      return set("rotation", rotation);
    }

    public T rotationX(float rotation) {
      return set("rotationX", rotation);
    }

    public T rotationY(float rotation) {
      return set("rotationY", rotation);
    }

    public T translationX(float translation) {
      return set("translationX", translation);
    }

    public T translationY(float translation) {
      return set("translationY", translation);
    }

    public T translationX(@Nullable DynamicValue<Float> value) {
      return setDynamic(2, value);
    }

    public T translationY(@Nullable DynamicValue<Float> value) {
      return setDynamic(3, value);
    }

    public T backgroundColor(@Nullable DynamicValue<Integer> value) {
      return setDynamic(7, value);
    }

    public T scaleX(@Nullable DynamicValue<Float> value) {
      return setDynamic(4, value);
    }

    public T scaleY(@Nullable DynamicValue<Float> value) {
      return setDynamic(5, value);
    }

    public T rotation(@Nullable DynamicValue<Float> value) {
      return setDynamic(8, value);
    }

    public T clipChildren(boolean clipChildren) {
      return set("clipChildren", clipChildren);
    }

    public T clipToOutline(boolean clipToOutline) {
      return set("clipToOutline", clipToOutline);
    }

    public T outlineProvider(@Nullable ViewOutlineProvider provider) {
      return set("outlineProvider", provider);
    }

    public T shadowElevationPx(float elevation) {
      return set("shadowElevationPx", elevation);
    }

    public T contentDescription(@Nullable CharSequence description) {
      return set("contentDescription", description);
    }

    public T viewTag(@Nullable Object tag) {
      return set("viewTag", tag);
    }

    public T enabled(boolean enabled) {
      return set("enabled", enabled);
    }

    public T focusable(boolean focusable) {
      return set("focusable", focusable);
    }

    public T clickable(boolean clickable) {
      return set("clickable", clickable);
    }

    public T visibleHeightRatio(float ratio) {
      return set("visibleHeightRatio", ratio);
    }

    public T visibleWidthRatio(float ratio) {
      return set("visibleWidthRatio", ratio);
    }

    public T importantForAccessibility(int importantForAccessibility) {
      return set("importantForAccessibility", importantForAccessibility);
    }

    public T duplicateParentState(boolean duplicateParentState) {
      return set("duplicateParentState", duplicateParentState);
    }

    public T isReferenceBaseline(boolean isReferenceBaseline) {
      return set("isReferenceBaseline", isReferenceBaseline);
    }

    public T useHeightAsBaseline(boolean useHeightAsBaseline) {
      return set("useHeightAsBaseline", useHeightAsBaseline);
    }
  }
}
