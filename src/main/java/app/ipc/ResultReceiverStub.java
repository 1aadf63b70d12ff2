/*
 * Binder stub that turns incoming transactions into onReceiveResult calls on the wrapped
 * ResultReceiver. The constructor registers this object under the shared descriptor, so an
 * in-process interface lookup with that descriptor gets the stub itself back.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverStub extends Binder implements IResultReceiver {

    public static final int DEFAULT_CODE = 0;

    public final ResultReceiver target;

    public ResultReceiverStub(
            ResultReceiver target) {
        this.target = target;
        attachInterface(this, IResultReceiver.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel reader, Parcel writer, int flags) throws RemoteException {
        final String descriptor = IResultReceiver.DESCRIPTOR;
        // Only codes in the call range carry an interface token to check; system codes such as
        // INTERFACE_TRANSACTION skip the check.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            reader.enforceInterface(descriptor);
        }
        switch (code) {
            case IBinder.INTERFACE_TRANSACTION:
                writer.writeString(descriptor);
                return true;
            case IBinder.FIRST_CALL_TRANSACTION:
                // The result code is read first, then a presence flag: nonzero means a Bundle
                // follows, and zero passes null.
                target.onReceiveResult(
                        reader.readInt(),
                        reader.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reader) : null
                );
                return true;
        }
        // Any other code gets Binder's default handling.
        return super.onTransact(code, reader, writer, flags);
    }
}
