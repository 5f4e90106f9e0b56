/*
 * Turns a CSS keyframe group into a single ValueAnimator, returned inside a WrappedAnimator along
 * with its name, the animated property names and the per-property keyframe lists. Keyframes are
 * first grouped by property name, then each property's list gets a frame at 0 and at 1 if it lacks
 * one, and finally each list becomes a PropertyValuesHolder, with ARGB interpolation for
 * background color. The provider is consulted only for the start value of properties whose
 * animation has no frame at 0.
 */
package com.tencent.vectorlayout.core.anim;

import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.css.rule.VLCssKeyframe;
import com.tencent.vectorlayout.css.rule.VLCssKeyframeGroup;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CssAnimParser {
    public CssAnimParser() {
    }

    private static boolean isColorProp(String name) {
        return name.equals(MutableStates.STATE_NAME_BACKGROUND_COLOR);
    }

    public static WrappedAnimator parse(String name, VLCssKeyframeGroup keyframeGroup, PropValueProvider provider) {
        Map<String, List<Keyframe>> propOperates = new HashMap<>();
        // prop - keyframes map
        for (VLCssKeyframe keyframe : keyframeGroup.getKeyFrames()) {
            // Progress is a percentage, so 50 becomes fraction 0.5.
            float fraction = keyframe.getProgress() / 100.0f;
            IVLCssAttrs attrs = keyframe.getOperations().getAttributePairs();
            attrs.visit(new Consumer<VLCssAttrType<?>>() {
                @Override
                public void accept(VLCssAttrType<?> type) {
                    String name = type.name;
                    List<Keyframe> list = propOperates.get(name);
                    if (list == null) {
                        list = new ArrayList<>();
                        propOperates.put(name, list);
                    }
                    Object value = attrs.getCssValue(type);
                    Keyframe frame;
                    // The keyframe kind follows the boxed value type: Float makes a float
                    // keyframe, Integer an int keyframe, and anything else an object keyframe.
                    if (value instanceof Float) {
                        frame = Keyframe.ofFloat(fraction, ((Float) value).floatValue());
                    } else if (value instanceof Integer) {
                        frame = Keyframe.ofInt(fraction, ((Integer) value).intValue());
                    } else {
                        frame = Keyframe.ofObject(fraction, value);
                    }
                    list.add(frame);
                }
            });
        }

        // 如果没有首/尾关键帧，则添加默认值
        for (Map.Entry<String, List<Keyframe>> entry : propOperates.entrySet()) {
            String k = entry.getKey();
            List<Keyframe> v = entry.getValue();
            // Only exact fractions 0 and 1 count as existing start and end frames.
            boolean addStartKF = true, addEndKF = true;
            for (Keyframe keyframe : v) {
                float fraction = keyframe.getFraction();
                if (fraction == 0f) {
                    addStartKF = false;
                } else if (fraction == 1f) {
                    addEndKF = false;
                }
            }
            if (addStartKF) {
                // 添加一个0时刻的默认关键帧
                Keyframe startFrame = v.get(0).clone();
                startFrame.setFraction(0f);
                startFrame.setValue(provider.getCurrentValue(k));
                v.add(0, startFrame);
            }
            if (addEndKF) {
                // 添加一个1时刻的默认关键帧
                Keyframe endFrame = v.get(v.size() - 1).clone();
                endFrame.setFraction(1f);
                v.add(endFrame);
            }
        }

        Set<String> propNames = new HashSet<>();
        // 创建 ValueAnimator
        List<PropertyValuesHolder> holders = new ArrayList<>(propOperates.size() * 2);
        for (Map.Entry<String, List<Keyframe>> entry : propOperates.entrySet()) {
            String k = entry.getKey();
            List<Keyframe> v = entry.getValue();
            PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(k, v.toArray(new Keyframe[0]));
            // Background color ints are interpolated per ARGB channel instead of as plain
            // integers.
            if (isColorProp(k)) {
                holder.setEvaluator(new ArgbEvaluator());
            }
            holders.add(holder);
            propNames.add(k);
        }
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(holders.toArray(new PropertyValuesHolder[0]));
        return new WrappedAnimator(name, animator, propNames, propOperates);
    }

    /**
     * Supplies a property's current value by name, used as the value of an added start frame.
     */
    public interface PropValueProvider {
        Object getCurrentValue(String name);
    }
}
