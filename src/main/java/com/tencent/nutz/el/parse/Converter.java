package com.tencent.nutz.el.parse;

import com.tencent.nutz.el.Parse;

import org.nutz.el.ElException;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the expression text into items with its parses, tried in order; initParse sets them,
 * and a subclass may set its own.
 */
public class Converter {
    private final CharQueueDefault mQueue;
    private final List<Parse> mParses = new ArrayList<>();

    public Converter(String expression) {
        mQueue = new CharQueueDefault(expression);
        initParse();
    }

    public void initParse() {
        List<Parse> parses = new ArrayList<>();
        parses.add(new StringParse());
        parses.add(new ValParse());
        parses.add(new IdentifierParse());
        parses.add(new OptParse());
        setParse(parses);
    }

    public void setParse(List<? extends Parse> parses) {
        mParses.clear();
        mParses.addAll(parses);
    }

    public boolean isEnd() {
        skipSpace();
        return mQueue.isEmpty();
    }

    /**
     * The next item; a parse that reads chars but gives no item (a prefix it drops) lets the
     * parses try again from the new position.
     */
    public Object fetchItem() {
        while (!isEnd()) {
            int start = mQueue.position();
            for (Parse parse : mParses) {
                Object item = parse.fetchItem(mQueue);
                if (item != Parse.NULL_OBJ) {
                    return item;
                }
            }
            if (mQueue.position() == start) {
                throw new ElException("can't parse '" + mQueue.peek() + "'");
            }
        }
        throw new ElException("no more items");
    }

    private void skipSpace() {
        while (!mQueue.isEmpty() && Character.isWhitespace(mQueue.peek())) {
            mQueue.poll();
        }
    }
}
