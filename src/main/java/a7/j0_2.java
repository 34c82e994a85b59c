package a7;

import com.google.android.gms.internal.firebase_auth_api.h1_2;

/**
 * A setAccountInfo request: id token (b), display name (c), email (d), password (e), photo URL (X),
 * attributes (Y) and providers (Z) to delete.
 */
public final class j0_2 {
    public final int kind;
    public String b;
    public String c;
    public String d;
    public String e;
    public String X;
    public final h1_2 Y = new h1_2();
    public final h1_2 Z = new h1_2();

    public j0_2(int kind) {
        this.kind = kind;
    }
}
