/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections;

import androidx.annotation.Nullable;
import com.facebook.litho.EventHandler;
import java.util.BitSet;

/** A part of a list's data: it makes child sections or the items' components. */
public abstract class Section extends SectionLifecycle implements Cloneable {

  private final String mSimpleName;
  @Nullable private String mKey;
  @Nullable private EventHandler<LoadingEvent> mLoadingEventHandler;

  protected Section(String simpleName) {
    mSimpleName = simpleName;
  }

  public String getSimpleName() {
    return mSimpleName;
  }

  @Nullable
  public String getKey() {
    return mKey;
  }

  @Nullable
  public EventHandler<LoadingEvent> getLoadingEventHandler() {
    return mLoadingEventHandler;
  }

  public boolean isEquivalentTo(Section other) {
    return this == other;
  }

  /** The child sections this section makes in the context (scoped to it for its events). */
  @Nullable
  public Children getChildren(SectionContext c) {
    return createChildren(SectionContext.withScope(c, this));
  }

  /** Stores the props of one section. */
  public abstract static class Builder<T extends Builder<T>> {
    private Section mSection;
    private SectionContext mContext;

    protected void init(SectionContext context, Section section) {
      mContext = context;
      mSection = section;
    }

    public abstract T getThis();

    public abstract Section build();

    public T key(String key) {
      mSection.mKey = key;
      return getThis();
    }

    public T loadingEventHandler(EventHandler<LoadingEvent> loadingEventHandler) {
      mSection.mLoadingEventHandler = loadingEventHandler;
      return getThis();
    }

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
  }
}
