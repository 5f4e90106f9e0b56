/*
 * A subclass that inherits the logged-out, cache-only favorite behavior unchanged.
 */
package com.tencent.submarine.business.favorite.operation;

public class UnLoginTrailerVideoOperation extends UnLoginFavoriteVideoOperation {
}
