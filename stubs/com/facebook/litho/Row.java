/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import androidx.annotation.Nullable;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;
import java.util.ArrayList;
import java.util.List;

/** A container that lays its children out along one axis; it keeps its children and flex props. */
public final class Row extends Component {

  /**
   * This class only stores the children and flex props so they can be read back through the
   * getters below; Litho's Row instead turns them into a Yoga node that places the children side
   * by side horizontally, or in reverse order when reverse is set.
   */
  @Nullable List<Component> children;
  @Nullable YogaAlign alignContent;
  @Nullable YogaAlign alignItems;
  @Nullable YogaJustify justifyContent;
  @Nullable YogaWrap wrap;
  boolean reverse;

  private Row() {
    super("Row");
  }

  public List<Component> getChildren() {
    return children == null ? new ArrayList<Component>() : children;
  }

  @Nullable
  public YogaAlign getAlignItems() {
    return alignItems;
  }

  @Nullable
  public YogaAlign getAlignContent() {
    return alignContent;
  }

  @Nullable
  public YogaJustify getJustifyContent() {
    return justifyContent;
  }

  @Nullable
  public YogaWrap getWrap() {
    return wrap;
  }

  public boolean isReverse() {
    return reverse;
  }

  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    return new Builder(context, defStyleAttr, defStyleRes, new Row());
  }

  /** Builds a {@link Row}. */
  public static class Builder extends Component.ContainerBuilder<Builder> {
    Row mRow;

    Builder(ComponentContext context, int defStyleAttr, int defStyleRes, Row component) {
      super(context, defStyleAttr, defStyleRes, component);
      mRow = component;
    }

    @Override
    protected void setComponent(Component component) {
      mRow = (Row) component;
    }

    @Override
    public Builder child(@Nullable Component child) {
      if (child == null) {
        return this;
      }
      if (mRow.children == null) {
        mRow.children = new ArrayList<>();
      }
      mRow.children.add(child);
      return this;
    }

    @Override
    public Builder alignContent(@Nullable YogaAlign alignContent) {
      mRow.alignContent = alignContent;
      return this;
    }

    @Override
    public Builder alignItems(@Nullable YogaAlign alignItems) {
      mRow.alignItems = alignItems;
      return this;
    }

    @Override
    public Builder justifyContent(@Nullable YogaJustify justifyContent) {
      mRow.justifyContent = justifyContent;
      return this;
    }

    @Override
    public Builder wrap(@Nullable YogaWrap wrap) {
      mRow.wrap = wrap;
      return this;
    }

    @Override
    public Builder reverse(boolean reverse) {
      mRow.reverse = reverse;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public Row build() {
      return mRow;
    }
  }
}
