package talvarix.internal;

/**
 * Generates increasing identifiers that wrap around before overflowing.
 */
public final class IdGenerator {
    public final Object lock = new Object();
    public int counter = 0;

    /**
     * Returns the next identifier.
     */
    public int next() {
        synchronized (lock) {
            // Resets one step before the limit, so the ids run from 1 to Integer.MAX_VALUE - 1 and
            // are never 0 or negative.
            if (counter + 1 == Integer.MAX_VALUE) {
                counter = 0;
            }
            return ++counter;
        }
    }

    /**
     * Thread-safe byte sequence that wraps around before reaching 0x7f.
     */
    public static final class ByteSequence {
        public final Object lock = new Object();
        public byte value = 0;

        public byte nextByte() {
            synchronized (lock) {
                // Byte values run from 1 to 0x7e. The comparison is done in int, so it cannot
                // overflow.
                if (value + 1 == 0x7f) {
                    value = 0;
                }
                return ++value;
            }
        }
    }
}
