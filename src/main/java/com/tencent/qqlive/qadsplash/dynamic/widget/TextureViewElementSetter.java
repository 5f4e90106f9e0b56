/*
 * Declares nothing beyond BaseElementSetter, so attribute handling is inherited unchanged.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget;

import com.tencent.vigx.dynamicrender.element.property.setter.BaseElementSetter;

public class TextureViewElementSetter extends BaseElementSetter {
}
