/*
 * Gives out one shared SearchManager, held in a static LazyValue and reached through getInstance;
 * attach only passes the Context on to ContextHolder.
 */
package com.tencent.videolite.android.business.search;

import android.content.Context;

import com.tencent.videolite.android.business.service.ContextHolder;
import com.tencent.videolite.android.business.service.Marker;
import com.tencent.videolite.android.util.common.LazyValue;

public class SearchManager extends ContextHolder<Marker> {

  /**
   * The params given to create are ignored, so the instance always comes from the private
   * no-argument constructor.
   */
  private static LazyValue<SearchManager> sInstanceHolder = new LazyValue<SearchManager>() {
    @Override
    protected SearchManager create(Object[] params) {
      return createInstance(params);
    }

    protected SearchManager createInstance(Object... params) {
      return new SearchManager();
    }
  };

  private SearchManager() {
  }

  public static SearchManager getInstance() {
    return sInstanceHolder.get();
  }

  @Override
  public void attach(Context context) {
    super.attach(context);
  }

}
