package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side base class for a binder proxy bound to one interface descriptor.
 */
public class RemoteProxy implements IInterface {
	public final IBinder binder;
	public final String descriptor;

	public RemoteProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = descriptor;
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}

	/**
	 * Executes a transaction on the remote binder. The request parcel is always recycled;
	 * the reply is recycled only when the call fails.
	 *
	 * @param code the transaction code
	 * @param data the request parcel
	 * @return the response parcel
	 */
	public final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
		// The caller owns the returned reply and must recycle it; the request parcel is consumed
		// here either way.
		Parcel reply = Parcel.obtain();
		try {
			binder.transact(code, data, reply, 0);
			// Rethrows a remote-side exception written into the reply before any result is read.
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		return reply;
	}

	/**
	 * Starts an IPC request with the defined interface descriptor as the token.
	 *
	 * @return A new Parcel instance with the interface header written.
	 */
	public final Parcel newRequest() {
		// Every request must start with this token or the stub side rejects it in
		// enforceInterface.
		Parcel obtain = Parcel.obtain();
		obtain.writeInterfaceToken(descriptor);
		return obtain;
	}
}
