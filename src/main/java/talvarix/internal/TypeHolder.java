/*
 * Empty abstract generic base that carries only the type parameter T.
 */
package talvarix.internal;

public abstract class TypeHolder<T> {
}
