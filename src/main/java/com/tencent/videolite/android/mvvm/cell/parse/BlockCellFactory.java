/*
 * Builds a cell for a Block through two reflective lookups. First, the block type selects a Wire
 * enum class of style values in PosterBlockStyleType's package. Then the block's style number,
 * resolved through that enum's fromValue, selects a cell class named after the enum constant in
 * PosterFocusCell's package. CellReflector turns the names into class names and instantiates the
 * cell. Each failing step logs and yields null rather than throwing, except where
 * CellReflector.newCell itself throws.
 */
package com.tencent.videolite.android.mvvm.cell.parse;

import com.squareup.wire.Wire;
import com.squareup.wire.WireEnum;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.datamodel.BlockType;
import com.tencent.videolite.android.datamodel.PosterBlockStyleType;
import com.tencent.videolite.android.mvvm.cells.PosterFocusCell;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 按照blockstyle的类型来决定一个cell的类型
 */
public class BlockCellFactory {
    /**
     * Returns null when no class of the derived name exists: the ClassNotFoundException is printed
     * and a warning logged, so callers must check for null. The cast at the end is an unchecked
     * generic cast and does not verify that the class implements WireEnum.
     */
    private static Class<? extends WireEnum> resolveStyleClass(BlockType type) {
        Class<?> cls = null;
        String className = CellReflector.toBlockStyleClassName(type);
        // For example, a type named BLOCK_TYPE_AB_CD gives AbCdBlockStyleType, qualified with
        // PosterBlockStyleType's package.
        String canonicalName = PosterBlockStyleType.class.getPackage().getName() + "." + className;
        try {
            cls = Class.forName(canonicalName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (cls == null) {
            LogUtil.warn("CommonCellParseUtils", "getBlockStyleTypeCls blockType:" + type + " blockStyleTypeCls:" + cls);
        }
        return (Class<? extends WireEnum>) (cls);
    }

    public static BaseCell createCell(SectionController sectionController, Block block, AdapterContext adapterContext) {
        // Wire.get replaces a null block_type with Block.DEFAULT_BLOCK_TYPE before the style class
        // is resolved.
        Class<? extends WireEnum> styleCls = resolveStyleClass(Wire.get(block.block_type, Block.DEFAULT_BLOCK_TYPE));
        if (styleCls != null) {
            return createCellWithStyle(sectionController, block, styleCls, adapterContext);
        }
        return null;
    }

    private static BaseCell createCellWithStyle(SectionController sectionController, Block block, Class<? extends WireEnum> styleCls, AdapterContext adapterContext) {
        // The default is applied before unboxing, so a missing block_style_type becomes
        // Block.DEFAULT_BLOCK_STYLE_TYPE instead of failing on null.
        int styleType = (int) Wire.get(block.block_style_type, Block.DEFAULT_BLOCK_STYLE_TYPE);
        Enum<? extends WireEnum> styleEnum = null;
        try {
            // Looking up the static fromValue(int) by reflection lets one path serve every style
            // enum class. The null receiver passed to invoke is valid because the method is
            // static.
            Method fromValue = styleCls.getMethod("fromValue", int.class);
            styleEnum = (Enum<? extends WireEnum>) fromValue.invoke(null, styleType);
        } catch (NoSuchMethodException e) {
            LogUtil.debug("CommonCellParseUtils", e);
        } catch (IllegalAccessException e) {
            LogUtil.debug("CommonCellParseUtils", e);
        } catch (InvocationTargetException e) {
            LogUtil.debug("CommonCellParseUtils", e);
        }
        // A null returned by fromValue, or any reflection failure logged above, ends in null with
        // no cell built.
        if (styleEnum != null) {
            return createCellByName(styleEnum, sectionController, block, adapterContext);
        }
        return null;
    }

    private static BaseCell createCellByName(Enum<? extends WireEnum> styleEnum, SectionController sectionController, Block block, AdapterContext adapterContext) {
        // Strips the style suffix and camel-cases the rest. For example, AB_CD_BLOCK_STYLE_TYPE
        // becomes AB_CD, then AbCd, then AbCdCell in PosterFocusCell's package.
        String formattedEnumName = styleEnum.name()
                .replace("_BLOCK_STYLE_TYPE", "");
        String cellName = CellReflector.toCamelName(formattedEnumName);
        String canonicalName = PosterFocusCell.class.getPackage().getName() + "." + cellName + "Cell";
        return CellReflector.newCell(canonicalName, sectionController, block, adapterContext);
    }
}
