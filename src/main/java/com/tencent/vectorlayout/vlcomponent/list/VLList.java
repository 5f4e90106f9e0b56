/*
 * Describes a scrolling list component for the Litho framework. Its props live as public fields on
 * each instance, a nested Builder fills them in, and onCreateLayout hands all of them to
 * VLListSpec, which builds the actual layout. Callers get a Builder from create, chain setters
 * that write straight into one VLList, and call build to get that same object back. The static
 * onInvisible and onTraverseVisible factories make event handlers that carry a context and a
 * callback. When Litho later fires such a handler, dispatchOnEventImpl matches its id and forwards
 * the stored arguments to the matching VLListSpec method.
 */
package com.tencent.vectorlayout.vlcomponent.list;

import androidx.annotation.AttrRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.IntegerRes;
import androidx.annotation.Px;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.TraverseVisibleEvent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.sections.widget.LinearLayoutInfoFactory;
import com.facebook.litho.sections.widget.RecyclerCollectionEventsController;
import com.facebook.litho.widget.PullToRefreshEventsController;
import com.facebook.yoga.YogaDirection;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;

import java.util.List;

public final class VLList extends SpecGeneratedComponent {

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public boolean clipChildren;

  /**
   * Starts at OrientationHelper.VERTICAL, so a list built without calling orientation passes the
   * vertical constant to VLListSpec.
   */
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public int orientation = OrientationHelper.VERTICAL;

  /**
   * A null here is passed through to VLListSpec unchanged.
   */
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public YogaDirection direction;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public boolean reverseLayout;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public LinearLayoutInfoFactory layoutInfoFactory;

