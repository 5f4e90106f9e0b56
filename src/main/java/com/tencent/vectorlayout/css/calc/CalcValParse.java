/*
 * Reads a number from the character queue, optionally followed by a unit or a percent sign. It
 * returns a Float for a plain number, or an AbstractObj carrying the raw text when letters or '%'
 * follow. It starts only on a digit or a dot.
 */
package com.tencent.vectorlayout.css.calc;

import org.nutz.el.ElException;
import com.tencent.nutz.el.Parse;
import com.tencent.nutz.el.obj.AbstractObj;
import com.tencent.nutz.el.parse.CharQueue;

class CalcValParse implements Parse {

    @Override
    public Object fetchItem(CharQueue charQueue) {
        boolean hasDot;
        boolean isIdentifier = false;
        StringBuilder cache = new StringBuilder();

        // A leading dot counts as the one allowed decimal point, so ".5" reads as 0.5.
        switch (charQueue.peek()) {
            case '.':
                hasDot = true;
                break;
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                hasDot = false;
                break;
            default:
                return NULL_OBJ;
        }
        cache.append(charQueue.poll());
        while (!charQueue.isEmpty()) {
            char head = charQueue.peek();
            switch (head) {
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                case '0':
                    cache.append(charQueue.poll());
                    break;
                // A percent sign ends the token at once: "50%" becomes AbstractObj("50%").
                case '%':
                    cache.append(charQueue.poll());
                    return new AbstractObj(cache.toString());
                case '.':
                    // A second dot anywhere in the token throws ElException.
                    if (hasDot) {
                        throw new ElException("表达式错误,请查看是否有多个'.'!");
                    }
                    hasDot = true;
                    cache.append(charQueue.poll());
                    break;
                default:
                    // Identifier characters after the number, as in "10px", mark the token as a
                    // unit value. Reading stops at the first character that is neither a digit nor
                    // an identifier character, such as a space or an operator, and that character
                    // stays in the queue.
                    if (Character.isJavaIdentifierPart(head)) {
                        isIdentifier = true;
                        cache.append(charQueue.poll());
                    } else {
                        if (isIdentifier) {
                            return new AbstractObj(cache.toString());
                        }
                        return Float.valueOf(cache.toString());
                    }
                    break;
            }
        }

        // Reached when the queue runs out: "10px" gives an AbstractObj and "1.5" gives Float 1.5.
        if (isIdentifier) {
            return new AbstractObj(cache.toString());

        }
        return Float.valueOf(cache.toString());
    }
}
