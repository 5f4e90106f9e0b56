/*
 * Small immutable fraction of the grid's fixed-direction width, used for item styles and segment
 * widths. Values with numerator 0..8 and denominator 1..8 come from a shared cache, others are
 * built on each call, and no result is ever reduced.
 */
package com.tencent.qqlive.recycler.layout.grid;

public class Fraction {
    public static final Fraction ONE, TWO, THREE, FOUR, FIVE, SIX, ZERO;

    private final int numerator;
    private final int denominator;

    private Fraction(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    static {
        ONE = of(1, 1);
        TWO = of(2, 2);
        THREE = of(3, 3);
        FOUR = of(4, 4);
        FIVE = of(5, 5);
        SIX = of(6, 6);
        ZERO = of(0, 1);
    }

    private static class FractionCache {
        /**
         * Slot is numerator * 8 + denominator - 1, so 9 numerators times 8 denominators fill all
         * 72 slots; 3/4, for example, sits at 27.
         */
        static final Fraction[] cache = new Fraction[72];
        static {
            // Fraction numerator分子 denominator分母
            for (int denominator = 1; denominator <= 8; denominator++) {
                for (int numerator = 0; numerator <= 8; numerator++) {
                    cache[numerator * 8 + denominator - 1] = new Fraction(numerator, denominator);
                }
            }
        }
    }

    public static Fraction of(int numerator, int denominator) {
        // Anything outside the cached range, such as 9/10 or a negative difference from subtract,
        // gets a new instance.
        if (numerator < 0 || numerator > 8 || denominator <= 0 || denominator > 8) {
            return new Fraction(numerator, denominator);
        }

        return FractionCache.cache[numerator * 8 + denominator - 1];
    }

    /**
     * The cross-multiplied test holds only while both denominators are positive.
     */
    public boolean isAtLeast(Fraction frac) {
        // 用交叉相乘比较两个分数的大小。
        return numerator * frac.denominator >= frac.numerator * denominator;
    }

    public boolean isZero() {
        return numerator == 0;
    }

    public Fraction add(Fraction frac) {
        if (frac == null) return this;

        // Equal denominators just add numerators, so 1/4 + 2/4 gives 3/4; otherwise
        // cross-multiplying gives 1/2 + 1/3 = 5/6, unreduced.
        if (frac.denominator == denominator) {
            return Fraction.of(numerator + frac.numerator, denominator);
        } else {
            return Fraction.of(numerator * frac.denominator + frac.numerator * denominator, denominator * frac.denominator);
        }
    }

    public Fraction subtract(Fraction frac) {
        if (frac == null) return this;

        if (frac.denominator == denominator) {
            return Fraction.of(numerator - frac.numerator, denominator);
        } else {
            return Fraction.of(numerator * frac.denominator - frac.numerator * denominator, denominator * frac.denominator);
        }
    }

    public Fraction complement() {
        return of(denominator - numerator, denominator);
    }

    /**
     * Expresses the part of one whole not covered by this fraction in frac's denominator, rounding
     * down: 1/2 in quarters gives (2 - 1) * 4 / 2 = 2, so 2/4.
     */
    public Fraction remainderIn(Fraction frac) {
        if (frac != null && frac.denominator != denominator) {
            return Fraction.of((denominator - numerator) * frac.denominator / denominator, frac.denominator);
        } else {
            return complement();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Fraction) {
            // Also true when the cross products agree, so 2/4 equals 1/2.
            return numerator == ((Fraction) obj).numerator && denominator == ((Fraction) obj).denominator || numerator * ((Fraction) obj).denominator - denominator * ((Fraction) obj).numerator == 0;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Integer quotient, so fractions that are equal by cross products get the same hash: 2/2
        // and 1/1 both give 1.
        return numerator / denominator;
    }

    @Override
    public String toString() {
        return "(" + numerator + "/" + denominator + ")";
    }

    public int getNumerator() {
        return numerator;
    }

    public int getDenominator() {
        return denominator;
    }
}
