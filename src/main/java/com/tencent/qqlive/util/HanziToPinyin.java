/*
 * Turns text into tokens through one shared instance: getInstance creates it lazily under a lock,
 * and the constructor tries once to build the ICU transliterator. get walks the input one char at
 * a time, buffering ASCII letters and digits and writing them out as one LATIN token when another
 * char arrives or the input ends.
 */
package com.tencent.qqlive.util;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Splits a text into tokens and gives each Chinese character its pinyin (without tones), using
 * the platform's ICU transliterator; runs of other letters or digits stay as one token.
 */
public class HanziToPinyin {

    /**
     * type is LATIN, PINYIN or UNKNOWN; target equals source except for PINYIN.
     */
    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private static HanziToPinyin sInstance;

    private final Transliterator mTransliterator;

    private HanziToPinyin() {
        Transliterator transliterator = null;
        // Below Android Q, or when getInstance throws, the field stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (RuntimeException e) {
                transliterator = null;
            }
        }
        mTransliterator = transliterator;
    }

    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin();
        }
        return sInstance;
    }

    /**
     * The tokens of input in order; an empty list for an empty input. Without a transliterator a
     * Chinese character stays an UNKNOWN token.
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (TextUtils.isEmpty(input)) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Only ASCII letters and digits join the run; a Han char fails c < 128 and always ends
            // it.
            if (c < 128 && Character.isLetterOrDigit(c)) {
                latin.append(c);
                continue;
            }
            // The run is written out before c is handled, so the tokens keep input order: "ab中"
            // gives LATIN "ab" first, then the token of 中.
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            String source = String.valueOf(c);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN && mTransliterator != null) {
                String pinyin = mTransliterator.transliterate(source).trim().toUpperCase();
                tokens.add(new Token(Token.PINYIN, source, pinyin));
            } else if (!Character.isWhitespace(c)) {
                tokens.add(new Token(Token.UNKNOWN, source, source));
            }
        }
        // Writes out a run that reaches the end of the input.
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }
}
