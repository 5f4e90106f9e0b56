/*
 * Groups a media condition with a list of rules and a list of keyframe blocks.
 */
package com.tencent.vectorlayout.css.input;

import java.util.List;

public interface IVLCardCssRules {

    IVLCardCssMedia getMedia();

    List<IVLCardCssRule> getRuleList();

    List<IVLCardCssKeyframes> getKeyFramesList();

}
