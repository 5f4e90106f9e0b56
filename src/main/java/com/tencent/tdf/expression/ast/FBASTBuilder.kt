/*
 * Turns a FlatBuffer program into a TDFAST tree by recursive descent. Each node kind has a
 * Processor that supplies an empty table for its union slot and converts a filled table into a
 * node, after picking processors for its children by union tag. Statement tags go through
 * getStmtProcessor and expression tags through getExpressionProcessor. Both return shared
 * processor objects that hold no state, so the only per-call objects are the fresh tables. Any
 * unknown tag, bad cast or out-of-range enum index throws, and build turns every such failure into
 * a logged warning and a null result.
 */
package com.tencent.tdf.expression.ast

import com.google.flatbuffers.Table
import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.expression.ITDFASTBuilder
import com.tencent.tdf.expression.base.TDFASTLiteralValueType
import com.tencent.tdf.expression.node.TDFASTBinaryNode
import com.tencent.tdf.expression.node.TDFASTBlockStatementNode
import com.tencent.tdf.expression.node.TDFASTCallNode
import com.tencent.tdf.expression.node.TDFASTConditionalNode
import com.tencent.tdf.expression.node.TDFASTExpressionStatement
import com.tencent.tdf.expression.node.TDFASTIdentifierNode
import com.tencent.tdf.expression.node.TDFASTIfStatementNode
import com.tencent.tdf.expression.node.TDFASTLiteralNode
import com.tencent.tdf.expression.node.TDFASTLogicalNode
import com.tencent.tdf.expression.node.TDFASTMemberNode
import com.tencent.tdf.expression.node.TDFASTNode
import com.tencent.tdf.expression.node.TDFASTProgramNode
import com.tencent.tdf.expression.node.TDFASTUnaryNode
import com.tencent.tdf.expression.node.TDFASTUpdateNode
import com.tencent.vectorlayout.protocol.FBBinaryExpression
import com.tencent.vectorlayout.protocol.FBBlockStatement
import com.tencent.vectorlayout.protocol.FBCallExpression
import com.tencent.vectorlayout.protocol.FBConditionalExpression
import com.tencent.vectorlayout.protocol.FBExpression
import com.tencent.vectorlayout.protocol.FBExpressionStatement
import com.tencent.vectorlayout.protocol.FBIdentifier
import com.tencent.vectorlayout.protocol.FBIfStatement
import com.tencent.vectorlayout.protocol.FBLiteral
import com.tencent.vectorlayout.protocol.FBLogicalExpression
import com.tencent.vectorlayout.protocol.FBMemberExpression
import com.tencent.vectorlayout.protocol.FBProgram
import com.tencent.vectorlayout.protocol.FBUnaryExpression
import com.tencent.vectorlayout.protocol.FBUpdateExpression

private const val TAG = "FBASTBuilder"

class FBASTBuilder : ITDFASTBuilder<FBProgram> {
    /**
     * Returns null rather than a partial tree: one bad node anywhere discards the whole program.
     */
    override fun build(data: FBProgram): TDFAST? {
        var result: TDFASTNode? = null
        try {
            result = programBuilder.invoke(data)
        } catch (e : Exception) {
            // Only Exception subclasses are caught here; an Error such as a stack overflow on very
            // deep nesting still propagates to the caller.
            TDFLogger.w("FBASTBuilder", e, "Error build AST")
        }
        return result?.let { TDFAST(it) }
    }

    /**
     * A processor pairs one node kind's empty FlatBuffer table with the code that reads it into a
     * node.
     */
    private interface Processor {
        /**
         * The caller must pass a table made by this processor's getTable and filled from a union
         * slot with the matching tag; a table of any other type fails the cast on the first line.
         */
        fun buildNode(table: Table) : TDFASTNode
        /**
         * A new table on every call matters for nesting. For (a+b)+c, the outer binary table is
         * still needed for its right side after its left binary child is built. A shared instance
         * would already have been re-pointed at the child.
         */
        fun getTable() : Table
    }

