/*
 * Reads one arithmetic operator or bracket from the head of the character queue, consumes that
 * character and returns the matching operator object.
 */
package com.tencent.vectorlayout.css.calc;

import com.tencent.nutz.el.Parse;
import com.tencent.nutz.el.opt.arithmetic.DivOpt;
import com.tencent.nutz.el.opt.arithmetic.LBracketOpt;
import com.tencent.nutz.el.opt.arithmetic.MulOpt;
import com.tencent.nutz.el.opt.arithmetic.PlusOpt;
import com.tencent.nutz.el.opt.arithmetic.RBracketOpt;
import com.tencent.nutz.el.opt.arithmetic.SubOpt;
import com.tencent.nutz.el.parse.CharQueue;

class CalcOptParse implements Parse {

    @Override
    public Object fetchItem(CharQueue charQueue) {
        // Only the peeked character is inspected, so '-' always yields SubOpt here.
        switch (charQueue.peek()) {
            case '+':
                charQueue.poll();
                return new PlusOpt();
            case '-':
                charQueue.poll();
                return new SubOpt();
            case '*':
                charQueue.poll();
                return new MulOpt();
            case '/':
                charQueue.poll();
                return new DivOpt();
            case '(':
                charQueue.poll();
                return new LBracketOpt();
            case ')':
                charQueue.poll();
                return new RBracketOpt();
        }
        // Any other character is left in the queue and NULL_OBJ is returned, so nothing is
        // consumed.
        return NULL_OBJ;
    }
}
