/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import java.util.ArrayList;
import java.util.List;

/** A value that a mounted property follows: setting it tells every listener. */
public class DynamicValue<T> {

  /** Told each time the value is set. */
  public interface OnValueChangeListener<T> {
    void onValueChange(DynamicValue<T> value);
  }

  private T mValue;
  private final List<OnValueChangeListener<T>> mListeners = new ArrayList<>();

  public DynamicValue(T value) {
    mValue = value;
  }

  public T get() {
    return mValue;
  }

  public void set(T value) {
    mValue = value;
    for (OnValueChangeListener<T> listener : new ArrayList<>(mListeners)) {
      listener.onValueChange(this);
    }
  }

  public void attachListener(OnValueChangeListener<T> listener) {
    mListeners.add(listener);
  }

  public void detach(OnValueChangeListener<T> listener) {
    mListeners.remove(listener);
  }
}
