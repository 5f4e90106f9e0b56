/*
 * Abstract factory through which the engine obtains its platform-specific services: animation
 * frames and timers, assertions, coordinate systems, image and resource loading, input and
 * parsing, text and image measurement, and yoga nodes. Coordinate systems and both measure
 * functions are requested with an int key. The image measure function is returned as a plain
 * Object, so callers cast it to the type they expect.
 */
package com.tencent.vigx.dynamicrender;

import com.tencent.vigx.dynamicrender.drassert.IAssert;
import com.tencent.vigx.dynamicrender.element.animation.IAnimationFrame;
import com.tencent.vigx.dynamicrender.element.animation.ITimer;
import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.loader.IResourceLoader;
import com.tencent.vigx.dynamicrender.measure.IStaticLayout;
import com.tencent.vigx.dynamicrender.parser.IInput;
import com.tencent.vigx.dynamicrender.parser.Parser;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;

/**
 * Supplies the platform parts of the engine.
 */
public interface IPlatformFactory {
    IAnimationFrame createAnimationFrame();

    IAssert createAssert();

    ICoordinateSystem createCoordinateSystem(int key);

    IImageLoader createImageLoader();

    Object createImageMeasureFunction(int key);

    IInput createInput(String input);

    Parser createParser();

    IStaticLayout createTextMeasureFunction(int key);

    ITimer createTimer();

    IYogaNode createYogaNode();

    IResourceLoader getResourceLoader();
}
