/*
 * An immutable description of a section: its index and the inclusive first and last absolute
 * positions it covers. Ordering, equality and hash code all use only the index. Two spans with the
 * same index but different ranges therefore compare and hash as equal.
 */
package com.tencent.qqlive.recycler.layout.span;

public class SectionSpan implements Comparable {
    private final int index;
    private final int start;
    private final int end;

    @Override
    public int compareTo(Object o) {
        return compareIndex((SectionSpan) o);
    }

    public SectionSpan(int index, int start, int end) {
        this.index = index;
        this.start = start;
        this.end = end;

    }

    public int getIndex() {
        return index;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int compareIndex(SectionSpan b) {
        return getIndex() - b.getIndex();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SectionSpan) {
            return getIndex() == ((SectionSpan) obj).getIndex();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return index;
    }
}
