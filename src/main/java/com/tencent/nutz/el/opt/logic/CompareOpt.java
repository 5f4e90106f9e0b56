/*
 * Evaluates both sides first, then answers == and != through isEqual and the four orderings
 * through a sign taken from Double.compare or String.compareTo; the symbol given to the
 * constructor selects the branch and the priority.
 */
package com.tencent.nutz.el.opt.logic;

import com.tencent.nutz.el.opt.TwoTernary;

import org.nutz.el.ElException;

/**
 * ==, !=, <, <=, > and >=: numbers compare by value (1 == 1.0), text by its order; == and !=
 * compare other values with equals.
 */
public class CompareOpt extends TwoTernary {
    private final String mSymbol;

    public CompareOpt(String symbol) {
        mSymbol = symbol;
    }

    @Override
    public int fetchPriority() {
        return "==".equals(mSymbol) || "!=".equals(mSymbol) ? 7 : 6;
    }

    @Override
    public Object calculate() {
        Object l = calculateItem(left);
        Object r = calculateItem(right);
        if ("==".equals(mSymbol)) {
            return isEqual(l, r);
        }
        if ("!=".equals(mSymbol)) {
            return !isEqual(l, r);
        }
        int compare;
        if (l instanceof Number && r instanceof Number) {
            // Values compare as doubles, so 1 < 1.5 is true; Double.compare orders NaN above every
            // other value.
            compare = Double.compare(((Number) l).doubleValue(), ((Number) r).doubleValue());
        } else if (l instanceof String && r instanceof String) {
            // Text compares by char code, so 'B' < 'a' is true.
            compare = ((String) l).compareTo((String) r);
        } else {
            // Mixed kinds or a null side throw, so 1 < '2' fails instead of converting the text.
            throw new ElException("can't compare " + l + " " + mSymbol + " " + r);
        }
        switch (mSymbol) {
            case "<":
                return compare < 0;
            case "<=":
                return compare <= 0;
            case ">":
                return compare > 0;
            // Any symbol other than the three above is answered as >=.
            default:
                return compare >= 0;
        }
    }

    private static boolean isEqual(Object l, Object r) {
        if (l instanceof Number && r instanceof Number) {
            // Primitive == on doubles, so NaN is never equal to itself here.
            return ((Number) l).doubleValue() == ((Number) r).doubleValue();
        }
        // null equals only null; otherwise equals decides, so '1' == 1 is false.
        return l == null ? r == null : l.equals(r);
    }

    @Override
    public String fetchSelf() {
        return mSymbol;
    }
}
