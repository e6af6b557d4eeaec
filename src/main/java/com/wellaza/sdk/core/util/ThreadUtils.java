/*
 * Gets a task onto the Android main thread, running it inline when already there so its effects
 * are done before the call returns.
 */
package com.wellaza.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    /**
     * Runs the task at once on the main thread, else posts it to the main looper.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
