/*
 * Parcelable result receiver: when written to a parcel it sends a lazily created Binder stub, so
 * another process can call back into onReceiveResult through that stub.
 */
package app.ipc;

import parcel.ParcelableCreator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable {

    public static final Parcelable.Creator<ResultReceiver> CREATOR = new ParcelableCreator(15);
    public IResultReceiver receiver;

    public void onReceiveResult(
            int resultCode,
            Bundle resultData) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The lock stops two concurrent writes from each creating a stub, so every parcel carries
        // the same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ResultReceiverStub(this);
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }
}