    /**
     * Top-level entry point: each body slot is resolved by its statement tag and converted in
     * index order.
     */
    private val programBuilder = { program: FBProgram ->
        val bodyLength = program.bodyLength()
        val body = arrayOfNulls<TDFASTNode>(bodyLength)
        for (i in 0 until bodyLength) {
            val bodyType = program.bodyType(i)
            // The let body yields Unit, never null, so the elvis throw runs only for a zero or
            // unknown statement tag and aborts the whole build.
            getStmtProcessor(bodyType)?.let {
                // The union accessor fills the fresh table from getTable at slot i; buildNode then
                // casts it to the processor's own type.
                val table = program.body(it.getTable(), i)
                body[i] = it.buildNode(table)
            } ?: throw IllegalArgumentException()
        }
        TDFASTProgramNode(body.requireNoNulls())
    }

    /**
     * Uses the same loop as the program builder, so blocks may nest blocks and if statements as
     * deep as the call stack allows.
     */
    private val blockStmtProcessor = object : Processor {
        override fun buildNode(table: Table): TDFASTNode {
            table as FBBlockStatement
            val bodyLength = table.bodyLength()
            val body = arrayOfNulls<TDFASTNode>(bodyLength)
            for (i in 0 until bodyLength) {
                val bodyType = table.bodyType(i)
                getStmtProcessor(bodyType)?.let {
                    val tempTable = table.body(it.getTable(), i)
                    body[i] = it.buildNode(tempTable)
                } ?: throw IllegalArgumentException()
            }
            return TDFASTBlockStatementNode(statements = body.requireNoNulls())
        }

        override fun getTable(): Table {
            return FBBlockStatement()
        }
    }

    /**
     * Wraps exactly one expression; its tag is looked up in the expression mapping, not the
     * statement one.
     */
    private val expressionStmtProcessor = object : Processor {
        override fun buildNode(table: Table): TDFASTNode {
            table as FBExpressionStatement
            val exprType = table.expressionType()
            // Of all the processors, only this one puts the bad tag in the exception message.
            getExpressionProcessor(exprType)?.let {
                val exprTable = table.expression(it.getTable())
                val expr = it.buildNode(exprTable)
                // The return inside let leaves buildNode, so the elvis throw below runs only when
                // no processor matches.
                return TDFASTExpressionStatement(expr)
            } ?: throw IllegalArgumentException("Invalid expr type: $exprType")
        }

        override fun getTable(): Table {
            return FBExpressionStatement()
        }
    }

    private val ifStmtProcessor = object : Processor {
        override fun buildNode(table: Table): TDFASTNode {
            table as FBIfStatement
            val testType = table.testType()
            // All three processors are resolved before any child is built. A bad tag therefore
            // fails before any recursion. Test and consequent are required here; a missing
            // alternate (tag 0, no else) gives a null literal, and other bad tags throw.
            val testProcessor = getExpressionProcessor(testType) ?: throw java.lang.IllegalArgumentException()
            val consequentType = table.consequentType()
            val consequentProcessor = getExpressionProcessor(consequentType) ?: throw java.lang.IllegalArgumentException()
            val alternateType = table.alternateType()
            val alternateProcessor = getExpressionProcessor(alternateType) ?: if (alternateType == FBExpression.NONE) null else throw java.lang.IllegalArgumentException()
            val testNode = testProcessor.buildNode(table.test(testProcessor.getTable()))
            val consequentNode = consequentProcessor.buildNode(table.consequent(consequentProcessor.getTable()))
            // For a missing else, the placeholder literal keeps the if node's third child
            // non-null.
            val alternateNode = alternateProcessor?.buildNode(table.alternate(alternateProcessor.getTable())) ?: TDFASTLiteralNode(TDFASTLiteralValueType.NULL, "")
            return TDFASTIfStatementNode(testNode, consequentNode, alternateNode)
        }

        override fun getTable(): Table {
            return FBIfStatement()
        }

    }

