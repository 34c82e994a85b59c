package m6;

/** The auth component's dependencies: App Check (b) and heartbeat (c) providers. */
public final class i0_2 {
    public final n3.b_2 b;
    public final n3.b_2 c;

    public i0_2(n3.b_2 appCheck, n3.b_2 heartbeat) {
        this.b = appCheck;
        this.c = heartbeat;
    }
}
