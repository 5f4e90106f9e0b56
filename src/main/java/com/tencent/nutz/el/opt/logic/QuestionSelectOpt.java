package com.tencent.nutz.el.opt.logic;

import com.tencent.nutz.el.opt.TwoTernary;

import org.nutz.el.ElException;

/**
 * "cond ? a : b": the left object is the QuestionOpt of cond and a, the right object is b.
 */
public class QuestionSelectOpt extends TwoTernary {

    @Override
    public int fetchPriority() {
        return 14;
    }

    @Override
    public Object calculate() {
        if (!(left instanceof QuestionOpt)) {
            throw new ElException("':' without '?'");
        }
        QuestionOpt question = (QuestionOpt) left;
        return question.test() ? question.value() : calculateItem(right);
    }

    @Override
    public String fetchSelf() {
        return ":";
    }
}
