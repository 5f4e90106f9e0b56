/*
 * Holds a value and, on every setValue, passes the new value to each listener registered through
 * ListenerRegistry, even when the value is unchanged.
 */
package com.tencent.videolite.android.util.common;

public class ObservableValue<T> extends ListenerRegistry<ObservableValue.ValueListener<T>> {

    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        notifyListeners();
    }

    private void notifyListeners() {
        for (ValueListener<T> listener : getListeners()) {
            listener.onChanged(value);
        }
    }

    public interface ValueListener<T> {
        void onChanged(T value);
    }

}
