package app.usecase;

import app.featureset.UseCaseKind;

/** A camera use case of a kind. */
public class UseCaseBase {
    public final UseCaseKind kind;

    public UseCaseBase(UseCaseKind kind) {
        this.kind = kind;
    }
}
