package com.tencent.nutz.el.obj;

/**
 * The name of a called method.
 */
public class MethodObj extends AbstractObj {
    public MethodObj(String val) {
        super(val);
    }
}
