package app.collect;

import java.math.RoundingMode;

public abstract class IntMath {
    /**
     * Returns {@code p / q}, rounded up (away from zero).
     *
     * @throws ArithmeticException if {@code q == 0}
     */
    @SuppressWarnings("ShortCircuitBoolean")
    public static int divideRoundUp(int p, int q) {

        // Only UP is used, so results round away from zero: 7/2 gives 4, and -7/2 gives -4.
        RoundingMode mode = RoundingMode.UP;

        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Integer.MIN_VALUE / -1 overflows to Integer.MIN_VALUE with rem 0, and that value is
        // returned.
        int div = p / q;
        // rem takes the sign of p, since div truncates toward zero.
        int rem = p - q * div; // equal to p % q

        if (rem == 0) {
            return div;
        }

        /*
         * Normal Java division rounds towards 0, consistently with RoundingMode.DOWN. We just have to
         * deal with the cases where rounding towards 0 is wrong, which typically depends on the sign of
         * p / q.
         *
         * signum is 1 if p and q are both nonnegative or both negative, and -1 otherwise.
         */
        int signum = 1 | ((p ^ q) >> (Integer.SIZE - 1));
        switch (mode) {
            case UNNECESSARY:
            case DOWN:
                return div;
            case UP:
                return div + signum;
            case CEILING:
                return (signum > 0) ? div + 1 : div;
            case FLOOR:
                return (signum < 0) ? div - 1 : div;
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                int absRem = Math.abs(rem);
                int cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
                // subtracting two nonnegative ints can't overflow
                if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                    if (mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN & (div & 1) != 0)) {
                        return div + signum;
                    } else {
                        return div;
                    }
                } else if (cmpRemToHalfDivisor > 0) { // closer to the UP value
                    return div + signum;
                } else { // closer to the DOWN value
                    return div;
                }
            default:
                throw new AssertionError();
        }
    }
}
