package com.tencent.qqlive.modules.vb.image.impl.format;

import com.tencent.qqlive.firstframe.type.FirstFrameType;

import java.util.ArrayList;
import java.util.List;

/**
 * The formats whose first frame the pipeline may decode before the whole image has arrived.
 */
public class VBCustomFirstFrameConfigurator {
    public static List<FirstFrameType> createFirstFrameConfig() {
        List<FirstFrameType> types = new ArrayList<>();
        types.add(new VBSharpPFirstFrameType());
        return types;
    }
}
