/*
 * Exposes a keyframes block as a name and a list of frames.
 */
package com.tencent.vectorlayout.css.input;

import java.util.List;

public interface IVLCardCssKeyframes{

    List<IVLPageCssKeyframe> getFrames();
    String getName();

}
