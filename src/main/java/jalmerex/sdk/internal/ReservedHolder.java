/*
 * Empty package-private class with no fields or methods.
 */
package jalmerex.sdk.internal;

class ReservedHolder {
}
