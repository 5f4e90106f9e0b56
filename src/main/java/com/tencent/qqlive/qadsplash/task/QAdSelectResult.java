package com.tencent.qqlive.qadsplash.task;

/**
 * Result of one select task: the select type (NEXT, INTERRUPT or END, see QAdSelectType) and the
 * value the task selected.
 */
public class QAdSelectResult<T> {

    @QAdSelectType
    private int mSelectType;

    private T mSelectResult;

    public QAdSelectResult(@QAdSelectType int selectType) {
        this(selectType, null);
    }

    public QAdSelectResult(@QAdSelectType int selectType, T selectResult) {
        mSelectType = selectType;
        mSelectResult = selectResult;
    }

    @QAdSelectType
    public int getSelectType() {
        return mSelectType;
    }

    public void setSelectType(@QAdSelectType int selectType) {
        mSelectType = selectType;
    }

    public T getSelectResult() {
        return mSelectResult;
    }

    public void setSelectResult(T selectResult) {
        mSelectResult = selectResult;
    }

    @Override
    public String toString() {
        return "QAdSelectResult{selectType=" + mSelectType + ", selectResult=" + mSelectResult + "}";
    }
}
