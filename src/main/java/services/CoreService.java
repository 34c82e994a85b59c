package services;

/** The core service a component container hands to the factories that wrap it. */
public class CoreService {
}
