/*
 * Provides a small fraction type for the flow layout's fixed-axis shares, with arithmetic,
 * comparisons and remainders. Instances have final fields and come from valueOf, which returns
 * shared cached instances for numerators 0–8 and denominators 1–8 and new objects otherwise. Sums
 * and differences are not reduced, so equality compares by cross-multiplication rather than by
 * fields.
 */
package com.tencent.qqlive.recycler.layout.section.flow.impl;

public class Fraction {

    public static class FractionCache {
        private static final int MAX_DENOMINATOR_FRACTION_CACHE = 8;

        /**
         * Holds 9 numerators times 8 denominators, 72 entries, indexed numerator*8 +
         * denominator-1; 3/4 sits at 3*8+3 = 27.
         */
        public static final Fraction[] FRACTIONS = new Fraction[(MAX_DENOMINATOR_FRACTION_CACHE + 1) *
                MAX_DENOMINATOR_FRACTION_CACHE];

        static { // 分子0-8，分母1-8
            for (int i = 1; i <= MAX_DENOMINATOR_FRACTION_CACHE; i++) {
                for (int j = 0; j <= MAX_DENOMINATOR_FRACTION_CACHE; j++) {
                    FRACTIONS[j * MAX_DENOMINATOR_FRACTION_CACHE + i - 1] = new Fraction(j, i);
                }
            }
        }

        private FractionCache() {
        }
    }

    public static final Fraction ONE_FIRST = valueOf(1, 1);
    public static final Fraction TWO_SECOND = valueOf(2, 2);
    public static final Fraction THREE_THIRDS = valueOf(3, 3);
    public static final Fraction FOUR_QUARTERS = valueOf(4, 4);
    public static final Fraction FIVE_FIFTHS = valueOf(5, 5);
    public static final Fraction SIX_SIXTHS = valueOf(6, 6);

    public static final Fraction ZERO_FIRST = valueOf(0, 1);



    private final int mNumerator;
    private final int mDenominator;

    private Fraction(int numerator, int denominator) {
        mNumerator = numerator;
        mDenominator = denominator;
    }

    /**
     * Values outside the cached range, including negatives and zero denominators, get a fresh
     * instance, so identity comparison doesn't tell equal values apart; use equals.
     */
    public static Fraction valueOf(int numerator, int denominator) {
        if (numerator >= 0 && numerator <= FractionCache.MAX_DENOMINATOR_FRACTION_CACHE && denominator > 0
                && denominator <= FractionCache.MAX_DENOMINATOR_FRACTION_CACHE) {
            return FractionCache.FRACTIONS[numerator * FractionCache.MAX_DENOMINATOR_FRACTION_CACHE + denominator - 1];
        } else {
            return new Fraction(numerator, denominator);
        }
    }

    /**
     * Sums without reducing: 1/2+1/2 gives 2/2, and 1/2+1/3 gives (1*3+1*2)/(2*3) = 5/6. A null
     * argument returns this.
     */
    public Fraction addFraction(Fraction fraction) {
        Fraction result = this;
        if (fraction != null) {
            // 相加
            if (fraction.mDenominator == mDenominator) { // 分母相同，分子直接相加
                result = valueOf(mNumerator + fraction.mNumerator, mDenominator);
            } else {
                result = valueOf(mNumerator * fraction.mDenominator + fraction.mNumerator * mDenominator,
                        mDenominator * fraction.mDenominator); // 分母不同，通分后相加
            }
        }
        return result;
    }

    /**
     * Rescales to the argument's denominator with integer division, which truncates: 1/3 to sixths
     * gives 2/6, and 1/4 to thirds gives 0/3.
     */
    public Fraction changeDenominatorTo(Fraction fraction) {
        if (fraction == null || mDenominator == fraction.mDenominator) {
            return this;
        }
        return valueOf(mNumerator * fraction.mDenominator / mDenominator, fraction.mDenominator);
    }

