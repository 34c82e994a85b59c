package i0;

import java.util.concurrent.ExecutionException;

/** Kind 0: hands a done future's value or failure to its callback. */
public final class h_2 implements Runnable {
    public final int a;
    public final d b;
    public final h9.w_2 c;

    public h_2(int kind, d future, h9.w_2 callback) {
        this.a = kind;
        this.b = future;
        this.c = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = b.get();
        } catch (ExecutionException e) {
            c.onFailure(e.getCause());
            return;
        } catch (InterruptedException e) {
            c.onFailure(e);
            return;
        }
        c.onSuccess(value);
    }
}
