package com.tencent.vigx.dynamicrender.parser.elementparser;

import com.tencent.vigx.dynamicrender.IPlatformFactory;
import com.tencent.vigx.dynamicrender.element.IDGenerator;
import com.tencent.vigx.dynamicrender.parser.IInput;
import com.tencent.vigx.dynamicrender.parser.ValueParse;

/**
 * Creates one kind of node from a template and applies its properties. type(): 1 element,
 * 2 component.
 */
public interface IPropertyParser<T> {
    void attachID(IDGenerator generator);

    void attachValueParser(ValueParse valueParse);

    int type();

    T createElement(String id, IPlatformFactory factory, int coordinateType);

    void parse(IInput input, T element);
}
