/*
 * Immutable holder that pairs a load type, an input value and the consumer meant to receive that
 * input. Instances can only be made through the nested Builder, whose values the private
 * constructor copies once.
 */
package com.tencent.qqlive.qadcore.outlaunch.task;

class QAdTaskNode<T> {
    private int mLoadType;
    private T mInput;
    private Consumer<T> mConsumer;

    public Consumer<T> getConsumer() {
        return mConsumer;
    }

    public T getInput() {
        return mInput;
    }

    public int getLoadType() {
        return mLoadType;
    }

    private QAdTaskNode(Builder<T> builder) {
        this.mLoadType = builder.mLoadType;
        this.mInput = builder.mInput;
        this.mConsumer = builder.mConsumer;
    }

    /**
     * Each setter returns this for chaining, and any field left unset keeps its default: loadType
     * stays 0, which is DIRECT, and input and consumer stay null.
     */
    public static class Builder<T> {

        private int mLoadType;
        private Consumer<T> mConsumer;
        private T mInput;

        public QAdTaskNode<T> build() {
            return new QAdTaskNode<>(this);
        }

        public Builder<T> consumer(Consumer<T> consumer) {
            this.mConsumer = consumer;
            return this;
        }

        public Builder<T> input(T input) {
            this.mInput = input;
            return this;
        }

        public Builder<T> loadType(int loadType) {
            this.mLoadType = loadType;
            return this;
        }
    }
}
