package app.api;

/**
 * A token naming one API's client (as Play services' Api.ClientKey); kind tells them apart.
 */
public final class ApiConfig {
    public final int kind;

    public ApiConfig(int kind) {
        this.kind = kind;
    }
}
