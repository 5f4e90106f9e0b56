/*
 * Lists five block style kinds for knowledge packages as protobuf enum constants with wire numbers
 * 0 to 4, with ADAPTER and fromValue converting between number and constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum KnowledgePackageBlockStyleType implements WireEnum {
    KNOWLEDGE_PACKAGE_BLOCK_STYLE_TYPE_UNDEFINE(0),
    KNOWLEDGE_PACKAGE_BLOCK_STYLE_TYPE_DETAIL(1),
    KNOWLEDGE_PACKAGE_BLOCK_STYLE_TYPE_SECOND_DETAIL(2),
    KNOWLEDGE_PACKAGE_BLOCK_STYLE_TYPE_GROUND_PAGE(3),
    KNOWLEDGE_PACKAGE_BLOCK_STYLE_TYPE_RANK_PAGE(4);
    
    /**
     * ADAPTER writes each constant as the number its getValue returns.
     */
    public static final ProtoAdapter<KnowledgePackageBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(KnowledgePackageBlockStyleType.class);
    private final int value;

    private KnowledgePackageBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number to its constant by checking 0 through 4 in turn; anything else, such as 5
     * or -1, returns null rather than throwing.
     */
    public static KnowledgePackageBlockStyleType fromValue(int value) {
        if (value == 0) {
            return KNOWLEDGE_PACKAGE_BLOCK_STYLE_TYPE_UNDEFINE;
        }
        if (value == 1) {
            return KNOWLEDGE_PACKAGE_BLOCK_STYLE_TYPE_DETAIL;
        }
        if (value == 2) {
            return KNOWLEDGE_PACKAGE_BLOCK_STYLE_TYPE_SECOND_DETAIL;
        }
        if (value == 3) {
            return KNOWLEDGE_PACKAGE_BLOCK_STYLE_TYPE_GROUND_PAGE;
        }
        if (value != 4) {
            return null;
        }
        return KNOWLEDGE_PACKAGE_BLOCK_STYLE_TYPE_RANK_PAGE;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
