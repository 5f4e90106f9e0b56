/*
 * Feeds a text and a list of HyperlinksKeyWord entries to SpanTextView. Each keyword's word
 * becomes a span key, and the entry itself becomes that span's value. A click on a span forwards
 * the entry's action to the listener set with setIActionListener.
 */
package com.tencent.submarine.business.framework.adapter;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.HyperlinksKeyWord;
import com.tencent.submarine.commonview.SpanTextView;

import java.util.ArrayList;

/**
 * 带有超链的文本的adapter
 */
public class HyperLinkSpanTextAdapter extends SpanTextView.SpanTextListAdapter {
    private ArrayList<HyperlinksKeyWord> mHyperlinksKeyWords;
    private String mText;
    private IActionListener mIActionListener;

    public HyperLinkSpanTextAdapter(String text,
                                    ArrayList<HyperlinksKeyWord> hyperlinksKeyWords) {
        mText = text;
        mHyperlinksKeyWords = hyperlinksKeyWords;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero spans, so getKey and getValue are not reached for it.
        return Utils.isEmpty(mHyperlinksKeyWords) ? 0 : mHyperlinksKeyWords.size();
    }

    @Override
    public String getKey(int pos) {
        return mHyperlinksKeyWords.get(pos).word;
    }

    @Override
    public String getText() {
        return mText;
    }

    @Override
    public Object getValue(int pos) {
        return mHyperlinksKeyWords.get(pos);
    }

    @Override
    public void onSpanClick(String key, Object value) {
        if (mIActionListener != null && value != null) {
            // The value is cast back to HyperlinksKeyWord because getValue returns the entry
            // itself, and sender and actionId are passed as null. The click is dropped when no
            // listener is set.
            mIActionListener.onViewActionClick(((HyperlinksKeyWord) value).action, null, null);
        }
    }

    public void setIActionListener(IActionListener iActionListener) {
        mIActionListener = iActionListener;
    }
}
