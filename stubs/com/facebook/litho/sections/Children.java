/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections;

import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

/** The child sections of a group section, in order. */
public class Children {
  private final List<Section> mSections = new ArrayList<>();

  public static Builder create() {
    return new Builder();
  }

  public List<Section> getChildren() {
    return mSections;
  }

  /** Builds {@link Children}. */
  public static class Builder {
    private final Children mChildren = new Children();

    public Builder child(@Nullable Section section) {
      if (section != null) {
        mChildren.mSections.add(section);
      }
      return this;
    }

    public Builder child(@Nullable Section.Builder<?> sectionBuilder) {
      return child(sectionBuilder == null ? null : sectionBuilder.build());
    }

    public Builder child(@Nullable List<Section> sections) {
      if (sections != null) {
        for (Section s : sections) {
          child(s);
        }
      }
      return this;
    }

    public Children build() {
      return mChildren;
    }
  }
}
