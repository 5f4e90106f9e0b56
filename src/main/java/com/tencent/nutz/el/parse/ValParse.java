/*
 * Collects digits and at most one '.', and only a '.' followed by a digit, so 1.x stops before the
 * dot and leaves it for OptParse.
 */
package com.tencent.nutz.el.parse;

import com.tencent.nutz.el.Parse;

/**
 * Numbers: an integer gives Integer (Long when it does not fit), a decimal Double; a suffix
 * L, F or D picks Long, Float or Double.
 */
public class ValParse implements Parse {

    @Override
    public Object fetchItem(CharQueue charQueue) {
        char first = charQueue.peek();
        // A leading dot counts only before a digit, so .5 gives 0.5 while a lone . is left for
        // OptParse.
        if (!Character.isDigit(first) && !(first == '.' && Character.isDigit(charQueue.peek(1)))) {
            return NULL_OBJ;
        }
        StringBuilder builder = new StringBuilder();
        boolean decimal = false;
        while (!charQueue.isEmpty()) {
            char ch = charQueue.peek();
            if (Character.isDigit(ch)) {
                builder.append(charQueue.poll());
            } else if (ch == '.' && !decimal && Character.isDigit(charQueue.peek(1))) {
                decimal = true;
                builder.append(charQueue.poll());
            } else {
                break;
            }
        }
        String text = builder.toString();
        // Only these six letters are consumed; in 10x the x is left to become a separate
        // identifier.
        switch (charQueue.peek()) {
            case 'L':
            case 'l':
                charQueue.poll();
                // A suffix overrides the default type, so 10L gives Long 10 and 2F gives 2.0f.
                return Long.parseLong(text);
            case 'F':
            case 'f':
                charQueue.poll();
                return Float.parseFloat(text);
            case 'D':
            case 'd':
                charQueue.poll();
                return Double.parseDouble(text);
            default:
                break;
        }
        if (decimal) {
            return Double.parseDouble(text);
        }
        long value = Long.parseLong(text);
        // Integers take the narrowest fit: 2147483647 stays Integer, 2147483648 becomes Long.
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (Object) (int) value : (Object) value;
    }
}
