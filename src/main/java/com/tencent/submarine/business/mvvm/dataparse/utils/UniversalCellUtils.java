/*
 * Package-private helpers that turn upper snake-case enum names into CamelCase class names and
 * create cells by reflection. Both parse utilities use them to go from block type or style names
 * to cell classes.
 */
package com.tencent.submarine.business.mvvm.dataparse.utils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

class UniversalCellUtils {

  /**
   * Lowercases each character whose predecessor is not an underscore, keeps the first character
   * and each character after an underscore, then drops all underscores. Example: FEEDS_RECOMMEND
   * becomes Feeds_Recommend, then FeedsRecommend. An empty string stays empty.
   */
  public static String getBlockClassName(@NonNull String blockType) {
    char[] chars = blockType.toCharArray();
    for (int i = 1; i < chars.length; i++) {
      if (chars[i - 1] != '_') {
        chars[i] = Character.toLowerCase(chars[i]);
      }
    }
    return String.valueOf(chars).replaceAll("_", "");
  }

  /**
   * Applies the same casing rule after removing the first "BLOCK_TYPE_", then appends
   * "BlockStyleType".
   */
  public static String getBlockStyleTypeClassName(@NonNull BlockType blockType) {
    char[] chars = blockType.name().replaceFirst("BLOCK_TYPE_", "").toCharArray();
    for (int i = 1; i < chars.length; i++) {
      if (chars[i - 1] != '_') {
        chars[i] = Character.toLowerCase(chars[i]);
      }
    }
    return String.valueOf(chars).replaceAll("_", "") + "BlockStyleType";
  }


  /**
   * getConstructor finds only a public (AdapterContext, BaseSectionController, Block) constructor.
   * Any lookup or creation failure returns null unless the debug rethrow below applies.
   */
  public static BaseCell makeCell(String className,
                                  BaseSectionController sectionController,
                                  @NonNull Block block,
                                  @NonNull AdapterContext adapterContext) {
    try {
      Class cellCls = Class.forName(className);
      Constructor<?> cellConstructor = cellCls.getConstructor(AdapterContext.class,
        BaseSectionController.class,
        Block.class);
      return (BaseCell) cellConstructor.newInstance(adapterContext,
        sectionController,
        block);
    } catch (InvocationTargetException e) {
      e.printStackTrace();
      // Walks the cause chain down to its deepest cause for logging. If the exception has no
      // cause, it falls back to the target exception.
      Throwable t = e.getCause();
      while (t != null && t.getCause() != null) {
        t = t.getCause();
      }
      if (t == null) {
        t = e.getTargetException();
      }
      QQLiveLog.e("AppCellParser", t);
      // In debug builds an exception thrown by a cell constructor is rethrown wrapped. Otherwise
      // the method returns null.
      if (Config.isDebug()) {
        throw new RuntimeException(t);
      }
    } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | ClassNotFoundException e) {
      // A missing class or constructor, or an access or instantiation failure, is only printed,
      // and null is returned.
      e.printStackTrace();
    }
    return null;
  }
}
