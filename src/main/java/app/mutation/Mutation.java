package app.mutation;

import app.model.DocumentKey;

/** A pending change to one document; only the key of the document it changes is kept. */
public class Mutation {
    public final DocumentKey key;

    public Mutation(DocumentKey key) {
        this.key = key;
    }
}
