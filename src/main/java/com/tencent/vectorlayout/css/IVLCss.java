package com.tencent.vectorlayout.css;

import androidx.annotation.NonNull;

import com.tencent.vectorlayout.css.rule.VLCssKeyframeGroup;

import java.util.Map;

/**
 * Implemented by VLCss, which builds its active rules, constants and keyframes only inside
 * applyMedia, so matching before the first applyMedia call finds no rules.
 */
public interface IVLCss {

    /**
     * set certain media query values
     *
     * @param width            optional view width
     * @param height           optional view height
     * @param orientation      optional view orientation
     * @param preferColorScheme optional light or dark value
     * @param customValues customValues
     * @return true if any media condition's matched value(s) changed, call this cause a refresh to reparse attributes
     */
    boolean applyMedia(Integer width, Integer height, String orientation, String preferColorScheme,
        Map<String, String> customValues);

    /**
     * The context used to reparse rule attributes and keyframes; VLCss also hands it the constants
     * map.
     */
    VLCssContext getCssContext();

    /**
     * match attributes with certain node
     *
     * @param node the VNRichCssNode to be matched
     * @return a CssMatchItem object which includes both plain attribute rules and pseudo class attribute rules
     */
    VLCssMatchItem matchCSSWithNode(@NonNull IVLCssNode node);

    /**
     * query predefined css keyframes
     *
     * @param name "@keyframes xx" xx
     * @return VNRichCssKeyframeGroup
     */
    VLCssKeyframeGroup queryKeyframes(String name);

    /**
     * If the VNRichCssContext instance was changed or replaced, call this to reparse all css Attributes
     */
    void refreshAllAttributes();

}
