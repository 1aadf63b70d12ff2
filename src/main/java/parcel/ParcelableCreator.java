/*
 * Rebuilds a ResultReceiver from the strong binder in a parcel; newArray only sizes a typed array.
 */
package parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.ipc.IResultReceiver;
import app.ipc.ResultReceiver;

/**
 * Creator of parcelled objects; kind names the type. Kind 15 reads a ResultReceiver back from its
 * binder.
 */
public final class ParcelableCreator implements Parcelable.Creator<ResultReceiver> {
    private final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ResultReceiver createFromParcel(Parcel source) {
        IBinder binder = source.readStrongBinder();
        ResultReceiver receiver = new ResultReceiver();
        // queryLocalInterface gives the object living in this process under that descriptor, so a
        // receiver parcelled here comes back with the same object.
        receiver.receiver = (IResultReceiver) binder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
        return receiver;
    }

    @Override
    public ResultReceiver[] newArray(int size) {
        return new ResultReceiver[size];
    }
}
