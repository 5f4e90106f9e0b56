/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import androidx.annotation.Nullable;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;
import java.util.ArrayList;
import java.util.List;

/** A container that lays its children out along one axis; it keeps its children and flex props. */
public final class Column extends Component {

  @Nullable List<Component> children;
  @Nullable YogaAlign alignContent;
  @Nullable YogaAlign alignItems;
  @Nullable YogaJustify justifyContent;
  @Nullable YogaWrap wrap;
  boolean reverse;

  private Column() {
    super("Column");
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
    return new Builder(context, defStyleAttr, defStyleRes, new Column());
  }

  /** Builds a {@link Column}. */
  public static class Builder extends Component.ContainerBuilder<Builder> {
    Column mColumn;

    Builder(ComponentContext context, int defStyleAttr, int defStyleRes, Column component) {
      super(context, defStyleAttr, defStyleRes, component);
      mColumn = component;
    }

    @Override
    protected void setComponent(Component component) {
      mColumn = (Column) component;
    }

    @Override
    public Builder child(@Nullable Component child) {
      if (child == null) {
        return this;
      }
      if (mColumn.children == null) {
        mColumn.children = new ArrayList<>();
      }
      mColumn.children.add(child);
      return this;
    }

    @Override
    public Builder alignContent(@Nullable YogaAlign alignContent) {
      mColumn.alignContent = alignContent;
      return this;
    }

    @Override
    public Builder alignItems(@Nullable YogaAlign alignItems) {
      mColumn.alignItems = alignItems;
      return this;
    }

    @Override
    public Builder justifyContent(@Nullable YogaJustify justifyContent) {
      mColumn.justifyContent = justifyContent;
      return this;
    }

    @Override
    public Builder wrap(@Nullable YogaWrap wrap) {
      mColumn.wrap = wrap;
      return this;
    }

    @Override
    public Builder reverse(boolean reverse) {
      mColumn.reverse = reverse;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public Column build() {
      return mColumn;
    }
  }
}
