/*
 * Tracks which effects read which keys of which objects and reruns those effects when the keys
 * change. An effect runs its visitData with itself on top of mEffectStack, and every track call
 * during that run files the top effect under (target, key) in mDependencyMap. trigger,
 * mergedTrigger and triggerAll look up those entries and rerun the listed effects through
 * reactiveRun. Targets are held as weak map keys and effects through WeakReference, so the
 * bookkeeping keeps neither alive.
 */
package com.tencent.vectorlayout.data.reactivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class VLReactivity {
    private static final String TAG = "VLReactivity";
    private final ArrayList<WeakReference<VLEffect>> mEffectStack = new ArrayList<>(); //记录当前执行到哪一层的。
    /**
     * Maps target to key to effects; WeakHashMap compares keys with equals, which JSONObject does
     * not override, so distinct objects with equal content get separate entries.
     */
    private final WeakHashMap<Object, Map<Object, Set<WeakReference<VLEffect>>>> mDependencyMap = new WeakHashMap<>();
    /**
     * A single flag, not a counter: one resumeTrack ends any number of pauseTrack calls.
     */
    private boolean mPauseTrack;

    /**
     * contains compares WeakReference instances by identity, which works because track stores the
     * very reference pushed onto the stack; an effect already running is skipped, so an effect
     * that writes a key it reads does not recurse. applyData runs after the pop, so its reads are
     * not filed under this effect.
     */
    private void reactiveRun(WeakReference<VLEffect> weakEffect) {
        if (weakEffect == null) {
            return;
        }

        VLEffect effect = weakEffect.get();
        if (effect == null) {
            return;
        }

        if (mEffectStack.contains(weakEffect)) {
            return;
        }

        mEffectStack.add(weakEffect);
        effect.visitData(); //visitData的过程中可能嵌套执行其他effect。
        mEffectStack.remove(mEffectStack.size() - 1);
        effect.applyData();
    }

    public VLEffect effect(@NonNull VLEffect.Closure closure) {
        // The first run happens immediately so the effect's dependencies exist before any trigger;
        // this class holds the returned effect only weakly.
        VLEffect effect = new VLEffect(closure);
        reactiveRun(new WeakReference<>(effect));
        return effect;
    }

    /**
     * 批量通知，这样不会重复触发
     */
    public void mergedTrigger(Object target, List<Object> keys) {
        if (keys == null || keys.size() == 0 || target == null) {
            return;
        }
        Map<Object, Set<WeakReference<VLEffect>>> map = mDependencyMap.get(target);
        if (map == null) {
            return;
        }

        // The LinkedHashSet merges duplicates, so an effect that read both "a" and "b" runs once
        // for keys [a, b], in first-registered order. Unlike trigger, dead or disabled entries are
        // skipped here but not removed.
        Set<WeakReference<VLEffect>> allEffects = new LinkedHashSet<>();
        for (Object key : keys) {
            Set<WeakReference<VLEffect>> subEffects = map.get(key);
            if (subEffects != null) {
                allEffects.addAll(subEffects);
            }
        }
        for (WeakReference<VLEffect> weakEffect : new ArrayList<>(allEffects)) {
            VLEffect effect = weakEffect.get();
            if (effect == null || effect.disabled) {
                continue;
            }
            reactiveRun(weakEffect);
        }
    }

    /**
     * 暂停依赖收集
     */
    public void pauseTrack() {
        mPauseTrack = true;
    }

    public Object reactive(Object value) {
        // Exact class checks: existing wrappers, other subclasses, primitives, strings and null
        // pass through unchanged, so wrapping an already reactive value returns it as is.
        if (value != null && value.getClass() == JSONArray.class) {
            return new VLJSONArray(this, (JSONArray) value);
        } else if (value != null && value.getClass() == JSONObject.class) {
            return new VLJSONObject(this, (JSONObject) value);
        }
        return value;
    }

    public VLJSONObject reactiveRootObject(JSONObject jsonRootObject) {
        // The cast succeeds only for null, a plain JSONObject or an existing VLJSONObject; any
        // other JSONObject subclass comes back from reactive unchanged and fails the cast.
        return (VLJSONObject) reactive(jsonRootObject);
    }

    public void resumeTrack() {
        mPauseTrack = false;
    }

    public void track(@Nullable Object target, @Nullable Object key) {
        if (mPauseTrack) {
            return;
        }
        // Nothing is recorded outside a running effect, while paused, or for a null target or key.
        if (target == null || key == null || mEffectStack.size() == 0) {
            return;
        }
        Map<Object, Set<WeakReference<VLEffect>>> map = mDependencyMap.get(target);
        if (map == null) {
            map = new LinkedHashMap<>();
            mDependencyMap.put(target, map);
        }
        Set<WeakReference<VLEffect>> effects = map.get(key);
        if (effects == null) {
            effects = new LinkedHashSet<>();
            map.put(key, effects);
        }
        // The top of the stack is the innermost running effect, so reads inside a nested effect
        // are filed under it, not under its parent.
        effects.add(mEffectStack.get(mEffectStack.size() - 1));
    }

    public void trigger(Object target, Object key) {
        Map<Object, Set<WeakReference<VLEffect>>> map = mDependencyMap.get(target);
        if (map == null) {
            return;
        }
        Set<WeakReference<VLEffect>> effects = map.get(key);
        if (effects == null) {
            return;
        }
        boolean needCleanUp = false;
        // Reruns call track, which may add to this same set, so the loop iterates over a copy to
        // avoid a ConcurrentModificationException.
        ArrayList<WeakReference<VLEffect>> effectsCopy = new ArrayList<>(effects);
        for (WeakReference<VLEffect> weakEffect : effectsCopy) {
            VLEffect effect = weakEffect.get();
            if (effect == null || effect.disabled) {
                needCleanUp = true;
                continue;
            }
            reactiveRun(weakEffect);
        }
        // Collected or disabled effects are pruned from this key's set only after all live ones
        // have run; other keys keep such entries until they are triggered themselves.
        if (!needCleanUp) {
            return;
        }
        for (Iterator<WeakReference<VLEffect>> iterator = effects.iterator(); iterator.hasNext(); ) {
            WeakReference<VLEffect> weakEffect = iterator.next();
            VLEffect effect = weakEffect.get();
            if (effect != null && !effect.disabled) {
                continue;
            }
            iterator.remove();
        }
    }

    /**
     * Reruns the effects under every key of the target, so an effect listed under several keys is
     * run once per key; nothing is pruned here.
     */
    public void triggerAll(JSONObject target) {
        Map<Object, Set<WeakReference<VLEffect>>> map = mDependencyMap.get(target);
        if (map == null) {
            return;
        }

        for (Map.Entry<Object, Set<WeakReference<VLEffect>>> entry : map.entrySet()) {
            Set<WeakReference<VLEffect>> effects = entry.getValue();
            ArrayList<WeakReference<VLEffect>> effectsCopy = new ArrayList<>(effects);
            for (WeakReference<VLEffect> weakEffect : effectsCopy) {
                VLEffect effect = weakEffect.get();
                if (effect == null || effect.disabled) {
                    continue;
                }
                reactiveRun(weakEffect);
            }
        }
    }
}