    /**
     * Both side processors are found before either side is built, so a bad right tag fails before
     * the left subtree is built. The left side is then built before the right.
     */
    private val binaryExprProcessor = object : Processor {
        override fun buildNode(table: Table): TDFASTNode {
            table as FBBinaryExpression
            val leftType = table.leftType()
            val leftProcessor = getExpressionProcessor(leftType) ?: throw java.lang.IllegalArgumentException()
            val rightType = table.rightType()
            val rightProcessor = getExpressionProcessor(rightType) ?: throw java.lang.IllegalArgumentException()
            // The operator short indexes TDFASTOperationType.values directly; an out-of-range
            // value throws and voids the whole build.
            val binaryType = table.operator().toOperationType()
            val leftNode = leftProcessor.buildNode(table.left(leftProcessor.getTable()))
            val rightNode = rightProcessor.buildNode(table.right(rightProcessor.getTable()))
            return TDFASTBinaryNode(binaryType, leftNode, rightNode)
        }

        override fun getTable(): Table {
            return FBBinaryExpression()
        }
    }

    /**
     * The callee is built first, then each argument in order. An argument list of length zero
     * gives an empty array, and a bad argument tag throws.
     */
    private val callExprProcessor = object : Processor {
        override fun buildNode(table: Table): TDFASTNode {
            table as FBCallExpression
            val calleeType = table.calleeType()
            val calleeProcessor = getExpressionProcessor(calleeType) ?: throw java.lang.IllegalArgumentException()
            val calleeNode = calleeProcessor.buildNode(table.callee(calleeProcessor.getTable()))
            val argsLen = table.callArgumentsLength()
            val args = arrayOfNulls<TDFASTNode>(argsLen)
            for (i in 0 until argsLen) {
                val argType = table.callArgumentsType(i)
                getExpressionProcessor(argType)?.let {
                    args[i] = it.buildNode(table.callArguments(it.getTable(), i))
                } ?: throw IllegalArgumentException()
            }

            return TDFASTCallNode(calleeNode, args.requireNoNulls(), table.optional())
        }

        override fun getTable(): Table {
            return FBCallExpression()
        }
    }

    /**
     * Unlike the if statement, all three branches are required here, so a zero alternate tag
     * throws instead of becoming a null literal.
     */
    private val conditionalExprProcessor = object : Processor {
        override fun buildNode(table: Table): TDFASTNode {
            table as FBConditionalExpression
            val testType = table.testType()
            val testProcessor = getExpressionProcessor(testType) ?: throw java.lang.IllegalArgumentException()
            val consequentType = table.consequentType()
            val consequentProcessor = getExpressionProcessor(consequentType) ?: throw java.lang.IllegalArgumentException()
            val alternateType = table.alternateType()
            val alternateProcessor = getExpressionProcessor(alternateType) ?: throw java.lang.IllegalArgumentException()
            val testNode = testProcessor.buildNode(table.test(testProcessor.getTable()))
            val consequentNode = consequentProcessor.buildNode(table.consequent(consequentProcessor.getTable()))
            val alternateNode = alternateProcessor.buildNode(table.alternate(alternateProcessor.getTable()))
            return TDFASTConditionalNode(testNode, consequentNode, alternateNode)
        }

        override fun getTable(): Table {
            return FBConditionalExpression()
        }
    }

    private val identifierExprProcessor = object : Processor {
        override fun buildNode(table: Table): TDFASTNode {
            table as FBIdentifier
            return TDFASTIdentifierNode(table.name())
        }

        override fun getTable(): Table {
            return FBIdentifier()
        }
    }

    private val literalExprProcessor = object : Processor {
        override fun buildNode(table: Table): TDFASTNode {
            table as FBLiteral
            // The value string is passed on as read; the value type short picks the literal kind
            // by position in TDFASTLiteralValueType.values.
            val type = table.valueType().toLiteralValueType()
            return TDFASTLiteralNode(type, table.value())
        }

        override fun getTable(): Table {
            return FBLiteral()
        }
    }

    /**
     * Built exactly like a binary expression but yields a logical node; its operator indexes the
     * same TDFASTOperationType table.
     */
    private val logicalExprProcessor = object : Processor {
        override fun buildNode(table: Table): TDFASTNode {
            table as FBLogicalExpression
            val leftType = table.leftType()
            val leftProcessor = getExpressionProcessor(leftType) ?: throw java.lang.IllegalArgumentException()
            val rightType = table.rightType()
            val rightProcessor = getExpressionProcessor(rightType) ?: throw java.lang.IllegalArgumentException()
            val logicalType = table.operator().toOperationType()
            val leftNode = leftProcessor.buildNode(table.left(leftProcessor.getTable()))
            val rightNode = rightProcessor.buildNode(table.right(rightProcessor.getTable()))
            return TDFASTLogicalNode(logicalType, leftNode, rightNode)
        }

        override fun getTable(): Table {
            return FBLogicalExpression()
        }
    }

