/*
 * Spreads hashCode by multiply, rotate left 15, multiply; null hashes to 0.
 */
package app.collect;

public abstract class HashUtil {
    public static int hash(Object obj) {
        return (int) (Integer.rotateLeft((int) (((obj == null ? 0 : obj.hashCode()) * -862048943L)), 15) * 461845907L);
    }
}
