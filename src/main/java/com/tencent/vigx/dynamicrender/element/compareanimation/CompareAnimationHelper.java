/*
 * Collects elements into a map keyed by element id, walking container trees depth-first so that
 * children are registered before the container itself. A private factory builds a CompareAnimation
 * for an element pair across the full 0 to 1 range with a given duration.
 */
package com.tencent.vigx.dynamicrender.element.compareanimation;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Container;
import com.tencent.vigx.dynamicrender.element.animation.Animation;

import java.util.HashMap;

public class CompareAnimationHelper {

    /**
     * Both setters write here, so a later element with the same id replaces the earlier one.
     */
    public HashMap<String, BaseElement> mFrom = new HashMap<>();

    private Animation getAnimation(BaseElement start, BaseElement end, long duration) {
        CompareAnimation animation = new CompareAnimation();
        animation.set(start, end);
        animation.setDuration(duration);
        animation.setFrom(0.0f);
        animation.setTo(1.0f);
        return animation;
    }

    /**
     * Returns the shared instance held by Singleton, whichever instance it is called on.
     */
    public CompareAnimationHelper getInstance() {
        return Singleton._instance;
    }

    public void setEndElement(BaseElement end) {
        if (end != null) {
            // Children are registered through setStartElement, so nested containers are walked to
            // any depth.
            if (end.getName() == Container.Tag) {
                Container container = (Container) end;
                if (container.getChildren() != null && container.getChildren().size() > 0) {
                    for (BaseElement child : container.getChildren()) {
                        setStartElement(child);
                    }
                }
            }
            mFrom.put(end.getId(), end);
        }
    }

    public void setStartElement(BaseElement start) {
        if (start != null) {
            if (start.getName() == Container.Tag) {
                Container container = (Container) start;
                if (container.getChildren() != null && container.getChildren().size() > 0) {
                    for (BaseElement child : container.getChildren()) {
                        setStartElement(child);
                    }
                }
            }
            mFrom.put(start.getId(), start);
        }
    }

    /**
     * Holder whose static field is created once, when the class is first used.
     */
    public static class Singleton {

        public static CompareAnimationHelper _instance = new CompareAnimationHelper();

    }

}
