/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

/** A box of one colour; the stand-in keeps the colour and draws nothing. */
public final class SolidColor extends Component {

  int color;
  float alpha = -1f;

  private SolidColor() {
    super("SolidColor");
  }

  public int getColor() {
    return color;
  }

  public float getAlpha() {
    return alpha;
  }

  public static Builder create(ComponentContext c) {
    return create(c, 0, 0);
  }

  public static Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
    return new Builder(c, defStyleAttr, defStyleRes, new SolidColor());
  }

  /** Builds a {@link SolidColor}. */
  public static final class Builder extends Component.Builder<Builder> {
    SolidColor mComponent;

    Builder(ComponentContext c, int defStyleAttr, int defStyleRes, SolidColor component) {
      super(c, defStyleAttr, defStyleRes, component);
      mComponent = component;
    }

    @Override
    protected void setComponent(Component component) {
      mComponent = (SolidColor) component;
    }

    public Builder color(int color) {
      mComponent.color = color;
      return this;
    }

    public Builder alpha(float alpha) {
      mComponent.alpha = alpha;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public SolidColor build() {
      return mComponent;
    }
  }
}
