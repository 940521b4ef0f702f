/*
 * Checks the binder helpers in ipc: a RemoteProxy sends a transaction to a local RemoteStub, which
 * answers through handleTransaction, and the reply or exception comes back through
 * transactAndRead. The stub adds two ints and writes an IllegalArgumentException when the second
 * is negative. A proxy built under another descriptor is refused with a SecurityException.
 */
package ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteBinderTest {

    private static final String DESCRIPTOR = "test.Adder";
    private static final int ADD = 1;

    /**
     * Codes other than ADD return false as unhandled; for ADD the arguments are read in the order
     * request() writes them, a then b.
     */
    private final RemoteStub stub = new RemoteStub(DESCRIPTOR) {
        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply) {
            if (code != ADD) {
                return false;
            }
            int a = data.readInt();
            int b = data.readInt();
            if (b < 0) {
                // The exception is written into the reply rather than thrown, so transactAndRead
                // must raise it on the caller's side with its message.
                reply.writeException(new IllegalArgumentException("negative"));
            } else {
                reply.writeNoException();
                reply.writeInt(a + b);
            }
            return true;
        }
    };

    @Test
    public void aCallCarriesItsArgumentsToTheStubAndItsResultOrErrorBack() throws RemoteException {
        RemoteProxy proxy = new RemoteProxy(stub, DESCRIPTOR);
        // queryLocalInterface on the proxy's binder returns the stub itself for the matching
        // descriptor.
        assertSame(stub, proxy.asBinder().queryLocalInterface(DESCRIPTOR));

        // 2 + 3 reads back as 5; the reply is recycled once read.
        Parcel reply = proxy.transactAndRead(ADD, request(proxy, 2, 3));
        assertEquals(5, reply.readInt());
        reply.recycle();

        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> proxy.transactAndRead(ADD, request(proxy, 2, -1)));
        assertEquals("negative", error.getMessage());
    }

    @Test
    public void aCallUnderAnotherInterfaceIsRefused() {
        RemoteProxy stranger = new RemoteProxy(stub, "test.Other");

        assertThrows(SecurityException.class, () -> stranger.transactAndRead(ADD, request(stranger, 2, 3)));
    }

    @Test
    public void pendingIntentsAreMutableOnThisSdk() {
        // On the SDK Robolectric runs here, PendingIntentFlags.FLAGS must equal FLAG_MUTABLE.
        assertEquals(PendingIntent.FLAG_MUTABLE, PendingIntentFlags.FLAGS);
    }

    /**
     * Starts from newRequest, so the parcel carries whatever the proxy puts before the arguments,
     * then writes a and b.
     */
    private static Parcel request(RemoteProxy proxy, int a, int b) {
        Parcel data = proxy.newRequest();
        data.writeInt(a);
        data.writeInt(b);
        return data;
    }
}
