// Stand-in for the workmanager plugin's background worker: it keeps the completer it resolves
// when the Dart task ends.
package dev.fluttercommunity.workmanager;

import futures.Completer;

public class BackgroundWorker {
    public Completer completer;
}
