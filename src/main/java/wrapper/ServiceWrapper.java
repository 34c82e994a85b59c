package wrapper;

import services.CoreService;

/** A component that wraps the core service. */
public final class ServiceWrapper {
    public final CoreService service;

    public ServiceWrapper(CoreService service) {
        this.service = service;
    }
}
