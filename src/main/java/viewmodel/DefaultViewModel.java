package viewmodel;

/** A view model with no state of its own. */
public final class DefaultViewModel extends androidx.lifecycle.ViewModel {
}
