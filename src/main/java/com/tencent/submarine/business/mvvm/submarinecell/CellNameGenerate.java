/*
 * Declares an empty class with no fields or methods.
 */
package com.tencent.submarine.business.mvvm.submarinecell;

public class CellNameGenerate {
}
