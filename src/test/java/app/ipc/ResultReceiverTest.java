/*
 * Checks that a ResultReceiver parcelled and read back in the same process keeps its own binder
 * object, and that calls sent through that binder reach onReceiveResult. A subclass records each
 * code and the bundle's "k" entry in a list, and a helper writes requests the way the binder reads
 * them.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {
    private final List<Object> results = new ArrayList<>();
    private final ResultReceiver target = new ResultReceiver() {
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(resultCode);
            results.add(resultData == null ? null : resultData.getString("k"));
        }
    };

    /**
     * Writes the interface token, the code, a 0 or 1 flag for whether a bundle follows, then the
     * bundle, and rewinds before sending.
     */
    private void send(IBinder binder, int code, Bundle data) throws Exception {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(IResultReceiver.DESCRIPTOR);
        request.writeInt(code);
        request.writeInt(data == null ? 0 : 1);
        if (data != null) data.writeToParcel(request, 0);
        request.setDataPosition(0);
        binder.transact(IBinder.FIRST_CALL_TRANSACTION, request, null, IBinder.FLAG_ONEWAY);
    }

    @Test
    public void travelsAsItsBinderAndDeliversResults() throws Exception {
        Parcel parcel = Parcel.obtain();
        target.writeToParcel(parcel, 0);
        // Written twice, so two reads back must both land on the target's receiver.
        target.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultReceiver first = ResultReceiver.CREATOR.createFromParcel(parcel);
        ResultReceiver second = ResultReceiver.CREATOR.createFromParcel(parcel);
        assertSame(target.receiver, first.receiver);
        assertSame(first.receiver, second.receiver);

        IBinder binder = first.receiver.asBinder();
        Bundle data = new Bundle();
        data.putString("k", "v");
        send(binder, 7, data);
        // A local binder runs each call at once on this thread, so the list holds 7, "v", 8, null
        // right after.
        send(binder, 8, null);
        assertEquals(List.of(7, "v"), results.subList(0, 2));
        assertEquals(8, results.get(2));
        assertNull(results.get(3));

        Parcel reply = Parcel.obtain();
        binder.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0);
        reply.setDataPosition(0);
        assertEquals("android.support.v4.os.IResultReceiver", reply.readString());
    }
}
