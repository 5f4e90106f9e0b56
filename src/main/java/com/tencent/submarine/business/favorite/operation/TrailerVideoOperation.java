/*
 * A subclass that inherits all login favorite behavior unchanged, including the shared status map.
 */
package com.tencent.submarine.business.favorite.operation;

public class TrailerVideoOperation extends LoginFavoriteVideoOperation {
}
