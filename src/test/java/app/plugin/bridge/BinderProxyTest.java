package app.plugin.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest {
    static final String TOKEN = "test.IService";
    final int[] seen = new int[2];
    final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(TOKEN);
            seen[0] = code;
            seen[1] = data.readInt();
            if (seen[1] < 0) reply.writeException(new IllegalStateException("refused"));
            else reply.writeNoException();
            return true;
        }
    };
    final BinderProxy proxy = new BinderProxy(binder, TOKEN, 0);

    @Test
    public void transactsParcelWithTokenOnBinder() {
        Parcel data = proxy.obtainParcel();
        data.writeInt(42);
        proxy.transact(data, 7);
        assertEquals(7, seen[0]);
        assertEquals(42, seen[1]);
    }

    @Test
    public void exceptionInReplyIsThrown() {
        Parcel data = proxy.obtainParcel();
        data.writeInt(-1);
        assertEquals("refused", assertThrows(IllegalStateException.class, () -> proxy.transact(data, 1)).getMessage());
    }
}
