/*
 * Small helpers shared by the SDK: running work on the main thread, converting dp to pixels,
 * decoding a bitmap from a stream and reading a stream fully into bytes. Both stream readers close
 * the stream they are given.
 */
package com.adivery.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AdUtils {
    private AdUtils() {
    }

    /** Runs block on the main thread: at once when already there, else posted. */
    public static void runOnUi(Runnable block) {
        // Comparing loopers tells whether the caller is on the main thread; there the block runs
        // synchronously and finishes before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.run();
        } else {
            Dispatcher.post(block);
        }
    }

    public static float toPixels(int dp, Context context) {
        // Density is pixels per dp, so 50 dp on a 2.0-density screen gives 100.0 pixels.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The image a stream holds, or null when it cannot be read. */
    public static Bitmap readStream(InputStream stream) {
        try (InputStream in = stream) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            AdLog.error("Failed to read stream", e);
            return null;
        }
    }

    static byte[] readBytes(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies up to 8 KB per pass and stops when read reports no more bytes, which is -1 at
            // end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
