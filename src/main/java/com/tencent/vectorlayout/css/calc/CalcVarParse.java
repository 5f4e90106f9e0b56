/*
 * Recognises the var( and calc( prefixes at the head of the character queue. For var( it consumes
 * up to the matching closing bracket, counting nested brackets, and returns the whole text as one
 * AbstractObj for the token callback to resolve.
 */
package com.tencent.vectorlayout.css.calc;

import com.tencent.nutz.el.Parse;
import com.tencent.nutz.el.obj.AbstractObj;
import com.tencent.nutz.el.parse.CharQueue;

class CalcVarParse implements Parse {

    @Override
    public Object fetchItem(CharQueue charQueue) {
        char front = charQueue.peek(0);
        char middle = charQueue.peek(1);
        char last = charQueue.peek(2);
        char prepare = charQueue.peek(3);

        if (front != 'v' || middle != 'a' || last != 'r' || prepare != '(') {
            // If neither prefix is present, nothing is consumed. For calc( only the four letters
            // are polled, leaving '(' in the queue, and NULL_OBJ is then returned.
            if (front != 'c' || middle != 'a' || last != 'l' || prepare != 'c'
                    || charQueue.peek(4) != '(') {
                return NULL_OBJ;
            }
            // calc,预读取指针后移
            charQueue.poll();
            charQueue.poll();
            charQueue.poll();
            charQueue.poll();

        } else {
            // var预读取指针后移
            charQueue.poll();
            charQueue.poll();
            charQueue.poll();
            charQueue.poll();
            StringBuilder stringBuilder = new StringBuilder(48);
            stringBuilder.append("var(");
            // The count starts at 1 for the bracket already read, so "var(--a(1))" returns only
            // after the second ')'.
            int count = 1;
            while (!charQueue.isEmpty()) {
                char item = charQueue.poll();
                stringBuilder.append(item);
                if (item == '(') {
                    count++;
                } else if (item == ')' && --count == 0) {
                    return new AbstractObj(stringBuilder.toString());
                }
            }
        }

        // Also reached when var( has no matching ')' before the queue ends.
        return NULL_OBJ;
    }

}
