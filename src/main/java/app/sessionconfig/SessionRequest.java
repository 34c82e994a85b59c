package app.sessionconfig;

import java.util.List;
import java.util.Set;

/** A camera session request: the features it must have and its use cases. */
public final class SessionRequest {
    public final Set requiredFeatures;
    public final List useCases;

    public SessionRequest(Set requiredFeatures, List useCases) {
        this.requiredFeatures = requiredFeatures;
        this.useCases = useCases;
    }
}
