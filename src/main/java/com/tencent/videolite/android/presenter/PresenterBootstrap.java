/*
 * Builds a table that maps each feed item class to the converter that turns it into player
 * metadata. It then hands that table and the context to PlayerBootstrap.initialize. Each call
 * creates fresh converter instances and a new map, so repeated calls pass a new table each time.
 */
package com.tencent.videolite.android.presenter;

import android.content.Context;

import com.tencent.videolite.android.business.framework.model.item.BigVideoItem;
import com.tencent.videolite.android.business.framework.model.item.IndependentVideoItem;
import com.tencent.videolite.android.business.framework.model.item.RecommendVideoItem;
import com.tencent.videolite.android.business.framework.model.item.ShortStripLongVideoItem;
import com.tencent.videolite.android.feedplayer.player.DataConverter.Converter;
import com.tencent.videolite.android.mvvm.cells.ONABigVideoCell;
import com.tencent.videolite.android.playerinit.PlayerBootstrap;
import com.tencent.videolite.android.presenter.convert.BigVideoConverter;
import com.tencent.videolite.android.presenter.convert.IndependentVideoConverter;
import com.tencent.videolite.android.presenter.convert.RecommendVideoConverter;
import com.tencent.videolite.android.presenter.convert.ShortStripLongVideoConverter;
import com.tencent.videolite.android.presenter.convert.VmItemConverter;

import java.util.HashMap;

public class PresenterBootstrap {

  public static void register(Context context) {
    // Keyed by exact class with one converter instance per key. Putting an existing key again
    // would replace the earlier converter.
    HashMap<Class, Converter> converters = new HashMap<>();
    converters.put(BigVideoItem.class, new BigVideoConverter());
    converters.put(RecommendVideoItem.class, new RecommendVideoConverter());
    converters.put(ShortStripLongVideoItem.class, new ShortStripLongVideoConverter());
    // This key is a view-model cell rather than a data item. Its converter reads player info the
    // cell already prepares instead of building it from raw fields.
    converters.put(ONABigVideoCell.class, new VmItemConverter());
    converters.put(IndependentVideoItem.class, new IndependentVideoConverter());
    // The map is passed only after all five entries are in, so the player sees the full table at
    // initialization.
    PlayerBootstrap.initialize(context,converters);
  }
}
