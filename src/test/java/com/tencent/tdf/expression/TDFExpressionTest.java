/*
 * Builds card expressions as FlatBuffers ASTs, turns them into TDFAST trees through TDFExpression
 * or FBASTBuilder, and evaluates them against JSON data. The helper methods write identifiers,
 * literals and binary, logical, conditional and call expressions into one shared builder. Each
 * helper returns a pair of union type and offset, which the next helper nests. put() only queues
 * an expression under a key. card() then wraps each queued expression in a one-statement program
 * and finishes the card, so every put must come before card() in a test. A delegate answers
 * function calls and member lookups that the evaluator passes on.
 */
package com.tencent.tdf.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.flatbuffers.FlatBufferBuilder;
import com.tencent.tdf.expression.ast.FBASTBuilder;
import com.tencent.tdf.expression.ast.TDFAST;
import com.tencent.tdf.expression.base.TDFASTLiteralValueType;
import com.tencent.tdf.expression.base.TDFASTOperationType;
import com.tencent.tdf.expression.eval.TDFASTEvalContext;
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate;
import com.tencent.vectorlayout.protocol.FBBinaryExpression;
import com.tencent.vectorlayout.protocol.FBCallExpression;
import com.tencent.vectorlayout.protocol.FBConditionalExpression;
import com.tencent.vectorlayout.protocol.FBExpression;
import com.tencent.vectorlayout.protocol.FBExpressionStatement;
import com.tencent.vectorlayout.protocol.FBIdentifier;
import com.tencent.vectorlayout.protocol.FBIfStatement;
import com.tencent.vectorlayout.protocol.FBKeyExpr;
import com.tencent.vectorlayout.protocol.FBLiteral;
import com.tencent.vectorlayout.protocol.FBLogicalExpression;
import com.tencent.vectorlayout.protocol.FBMemberExpression;
import com.tencent.vectorlayout.protocol.FBProgram;
import com.tencent.vectorlayout.protocol.FBStatement;
import com.tencent.vectorlayout.protocol.FBTDFCard;
import com.tencent.vectorlayout.protocol.FBUnaryExpression;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Card expressions (FlatBuffers AST in the card file) built by TDFExpression and evaluated. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class TDFExpressionTest {

    /**
     * All offsets in this test point into this builder, so they are only valid for the card or
     * program finished from it.
     */
    private final FlatBufferBuilder b = new FlatBufferBuilder();
    /**
     * A LinkedHashMap keeps entries in put order, so the card's expression vector follows the
     * order of the put calls.
     */
    private final Map<String, int[]> programs = new LinkedHashMap<>();

    /**
     * Function calls come back as "name:params", so a result shows they reached the delegate.
     * Member lookup answers 41 only for a null target with key "missing", and null otherwise.
     */
    private final TDFASTInvokeDelegate delegate = new TDFASTInvokeDelegate() {
        @Override
        public Object invokeFunction(String name, List<?> params) {
            return name + ":" + params;
        }

        @Override
        public Object memberObject(Object target, Object key) {
            return target == null && "missing".equals(key) ? 41 : null;
        }
    };

    @Test
    public void cardExpressionsEvaluateAgainstTheData() throws Exception {
        // (price * count) + 1 with price 2.5 and count 4 gives 2.5 * 4 = 10.0, then 11.0 as a
        // Double.
        put("total", bin(TDFASTOperationType.UNARY_PLUS,
                bin(TDFASTOperationType.UNARY_MULTI, id("price"), id("count")), lit(TDFASTLiteralValueType.INTEGER, "1")));
        // count is 4, and 4 > 3 picks the "many" branch.
        put("label", cond(bin(TDFASTOperationType.GREATER, id("count"), lit(TDFASTLiteralValueType.INTEGER, "3")),
                lit(TDFASTLiteralValueType.STRING, "many"), lit(TDFASTLiteralValueType.STRING, "few")));
        // max is worked out by the evaluator, not the delegate: 4 and the string "7" compare as
        // numbers and give 7 as a Long.
        put("top", call("max", id("count"), lit(TDFASTLiteralValueType.STRING, "7")));
        // fmt reaches the delegate, which formats it as "fmt:[4]".
        put("host", call("fmt", id("count")));
        // user.name as a member expression; only the offsets of the two identifiers are taken,
        // because the union types are passed as FBIdentifier explicitly.
        put("name", expr(FBExpression.FBMemberExpression, FBMemberExpression.createFBMemberExpression(b,
                FBExpression.FBIdentifier, id("user")[1], FBExpression.FBIdentifier, id("name")[1], false, false)));
        TDFExpression expression = new TDFExpression(card());

        JSONObject data = new JSONObject("{\"price\":2.5,\"count\":4,\"user\":{\"name\":\"Tom\"}}");
        assertEquals(11.0, eval(expression, "total", data));
        assertEquals("many", eval(expression, "label", data));
        assertEquals(7L, eval(expression, "top", data));
        assertEquals("fmt:[4]", eval(expression, "host", data));
        assertEquals("Tom", eval(expression, "name", data));
        // A key that was never put has no AST.
        assertNull(expression.getAST("unknown"));
    }

    @Test
    public void unknownNamesDivisionLogicAndBrokenPrograms() throws Exception {
        // "missing" is not in the empty data, so the delegate's 41 is used, and 41 + 1 = 42 as a
        // Long.
        put("missing", bin(TDFASTOperationType.UNARY_PLUS, id("missing"), lit(TDFASTLiteralValueType.INTEGER, "1")));
        // Integer literals 7 / 2 give 3.5, not integer division.
        put("half", bin(TDFASTOperationType.UNARY_DIVIDE, lit(TDFASTLiteralValueType.INTEGER, "7"), lit(TDFASTLiteralValueType.INTEGER, "2")));
        // 1 / 0 gives positive infinity rather than throwing.
        put("byZero", bin(TDFASTOperationType.UNARY_DIVIDE, lit(TDFASTLiteralValueType.INTEGER, "1"), lit(TDFASTLiteralValueType.INTEGER, "0")));
        // 0 is falsy, so the logical AND yields the Boolean false rather than the operand 0.
        put("and", logic(TDFASTOperationType.LOGIC_AND, lit(TDFASTLiteralValueType.INTEGER, "0"), id("x")));
        // The empty string is falsy and 0.5 is truthy, so OR yields true.
        put("or", logic(TDFASTOperationType.LOGIC_OR, lit(TDFASTLiteralValueType.STRING, ""), lit(TDFASTLiteralValueType.FLOAT, "0.5")));
        // A statement whose expression union is NONE with offset 0.
        put("broken", expr(FBExpression.NONE, 0));
        TDFExpression expression = new TDFExpression(card());

        JSONObject data = new JSONObject();
        // a name that the data lacks is asked of the delegate
        assertEquals(42L, eval(expression, "missing", data));
        assertEquals(3.5, eval(expression, "half", data));
        assertEquals(Double.POSITIVE_INFINITY, eval(expression, "byZero", data));
        assertEquals(false, eval(expression, "and", data));
        assertEquals(true, eval(expression, "or", data));
        // a statement without an expression fails the build, and the entry is skipped
        assertNull(expression.getAST("broken"));
    }

    @Test
    public void negativeZeroIsFalseAndEqualDecimalsOfOtherScalesAreEqual() throws Exception {
        // Logical not on the float literal -0.0, which counts as false, so the result is true.
        put("not", expr(FBExpression.FBUnaryExpression, FBUnaryExpression.createFBUnaryExpression(b,
                (short) TDFASTOperationType.UNARY_EXCLAMATION.ordinal(), FBExpression.FBLiteral, lit(TDFASTLiteralValueType.FLOAT, "-0.0")[1], true)));
        // -0.0 as a condition is false, so the "no" branch is taken.
        put("test", cond(lit(TDFASTLiteralValueType.FLOAT, "-0.0"),
                lit(TDFASTLiteralValueType.STRING, "yes"), lit(TDFASTLiteralValueType.STRING, "no")));
        // 1e400 and 10e399 both denote 10^400 in different scales, and the equality test treats
        // them as equal.
        put("eq", bin(TDFASTOperationType.EQUAL, lit(TDFASTLiteralValueType.FLOAT, "1e400"), lit(TDFASTLiteralValueType.FLOAT, "10e399")));
        TDFExpression expression = new TDFExpression(card());

        JSONObject data = new JSONObject();
        assertEquals(true, eval(expression, "not", data));
        assertEquals("no", eval(expression, "test", data));
        assertEquals(true, eval(expression, "eq", data));
    }

    @Test
    public void ifWithoutElseGivesItsBranchOrNull() throws Exception {
        int[] test = id("ok");
        int[] yes = lit(TDFASTLiteralValueType.STRING, "yes");
        // The alternate branch is NONE with offset 0, so the statement has no else.
        int stmt = FBIfStatement.createFBIfStatement(b, (byte) test[0], test[1], (byte) yes[0], yes[1], FBExpression.NONE, 0);
        // The program is finished on its own, without a card, and read straight back from the
        // builder's buffer.
        b.finish(FBProgram.createFBProgram(b, FBProgram.createBodyTypeVector(b, new byte[]{FBStatement.FBIfStatement}),
                FBProgram.createBodyVector(b, new int[]{stmt})));
        TDFAST ast = new FBASTBuilder().build(FBProgram.getRootAsFBProgram(b.dataBuffer()));

        assertEquals("yes", ast.evaluate(new TDFASTEvalContext(new JSONObject("{\"ok\":true}"), delegate)));
        // With ok false and no else branch, the statement evaluates to null.
        assertNull(ast.evaluate(new TDFASTEvalContext(new JSONObject("{\"ok\":false}"), delegate)));
    }

    /**
     * Each evaluation gets a fresh context over the given data, sharing the test's delegate.
     */
    private Object eval(TDFExpression expression, String key, JSONObject data) throws Exception {
        return expression.getAST(key).evaluate(new TDFASTEvalContext(data, delegate));
    }

    /**
     * Each queued pair becomes an expression statement, a program whose body is that one
     * statement, and a key entry. The vector is built before startFBTDFCard, because FlatBuffers
     * cannot build other objects while a table is open.
     */
    private FBTDFCard card() {
        int[] entries = new int[programs.size()];
        int i = 0;
        for (Map.Entry<String, int[]> e : programs.entrySet()) {
            int stmt = FBExpressionStatement.createFBExpressionStatement(b, (byte) e.getValue()[0], e.getValue()[1]);
            int program = FBProgram.createFBProgram(b, FBProgram.createBodyTypeVector(b, new byte[]{FBStatement.FBExpressionStatement}),
                    FBProgram.createBodyVector(b, new int[]{stmt}));
            entries[i++] = FBKeyExpr.createFBKeyExpr(b, b.createString(e.getKey()), program);
        }
        int vector = FBTDFCard.createExpressionVector(b, entries);
        FBTDFCard.startFBTDFCard(b);
        FBTDFCard.addExpression(b, vector);
        b.finish(FBTDFCard.endFBTDFCard(b));
        return FBTDFCard.getRootAsFBTDFCard(b.dataBuffer());
    }

    private void put(String key, int[] expr) {
        programs.put(key, expr);
    }

    /**
     * Packs the union type tag and the table offset, in that order, for the parent's typed fields.
     */
    private static int[] expr(byte type, int offset) {
        return new int[]{type, offset};
    }

    private int[] id(String name) {
        return expr(FBExpression.FBIdentifier, FBIdentifier.createFBIdentifier(b, b.createString(name)));
    }

    private int[] lit(TDFASTLiteralValueType type, String value) {
        return expr(FBExpression.FBLiteral, FBLiteral.createFBLiteral(b, (short) type.ordinal(), b.createString(value)));
    }

    /**
     * Used for arithmetic and comparison operators; the operator is stored as the ordinal of
     * TDFASTOperationType.
     */
    private int[] bin(TDFASTOperationType op, int[] l, int[] r) {
        return expr(FBExpression.FBBinaryExpression,
                FBBinaryExpression.createFBBinaryExpression(b, (short) op.ordinal(), (byte) l[0], l[1], (byte) r[0], r[1]));
    }

    /**
     * Same layout as bin, but written as a logical expression table for AND and OR.
     */
    private int[] logic(TDFASTOperationType op, int[] l, int[] r) {
        return expr(FBExpression.FBLogicalExpression,
                FBLogicalExpression.createFBLogicalExpression(b, (short) op.ordinal(), (byte) l[0], l[1], (byte) r[0], r[1]));
    }

    private int[] cond(int[] test, int[] yes, int[] no) {
        return expr(FBExpression.FBConditionalExpression, FBConditionalExpression.createFBConditionalExpression(b,
                (byte) test[0], test[1], (byte) yes[0], yes[1], (byte) no[0], no[1]));
    }

    /**
     * The callee is always written as an identifier. The arguments' type tags and offsets are
     * split into two parallel vectors at the same index.
     */
    private int[] call(String name, int[]... args) {
        int callee = id(name)[1];
        byte[] types = new byte[args.length];
        int[] offsets = new int[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = (byte) args[i][0];
            offsets[i] = args[i][1];
        }
        return expr(FBExpression.FBCallExpression, FBCallExpression.createFBCallExpression(b, FBExpression.FBIdentifier, callee,
                FBCallExpression.createCallArgumentsTypeVector(b, types), FBCallExpression.createCallArgumentsVector(b, offsets), false));
    }
}
