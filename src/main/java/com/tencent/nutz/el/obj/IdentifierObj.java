package com.tencent.nutz.el.obj;

/**
 * An identifier (a name or key path) that stands for a value.
 */
public class IdentifierObj extends AbstractObj {
    public IdentifierObj(String val) {
        super(val);
    }
}
