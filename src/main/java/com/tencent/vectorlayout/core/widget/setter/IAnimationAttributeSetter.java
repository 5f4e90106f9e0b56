/*
 * Contract for applying computed CSS attributes and CSS to a VLAnimator, returning an int result.
 */
package com.tencent.vectorlayout.core.widget.setter;

import com.tencent.vectorlayout.core.anim.VLAnimator;
import com.tencent.vectorlayout.css.IVLCss;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;

public interface IAnimationAttributeSetter {
    int setAttribute(VLAnimator animator, IVLCssAttrs attributePairs, IVLCss css);
}
