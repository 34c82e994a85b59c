package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A transaction on database b; a(ref) reads one document. */
public class w1_2 {
    public final FirebaseFirestore b;

    public w1_2(FirebaseFirestore b) {
        this.b = b;
    }

    public Task<r_2> a(p_2 ref) {
        return Tasks.forResult(new r_2(ref, b.documents.get(ref.path)));
    }
}
