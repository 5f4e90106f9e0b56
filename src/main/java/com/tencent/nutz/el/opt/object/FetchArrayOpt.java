package com.tencent.nutz.el.opt.object;

import com.tencent.nutz.el.El;
import com.tencent.nutz.el.opt.AbstractOpt;
import com.tencent.nutz.lang.util.Context;

/**
 * The closing "]" of an index access; its left object is the ArrayOpt. A plain path such as
 * "list[0]" is read as one token from the context.
 */
public class FetchArrayOpt extends AbstractOpt {

    @Override
    public int fetchPriority() {
        return 1;
    }

    @Override
    public Object calculate() {
        String path = ValueAccess.keyPath(this);
        if (path != null) {
            Context context = El.currentContext();
            return context == null ? null : context.get(path);
        }
        return calculateItem(left);
    }

    @Override
    public String fetchSelf() {
        return "]";
    }
}
