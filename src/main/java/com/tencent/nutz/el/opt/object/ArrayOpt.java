package com.tencent.nutz.el.opt.object;

import com.tencent.nutz.el.opt.TwoTernary;

/**
 * "a[i]" before its closing bracket: left the indexed value, right the index; FetchArrayOpt holds
 * it in the tree.
 */
public class ArrayOpt extends TwoTernary {

    @Override
    public int fetchPriority() {
        return 1;
    }

    @Override
    public Object calculate() {
        return ValueAccess.element(calculateItem(left), index());
    }

    Object index() {
        return calculateItem(right);
    }

    @Override
    public String fetchSelf() {
        return "[";
    }
}
