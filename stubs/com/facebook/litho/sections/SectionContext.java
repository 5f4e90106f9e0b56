/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.sections;

import android.content.Context;
import com.facebook.litho.ComponentContext;

/** The context sections are built in. */
public class SectionContext extends ComponentContext {

  public SectionContext(Context context) {
    super(context);
  }

  public SectionContext(ComponentContext context) {
    super(context);
    if (context instanceof SectionContext) {
      mSectionScope = ((SectionContext) context).mSectionScope;
    }
  }

  private Section mSectionScope;

  public Section getSectionScope() {
    return mSectionScope;
  }

  /** A context whose event handlers go to the given section. */
  public static SectionContext withScope(SectionContext c, Section scope) {
    SectionContext context = new SectionContext(c);
    context.mSectionScope = scope;
    return context;
  }
}
