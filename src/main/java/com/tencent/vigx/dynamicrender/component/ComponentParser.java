/*
 * Turns an input node into a Component in a fixed order that subclasses cannot change.
 * createElement hands off to createComponent. parse reads every key of the input into a map of
 * typed values, lets the subclass read the input through parseComponent, then passes the map to
 * the component's initProps. The value parser and ID generator attached through the interface are
 * only stored here, in public fields, for subclasses to use.
 */
package com.tencent.vigx.dynamicrender.component;

import com.tencent.vigx.dynamicrender.IPlatformFactory;
import com.tencent.vigx.dynamicrender.element.IDGenerator;
import com.tencent.vigx.dynamicrender.parser.IInput;
import com.tencent.vigx.dynamicrender.parser.ValueParse;
import com.tencent.vigx.dynamicrender.parser.elementparser.IPropertyParser;

import java.util.HashMap;

public abstract class ComponentParser implements IPropertyParser<Component> {
    public ValueParse mValueParse;
    public IDGenerator mIDGenerator;

    @Override
    public final int type() {
       return 2;
    }

    @Override
    public final Component createElement(String id, IPlatformFactory factory, int coordinateType) {
        return createComponent(id, factory, coordinateType);
    }
    @Override
    public final void parse(IInput input, Component element) {
        // Keys that are null or empty are skipped, and when the key array holds a duplicate, the
        // later value overwrites the earlier one in the map.
        HashMap<String, Object> keyMap = new HashMap<>();
        String[] keys = input.keys();
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] == null || "".equals(keys[i])) {
                    continue;
                }
                int type = input.getType(keys[i]);
                // 1: number, 2: boolean, 4: object, 5: array, anything else is read as a string
                switch (type) {
                    case 1:
                        keyMap.put(keys[i], input.getNumber(keys[i]));
                        break;
                    case 2:
                        keyMap.put(keys[i], input.getBoolean(keys[i]));
                        break;
                    case 4:
                        keyMap.put(keys[i], input.getObject(keys[i]));
                        break;
                    case 5:
                        keyMap.put(keys[i], input.getArray(keys[i]));
                        break;
                    default:
                        keyMap.put(keys[i], input.getString(keys[i]));
                        break;
                }
            }
        }
        // parseComponent runs before initProps, so initProps sees whatever parseComponent already
        // set up; a null key array still reaches both calls, with an empty map.
        parseComponent(input, element);
        element.initProps(keyMap);
    }

    public abstract Component createComponent(String id, IPlatformFactory factory, int coordinateType);

    public abstract void parseComponent(IInput input, Component element);

    @Override
    public void attachValueParser(ValueParse valueParse) {
        mValueParse = valueParse;
    }

    @Override
    public void attachID(IDGenerator idGenerator) {
        this.mIDGenerator = idGenerator;
    }

}
