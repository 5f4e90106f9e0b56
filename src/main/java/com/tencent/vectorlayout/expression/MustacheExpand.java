/*
 * Parses text containing {{...}} mustache sections into Expression objects, and extracts a lone
 * variable path from text that is exactly one mustache. Text that is exactly one mustache becomes
 * a single-tree expression. Text with mustaches mixed into other characters becomes a combined
 * expression of literal segments and trees. Text without a complete {{...}} pair stays a constant.
 * Trees come from the shared engine, which caches them by their inner text.
 */
package com.tencent.vectorlayout.expression;

import com.tencent.vectorlayout.vnutil.tool.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MustacheExpand {
    private static final String MUSTACHE_START = "{{";
    private static final String MUSTACHE_END = "}}";

    /**
     * 对象转布尔
     *
     * @param object 待转换的值
     * @return 转换后的布尔值
     */
    public static boolean convertToBoolean(Object object) {
        return ValueConverter.getBoolean(object);
    }

    /**
     * {{$data.index}} -> $data.index，用于单变量简单求值
     *
     * @param expression {{$data.index}}
     * @return $data.index，不是单个变量时返回 null
     */
    public static String getSingleMustache(String expression) {
        if (expression == null) {
            return null;
        } else {
            String token = null;
            int start = expression.indexOf(MUSTACHE_START);
            // Searching from start keeps a "}}" that comes before the first "{{" from matching.
            // When start is -1, indexOf treats the negative index as 0, and the start check below
            // rejects the pair anyway.
            int end = expression.indexOf(MUSTACHE_END, start);
            if (start != -1 && end != -1) {
                if (isSingleMustache(expression, start, end)) {
                    String element = getMustacheString(expression, start, end);
                    // Example: "{{$data.index}}" yields "$data.index", while "{{a + b}}" yields
                    // null because of the spaces and the plus sign.
                    if (isSingleToken(element)) {
                        token = element;
                    }
                }
            }

            return token;
        }
    }

    private static boolean isSingleMustache(String expression, int start, int end) {
        // True only when "{{" opens the text and the first "}}" closes it. Example: "{{a}}" has
        // length 5 and end 3, so it is single; "{{a}}{{b}}" has end 3 against length 10, so it is
        // not.
        return start == 0 && end == expression.length() - 2;
    }

    private static String getMustacheString(String expression, int start, int end) {
        return expression.substring(start + 2, end);
    }

    private static boolean isSingleToken(String expression) {
        if (Utils.isEmpty(expression)) {
            return false;
        }
        int size = expression.length();
        for (int i = 0; i < size; ++i) {
            char at = expression.charAt(i);
            // Accepts only Java identifier characters plus '.', '[' and ']', so a path like a.b[0]
            // passes, but any operator, space or quote fails; empty text fails too.
            if (!Character.isJavaIdentifierPart(at) && at != '.' && at != '[' && at != ']') {
                return false;
            }
        }
        return true;
    }

    public static Expression parseExpression(String originalText) {
        if (originalText == null) {
            // Null input gives the empty expression, whose eval returns an empty string.
            return new Expression();
        } else {
            int start = originalText.indexOf(MUSTACHE_START);
            int end = originalText.indexOf(MUSTACHE_END, start);
            if (start != -1 && end != -1) {
                if (isSingleMustache(originalText, start, end)) {
                    String element = getMustacheString(originalText, start, end);
                    return new Expression(ExpressionEngineFactory.getEngine().createOperatorTree(element));
                } else {
                    int tmpPointer = 0;
                    List<OperatorTree> rpnList = new ArrayList<>();
                    List<String> pureTextList = new LinkedList<>();
                    // Each pass records the literal text before the current mustache, then its
                    // tree, and moves tmpPointer past the closing braces. Example: "Hi {{name}}!"
                    // gives start 3 and end 9, the literal "Hi ", a tree for "name", and
                    // tmpPointer 11.
                    do {
                        String element = getMustacheString(originalText, start, end);
                        OperatorTree rpn = ExpressionEngineFactory.getEngine().createOperatorTree(element);
                        if (rpn != null) {
                            pureTextList.add(originalText.substring(tmpPointer, start));
                            rpnList.add(rpn);
                            tmpPointer = end + 2;
                        }
                        // The next search starts at the previous "}}". A "{{" left without a
                        // closing "}}" ends the loop and stays inside the trailing literal.
                        start = originalText.indexOf(MUSTACHE_START, end);
                        end = originalText.indexOf(MUSTACHE_END, start);
                    } while (start != -1 && end != -1);
                    // The trailing literal ("!" in the example) makes the constant list one longer
                    // than the tree list, as Expression.eval requires.
                    pureTextList.add(originalText.substring(tmpPointer));
                    return new Expression(pureTextList, rpnList);
                }
            } else {
                return new Expression(originalText);
            }
        }
    }
}
