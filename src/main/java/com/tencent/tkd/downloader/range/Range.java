/*
 * An inclusive byte span belonging to a task and numbered by index; equality and hash cover the
 * task id, index, start and end.
 */
package com.tencent.tkd.downloader.range;

/**
 * Range of bytes, inclusive range.
 */
public final class Range {
    public int index;
    // start inclusive
    public long start;
    // end inclusive
    public long end;

    private int taskId;

    public Range(int taskId, int index, long start, long end) {
        this.taskId = taskId;
        this.index = index;
        this.start = start;
        this.end = end;
    }

    /**
     * Calculates length of range
     *
     * @return length of this range
     */
    public long length() {
        // Plus one because both ends are inclusive: start 0 and end 99 give 100 bytes, and an end
        // of start minus one gives 0.
        return end - start + 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Range range = (Range) o;
        if (taskId != range.taskId) {
            return false;
        }
        if (index != range.index) {
            return false;
        }
        if (end != range.end) {
            return false;
        }
        return start == range.start;
    }

    @Override
    public int hashCode() {
        int result = taskId;
        result = 31 * result + index;
        // Folds each long's high and low 32 bits into the int hash, the same way Long.hashCode
        // does.
        result = 31 * result + (int) (end ^ (end >>> 32));
        result = 31 * result + (int) (start ^ (start >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Prints the start, end and length, for example [0-99,100]; the task id and index are left
        // out.
        return "[" + start + "-" + end + "," + (length()) + "]";
    }
}
