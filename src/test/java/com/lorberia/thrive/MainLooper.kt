package com.lorberia.thrive

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's due work until [done] holds, letting background threads work in between (up to 5 s). */
fun waitFor(done: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}
