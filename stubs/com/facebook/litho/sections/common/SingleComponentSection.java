/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections.common;

import androidx.annotation.Nullable;
import com.facebook.litho.Component;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.widget.ComponentRenderInfo;
import com.facebook.litho.widget.RenderInfo;

/** A section of one item: a component with its span settings. */
public final class SingleComponentSection extends Section {
  @Nullable Component component;
  int spanSize = 1;
  boolean isFullSpan;
  boolean sticky;

  private SingleComponentSection() {
    super("SingleComponentSection");
  }

  @Nullable
  public Component getComponent() {
    return component;
  }

  /** The item this section shows. */
  public RenderInfo getRenderInfo() {
    return ComponentRenderInfo.create()
        .component(component)
        .spanSize(spanSize)
        .isFullSpan(isFullSpan)
        .isSticky(sticky)
        .build();
  }

  public static Builder create(SectionContext c) {
    return new Builder(c, new SingleComponentSection());
  }

  /** Builds a {@link SingleComponentSection}. */
  public static final class Builder extends Section.Builder<Builder> {
    SingleComponentSection mSection;

    Builder(SectionContext c, SingleComponentSection section) {
      init(c, section);
      mSection = section;
    }

    public Builder component(@Nullable Component component) {
      mSection.component = component;
      return this;
    }

    public Builder component(@Nullable Component.Builder<?> builder) {
      return component(builder == null ? null : builder.build());
    }

    public Builder spanSize(int spanSize) {
      mSection.spanSize = spanSize;
      return this;
    }

    public Builder isFullSpan(boolean isFullSpan) {
      mSection.isFullSpan = isFullSpan;
      return this;
    }

    public Builder sticky(boolean sticky) {
      mSection.sticky = sticky;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public SingleComponentSection build() {
      // This returns the section without checking that a component was set, so a null component
      // passes. Litho's generated builder throws when its required component prop is missing.
      return mSection;
    }
  }
}
