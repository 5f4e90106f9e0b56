/*
 * Maps the operator at the cursor to a new operator object, consuming one char, or two for ==, !=,
 * <=, >=, && and ||. It looks at most two chars ahead and leaves the cursor untouched whenever it
 * returns NULL_OBJ, so Converter can report the char it can't read. Each call builds a new
 * instance, so no operator object is shared between tokens.
 */
package com.tencent.nutz.el.parse;

import com.tencent.nutz.el.Parse;
import com.tencent.nutz.el.opt.arithmetic.DivOpt;
import com.tencent.nutz.el.opt.arithmetic.LBracketOpt;
import com.tencent.nutz.el.opt.arithmetic.ModOpt;
import com.tencent.nutz.el.opt.arithmetic.MulOpt;
import com.tencent.nutz.el.opt.arithmetic.PlusOpt;
import com.tencent.nutz.el.opt.arithmetic.RBracketOpt;
import com.tencent.nutz.el.opt.arithmetic.SubOpt;
import com.tencent.nutz.el.opt.logic.AndOpt;
import com.tencent.nutz.el.opt.logic.CompareOpt;
import com.tencent.nutz.el.opt.logic.NotOpt;
import com.tencent.nutz.el.opt.logic.OrOpt;
import com.tencent.nutz.el.opt.logic.QuestionOpt;
import com.tencent.nutz.el.opt.logic.QuestionSelectOpt;
import com.tencent.nutz.el.opt.object.ArrayOpt;
import com.tencent.nutz.el.opt.object.CommaOpt;
import com.tencent.nutz.el.opt.object.FetchArrayOpt;
import com.tencent.nutz.el.opt.object.VNAccessOpt;

/**
 * Operators: + - * / % ( ) [ ] . , ? : == != < <= > >= && || !
 */
public class OptParse implements Parse {

    @Override
    public Object fetchItem(CharQueue charQueue) {
        char ch = charQueue.peek();
        // next is read before any poll, so it is the char after ch; past the end it is (char) 0,
        // which matches no two-char form.
        char next = charQueue.peek(1);
        switch (ch) {
            case '+':
                charQueue.poll();
                return new PlusOpt();
            case '-':
                charQueue.poll();
                // Every '-' gives SubOpt here, whether binary or not; this parse never produces
                // NegativeOpt.
                return new SubOpt();
            case '*':
                charQueue.poll();
                return new MulOpt();
            case '/':
                charQueue.poll();
                return new DivOpt();
            case '%':
                charQueue.poll();
                return new ModOpt();
            case '(':
                charQueue.poll();
                return new LBracketOpt();
            case ')':
                charQueue.poll();
                return new RBracketOpt();
            case '[':
                charQueue.poll();
                return new ArrayOpt();
            case ']':
                charQueue.poll();
                return new FetchArrayOpt();
            case '.':
                charQueue.poll();
                // A '.' always gives VNAccessOpt; a decimal such as .5 is taken earlier by
                // ValParse, which Converter tries first.
                return new VNAccessOpt();
            case ',':
                charQueue.poll();
                return new CommaOpt();
            case '?':
                charQueue.poll();
                return new QuestionOpt();
            case ':':
                charQueue.poll();
                return new QuestionSelectOpt();
            case '=':
                if (next == '=') {
                    charQueue.poll();
                    charQueue.poll();
                    return new CompareOpt("==");
                }
                // A lone '=' is not an operator and is left unread.
                return NULL_OBJ;
            case '!':
                // '!' is consumed before next is checked, so != takes both chars and a lone !
                // becomes NotOpt.
                charQueue.poll();
                if (next == '=') {
                    charQueue.poll();
                    return new CompareOpt("!=");
                }
                return new NotOpt();
            case '<':
            case '>':
                charQueue.poll();
                if (next == '=') {
                    charQueue.poll();
                    // ch + "=" is char plus String, giving the text "<=" or ">=".
                    return new CompareOpt(ch + "=");
                }
                // A lone < or > keeps its one-char symbol, which CompareOpt maps to its ordering.
                return new CompareOpt(String.valueOf(ch));
            case '&':
                if (next == '&') {
                    charQueue.poll();
                    charQueue.poll();
                    return new AndOpt();
                }
                // A single & or | is rejected without consuming, so a&b stops Converter at the
                // '&'.
                return NULL_OBJ;
            case '|':
                if (next == '|') {
                    charQueue.poll();
                    charQueue.poll();
                    return new OrOpt();
                }
                return NULL_OBJ;
            default:
                // Any other char is left unread for the other parses or Converter's error.
                return NULL_OBJ;
        }
    }
}
