/*
 * Shared helpers for the view-model tests. waitUntil polls a condition while draining the main
 * looper, and Answer captures what one success and failure callback pair received. goOffline and
 * assertOffline check the no-network path.
 */
package app.viewmodel

import android.net.ConnectivityManager
import android.os.Looper
import app.repository.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Waits on the main looper until done() holds (10 s at most). */
fun waitUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    // Each pass idles the main looper and then sleeps 10 ms; done() is checked again after the
    // loop, so a timeout fails with a message instead of returning quietly.
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("no callback within 10 s", done())
}

/** The two callbacks of one view-model call and what reached them. */
class Answer<T> {
    var value: T? = null
    var error: Throwable? = null
    /**
     * Both lambdas write into this instance, so passing ok and fail gives the view model a way to
     * fill it.
     */
    val ok: (T) -> Unit = { value = it }
    val fail: (Throwable) -> Unit = { error = it }

    fun await(): Answer<T> = apply { waitUntil { value != null || error != null } }

    /**
     * await() ends once either field is set; an error with no value becomes an AssertionError that
     * names it.
     */
    fun get(): T = await().value ?: throw AssertionError("failed: $error")
}

/** Switches the shadow ConnectivityManager's active network off. */
fun goOffline() =
    shadowOf(Backend.context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

/**
 * Goes offline, then makes the call: its error callback must have run at once, before the main
 * looper ran, so no request went out.
 */
fun <T> assertOffline(call: (Answer<T>) -> Unit) {
    goOffline()
    val answer = Answer<T>()
    // No waitUntil follows, so the error must already be set when the call returns.
    call(answer)
    assertEquals("NO INTERNET CONNECTION", answer.error?.message)
    assertNull(answer.value)
}
