/*
 * Equal when both references are identical, including two nulls; otherwise a's equals decides, and
 * a null a compares unequal.
 */
package app.collect;

public final class EqualityUtil {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
