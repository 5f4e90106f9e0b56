/*
 * Reads the longest run of Java identifier characters from the cursor, then maps the three literal
 * words to their values and wraps any other name.
 */
package com.tencent.nutz.el.parse;

import com.tencent.nutz.el.Parse;
import com.tencent.nutz.el.obj.IdentifierObj;

/**
 * Names: true, false and null give their values, any other name an IdentifierObj.
 */
public class IdentifierParse implements Parse {

    @Override
    public Object fetchItem(CharQueue charQueue) {
        // Digits are not identifier starts, so a number never begins here, while a leading $ or _
        // does.
        if (!Character.isJavaIdentifierStart(charQueue.peek())) {
            return NULL_OBJ;
        }
        StringBuilder builder = new StringBuilder();
        // A dot stops the run, so a.b yields a and b as separate items.
        while (!charQueue.isEmpty() && Character.isJavaIdentifierPart(charQueue.peek())) {
            builder.append(charQueue.poll());
        }
        String name = builder.toString();
        // Matching is case-sensitive, so True becomes an IdentifierObj.
        switch (name) {
            case "true":
                return Boolean.TRUE;
            case "false":
                return Boolean.FALSE;
            case "null":
                return null;
            default:
                return new IdentifierObj(name);
        }
    }
}
