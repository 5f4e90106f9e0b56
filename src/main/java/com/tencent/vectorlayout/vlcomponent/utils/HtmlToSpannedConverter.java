/*
 * Converts an HTML-like string into a Spanned by running a SAX parser over it, with this object as
 * the content handler. Text from characters() is appended to one SpannableStringBuilder. Each
 * recognized start tag drops a zero-length marker span at the current end. The matching end tag
 * finds the latest marker of that kind, removes it, and lays a real style span from the marker's
 * position to the end. Colors come from the injected style parser, and anchors become
 * PressableUrlSpan links with optional normal and pressed colors. After parsing, paragraph-style
 * spans are trimmed and reflagged.
 */
package com.tencent.vectorlayout.vlcomponent.utils;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ParagraphStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import org.ccil.cowan.tagsoup.Parser;

import com.tencent.tdf.css.ITDFHtmlTextStyleParser;

import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HtmlToSpannedConverter implements ContentHandler {
    private static final float[] HEADING_SIZES = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f,};
    private XMLReader mReader;
    private SpannableStringBuilder mSpannableStringBuilder;
    private String mSource;

    private ITDFHtmlTextStyleParser mHtmlStyleParser;

    /**
     * Each instance owns one builder that convert fills and returns, so a second convert call
     * would append to the same text.
     */
    public HtmlToSpannedConverter(String source, Parser reader,
                                  ITDFHtmlTextStyleParser htmlStyleParser) {
        mSource = source;
        mSpannableStringBuilder = new SpannableStringBuilder();
        mReader = reader;
        mHtmlStyleParser = htmlStyleParser;
    }

    /**
     * Closes a simple tag. It finds the last open marker of the given kind and replaces it with
     * repl over the text added since the tag opened. If no marker exists, the end tag is ignored.
     */
    private static void end(Editable text, Class kind, Object repl) {
        final int len = text.length();
        final Object obj = getLast(text, kind);
        if (obj != null) {
            setSpanFromMark(text, obj, repl);
        }
    }

    private static Pattern sForegroundColorPattern;

    private static Pattern sActiveForegroundColorPattern;
    private static Pattern sActiveBackgroundColorPattern;

    private static Pattern sBackgroundColorPattern;

    /**
     * Each pattern getter compiles its regex on first call and caches it in a static field. Group
     * 1 captures the non-space value after the property name and colon; for example, "
     * active-color : #fff" yields "#fff". The leading whitespace-or-start anchor keeps "color"
     * from matching inside "background-color" or "active-color".
     */
    private static Pattern getForegroundColorPattern() {
        if (sForegroundColorPattern == null) {
            sForegroundColorPattern = Pattern.compile("(?:\\s+|\\A)" +
                    "color\\s*:\\s*(\\S*)\\b");
        }
        return sForegroundColorPattern;
    }

    private static Pattern getActiveForegroundColorPattern() {
        if (sActiveForegroundColorPattern == null) {
            sActiveForegroundColorPattern = Pattern.compile("(?:\\s+|\\A)" +
                    "active-color\\s*:\\s*(\\S*)\\b");
        }
        return sActiveForegroundColorPattern;
    }

    private static Pattern getActiveBackgroundColorPattern() {
        if (sActiveBackgroundColorPattern == null) {
            sActiveBackgroundColorPattern = Pattern.compile("(?:\\s+|\\A)" +
                    "active-background-color\\s*:\\s*(\\S*)\\b");
        }
        return sActiveBackgroundColorPattern;
    }

    private static Pattern getBackgroundColorPattern() {
        if (sBackgroundColorPattern == null) {
            sBackgroundColorPattern = Pattern.compile(
                    "(?:\\s+|\\A)" + "background-color\\s*:\\s*(\\S*)\\b"
            );
        }
        return sBackgroundColorPattern;
    }

    private static Pattern sTextAlignPattern;
    private static Pattern sTextDecorationPattern;

    private static Pattern getTextAlignPattern() {
        if (sTextAlignPattern == null) {
            sTextAlignPattern =
                    Pattern.compile("(?:\\s+|\\A)" + "text-align\\s*:\\s*(\\S*)\\b");
        }
        return sTextAlignPattern;
    }

    private static Pattern getTextDecorationPattern() {
        if (sTextDecorationPattern == null) {
            sTextDecorationPattern =
                    Pattern.compile("(?:\\s+|\\A)" +
                            "text-decoration\\s*:\\s*(\\S*)\\b");
        }
        return sTextDecorationPattern;
    }

    /**
     * One </font> closes the latest Font, Foreground and Background markers, each independently.
     * So a font tag that set only a color produces just a ForegroundColorSpan.
     */
    private static void endFont(Editable text) {
        Object obj = getLast(text, Font.class);
        if (obj != null) {
            setSpanFromMark(text, obj, new TypefaceSpan(((Font) obj).mFace));
        }
        obj = getLast(text, Foreground.class);
        if (obj != null) {
            setSpanFromMark(text, obj,
                    new ForegroundColorSpan(((Foreground) obj).mForegroundColor));
        }
        obj = getLast(text, Background.class);
        if (obj != null) {
            setSpanFromMark(text, obj,
                    new BackgroundColorSpan(((Background) obj).mBackgroundColor));
        }
    }

    /**
     * The span range is [mark start, current length). If the text is "ab", <b> opens at 2, and
     * "cd" follows, the span covers 2 to 4. An empty element such as <b></b> still loses its mark
     * but gets no span, since where equals len.
     */
    private static void setSpanFromMark(Spannable text, Object mark, Object... spans) {
        final int where = text.getSpanStart(mark);
        text.removeSpan(mark);
        final int len = text.length();
        if (where != len) {
            for (Object span : spans) {
                text.setSpan(span, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * SPAN_MARK_MARK keeps a zero-length span at its offset while text is appended after it, so
     * the mark records where the tag opened.
     */
    private static void start(Editable text, Object mark) {
        final int len = text.length();
        text.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK);
    }

    /**
     * Reads color and background-color as plain attributes rather than from a style string. Empty
     * or missing values open no marker.
     */
    private void startFont(Editable text, Attributes attrs) {
        String c = attrs.getValue("", "color");
        String bc = attrs.getValue("", "background-color");

        if (!TextUtils.isEmpty(c)) {
            int foreColor = getHtmlColor(c);
            start(text, new Foreground(foreColor));
        }
        if (!TextUtils.isEmpty(bc)) {
            int backColor = getHtmlColor(bc);
            start(text, new Background(backColor));
        }
    }

    /**
     * The style attribute is split on ';', and each piece is tried against the patterns in a fixed
     * order: color, background-color, active-color, active-background-color. The first match
     * decides which field it sets. A later piece for the same property overwrites an earlier one.
     */
    private void startA(Editable text, Attributes attrs) {
        String href = attrs.getValue("", "href");
        A a = new A(href);

        String style = attrs.getValue("", "style");
        if (style != null) {
            for (String el : style.split(";", 0)) {
                Matcher m = getForegroundColorPattern().matcher(el);
                if (m.find()) {
                    a.linkColor = getHtmlColor(m.group(1));
                } else {
                    m = getBackgroundColorPattern().matcher(el);
                    if (m.find()) {
                        a.bgColor = getHtmlColor(m.group(1));
                    } else {
                        m = getActiveForegroundColorPattern().matcher(el);
                        if (m.find()) {
                            a.activeColor = getHtmlColor(m.group(1));
                        } else {
                            m = getActiveBackgroundColorPattern().matcher(el);
                            if (m.find()) {
                                a.activeBgColor = getHtmlColor(m.group(1));
                            }
                        }
                    }
                }
            }
        }
        start(text, a);
    }

    /**
     * An anchor without href returns before touching the mark, so no link span is made for it.
     */
    private void endA(Editable text) {
        A anchor = getLast(text, A.class);
        if (anchor == null) {
            return;
        }
        final String href = anchor.href;
        if (href == null) {
            return;
        }
        // Fields left unset keep the span's defaults. A null linkColor leaves the default link
        // color, and a null activeColor makes the pressed color fall back to the normal one. For
        // the int background fields, 0 counts as unset, so a parsed color value of 0 is never
        // applied.
        PressableClickSpan urlSpan = new PressableUrlSpan(href);
        Integer foreColor = anchor.linkColor;
        if (foreColor != null) {
            urlSpan.setColor(foreColor);
        }
        int backColor = anchor.bgColor;
        if (backColor != 0) {
            urlSpan.setBackgroundColor(backColor);
        }
        Integer activeForegroundColor = anchor.activeColor;
        if (activeForegroundColor != null) {
            urlSpan.setPressedColor(activeForegroundColor);
        }
        int activeBackgroundColor = anchor.activeBgColor;
        if (activeBackgroundColor != 0) {
            urlSpan.setPressedBackgroundColor(activeBackgroundColor);
        }
        setSpanFromMark(text, anchor, urlSpan);
    }

    /**
     * Color strings of every kind go through the injected style parser, so accepted formats and
     * the result for bad input are whatever that parser does.
     */
    private int getHtmlColor(String color) {
        return mHtmlStyleParser.parseColor(color);
    }

    /**
     * Takes the last element of the array getSpans returns for the kind. Because marks are removed
     * when their tag closes, this is the latest still-open marker of that kind.
     */
    private static <T> T getLast(Spanned text, Class<T> kind) {
        T[] objs = text.getSpans(0, text.length(), kind);
        if (objs.length == 0) {
            return null;
        } else {
            return objs[objs.length - 1];
        }
    }

    /**
     * Must run once the reader and source are set. Parsing drives startElement, characters and
     * endElement synchronously, and the builder is complete when parse returns.
     */
    public Spanned convert() {
        mReader.setContentHandler(this);
        try {
            mReader.parse(new InputSource(new StringReader(mSource)));
        } catch (IOException e) {
            // We are reading from a string. There should not be IO problems.
            throw new RuntimeException(e);
        } catch (SAXException e) {
            // Malformed input surfaces as an unchecked exception instead of a partial result.
            throw new RuntimeException(e);
        }

        // Fix flags and range for paragraph-type markup.
        Object[] obj = mSpannableStringBuilder.getSpans(0, mSpannableStringBuilder.length(),
                ParagraphStyle.class);
        for (int i = 0; i < obj.length; i++) {
            int start = mSpannableStringBuilder.getSpanStart(obj[i]);
            int end = mSpannableStringBuilder.getSpanEnd(obj[i]);

            // If the last line of the range is blank, back off by one.
            if (end - 2 >= 0) {
                if (mSpannableStringBuilder.charAt(end - 1) == '\n' &&
                        mSpannableStringBuilder.charAt(end - 2) == '\n') {
                    end--;
                }
            }

            // A span that ends up zero-length, either from the start or after trimming, is removed
            // rather than reset, since it cannot cover a paragraph.
            if (end == start) {
                mSpannableStringBuilder.removeSpan(obj[i]);
            } else {
                // Re-setting the same object moves it to the adjusted range and gives it paragraph
                // flags.
                mSpannableStringBuilder.setSpan(obj[i], start, end, Spannable.SPAN_PARAGRAPH);
            }
        }
        return mSpannableStringBuilder;
    }

    public void setDocumentLocator(Locator locator) {
    }

    public void startDocument() throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    public void startPrefixMapping(String prefix, String uri) throws SAXException {
    }

    public void endPrefixMapping(String prefix) throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // Tags are matched by localName, case-insensitively. Unknown tags open nothing, but their
        // text is still appended.
        handleStartTag(localName, attributes);
    }

    private void handleStartTag(String tag, Attributes attributes) {
        if (tag.equalsIgnoreCase("b")) {
            start(mSpannableStringBuilder, new Bold());
        } else if (tag.equalsIgnoreCase("i")) {
            start(mSpannableStringBuilder, new Italic());
        } else if (tag.equalsIgnoreCase("font")) {
            startFont(mSpannableStringBuilder, attributes);
        } else if (tag.equalsIgnoreCase("u")) {
            start(mSpannableStringBuilder, new Underline());
        } else if (tag.equalsIgnoreCase("s")) {
            start(mSpannableStringBuilder, new Strikethrough());
        } else if (tag.equalsIgnoreCase("a")) {
            startA(mSpannableStringBuilder, attributes);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        handleEndTag(localName);
    }

    private void handleEndTag(String tag) {
        if (tag.equalsIgnoreCase("b")) {
            end(mSpannableStringBuilder, Bold.class, new StyleSpan(Typeface.BOLD));
        } else if (tag.equalsIgnoreCase("i")) {
            end(mSpannableStringBuilder, Italic.class, new StyleSpan(Typeface.ITALIC));
        } else if (tag.equalsIgnoreCase("font")) {
            endFont(mSpannableStringBuilder);
        } else if (tag.equalsIgnoreCase("u")) {
            end(mSpannableStringBuilder, Underline.class, new UnderlineSpan());
        } else if (tag.equalsIgnoreCase("s")) {
            end(mSpannableStringBuilder, Strikethrough.class, new StrikethroughSpan());
        } else if (tag.equalsIgnoreCase("a")) {
            endA(mSpannableStringBuilder);
        }
    }

    /**
     * Text is appended as delivered, with no whitespace collapsing, so newlines and spaces in the
     * source reach the output.
     */
    public void characters(char ch[], int start, int length) throws SAXException {
        mSpannableStringBuilder.append(new String(ch, start, length));
    }

    public void ignorableWhitespace(char ch[], int start, int length) throws SAXException {
    }

    public void processingInstruction(String target, String data) throws SAXException {
    }

    public void skippedEntity(String name) throws SAXException {
    }

    /**
     * Marker objects live as zero-length spans while their tag is open. The class identifies which
     * marker an end tag closes, and A, Foreground and Background also carry the values used for
     * the final span.
     */
    public static class Bold {
        private Bold() {
        }
    }

    public static class Italic {
        private Italic() {
        }
    }

    public static class Underline {
        private Underline() {
        }
    }

    public static class Strikethrough {
        private Strikethrough() {
        }
    }

    public static class Big {
        private Big() {
        }
    }

    public static class Small {
        private Small() {
        }
    }

    public static class Monospace {
        private Monospace() {
        }
    }

    public static class Blockquote {
        private Blockquote() {
        }
    }

    public static class Super {
        private Super() {
        }
    }

    public static class Sub {
        private Sub() {
        }
    }

    public static class Bullet {
        private Bullet() {
        }
    }

    public static class Heading {
        private int mLevel;

        public Heading(int level) {
            mLevel = level;
        }
    }

    public static class Newline {
        private int mNumNewlines;

        public Newline(int numNewlines) {
            mNumNewlines = numNewlines;
        }
    }

    public static class Alignment {
        private Layout.Alignment mAlignment;

        public Alignment(Layout.Alignment align) {
            mAlignment = align;
        }
    }

    /**
     * The Integer fields use null for "not given", while the int background fields use 0 for the
     * same.
     */
    public static class A {
        public String href;
        public Integer linkColor;
        public int bgColor;

        public Integer activeColor;
        public int activeBgColor;

        public A(String href) {
            this.href = href;
        }
    }

    public static class Href {
        public String mHref;

        public Href(String href) {
            mHref = href;
        }
    }

    public static class Font {
        public String mFace;

        public Font(String face) {
            mFace = face;
        }
    }

    public static class Foreground {
        private int mForegroundColor;

        public Foreground(int foreground) {
            mForegroundColor = foreground;
        }
    }

    public static class Background {
        private int mBackgroundColor;

        public Background(int background) {
            mBackgroundColor = background;
        }
    }
}
