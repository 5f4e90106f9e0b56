/*
 * Masks an int down to bits 3–4 (0x18) or bits 5–6 (0x60), leaving them in place.
 */
package talvarix.internal;

public final class BitMasks {
    public static final int getSecondBits(int value) {
        return value & 0x18;
    }

    public static final int getThirdBits(int value) {
        return value & 0x60;
    }
}
