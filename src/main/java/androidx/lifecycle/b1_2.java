package androidx.lifecycle;

/** Makes a view model of the given class. */
public interface b1_2 {
    y0_2 a(Class modelClass);
}
