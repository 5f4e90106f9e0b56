/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import android.graphics.Typeface;
import android.text.TextUtils;
import androidx.core.text.TextDirectionHeuristicCompat;
import com.facebook.litho.EventHandler;

/** Text with its style; the stand-in keeps the props and draws nothing. */
public final class Text extends Component {

  CharSequence text;
  int textColor = 0xFF000000;
  int maxLines = Integer.MAX_VALUE;
  int textStyle;
  VerticalGravity verticalGravity = VerticalGravity.TOP;
  boolean shouldIncludeFontPadding = true;
  int textSizePx = -1;
  TextAlignment alignment;
  TextUtils.TruncateAt ellipsize;
  Typeface typeface;
  float spacingMultiplier = 1f;
  float lineHeightPx;
  TextDirectionHeuristicCompat textDirection;
  EventHandler<TextOffsetOnTouchEvent> textOffsetOnTouchHandler;

  private Text() {
    super("Text");
  }

  public CharSequence getText() {
    return text;
  }

  public int getTextColor() {
    return textColor;
  }

  public int getMaxLines() {
    return maxLines;
  }

  public int getTextStyle() {
    return textStyle;
  }

  public VerticalGravity getVerticalGravity() {
    return verticalGravity;
  }

  public boolean isShouldIncludeFontPadding() {
    return shouldIncludeFontPadding;
  }

  public int getTextSizePx() {
    return textSizePx;
  }

  public TextAlignment getAlignment() {
    return alignment;
  }

  public TextUtils.TruncateAt getEllipsize() {
    return ellipsize;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public float getSpacingMultiplier() {
    return spacingMultiplier;
  }

  public float getLineHeightPx() {
    return lineHeightPx;
  }

  public TextDirectionHeuristicCompat getTextDirection() {
    return textDirection;
  }

  public EventHandler<TextOffsetOnTouchEvent> getTextOffsetOnTouchHandler() {
    return textOffsetOnTouchHandler;
  }

  public static Builder create(ComponentContext c) {
    return create(c, 0, 0);
  }

  public static Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
    return new Builder(c, defStyleAttr, defStyleRes, new Text());
  }

  /** Builds a {@link Text}. */
  public static final class Builder extends Component.Builder<Builder> {
    Text mComponent;

    Builder(ComponentContext c, int defStyleAttr, int defStyleRes, Text component) {
      super(c, defStyleAttr, defStyleRes, component);
      mComponent = component;
    }

    @Override
    protected void setComponent(Component component) {
      mComponent = (Text) component;
    }

    public Builder text(CharSequence text) {
      mComponent.text = text;
      return this;
    }

    public Builder textColor(int textColor) {
      mComponent.textColor = textColor;
      return this;
    }

    public Builder maxLines(int maxLines) {
      mComponent.maxLines = maxLines;
      return this;
    }

    public Builder textStyle(int textStyle) {
      mComponent.textStyle = textStyle;
      return this;
    }

    public Builder verticalGravity(VerticalGravity verticalGravity) {
      mComponent.verticalGravity = verticalGravity;
      return this;
    }

    public Builder shouldIncludeFontPadding(boolean shouldIncludeFontPadding) {
      mComponent.shouldIncludeFontPadding = shouldIncludeFontPadding;
      return this;
    }

    public Builder textSizePx(int textSizePx) {
      mComponent.textSizePx = textSizePx;
      return this;
    }

    public Builder alignment(TextAlignment alignment) {
      mComponent.alignment = alignment;
      return this;
    }

    public Builder ellipsize(TextUtils.TruncateAt ellipsize) {
      mComponent.ellipsize = ellipsize;
      return this;
    }

    public Builder typeface(Typeface typeface) {
      mComponent.typeface = typeface;
      return this;
    }

    public Builder spacingMultiplier(float spacingMultiplier) {
      mComponent.spacingMultiplier = spacingMultiplier;
      return this;
    }

    public Builder lineHeightPx(float lineHeightPx) {
      mComponent.lineHeightPx = lineHeightPx;
      return this;
    }

    public Builder textDirection(TextDirectionHeuristicCompat textDirection) {
      mComponent.textDirection = textDirection;
      return this;
    }

    public Builder textOffsetOnTouchHandler(EventHandler<TextOffsetOnTouchEvent> textOffsetOnTouchHandler) {
      mComponent.textOffsetOnTouchHandler = textOffsetOnTouchHandler;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public Text build() {
      // Returns the instance with no check, unlike Litho's generated builder, which throws
      // IllegalStateException when the required text prop was never set.
      return mComponent;
    }
  }
}
