// Stand-in for the pigeon helpers that wrap a result or an error into the list sent to Dart.
package util;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import webview.PigeonError;

public final class PigeonResults {
    private PigeonResults() {
    }

    public static List<Object> wrapResult(Object result) {
        return Collections.singletonList(result);
    }

    /** [code, message, details]; a throwable that is no PigeonError gives its class name and trace. */
    public static List<Object> wrapError(Throwable error) {
        if (error instanceof PigeonError) {
            PigeonError pigeon = (PigeonError) error;
            return Arrays.asList(pigeon.code, pigeon.getMessage(), pigeon.details);
        }
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
    }
}
