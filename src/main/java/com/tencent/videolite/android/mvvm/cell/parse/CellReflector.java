/*
 * Converts upper-snake enum names into class names and creates cell instances by reflection for
 * the block cell factories. Both name helpers use the same case folding. newCell loads a class by
 * its fully qualified name and calls its public (AdapterContext, SectionController, Block)
 * constructor.
 */
package com.tencent.videolite.android.mvvm.cell.parse;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.datamodel.BlockType;
import com.tencent.videolite.android.util.AppGlobals;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

class CellReflector {
    /**
     * Applies the same folding as toCamelName, but first drops the first BLOCK_TYPE_ and then
     * appends BlockStyleType. An empty remainder gives just BlockStyleType.
     */
    static String toBlockStyleClassName(BlockType type) {
        String content = type.name();
        content = content.replaceFirst("BLOCK_TYPE_", "");
        char[] c = content.toCharArray();
        // The loop starts at index 1, so the first character keeps its case. Each later letter is
        // lowercased unless it or the character before it is an underscore, so a letter right
        // after an underscore also keeps its case.
        for (int i = 1; i < c.length; ++i) {
            char curCh = c[i];
            char preCh = c[i - 1];
            if (curCh != '_' && preCh != '_') {
                curCh = Character.toLowerCase(curCh);
            }
            c[i] = curCh;
        }
        String result = String.valueOf(c);
        // Underscores are removed only after folding, because the fold uses them as word
        // boundaries. For example, AB_CD becomes Ab_Cd, then AbCd.
        result = result.replaceAll("_", "");
        result += "BlockStyleType";
        return result;
    }

    /**
     * Letters after an underscore are kept as they are, not raised, so upper-case input is
     * assumed. For example, ab_cd becomes abcd, and an empty string stays empty.
     */
    static String toCamelName(String content) {
        char[] c = content.toCharArray();
        for (int i = 1; i < c.length; ++i) {
            char curCh = c[i];
            char preCh = c[i - 1];
            if (curCh != '_' && preCh != '_') {
                curCh = Character.toLowerCase(curCh);
            }
            c[i] = curCh;
        }
        String result = String.valueOf(c);
        result = result.replaceAll("_", "");
        return result;
    }

    static BaseCell newCell(String canonicalClsName, SectionController sectionController, Block block, AdapterContext cellContext) {
        try {
            Class<?> cls = Class.forName(canonicalClsName);
            // getConstructor finds only public constructors, so a cell class must declare a public
            // one with exactly these three parameter types in this order.
            Constructor methodNames = cls.getConstructor(new Class[] {AdapterContext.class, SectionController.class, Block.class});
            // Arguments follow the constructor's order, which differs from this method's parameter
            // order. A loaded class that is not a BaseCell makes the cast throw
            // ClassCastException, which none of the catches here handle.
            BaseCell cell = (BaseCell) methodNames.newInstance(cellContext, sectionController, block);
            return cell;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            Throwable ex = e.getCause();
            // Walks to the deepest cause so the log shows the root exception thrown inside the
            // cell constructor rather than the reflection wrapper.
            while (ex != null && ex.getCause() != null) {
                ex = ex.getCause();
            }
            if (ex == null) {
                ex = e.getTargetException();
            }
            LogUtil.debug("AppCellParser", ex);
            // In test mode the failure surfaces as a RuntimeException. Otherwise it falls through
            // to return null, like the other reflection errors.
            if (AppGlobals.isTestMode()) {
                throw new RuntimeException(ex);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
