/*
 * Starts the stub backend lazily and waits for repository calls to finish. server must be read
 * before an ApiClient is built, and api does this. outcome turns a CoroutineCall's two callbacks
 * into a Result by idling the main looper until one of them fires. get, json and status then
 * unwrap that Result.
 */
package app.repository

import android.content.Context
import android.os.Looper
import com.qualaro.robin.kotlin.data.network.ApiClient
import common.CoroutineCall
import okhttp3.ResponseBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubBackend

/** The stub backend, started once on a free port with app.baseUrl pointed at it, and waits for calls. */
object Backend {
    val server: StubBackend by lazy {
        // Port 0 lets the system pick a free port. The property is set right after launch, before
        // any client is built.
        StubBackend.launch(0, null).also { System.setProperty("app.baseUrl", it.baseUrl()) }
    }

    val context: Context get() = RuntimeEnvironment.getApplication()

    /** An API from an ApiClient built after the server is up. */
    inline fun <reified T> api(): T {
        // Reading server forces the lazy start.
        server
        return ApiClient().create<T>()
    }

    /** Runs the call and waits on the main looper for its answer or failure. */
    fun <T> outcome(call: CoroutineCall<T>?): Result<T> {
        var result: Result<T>? = null
        // The first lambda receives the failure, and the second receives the value.
        call!!.subscribe({ result = Result.failure(it) }) { result = Result.success(it) }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            // Idles the main looper so callbacks posted there can run while waiting.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If neither callback fires within 10 s of real time, the test fails with this error.
        return result ?: throw AssertionError("no answer within 10 s")
    }

    /**
     * Rethrows the call's failure.
     */
    fun <T> get(call: CoroutineCall<T>?): T = outcome(call).getOrThrow()

    /**
     * Reads the body's text once and parses it. A null body throws.
     */
    fun <T : ResponseBody?> json(call: CoroutineCall<T>?): JSONObject = JSONObject(get(call)!!.string())

    /** The HTTP status of a failed call. */
    fun status(call: CoroutineCall<*>?): Int = (outcome(call).exceptionOrNull() as retrofit2.HttpException).code()
}