    /**
     * Equal-valued fractions are equal even with different fields: 1/2 equals 2/4 because 1*4 -
     * 2*2 is 0.
     */
    public boolean equals(Object object) {
        boolean result;
        if (object instanceof Fraction) {
            Fraction fraction = (Fraction) object;
            if (mNumerator == fraction.mNumerator && mDenominator == fraction.mDenominator) {
                result = true;
            } else {
                result = 0 == mNumerator * fraction.mDenominator - mDenominator * fraction.mNumerator;
            }
        } else {
            result = super.equals(object);
        }
        return result;
    }

    /**
     * Cross-multiplies, so the result matches the values only when both denominators are positive,
     * as throughout the cached range.
     */
    public boolean equalsOrGreaterThan(Fraction fraction) {
        return mNumerator * fraction.mDenominator >= mDenominator * fraction.mNumerator;
    }

    public boolean equalsOrGreaterThanOne() {
        return mNumerator >= mDenominator;
    }

    public boolean equalsOrGreaterThanZero() {
        return mNumerator == 0 || (mNumerator > 0) == (mDenominator > 0);
    }

    public boolean equalsOrSmallerThanOne() {
        return mNumerator <= mDenominator;
    }

    public boolean equalsOrSmallerThanZero() {
        return mNumerator == 0 || (mNumerator > 0) != (mDenominator > 0);
    }

    public boolean equalsZero() {
        return mNumerator == 0;
    }

    public int getDenominator() {
        return mDenominator;
    }

    public int getNumerator() {
        return mNumerator;
    }

    public boolean greaterThanOne() {
        return mNumerator > mDenominator;
    }

    /**
     * The integer quotient keeps equal-valued fractions on one hash, matching equals: 1/2 and 2/4
     * both give 0, and 2/2 and 3/3 both give 1.
     */
    public int hashCode() {
        return mNumerator / mDenominator;
    }

    public boolean layoutFraction() {
        return equalsOrGreaterThanZero() && equalsOrSmallerThanOne();
    }

    /**
     * Euclid's algorithm on absolute values leaves the GCD in d: for 4/6 the remainders run 4, 2,
     * 0, so d is 2 and the result is 2/3.
     */
    public Fraction reductionOfAFraction() {
        int n = mNumerator;
        int d = mDenominator;
        if (n < 0) {
            n = -n;
        }
        if (d < 0) {
            d = -d;
        }
        int r = n % d; // gcd(n,d) == gcd(d,r)
        while (r > 0) {
            n = d;
            d = r;
            r = n % d;
        }
        if (d == 1) {
            return this;
        } else {
            return valueOf(mNumerator / d, mDenominator / d);
        }
    }

    /**
     * One minus this: 1/3 gives 2/3.
     */
    public Fraction remainder() {
        return valueOf(mDenominator - mNumerator, mDenominator);
    }

    /**
     * One minus this, truncated into the argument's denominator: 2/3 against sixths gives
     * (3-2)*6/3 = 2/6.
     */
    public Fraction remainderThenChangeDenominatorTo(Fraction fraction) {
        if (fraction == null || fraction.mDenominator == mDenominator) {
            return remainder();
        }
        return valueOf((mDenominator - mNumerator) * fraction.mDenominator / mDenominator, fraction.mDenominator);
    }

    public double remainderValue() {
        return (double) (mDenominator - mNumerator) / mDenominator;
    }

    public boolean smallerThanZero() {
        return mNumerator != 0 && (mNumerator > 0) != (mDenominator > 0);
    }

    /**
     * Mirrors addFraction without reducing: 1/1 minus 1/2 gives (1*2 - 1*1)/(1*2) = 1/2. A null
     * argument returns this.
     */
    public Fraction subFraction(Fraction fraction) {
        Fraction result = this;
        if (fraction != null) {
            // 相减
            if (fraction.mDenominator == mDenominator) {// 分母相同，分子直接相减
                result = valueOf(mNumerator - fraction.mNumerator, mDenominator);
            } else {
                result = valueOf(mNumerator * fraction.mDenominator - fraction.mNumerator * mDenominator,
                        mDenominator * fraction.mDenominator);// 分母不同，通分后相减
            }
        }
        return result;
    }

    public String toString() {
        return "(" + mNumerator + "/" + mDenominator + ")";
    }

    public double value() {
        return (double) mNumerator / mDenominator;
    }

}
