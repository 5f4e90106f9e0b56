/*
 * Holds a named, ordered list of keyframes and applies refresh or reparse to every keyframe in
 * list order, using the same context for each.
 */
package com.tencent.vectorlayout.css.rule;

import com.tencent.vectorlayout.css.VLCssContext;

import java.util.List;

/**
 *  A named group of keyframes, e.g.:
 *  @keyframes mKeyframeName {
 *    0%{
 *      width:[0,100px];
 *      background-color:red;
 *    }
 *
 *    100%{
 *      border-width:4px 3px 2px 1px;
 *      border-color:blue brown green yellow;
 *    }
 *  }
 */
public class VLCssKeyframeGroup {

    private final String mName;
    private final List<VLCssKeyframe> mKeyFrames;

    public VLCssKeyframeGroup(String name, List<VLCssKeyframe> keyFrames) {
        mName = name;
        mKeyFrames = keyFrames;
    }

    public List<VLCssKeyframe> getKeyFrames() {
        return mKeyFrames;
    }

    public String getName() {
        return mName;
    }

    /**
     * An empty list does nothing; a null list throws NullPointerException in the for-each.
     */
    public void refreshAllAttributes(VLCssContext context) {
        for (VLCssKeyframe ele : mKeyFrames) {
            ele.refreshAllAttributes(context);
        }
    }

    /**
     * Each keyframe re-runs the parser over its rule's raw declarations.
     */
    public void reparseAllAttributes(VLCssContext context) {
        for (VLCssKeyframe ele : mKeyFrames) {
            ele.reparseAllAttributes(context);
        }
    }
}
