/*
 * Marker interface with no methods; implementations are identified only by their type.
 */
package util;

public interface Digest {
}
