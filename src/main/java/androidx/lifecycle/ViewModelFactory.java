package androidx.lifecycle;

/** Makes a view model of the given class. */
public interface ViewModelFactory {
    ViewModel create(Class modelClass);
}