  /**
   * All four padding fields hold pixels whichever Builder variant set them, because the Res, Attr
   * and Dip setters convert before storing.
   */
  @Prop(resType = ResType.DIMEN_SIZE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public int leftPadding;

  @Prop(resType = ResType.DIMEN_SIZE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public int rightPadding;

  @Prop(resType = ResType.DIMEN_SIZE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public int topPadding;

  @Prop(resType = ResType.DIMEN_SIZE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public int bottomPadding;

  /**
   * Holds the caller's list object itself, not a copy, so later changes the caller makes to that
   * list are seen through this field.
   */
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 5)
  public List<Component.Builder<?>> itemComponents;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public RecyclerView.OnScrollListener scrollListener;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public OnItemClickListener itemClickListener;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public RecyclerView.OnChildAttachStateChangeListener childAttachStateListener;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public VLLithoEventCallback eventCallback;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public RecyclerCollectionEventsController eventsController;

  /**
   * itemSpace and lineSpace are stored in pixels like the paddings, with the same Px, Res, Attr
   * and Dip setter variants.
   */
  @Prop(resType = ResType.DIMEN_SIZE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public int itemSpace;

  @Prop(resType = ResType.DIMEN_SIZE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public int lineSpace;

  /**
   * Stays 0 when no setter runs; its Res and Attr setters resolve an integer resource rather than
   * a dimension.
   */
  @Prop(resType = ResType.INT, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public int spanCount;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public boolean hasHeader;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  public boolean hasFooter;

  /**
   * A PullToRefreshEventsController, separate from eventsController, and passed as the last
   * argument to VLListSpec.onCreateLayout.
   */
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public PullToRefreshEventsController controller;

  /**
   * Private, so instances come only from create, which pairs each new VLList with its own Builder;
   * the string goes to SpecGeneratedComponent as the component's simple name.
   */
  private VLList() {
    super("VLList");
  }

  @Override
  public Component onCreateLayout(ComponentContext componentContext) {
    // All 21 props go to VLListSpec.onCreateLayout as positional arguments in an order that
    // differs from the field declarations (orientation first, clipChildren fifth). Adding or
    // reordering a prop means editing this call and the spec signature together, or same-typed
    // values such as the int paddings can silently land in the wrong slot.
    return VLListSpec.onCreateLayout(componentContext, orientation, direction, reverseLayout, layoutInfoFactory, clipChildren, leftPadding, rightPadding, topPadding, bottomPadding, itemComponents, scrollListener, itemClickListener, childAttachStateListener, eventCallback, eventsController, itemSpace, lineSpace, spanCount, hasHeader, hasFooter, controller);
  }

  @Override
  public Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
    // Each case id is the same constant that onInvisible or onTraverseVisible passes to
    // Component.newEventHandler, so a handler made by one of those factories lands in its own
    // case; an id that matches no case falls through to the final return of null.
    switch (eventHandler.id) {
      case -1932591986: {
        InvisibleEvent eventState_invisibleEvent = (InvisibleEvent) eventState;
        // params[0] and params[1] are the context and callback packed, in that order, by
        // onInvisible(ComponentContext, VLLithoEventCallback).
        onInvisible(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0], (VLLithoEventCallback) eventHandler.params[1]);
        return null;
      }
      case 2133651137: {
        TraverseVisibleEvent eventState_traverseVisibleEvent = (TraverseVisibleEvent) eventState;
        // Unlike the invisible case, this one reads toggleVisible from the fired
        // TraverseVisibleEvent and passes it as the visible flag between the stored context and
        // callback.
        onTraverseVisible(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0], (eventState_traverseVisibleEvent).toggleVisible, (VLLithoEventCallback) eventHandler.params[1]);
        return null;
      }
      case -1048037474: {
        // Error events go to Component.dispatchErrorEvent with the handler's stored context; the
        // break then reaches the shared return null.
        Component.dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) eventState);
        break;
      }
    }
    return null;
  }

  public static VLList.Builder create(ComponentContext context) {
    // Shorthand that passes 0 for both int arguments of the three-argument create.
    return create(context, 0, 0);
  }

  /**
   * Each call builds a fresh VLList for the new Builder to write into. The two int arguments reach the
   * Builder constructor in its defStyleAttr and defStyleRes positions.
   */
  public static VLList.Builder create(ComponentContext context, int widthSpec,
      int heightSpec) {
    VLList.Builder builder = new VLList.Builder(context, widthSpec, heightSpec, new VLList());
    return builder;
  }

  public static EventHandler<InvisibleEvent> onInvisible(ComponentContext c, VLLithoEventCallback callback) {
    // Packs c then callback into params; dispatchOnEventImpl reads them back by index with casts,
    // so the array order here and those casts must change together, as must this id and its switch
    // case.
    return Component.newEventHandler(VLList.class, "VLList", c, -1932591986, new Object[]{c, callback});
  }

  public static EventHandler<TraverseVisibleEvent> onTraverseVisible(ComponentContext c,
      VLLithoEventCallback callback) {
    // Same packing as onInvisible but with its own id, so the dispatcher routes it to the
    // TraverseVisibleEvent case.
    return Component.newEventHandler(VLList.class, "VLList", c, 2133651137, new Object[]{c, callback});
  }

  /**
   * Reached only from dispatchOnEventImpl; it forwards the context and callback captured when the
   * handler was created and reads no prop of this instance.
   */
  private void onInvisible(HasEventDispatcher hasEventDispatcher, ComponentContext c, VLLithoEventCallback callback) {
    final VLList VLList = (VLList) hasEventDispatcher;
    VLListSpec.onInvisible(c, callback);
  }

  /**
   * The visible flag arrives from the event at dispatch time, while c and callback come from the
   * handler's stored params.
   */
  private void onTraverseVisible(HasEventDispatcher hasEventDispatcher, ComponentContext c,
      boolean visible, VLLithoEventCallback callback) {
    final VLList VLList = (VLList) hasEventDispatcher;
    VLListSpec.onTraverseVisible(c, visible, callback);
  }

  /**
   * Every setter writes straight into the VLList held in mVLList, and build returns that same
   * object rather than a copy, so a setter called on this Builder after build changes the
   * component already returned. When several setters target one prop, such as leftPaddingPx and
   * leftPaddingDip, the last call wins.
   */
  public static final class Builder extends Component.Builder<VLList.Builder> {
    /**
     * Target of every setter and the object build returns; set by the constructor and replaceable
     * through setComponent.
     */
    public VLList mVLList;

    public ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        VLList VLList) {
      // defStyleAttr and defStyleRes are passed on unchanged to Component.Builder together with
      // the component being built.
      super(context, defStyleAttr, defStyleRes, VLList);
      this.mVLList = VLList;
      mContext = context;
    }

    @Override
    public void setComponent(Component component) {
      // Retargets later setters and build to the given component; anything other than a VLList
      // makes the cast throw ClassCastException.
      mVLList = (VLList) component;
    }

    /**
     * Set to LinearLayoutManager#VERTICAL or LinearLayoutManager#HORIZONTAL.
     */
    @PropSetter(required = false, value = "orientation")
    public VLList.Builder orientation(int orientation) {
      // Any int is stored without a range check and handed to VLListSpec as is.
      this.mVLList.orientation = orientation;
      return this;
    }

    /**
     * Sets the initial direction (RTL/LTR) to be set on this component. By default no direction
     * will be set on this component, so the behavior is determined by the view configuration.
     */
    @PropSetter(required = false, value = "direction")
    public VLList.Builder direction(YogaDirection direction) {
      this.mVLList.direction = direction;
      return this;
    }

    /**
     * Whether to layout the Components in reverse order.
     */
    @PropSetter(required = false, value = "reverseLayout")
    public VLList.Builder reverseLayout(boolean reverseLayout) {
      this.mVLList.reverseLayout = reverseLayout;
      return this;
    }

    /**
     * Set a layoutInfoFactory to be used to set a recyclerView.LayoutManager
     * to provide layout to this Component.
     */
    @PropSetter(required = false, value = "layoutInfoFactory")
    public VLList.Builder layoutInfoFactory(LinearLayoutInfoFactory layoutInfoFactory) {
      this.mVLList.layoutInfoFactory = layoutInfoFactory;
      return this;
    }

    /**
     * Sets the flag for clipping children to their bounds.
     */
    @Override
    @PropSetter(required = false, value = "clipChildren")
    public VLList.Builder clipChildren(boolean clipChildren) {
      // Because this overrides Component.Builder.clipChildren, the value goes into the VLList prop
      // and the base class version is not run.
      this.mVLList.clipChildren = clipChildren;
      return this;
    }

    /**
     * Set left padding.
     */
    @PropSetter(required = false, value = "leftPadding")
    public VLList.Builder leftPaddingPx(@Px int leftPadding) {
      // Stored as given, with no conversion and no sign check.
      this.mVLList.leftPadding = leftPadding;
      return this;
    }

    /**
     * Set left padding.
     */
    @PropSetter(required = false, value = "leftPadding")
    public VLList.Builder leftPaddingRes(@DimenRes int leftPaddingRes) {
      // mResourceResolver, inherited from Component.Builder, looks the dimension up in the
      // context's resources and stores the pixel size.
      this.mVLList.leftPadding = mResourceResolver.resolveDimenSizeRes(leftPaddingRes);
      return this;
    }

    /**
     * Set left padding.
     */
    @PropSetter(required = false, value = "leftPadding")
    public VLList.Builder leftPaddingAttr(@AttrRes int leftPaddingAttr, @DimenRes
        int leftPaddingDefaultRes) {
      // Reads the theme attribute, and uses the size from leftPaddingDefaultRes when the theme
      // does not define it.
      this.mVLList.leftPadding = mResourceResolver.resolveDimenSizeAttr(leftPaddingAttr,
          leftPaddingDefaultRes);
      return this;
    }

    /**
     * Set left padding.
     */
    @PropSetter(required = false, value = "leftPadding")
    public VLList.Builder leftPaddingAttr(@AttrRes int leftPaddingAttr) {
      // Same as the two-argument form with 0 passed as the default resource id.
      this.mVLList.leftPadding = mResourceResolver.resolveDimenSizeAttr(leftPaddingAttr, 0);
      return this;
    }

    /**
     * Set left padding.
     */
    @PropSetter(required = false, value = "leftPadding")
    public VLList.Builder leftPaddingDip(@Dimension(unit = Dimension.DP) float leftPadding) {
      // Converts dp to an int pixel count using the screen density; at density 2.0, a value of 8
      // becomes 16 px.
      this.mVLList.leftPadding = mResourceResolver.dipsToPixels(leftPadding);
      return this;
    }

    /**
     * Set right padding.
     */
    @PropSetter(required = false, value = "rightPadding")
    public VLList.Builder rightPaddingPx(@Px int rightPadding) {
      this.mVLList.rightPadding = rightPadding;
      return this;
    }

    /**
     * Set right padding.
     */
    @PropSetter(required = false, value = "rightPadding")
    public VLList.Builder rightPaddingRes(@DimenRes int rightPaddingRes) {
      // Same lookup as leftPaddingRes, written to rightPadding instead.
      this.mVLList.rightPadding = mResourceResolver.resolveDimenSizeRes(rightPaddingRes);
      return this;
    }

    /**
     * Set right padding.
     */
    @PropSetter(required = false, value = "rightPadding")
    public VLList.Builder rightPaddingAttr(@AttrRes int rightPaddingAttr, @DimenRes
        int rightPaddingDefaultRes) {
      this.mVLList.rightPadding = mResourceResolver.resolveDimenSizeAttr(rightPaddingAttr,
          rightPaddingDefaultRes);
      return this;
    }

    /**
     * Set right padding.
     */
    @PropSetter(required = false, value = "rightPadding")
    public VLList.Builder rightPaddingAttr(@AttrRes int rightPaddingAttr) {
      this.mVLList.rightPadding = mResourceResolver.resolveDimenSizeAttr(rightPaddingAttr, 0);
      return this;
    }

    /**
     * Set right padding.
     */
    @PropSetter(required = false, value = "rightPadding")
    public VLList.Builder rightPaddingDip(@Dimension(unit = Dimension.DP) float rightPadding) {
      // Same density conversion as leftPaddingDip; at density 3.0, 4 dp is stored as 12 px.
      this.mVLList.rightPadding = mResourceResolver.dipsToPixels(rightPadding);
      return this;
    }

    /**
     * Set top padding.
     */
    @PropSetter(required = false, value = "topPadding")
    public VLList.Builder topPaddingPx(@Px int topPadding) {
      this.mVLList.topPadding = topPadding;
      return this;
    }

    /**
     * Set top padding.
     */
    @PropSetter(required = false, value = "topPadding")
    public VLList.Builder topPaddingRes(@DimenRes int topPaddingRes) {
      this.mVLList.topPadding = mResourceResolver.resolveDimenSizeRes(topPaddingRes);
      return this;
    }

    /**
     * Set top padding.
     */
    @PropSetter(required = false, value = "topPadding")
    public VLList.Builder topPaddingAttr(@AttrRes int topPaddingAttr, @DimenRes
        int topPaddingDefaultRes) {
      this.mVLList.topPadding = mResourceResolver.resolveDimenSizeAttr(topPaddingAttr,
          topPaddingDefaultRes);
      return this;
    }

    /**
     * Set top padding.
     */
    @PropSetter(required = false, value = "topPadding")
    public VLList.Builder topPaddingAttr(@AttrRes int topPaddingAttr) {
      // Falls back to resource id 0 like every other single-argument Attr setter in this Builder.
      this.mVLList.topPadding = mResourceResolver.resolveDimenSizeAttr(topPaddingAttr, 0);
      return this;
    }

    /**
     * Set top padding.
     */
    @PropSetter(required = false, value = "topPadding")
    public VLList.Builder topPaddingDip(@Dimension(unit = Dimension.DP) float topPadding) {
      this.mVLList.topPadding = mResourceResolver.dipsToPixels(topPadding);
      return this;
    }

    /**
     * Set bottom padding.
     */
    @PropSetter(required = false, value = "bottomPadding")
    public VLList.Builder bottomPaddingPx(@Px int bottomPadding) {
      this.mVLList.bottomPadding = bottomPadding;
      return this;
    }

    /**
     * Set bottom padding.
     */
    @PropSetter(required = false, value = "bottomPadding")
    public VLList.Builder bottomPaddingRes(@DimenRes int bottomPaddingRes) {
      // Resolved to pixels at call time, so later theme or configuration changes do not update the
      // stored value.
      this.mVLList.bottomPadding = mResourceResolver.resolveDimenSizeRes(bottomPaddingRes);
      return this;
    }

    /**
     * Set bottom padding.
     */
    @PropSetter(required = false, value = "bottomPadding")
    public VLList.Builder bottomPaddingAttr(@AttrRes int bottomPaddingAttr, @DimenRes
        int bottomPaddingDefaultRes) {
      this.mVLList.bottomPadding = mResourceResolver.resolveDimenSizeAttr(bottomPaddingAttr,
          bottomPaddingDefaultRes);
      return this;
    }

    /**
     * Set bottom padding.
     */
    @PropSetter(required = false, value = "bottomPadding")
    public VLList.Builder bottomPaddingAttr(@AttrRes int bottomPaddingAttr) {
      this.mVLList.bottomPadding = mResourceResolver.resolveDimenSizeAttr(bottomPaddingAttr, 0);
      return this;
    }

    /**
     * Set bottom padding.
     */
    @PropSetter(required = false, value = "bottomPadding")
    public VLList.Builder bottomPaddingDip(@Dimension(unit = Dimension.DP) float bottomPadding) {
      // The float is converted once here; the stored field keeps only the resulting int pixels.
      this.mVLList.bottomPadding = mResourceResolver.dipsToPixels(bottomPadding);
      return this;
    }

    /**
     * Set list of components to be used by this list.
     */
    @PropSetter(required = false, value = "itemComponents")
    public VLList.Builder itemComponents(List<Component.Builder<?>> itemComponents) {
      // Keeps the caller's list reference; passing null stores null, and nothing here checks the
      // items.
      this.mVLList.itemComponents = itemComponents;
      return this;
    }

    /**
     * Scroll listener for this list.
     */
    @PropSetter(required = false, value = "scrollListener")
    public VLList.Builder scrollListener(RecyclerView.OnScrollListener scrollListener) {
      // Stored as is; this class only passes it on through onCreateLayout.
      this.mVLList.scrollListener = scrollListener;
      return this;
    }

    /**
     * Set OnItemClickListener to recyclerView childview(item component)
     */
    @PropSetter(required = false, value = "itemClickListener")
    public VLList.Builder itemClickListener(OnItemClickListener itemClickListener) {
      // Like the other listener setters, this one stores the reference without wrapping it.
      this.mVLList.itemClickListener = itemClickListener;
      return this;
    }

    /**
     * Set OnChildAttachStateChangeListener to recyclerView childview(item component)
     */
    @PropSetter(required = false, value = "childAttachStateListener")
    public VLList.Builder childAttachStateListener(RecyclerView.OnChildAttachStateChangeListener
        childAttachStateListener) {
      this.mVLList.childAttachStateListener = childAttachStateListener;
      return this;
    }

    /**
     * 设置事件透传的回调
     */
    @PropSetter(required = false, value = "eventCallback")
    public VLList.Builder eventCallback(VLLithoEventCallback eventCallback) {
      // This callback is a layout prop; handlers made by onInvisible and onTraverseVisible carry
      // their own callback argument, which can be a different object.
      this.mVLList.eventCallback = eventCallback;
      return this;
    }

    /**
     * Set an event controller used to trigger add/remove operations for existing RecyclerCollection
     * components.
     */
    @PropSetter(required = false, value = "eventsController")
    public VLList.Builder eventsController(RecyclerCollectionEventsController eventsController) {
      // Stored as is and passed to VLListSpec; it is a different prop from controller.
      this.mVLList.eventsController = eventsController;
      return this;
    }

    /**
     * Set item space.
     */
    @PropSetter(required = false, value = "itemSpace")
    public VLList.Builder itemSpacePx(@Px int itemSpace) {
      this.mVLList.itemSpace = itemSpace;
      return this;
    }

    /**
     * Set item space.
     */
    @PropSetter(required = false, value = "itemSpace")
    public VLList.Builder itemSpaceRes(@DimenRes int itemSpaceRes) {
      // Same resource lookup as the padding Res setters, giving a pixel size.
      this.mVLList.itemSpace = mResourceResolver.resolveDimenSizeRes(itemSpaceRes);
      return this;
    }

    /**
     * Set item space.
     */
    @PropSetter(required = false, value = "itemSpace")
    public VLList.Builder itemSpaceAttr(@AttrRes int itemSpaceAttr, @DimenRes int
        itemSpaceDefaultRes) {
      this.mVLList.itemSpace = mResourceResolver.resolveDimenSizeAttr(itemSpaceAttr,
          itemSpaceDefaultRes);
      return this;
    }

    /**
     * Set item space.
     */
    @PropSetter(required = false, value = "itemSpace")
    public VLList.Builder itemSpaceAttr(@AttrRes int itemSpaceAttr) {
      this.mVLList.itemSpace = mResourceResolver.resolveDimenSizeAttr(itemSpaceAttr, 0);
      return this;
    }

    /**
     * Set item space.
     */
    @PropSetter(required = false, value = "itemSpace")
    public VLList.Builder itemSpaceDip(@Dimension(unit = Dimension.DP) float itemSpace) {
      // At density 1.5, 10 dp is stored as 15 px.
      this.mVLList.itemSpace = mResourceResolver.dipsToPixels(itemSpace);
      return this;
    }

    /**
     * Set line space.
     */
    @PropSetter(required = false, value = "lineSpace")
    public VLList.Builder lineSpacePx(@Px int lineSpace) {
      // Stored as given in pixels, without conversion.
      this.mVLList.lineSpace = lineSpace;
      return this;
    }

    /**
     * Set line space.
     */
    @PropSetter(required = false, value = "lineSpace")
    public VLList.Builder lineSpaceRes(@DimenRes int lineSpaceRes) {
      this.mVLList.lineSpace = mResourceResolver.resolveDimenSizeRes(lineSpaceRes);
      return this;
    }

    /**
     * Set line space.
     */
    @PropSetter(required = false, value = "lineSpace")
    public VLList.Builder lineSpaceAttr(@AttrRes int lineSpaceAttr, @DimenRes int
        lineSpaceDefaultRes) {
      this.mVLList.lineSpace = mResourceResolver.resolveDimenSizeAttr(lineSpaceAttr,
          lineSpaceDefaultRes);
      return this;
    }

    /**
     * Set line space.
     */
    @PropSetter(required = false, value = "lineSpace")
    public VLList.Builder lineSpaceAttr(@AttrRes int lineSpaceAttr) {
      this.mVLList.lineSpace = mResourceResolver.resolveDimenSizeAttr(lineSpaceAttr, 0);
      return this;
    }

    /**
     * Set line space.
     */
    @PropSetter(required = false, value = "lineSpace")
    public VLList.Builder lineSpaceDip(@Dimension(unit = Dimension.DP) float lineSpace) {
      this.mVLList.lineSpace = mResourceResolver.dipsToPixels(lineSpace);
      return this;
    }

    /**
     * Set span count.
     */
    @PropSetter(required = false, value = "spanCount")
    public VLList.Builder spanCount(int spanCount) {
      // Stored as given; 0 remains when no spanCount setter runs.
      this.mVLList.spanCount = spanCount;
      return this;
    }

    /**
     * Set span count.
     */
    @PropSetter(required = false, value = "spanCount")
    public VLList.Builder spanCountRes(@IntegerRes int spanCountRes) {
      // Resolves an integer resource rather than a dimension, so no pixel conversion happens.
      this.mVLList.spanCount = mResourceResolver.resolveIntRes(spanCountRes);
      return this;
    }

    /**
     * Set span count.
     */
    @PropSetter(required = false, value = "spanCount")
    public VLList.Builder spanCountAttr(@AttrRes int spanCountAttr, @IntegerRes int
        spanCountDefaultRes) {
      this.mVLList.spanCount = mResourceResolver.resolveIntAttr(spanCountAttr,
          spanCountDefaultRes);
      return this;
    }

    /**
     * Set span count.
     */
    @PropSetter(required = false, value = "spanCount")
    public VLList.Builder spanCountAttr(@AttrRes int spanCountAttr) {
      // Same as the two-argument form with 0 as the default integer resource id.
      this.mVLList.spanCount = mResourceResolver.resolveIntAttr(spanCountAttr, 0);
      return this;
    }

    /**
     * 以下内容为自定义 AttrSetter
     */
    @PropSetter(required = false, value = "hasHeader")
    public VLList.Builder hasHeader(boolean hasHeader) {
      // Plain flag copied into the prop; hasHeader and hasFooter reach VLListSpec right after
      // spanCount.
      this.mVLList.hasHeader = hasHeader;
      return this;
    }

    @PropSetter(required = false, value = "hasFooter")
    public VLList.Builder hasFooter(boolean hasFooter) {
      this.mVLList.hasFooter = hasFooter;
      return this;
    }

    @PropSetter(required = false, value = "controller")
    public VLList.Builder controller(PullToRefreshEventsController controller) {
      // Stored as is; onCreateLayout passes it as the final argument.
      this.mVLList.controller = controller;
      return this;
    }

    @Override
    public VLList.Builder getThis() {
      // Returns this Builder typed as VLList.Builder so setters inherited from Component.Builder
      // keep chaining with the VLList ones.
      return this;
    }

    @Override
    public VLList build() {
      // Returns the object the setters wrote to; no required-prop check runs because every prop is
      // optional.
      return mVLList;
    }
  }
}
