package androidx.lifecycle;

/** Base of the view models a factory makes. */
public class ViewModel {
}
