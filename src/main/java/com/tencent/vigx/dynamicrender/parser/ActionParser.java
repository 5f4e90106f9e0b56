/*
 * Turns IInput trees into Action objects: parse reads an array of action objects, parseAction
 * reads one and follows its next chain, and generateActions indexes the results by trigger. toMap
 * copies a target's params into plain maps and lists. Each branch is chosen by IInput.getType,
 * whose codes pair with getters here: 1 getNumber, 2 getBoolean, 3 getString, 4 getObject, 5
 * getArray.
 */
package com.tencent.vigx.dynamicrender.parser;

import com.tencent.vigx.dynamicrender.action.Action;
import com.tencent.vigx.dynamicrender.action.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the "actions" of an element. One action:
 * {"trigger": "click", "type": "function" | "property" | 4097 | 4098, "id": reducer id,
 *  "target": {"name": element id or name, "params": {...}}, "next": action}.
 */
public final class ActionParser {
    private ActionParser() {
    }

    /** Entries that are not objects are skipped; null when nothing was read. */
    public static Action[] parse(IInput[] inputs) {
        if (inputs == null) {
            return null;
        }
        List<Action> actions = new ArrayList<>();
        for (IInput input : inputs) {
            Action action = parseAction(input);
            if (action != null) {
                actions.add(action);
            }
        }
        // An empty result also gives null, so a caller cannot tell an empty array from one holding
        // only null entries.
        return actions.isEmpty() ? null : actions.toArray(new Action[0]);
    }

    public static Action parseAction(IInput input) {
        if (input == null) {
            return null;
        }
        Action action = new Action();
        action.setTrigger(input.getString("trigger"));
        action.setId(input.getString("id"));
        // A numeric type such as 4097 is used as the int directly. A string maps "function" to
        // TYPE_FUNCTION and every other string to TYPE_PROPERTY. Any other kind leaves the type
        // unset.
        int typeKind = input.getType("type");
        if (typeKind == 1) {
            action.setType((int) input.getNumber("type"));
        } else if (typeKind == 3) {
            action.setType("function".equals(input.getString("type")) ? Action.TYPE_FUNCTION : Action.TYPE_PROPERTY);
        }
        // target and its params are read only when they are objects, so a string target is
        // ignored.
        if (input.getType("target") == 4) {
            IInput targetInput = input.getObject("target");
            Target target = new Target();
            target.setName(targetInput.getString("name"));
            if (targetInput.getType("params") == 4) {
                target.setParams(toMap(targetInput.getObject("params")));
            }
            action.setTarget(target);
        }
        if (input.getType("next") == 4) {
            // Recursion builds the chain: an action with two nested next objects becomes three
            // linked actions.
            action.setNextAction(parseAction(input.getObject("next")));
        }
        return action;
    }

    /**
     * Groups actions by trigger, keeping their order. Actions without a trigger are left out.
     */
    public static Map<String, List<Action>> generateActions(Action[] actions) {
        Map<String, List<Action>> map = new HashMap<>();
        if (actions == null) {
            return map;
        }
        for (Action action : actions) {
            if (action == null || action.getTrigger() == null) {
                continue;
            }
            // Lists are created on first use. Triggers click, show, click give {click: [first,
            // third], show: [second]}.
            List<Action> list = map.get(action.getTrigger());
            if (list == null) {
                list = new ArrayList<>();
                map.put(action.getTrigger(), list);
            }
            list.add(action);
        }
        return map;
    }

    /** Numbers become Float, objects nested maps, object arrays lists of maps. */
    public static Map<String, Object> toMap(IInput input) {
        Map<String, Object> map = new HashMap<>();
        // A null input or null keys yield an empty map rather than null.
        String[] keys = input == null ? null : input.keys();
        if (keys == null) {
            return map;
        }
        for (String key : keys) {
            switch (input.getType(key)) {
                case 1:
                    map.put(key, input.getNumber(key));
                    break;
                case 2:
                    map.put(key, input.getBoolean(key));
                    break;
                case 4:
                    map.put(key, toMap(input.getObject(key)));
                    break;
                case 5: {
                    Object[] array = input.getArray(key);
                    List<Object> list = new ArrayList<>();
                    if (array != null) {
                        for (Object o : array) {
                            // Nested objects in arrays become maps too, and other elements are
                            // kept as given. A null array still stores an empty list.
                            list.add(o instanceof IInput ? toMap((IInput) o) : o);
                        }
                    }
                    map.put(key, list);
                    break;
                }
                case 3:
                    map.put(key, input.getString(key));
                    break;
                // Keys of any other kind are left out of the map.
                default:
                    break;
            }
        }
        return map;
    }
}
