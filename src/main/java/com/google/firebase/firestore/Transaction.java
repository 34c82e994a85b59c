/*
 * Reads one document by looking up its path in the database's document map and wrapping the found
 * fields in an already completed Task.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A transaction on a database; get(ref) reads one document. */
public class Transaction {
    public final FirebaseFirestore firestore;

    public Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public Task<DocumentSnapshot> get(DocumentReference ref) {
        // Tasks.forResult gives a finished Task, so listeners need not wait.
        return Tasks.forResult(new DocumentSnapshot(ref, firestore.documents.get(ref.path)));
    }
}
