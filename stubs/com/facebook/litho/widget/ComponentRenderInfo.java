/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import androidx.annotation.Nullable;
import com.facebook.litho.Component;
import java.util.HashMap;
import java.util.Map;

/** The {@link RenderInfo} of a component item. */
public class ComponentRenderInfo implements RenderInfo {
  private final Component mComponent;
  private final boolean mSticky;
  private final int mSpanSize;
  private final boolean mFullSpan;
  private final Map<String, Object> mCustomAttributes;

  /**
   * No check is made for a missing component, so getComponent can return null here; Litho's
   * ComponentRenderInfo throws an IllegalStateException when built without a component.
   */
  ComponentRenderInfo(Builder b) {
    mComponent = b.component;
    mSticky = b.sticky;
    mSpanSize = b.spanSize;
    mFullSpan = b.fullSpan;
    mCustomAttributes = b.customAttributes;
  }

  public static Builder create() {
    return new Builder();
  }

  @Override
  public boolean isSticky() {
    return mSticky;
  }

  @Override
  public int getSpanSize() {
    return mSpanSize;
  }

  @Override
  public boolean isFullSpan() {
    return mFullSpan;
  }

  @Override
  public Component getComponent() {
    return mComponent;
  }

  @Nullable
  @Override
  public Object getCustomAttribute(String key) {
    return mCustomAttributes.get(key);
  }

  /** Builds a {@link ComponentRenderInfo}. */
  public static class Builder {
    Component component;
    boolean sticky;
    int spanSize = 1;
    boolean fullSpan;
    final Map<String, Object> customAttributes = new HashMap<>();

    public Builder component(Component component) {
      this.component = component;
      return this;
    }

    public Builder component(Component.Builder<?> builder) {
      return component(builder.build());
    }

    public Builder isSticky(boolean sticky) {
      this.sticky = sticky;
      return this;
    }

    public Builder spanSize(int spanSize) {
      this.spanSize = spanSize;
      return this;
    }

    public Builder isFullSpan(boolean fullSpan) {
      this.fullSpan = fullSpan;
      return this;
    }

    public Builder customAttribute(String key, Object value) {
      customAttributes.put(key, value);
      return this;
    }

    public ComponentRenderInfo build() {
      return new ComponentRenderInfo(this);
    }
  }
}
