/*
 * Reads a quoted string literal, ending at the first unescaped copy of the opening quote, so the
 * other quote kind may appear inside unescaped: "it's" gives it's.
 */
package com.tencent.nutz.el.parse;

import com.tencent.nutz.el.Parse;

import org.nutz.el.ElException;

/**
 * 'text' or "text", with backslash escapes.
 */
public class StringParse implements Parse {

    @Override
    public Object fetchItem(CharQueue charQueue) {
        char quote = charQueue.peek();
        if (quote != '\'' && quote != '"') {
            return NULL_OBJ;
        }
        charQueue.poll();
        StringBuilder builder = new StringBuilder();
        while (!charQueue.isEmpty()) {
            char ch = charQueue.poll();
            if (ch == quote) {
                return builder.toString();
            }
            // A backslash with nothing after it is appended as is, and the loop then ends with no
            // closing quote.
            if (ch == '\\' && !charQueue.isEmpty()) {
                char escaped = charQueue.poll();
                switch (escaped) {
                    case 'n':
                        builder.append('\n');
                        break;
                    case 't':
                        builder.append('\t');
                        break;
                    case 'r':
                        builder.append('\r');
                        break;
                    default:
                        builder.append(escaped);
                        break;
                }
            } else {
                builder.append(ch);
            }
        }
        // Reached when the text ends before the closing quote, e.g. 'abc.
        throw new ElException("unclosed string");
    }
}
