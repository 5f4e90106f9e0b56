/*
 * A Litho section that holds a list of item builders and an optional click listener, set through
 * its Builder, where only the items must be set before build. Litho calls createChildren, which
 * hands both props to VLListContentSpec.onCreateChildren to turn them into child sections. Click
 * handlers made by the static onItemClick store the context, listener and item position in their
 * params array. When a click arrives, dispatchOnEventImpl matches the handler id, unpacks those
 * params and forwards them to VLListContentSpec.onItemClick. isEquivalentTo compares both props
 * with equals so the framework can tell whether the section changed.
 */
package com.tencent.vectorlayout.vlcomponent.list;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.LoadingEvent;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.SectionLifecycle;

import java.util.BitSet;
import java.util.List;

public final class VLListContent extends Section {
  /**
   * Required prop: build fails unless the Builder's items setter was called, even if it was called
   * with null.
   */
  @Prop(resType = ResType.NONE)
  @com.facebook.litho.annotations.Comparable(type = 5)
  public List<Component.Builder<?>> items;

  /**
   * Optional prop; when it is null, VLListContentSpec attaches no click handler to any cell.
   */
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  public OnItemClickListener itemClickListener;

  /**
   * Private so that instances come only from create, which binds a fresh instance to its Builder.
   */
  private VLListContent() {
    super("VLListContent");
  }

  public static Builder create(SectionContext context) {
    Builder builder = new Builder();
    builder.init(context, new VLListContent());
    return builder;
  }

  /**
   * Unpacks nothing itself: the caller has already cast the params, and this just forwards the
   * listener and position to the spec.
   */
  private void onItemClick(HasEventDispatcher _eventHandler,
      SectionContext c, OnItemClickListener itemClickListener, int position) {
    VLListContent _self = (VLListContent) _eventHandler;
    VLListContentSpec.onItemClick(c, itemClickListener, position);
  }

  @Override
  public Children createChildren(SectionContext c) {
    return VLListContentSpec.onCreateChildren(c, items, itemClickListener);
  }

  @Override
  public Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
    // The id here must match the one passed to newEventHandler in the static onItemClick factory;
    // any other id falls through and null is returned.
    switch (eventHandler.id) {
      case 2096925462: {
        ClickEvent _event = (ClickEvent) eventState;
        // The params are read in the order the factory stored them: context at 0, listener at 1,
        // and the position at 2, boxed as an Integer and unboxed here.
        onItemClick(eventHandler.mHasEventDispatcher, ((SectionContext) eventHandler.params[0]), ((OnItemClickListener) eventHandler.params[1]), ((int) (Integer) eventHandler.params[2]));
        break;
      }
    }
    return null;
  }

  @Override
  public boolean isEquivalentTo(Section other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    VLListContent vLListContent = (VLListContent) other;
    if (itemClickListener != null ? !itemClickListener.equals(vLListContent.itemClickListener) : vLListContent.itemClickListener != null) {
      return false;
    }
    if (items != null ? !items.equals(vLListContent.items) : vLListContent.items != null) {
      return false;
    }
    return true;
  }

  /**
   * The handler carries the cell index as its position, so each cell gets its own handler
   * instance.
   */
  public static EventHandler<ClickEvent> onItemClick(SectionContext c,
      OnItemClickListener itemClickListener, int position) {
    return SectionLifecycle.newEventHandler(VLListContent.class, "VLListContent", c, 2096925462, new Object[]{c, itemClickListener, position});
  }

  /**
   * Mutates a single VLListContent in place; mRequired tracks the one required prop, with bit 0
   * standing for items.
   */
  public static final class Builder extends Section.Builder<Builder> {
    public VLListContent mVLListContent;

    public SectionContext mContext;

    private final String[] REQUIRED_PROPS_NAMES = new String[] {
      "items",
    };

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    private void init(SectionContext context, VLListContent vLListContent) {
      super.init(context, vLListContent);
      mVLListContent = vLListContent;
      mContext = context;
      // Clearing the bits makes the required-prop check start fresh for each new instance.
      mRequired.clear();
    }

    @RequiredProp("items")
    @PropSetter(required = true, value = "items")
    public Builder items(List<Component.Builder<?>> items) {
      this.mVLListContent.items = items;
      mRequired.set(0);
      return this;
    }

    @PropSetter(required = false, value = "itemClickListener")
    public Builder itemClickListener(OnItemClickListener itemClickListener) {
      this.mVLListContent.itemClickListener = itemClickListener;
      return this;
    }

    @Override
    public VLListContent build() {
      // Fails with the names from REQUIRED_PROPS_NAMES for every bit still clear, which here can
      // only be items.
      Section.Builder.checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      // Returns the same instance the setters wrote into, not a copy.
      return mVLListContent;
    }

    @Override
    public Builder key(String key) {
      return super.key(key);
    }

    @Override
    public Builder loadingEventHandler(EventHandler<LoadingEvent> loadingEventHandler) {
      return super.loadingEventHandler(loadingEventHandler);
    }

    @Override
    public Builder getThis() {
      return this;
    }
  }
}
