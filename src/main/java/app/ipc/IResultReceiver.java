/*
 * Binder interface type whose descriptor builds a dotted name by replacing each '$'.
 */
package app.ipc;

import android.os.IInterface;

public interface IResultReceiver extends IInterface {

    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
