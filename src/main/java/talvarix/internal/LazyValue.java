/*
 * Caches the result of create on the first get, under the instance lock; a null result is not
 * cached.
 */
package talvarix.internal;

public abstract class LazyValue<T> {
    public T value;

    public final T get() {
        synchronized(this) {
            if (this.value == null) {
                this.value = this.create();
            }

            return this.value;
        }
    }

    public abstract T create();
}
