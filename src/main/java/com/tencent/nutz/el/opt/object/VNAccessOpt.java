package com.tencent.nutz.el.opt.object;

import com.tencent.nutz.el.El;
import com.tencent.nutz.el.obj.IdentifierObj;
import com.tencent.nutz.el.opt.TwoTernary;
import com.tencent.nutz.lang.util.Context;

import org.nutz.el.ElException;

/**
 * Member access "a.b": a plain path is read as one token from the context ("a.b"), so the
 * context sees the whole key path; otherwise the member is read from the left value.
 */
public class VNAccessOpt extends TwoTernary {

    @Override
    public int fetchPriority() {
        return 1;
    }

    @Override
    public Object calculate() {
        if (right instanceof MethodOpt) {
            String owner = ValueAccess.keyPath(left);
            return ((MethodOpt) right).invoke(owner == null ? null : owner + ".");
        }
        String path = ValueAccess.keyPath(this);
        if (path != null) {
            Context context = El.currentContext();
            return context == null ? null : context.get(path);
        }
        if (!(right instanceof IdentifierObj)) {
            throw new ElException("bad member access: " + right);
        }
        return ValueAccess.member(calculateItem(left), ((IdentifierObj) right).getVal());
    }

    @Override
    public String fetchSelf() {
        return ".";
    }
}
