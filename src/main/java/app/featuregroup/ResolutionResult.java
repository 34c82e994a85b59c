package app.featuregroup;

/** The outcome of resolving a camera feature group. */
public abstract class ResolutionResult {
}
