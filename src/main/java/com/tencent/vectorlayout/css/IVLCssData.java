package com.tencent.vectorlayout.css;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;

import java.util.List;

/**
 * object taking a style-part and can perform #paseStyle and #computeStyle
 *
 */
public interface IVLCssData {

    /**
     * Get the VLCssAttrType and typed value of the attribute applied.
     * Notice: This call will be responded only attribute set has ever been parsed by current
     * VNRichCssData's parseStyle API, or the result of call this will always be null.
     *
     * @param cssProp target css attribute to be got
     * @param <T>     value type
     * @return typed value or null.
     */
    @Nullable
    <T> T getAppliedCSSValue(@NonNull VLCssAttrType<T> cssProp);

    /**
     * For the VNRichCssNodes which the tags have at least one pseudo class selector use this call to
     * check whether its matched result means it has a change of css attributes from its parent node
     * if its host container class called this again and again, the IVNRichCssData should have
     * a cache mechanism to store the last matched result for diff
     *
     * @param node parent node
     * @param useCache use data cache or not
     * @return the list of cssAttrType that needs to be refreshed.
     */
    @Nullable
    List<VLCssAttrType<?>> computeStyleWithDiff(IVLCssNode node, boolean useCache);

    /**
     * the most simple interface to read the computed results about css attribute with type info
     * erased
     *
     * @param cssProp target css attribute
     * @return based on the result type of VNRichCssAttrParser,
     *        the returned object may in
     *              1.basic types(int, float, boolean, String,...)
     *              2. YogaValue or YogaColor
     *              3. IVNRichCssAnimation
     */
    @Nullable
    Object getAppliedUncheckedCSSValue(@NonNull VLCssAttrType cssProp);

    /**
     * the widget node call this to ask match result for dispatching
     *
     * @return
     */
    @NonNull
    IVLCssAttrs getComputedAttributePairs();

    /**
     * style part can be provided here which will be used as 'element.style' node in #computeStyle
     *
     * @return
     */
    @NonNull
    IVLCssAttrs getStyleAttributePairs();

    /**
     * VNRichCssTreeManager will ask each VNRichCssNode call this and if false is got, pseudo css matching related behavior of this node will be ignored
     * @return
     */
    boolean hasPseudoSelector();

    /**
     * do inherit from parent node's result
     * @param computedStyle
     */
    void inheritStyle(IVLCssAttrs computedStyle);

    /**
     * get match results with IVNRichCssCascadingSelector
     * @param node
     */
    void matchRules(IVLCssNode node, IVLCss vlCss);

    /**
     * VNRichCSS syntax supports media query
     * we have mixed up the element.style and matched results
     * matched results can be reset if the query had changed
     * and merge them when it had been rematched
     *
     */
    void mergeProvidedStyles();

    /**
     * check if cascadingSelector match with style values & priority
     * then mix up values considering priority
     * @param node
     */
    void parseStyle(IVLCssNode node, VLCssContext context);

    /**
     * Widgets sometimes need to apply style from its personal view property like
     * 'z-index:9;visibility:hidden'... so provide this API for calling after parseStyle.
     *
     * @param providedStyle
     */
    void provideStyle(IVLCssAttrs providedStyle);

    /**
     * compute the styles of the given node
     *
     * @param node     node to compute styles for
     * @param useCache use data cache or not
     */
    void computeStyle(IVLCssNode node, boolean useCache);

}
