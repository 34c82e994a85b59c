package viewmodel;

import androidx.lifecycle.ViewModel;

/** A view model with no state of its own. */
public final class DefaultViewModel extends ViewModel {
}
