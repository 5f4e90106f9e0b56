package com.tencent.vectorlayout.css;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;

import java.util.List;
import java.util.Set;

/**
 * Dedicated node designed for VNRichCss
 *
 * The implementation should be able to get its parent and determine whether it is necessary to
 * compute the Styles then do the styles' computation. The computed results will be dispatched by
 * the VNRichCssNode implementation.
 * <p/>
 * Must implement 'equals'
 *
 */
public interface IVLCssNode {
    /**
     * get css node information
     *
     * @param cssProp css key
     * @return value
     */
    @Nullable
    Object getCSSValue(@NonNull VLCssAttrType cssProp);

    /**
     * get css node hashCode
     *
     * @return hashCode
     */
    long getCacheHashCode();

    /**
     * Styles supplied by the node itself, as opposed to the computed result.
     */
    @NonNull
    IVLCssAttrs getStyledAttributePairs();

    /**
     * get css node classList
     *
     * @return class list
     */
    @NonNull
    List<String> getClassList();

    /**
     * called when updating Css or removal of specific card
     * @return
     */
    @NonNull
    IVLCssAttrs getComputedAttributePairs();

    /**
     * VLCss collects this key from the node and every ancestor into the match item's type list, so
     * it should identify the node's position for cache matching.
     */
    @NonNull
    String getCssUniqueKey();

    @Nullable
    String getId();

    @Nullable
    String getPropertyValue(@NonNull String key);

    @NonNull
    Set<String> getPropertyKeySet();

    /**
     * get pseudo status of view
     * @return pseudo status
     */
    int getPseudoStatus();

    /**
     * get tag type name
     *
     * @return type name
     */
    @NonNull
    String getType();

    /**
     * get view widgetID
     *
     * @return view widgetID
     */
    int getWidgetID();

    /**
     * called when updating Css
     */
    void reparseStyle();

    /**
     * Null marks the root. VLCss walks this chain until it reaches null, so the chain must not
     * loop back on itself.
     */
    @Nullable
    IVLCssNode getParentCssNode();

    /**
     * <p> recompute style for current node </p>
     * @param recurseDesc specify whether to recompute the styles for its descendants, recompute for its
     *                    ancestors and its siblings... </p>
     * <pre>
     *     1. #recomputeStyles(useCache:false, recurseDesc:false)
     *     <div q="1"><div q="2"></div></div>
     *     <div q="3"></div>
     *
     *     2. #recomputeStyles(useCache:false, recurseDesc:true)
     *     <div q="1"><div q="2"></div></div>
     *     <div q="3"></div>
     *
     * </pre>
     */
    void recomputeStyles(boolean useCache, boolean recurseDesc);
}
