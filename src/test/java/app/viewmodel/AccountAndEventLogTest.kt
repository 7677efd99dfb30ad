/*
 * Runs the address, password-reset and notification view models against the stub backend, then
 * checks the rows their failures leave in the app database's event log. The view models report
 * through success and failure callbacks, which are awaited with Answer and waitUntil from this
 * package. Log rows are written separately from the callbacks, so tests wait for the row as well
 * as the outcome. Rows are read through the logging DAO on the IO dispatcher.
 */
package app.viewmodel

import app.logging.AnalyticsLogger
import app.logging.LogLevel
import app.repository.Backend.api
import app.repository.Backend.context
import app.repository.Backend.server
import app.repository.MyAddressRepository
import app.repository.NotificationRepository
import com.qualaro.robin.kotlin.MyApplication
import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import com.qualaro.robin.kotlin.data.network.MyAddressApi
import com.qualaro.robin.kotlin.data.network.NotificationApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import tracking.AnalyticsSource

/** Address and password reset through the storefront, and the event log their failures write to. */
@RunWith(RobolectricTestRunner::class)
class AccountAndEventLogTest {
    /**
     * A getter, not a stored value, so each read goes through the application instance current at
     * that moment.
     */
    private val dao get() = MyApplication.instance.database.loggingDao()

    /**
     * Blocks the test thread until the DAO query on the IO dispatcher returns; each row is a JSON
     * string.
     */
    private fun eventLogs() = runBlocking(Dispatchers.IO) { dao.getEventLogs() }

    @Before
    fun startBackend() {
        // Reading the property is all that is needed; its value is discarded.
        server
    }

    @Test
    fun addressIsFetchedFromTheStorefront() {
        val vm = AddressViewModel(MyAddressRepository.factory.create(context, api<MyAddressApi>()))
        val address = Answer<String>().apply { vm.fetchAddress("9001", ok, fail) }.get()
        assertEquals("12 Rose Lane", JSONObject(address).getString("address1"))
        // An unknown address id reaches the failure callback with an error whose message is
        // checked, and no value.
        assertEquals("Address not found", Answer<String>().apply { vm.fetchAddress("1", ok, fail) }.await().error?.message)
        assertOffline<String> { vm.fetchAddress("9001", it.ok, it.fail) }
    }

    @Test
    fun passwordResetOfAnUnknownEmailFailsAndWritesAnErrorRow() {
        val vm = PasswordResetViewModel()
        var outcome: String? = null
        vm.resetPassword("jane@example.com", { outcome = "sent" }, { outcome = it })
        waitUntil { outcome != null }
        assertEquals("sent", outcome)
        assertTrue(eventLogs().isEmpty())

        outcome = null
        vm.resetPassword("nobody@example.com", { outcome = "sent" }, { outcome = it })
        // The callback can arrive before the log row is written, so the wait covers both.
        waitUntil { outcome != null && eventLogs().isNotEmpty() }
        assertEquals("Could not find customer", outcome)
        val row = JSONObject(eventLogs().single())
        assertEquals("ERROR", row.getString("level"))
        assertEquals("SHOPIFY_SDK", row.getString("source"))
        assertEquals("Could not find customer", row.getJSONObject("extras").getString("error"))

        // Offline the failure callback gets the Throwable's toString, and nothing is logged
        goOffline()
        vm.resetPassword("jane@example.com", { outcome = "sent" }, { outcome = it })
        // No waiting here: offline, the callback has already run before resetPassword returns.
        assertEquals("java.lang.Throwable: NO INTERNET CONNECTION", outcome)
        // This is still the one row from the earlier failure.
        assertEquals(1, eventLogs().size)
    }

    @Test
    fun aNotificationFailureIsLoggedThenReported() {
        val vm = NotificationViewModel(NotificationRepository.create(context, api<NotificationApi>()))
        // An app id the backend does not know answers 404, which arrives as an HttpException.
        val answer = Answer<NotificationResponse>().apply { vm.registerFirstOpen("2026-11-15T00:00:00Z", "other-app", ok, fail) }.await()
        assertEquals(404, (answer.error as HttpException).code())
        waitUntil { eventLogs().isNotEmpty() }
        val row = JSONObject(eventLogs().single())
        assertEquals("notification", row.getString("event"))
        assertEquals("notifications", row.getString("category"))
    }

    @Test
    fun loggingDaoClearsItsRows() {
        AnalyticsLogger.sendAnalyticLog("home", "notifications", Throwable("x"))
        AnalyticsLogger.log("home", "videoBannerFailure", JSONObject(), LogLevel.ERROR, AnalyticsSource.ERROR_TRACKER)
        // Both log calls write asynchronously, so the test waits until both rows exist before
        // clearing.
        waitUntil { eventLogs().size == 2 }
        runBlocking(Dispatchers.IO) { dao.clearLogs() }
        assertTrue(eventLogs().isEmpty())
    }
}