    private val memberExprProcessor = object : Processor {
        override fun buildNode(table: Table): TDFASTNode {
            table as FBMemberExpression
            val objectType = table.objectType()
            val objectProcessor = getExpressionProcessor(objectType) ?:throw java.lang.IllegalArgumentException()
            val propertyType = table.propertyType()
            val propertyProcessor = getExpressionProcessor(propertyType) ?: throw java.lang.IllegalArgumentException()
            // The name object is backtick-quoted because it is a Kotlin keyword. The object side
            // is built before the property.
            val objectNode = objectProcessor.buildNode(table.`object`(objectProcessor.getTable()))
            val propertyNode = propertyProcessor.buildNode(table.property(propertyProcessor.getTable()))
            // The property node is built from its table whatever the computed flag is; computed
            // and optional pass through as read.
            return TDFASTMemberNode(objectNode, propertyNode, table.computed(), table.optional())
        }

        override fun getTable(): Table {
            return FBMemberExpression()
        }
    }

    /**
     * Has the same shape as the update processor below: one argument, an operator indexed into
     * TDFASTOperationType and a prefix flag. Only the node class differs.
     */
    private val unaryExprProcessor = object : Processor {
        override fun buildNode(table: Table): TDFASTNode {
            table as FBUnaryExpression
            val argType = table.argumentType()
            val argProcessor = getExpressionProcessor(argType) ?: throw java.lang.IllegalArgumentException()
            val unaryType = table.operator().toOperationType()
            val argNode = argProcessor.buildNode(table.argument(argProcessor.getTable()))
            return TDFASTUnaryNode(unaryType, argNode, table.prefix())
        }

        override fun getTable(): Table {
            return FBUnaryExpression()
        }
    }

    private val updateExprProcessor = object : Processor {
        override fun buildNode(table: Table): TDFASTNode {
            table as FBUpdateExpression
            val argType = table.argumentType()
            val argProcessor = getExpressionProcessor(argType) ?: throw java.lang.IllegalArgumentException()
            val unaryType = table.operator().toOperationType()
            val argNode = argProcessor.buildNode(table.argument(argProcessor.getTable()))
            return TDFASTUpdateNode(unaryType, argNode, table.prefix())

        }
        override fun getTable(): Table {
            return FBUpdateExpression()
        }
    }

    /**
     * Maps an expression union tag to its processor. 0 and unknown tags return null, and callers
     * throw on null, but for an if statement's missing alternate. Adding an expression kind needs a
     * new tag here and a processor.
     */
    private fun getExpressionProcessor(type: Byte): Processor? {
        // Each of tags 1 to 9 maps to one shared processor. A wrong mapping would hand buildNode a
        // table of another type and fail its cast.
        return when(type) {
            1.toByte() -> {
                identifierExprProcessor
            }
            2.toByte() -> {
                unaryExprProcessor
            }
            3.toByte() -> {
                updateExprProcessor
            }
            4.toByte() -> {
                binaryExprProcessor
            }
            5.toByte() -> {
                logicalExprProcessor
            }
            6.toByte() -> {
                memberExprProcessor
            }
            7.toByte() -> {
                conditionalExprProcessor
            }
            8.toByte() -> {
                callExprProcessor
            }
            9.toByte() -> {
                literalExprProcessor
            }
            else -> {
                null
            }
        }
    }

    /**
     * Statement tags 1 to 3 map to the expression, block and if processors. Zero and unknown tags
     * give null, and every caller throws on null.
     */
    private fun getStmtProcessor(type: Byte): Processor? {
        return when(type) {
            1.toByte() -> expressionStmtProcessor
            2.toByte() -> blockStmtProcessor
            3.toByte() -> ifStmtProcessor
            else -> null
        }
    }
}
