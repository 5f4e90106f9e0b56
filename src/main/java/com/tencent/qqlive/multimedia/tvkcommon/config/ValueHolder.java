/*
 * Wraps a mutable value together with a PrioritizedItem priority, and the single-argument
 * constructor uses a default priority of 3.
 */
package com.tencent.qqlive.multimedia.tvkcommon.config;

/**
 * 价值持有器
 */
public class ValueHolder<T> extends PrioritizedItem
{
  private T value;

  public ValueHolder(T value) {
    super(3);
    this.value = value;
  }

  public ValueHolder(T value, int priority) {
    super(priority);
    this.value = value;
  }

  public T getValue() {
    return this.value;
  }

  public void setValue(T value) {
    this.value = value;
  }
}
