/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.Nullable;

/** The Android context a component is built in, with the component whose props it scopes. */
public class ComponentContext {

  private final Context mContext;
  @Nullable private Component mComponentScope;
  @Nullable private ComponentTree mComponentTree;
  @Nullable private EventHandler<ErrorEvent> mErrorEventHandler;

  public ComponentContext(Context context) {
    mContext = context;
  }

  public ComponentContext(ComponentContext context) {
    mContext = context.mContext;
    mComponentScope = context.mComponentScope;
    mComponentTree = context.mComponentTree;
    mErrorEventHandler = context.mErrorEventHandler;
  }

  public static ComponentContext withComponentScope(ComponentContext context, Component scope) {
    ComponentContext c = new ComponentContext(context);
    c.mComponentScope = scope;
    return c;
  }

  public final Context getAndroidContext() {
    return mContext;
  }

  public final Context getApplicationContext() {
    return mContext.getApplicationContext();
  }

  public Resources getResources() {
    return mContext.getResources();
  }

  @Nullable
  public Component getComponentScope() {
    return mComponentScope;
  }

  @Nullable
  public ComponentTree getComponentTree() {
    return mComponentTree;
  }

  void setComponentTree(ComponentTree componentTree) {
    mComponentTree = componentTree;
  }

  @Nullable
  public EventHandler<ErrorEvent> getErrorEventHandler() {
    return mErrorEventHandler;
  }

  public void setErrorEventHandler(@Nullable EventHandler<ErrorEvent> handler) {
    mErrorEventHandler = handler;
  }
}
