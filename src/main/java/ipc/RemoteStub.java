package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server-side base class for a binder bound to one interface descriptor.
 */
public class RemoteStub extends Binder implements IInterface {

	public RemoteStub(String descriptor) {
		// Registers this object as the local interface so same-process lookups get it directly.
		this.attachInterface(this, descriptor);
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	/**
	 * Returns false for unknown codes; subclasses override it to read data and write reply.
	 */
	public boolean handleTransaction(int code, Parcel data, Parcel reply) {
		return false;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		/* Codes above the user transaction range go to Binder first; user codes must carry
		 this interface's token. */
		if (code > 16_777_215) return super.onTransact(code, data, reply, flags) ||
				handleTransaction(code, data, reply);
		else {
			// Throws SecurityException when the caller's token does not match this descriptor.
			data.enforceInterface(this.getInterfaceDescriptor());
			return handleTransaction(code, data, reply);
		}
	}
}
