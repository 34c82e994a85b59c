package service;

/** The options of a Play services API client. */
public final class ParcelConfig {
}
