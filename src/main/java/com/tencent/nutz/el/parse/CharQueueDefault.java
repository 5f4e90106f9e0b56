/*
 * Keeps the whole expression as one string with a cursor; peek looks ahead without moving, poll
 * reads and advances, and both give (char) 0 past the end, so callers use isEmpty to tell the end
 * from a real NUL char.
 */
package com.tencent.nutz.el.parse;

import java.io.IOException;
import java.io.Reader;

public class CharQueueDefault implements CharQueue {
    private final String mText;
    private int mPosition;

    public CharQueueDefault(String text) {
        // A null text is treated as empty, so the queue starts empty.
        mText = text == null ? "" : text;
    }

    public CharQueueDefault(Reader reader) {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[256];
        try {
            int count;
            // Reads the whole reader up front in 256-char chunks; the reader is not closed here.
            while ((count = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, count);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mText = builder.toString();
    }

    @Override
    public char peek() {
        return peek(0);
    }

    @Override
    public char peek(int offset) {
        int index = mPosition + offset;
        return index < mText.length() ? mText.charAt(index) : (char) 0;
    }

    @Override
    public char poll() {
        return mPosition < mText.length() ? mText.charAt(mPosition++) : (char) 0;
    }

    @Override
    public boolean isEmpty() {
        return mPosition >= mText.length();
    }

    /**
     * Package-private cursor that Converter compares before and after its parses to detect
     * progress.
     */
    int position() {
        return mPosition;
    }
}
