/*
 * Lists how a detail section loads its next page: unspecified, automatic or manual, bound to the
 * fixed protobuf enum numbers 0 to 2.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 子区下次加载分页拉取方式
 */
public enum DetailSectionNextPageFetchType implements WireEnum {
    /**
     * 专区未下发
     */
    DETAIL_SECTION_NEXT_PAGE_FETCH_TYPE_UNSPECIFIED(0),
    
    /**
     * 自动拉取下一页
     */
    DETAIL_SECTION_NEXT_PAGE_FETCH_TYPE_AUTO(1),
    
    /**
     * 手动拉取下一页
     */
    DETAIL_SECTION_NEXT_PAGE_FETCH_TYPE_MANUAL(2);
    
    /**
     * Adapter that reads and writes these constants as the numbers returned by getValue.
     */
    public static final ProtoAdapter<DetailSectionNextPageFetchType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailSectionNextPageFetchType.class);
    
    private final int value;
    
    DetailSectionNextPageFetchType(int value) {
        this.value = value;
    }
    
    @Override
    public int getValue() {
        return value;
    }
    
    /**
     * Maps a wire number back to its constant; any other number, such as 3 or -1, yields null
     * rather than throwing.
     */
    public static DetailSectionNextPageFetchType fromValue(int value) {
        switch (value) {
            case 0: return DETAIL_SECTION_NEXT_PAGE_FETCH_TYPE_UNSPECIFIED;
            case 1: return DETAIL_SECTION_NEXT_PAGE_FETCH_TYPE_AUTO;
            case 2: return DETAIL_SECTION_NEXT_PAGE_FETCH_TYPE_MANUAL;
            default: return null;
        }
    }
}
