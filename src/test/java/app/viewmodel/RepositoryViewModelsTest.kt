/*
 * Covers each repository-backed view model against the stub backend, awaiting one call per
 * operation through Answer.get(), which fails the test if the failure callback fires instead.
 * Every test ends with assertOffline, which switches the network off and requires the failure
 * callback to fire immediately with the no-connection message. Answers arrive either as parsed
 * response types or as a raw ResponseBody, whose string() is parsed as JSON. Where backend state
 * changes, as with store credit, the check compares against a value read earlier in the same test.
 */
package app.viewmodel

import app.repository.AppAnalyticsRepository
import app.repository.Backend.api
import app.repository.Backend.context
import app.repository.Backend.server
import app.repository.BlynkAnalyticsRepository
import app.repository.CartAndPdpRepository
import app.repository.MyOrdersRepository
import app.repository.NotificationRepository
import app.repository.OtpLoginRepository
import app.repository.RewardsRepository
import blynkrequest.BlynkAnalyticsCheckoutClickedRequest
import blynkrequest.BlynkAnalyticsRequest
import blynkrequest.BlynkMakePaymentRequest
import blynkrequest.BlynkRemoveCartRequest
import com.qualaro.model.AppConstants.APP_ID
import com.qualaro.model.ItemModel
import com.qualaro.robin.kotlin.data.model.response.ApiResponse
import com.qualaro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.qualaro.robin.kotlin.data.model.response.CustomerResponse
import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import com.qualaro.robin.kotlin.data.model.response.PushNotificationAnalyticsResponse
import com.qualaro.robin.kotlin.data.network.AppAnalyticsApi
import com.qualaro.robin.kotlin.data.network.BlynkAnalyticsApi
import com.qualaro.robin.kotlin.data.network.CartAndPdpApiCall
import com.qualaro.robin.kotlin.data.network.MyOrdersApi
import com.qualaro.robin.kotlin.data.network.NotificationApi
import com.qualaro.robin.kotlin.data.network.OTPLoginApi
import com.qualaro.robin.kotlin.data.network.RewardsApi
import loginrequest.LoginEmailRequest
import loginrequest.LoginPhoneRequest
import loginrequest.OtpVerifyRequest
import loginresponse.LoginResponse
import loginresponse.OtpVerifyResponse
import okhttp3.ResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import requests.StoreCreditRequest

/** Each view model over its repository: online the stub backend's answer reaches the success callback. */
@RunWith(RobolectricTestRunner::class)
class RepositoryViewModelsTest {

    @Test
    fun appAnalyticsReadsSettingsAndPageData() {
        val vm = AnalyticsViewModel(AppAnalyticsRepository.factory.create(context, api<AppAnalyticsApi>()))
        // Settings and page data come from two separate view-model calls, each with its own
        // Answer.
        val settings = Answer<AppAnalyticsResponse>().apply { vm.loadAppAnalytics(APP_ID, ok, fail) }.get()
        assertTrue(settings.analyticsEnabled)
        val page = Answer<PushNotificationAnalyticsResponse>().apply { vm.loadPushNotificationAnalytics(APP_ID, "home", ok, fail) }.get()
        assertEquals(42, page.opens)
        // Offline, the page-data call must fail before any request goes out.
        assertOffline<PushNotificationAnalyticsResponse> { vm.loadPushNotificationAnalytics(APP_ID, "home", it.ok, it.fail) }
    }

    @Test
    fun liveShoppingAnalyticsPostsEachEventToTheGivenUrl() {
        val vm = BlynkAnalyticsViewModel(BlynkAnalyticsRepository.create(context, api<BlynkAnalyticsApi>()))
        // The endpoints are full URLs built from the server's base URL, one per event type.
        val url = server.baseUrl() + "api/blynk/"
        // Each endpoint answers with the body it stored, under stored; string() consumes the body,
        // so each ResponseBody is read only here.
        fun stored(body: ResponseBody) = JSONObject(body.string()).getJSONObject("stored")
        val event = Answer<ResponseBody>().apply { vm.sendAnalytics(url + "event", BlynkAnalyticsRequest("s1", "view", "p1"), ok, fail) }.get()
        assertEquals("view", stored(event).getString("event"))
        val checkout = Answer<ResponseBody>().apply { vm.sendCheckoutClicked(url + "checkout", BlynkAnalyticsCheckoutClickedRequest("s1", 98.0), ok, fail) }.get()
        // A delta of 0.0 demands an exact double, which holds because 98.0 is stored and read back
        // as the same value.
        assertEquals(98.0, stored(checkout).getDouble("cartTotal"), 0.0)
        val payment = Answer<ResponseBody>().apply { vm.sendMakePayment(url + "payment", BlynkMakePaymentRequest("s1", "5001", 98.0), ok, fail) }.get()
        assertEquals("5001", stored(payment).getString("orderId"))
        val removed = Answer<ResponseBody>().apply { vm.sendRemoveCart(url + "remove-cart", BlynkRemoveCartRequest("s1", "p7", 1), ok, fail) }.get()
        assertEquals("p7", stored(removed).getString("productId"))

        // The count of stored events, taken before going offline, must not change, which shows
        // that the offline call sent nothing.
        val kept = server.stored("blynk/event").size()
        assertOffline<ResponseBody> { vm.sendAnalytics(url + "event", BlynkAnalyticsRequest("s1", "view"), it.ok, it.fail) }
        assertEquals(kept, server.stored("blynk/event").size())
    }

    @Test
    fun checkoutPlacesTheOrderOfTheCheckout() {
        val vm = CheckoutViewModel(CartAndPdpRepository.create(context, api<CartAndPdpApiCall>()))
        // Adapts the ResultCallback interface that this view model takes to an Answer, so the same
        // helpers apply.
        fun fetch(answer: Answer<ApiResponse>) = vm.fetchCheckout("chk-1", object : ResultCallback {
            override fun onSuccess(response: ApiResponse) = answer.ok(response)
            override fun onError(error: Throwable) = answer.fail(error)
        })
        assertTrue(Answer<ApiResponse>().apply { fetch(this) }.get().message!!.contains("chk-1"))
        // The function reference fits assertOffline, whose type parameter is inferred as
        // ApiResponse from fetch.
        assertOffline(::fetch)
    }

    @Test
    fun otpLoginSendsACodeByEmailOrPhoneAndVerifiesIt() {
        val vm = LoginViewModel(OtpLoginRepository.create(context, api<OTPLoginApi>()))
        val sent = Answer<LoginResponse>().apply { vm.loginWithEmail(LoginEmailRequest(APP_ID, "jane@example.com"), ok, fail) }.get()
        assertTrue(Answer<LoginResponse>().apply { vm.loginWithPhone(LoginPhoneRequest(APP_ID, "+15550100"), ok, fail) }.get().status)
        // The verification refers to the request id from the email login answer, with the code
        // sent alongside it.
        val verified = Answer<OtpVerifyResponse>().apply { vm.verifyOtp(OtpVerifyRequest(APP_ID, sent.requestId!!, "123456"), ok, fail) }.get()
        assertEquals("7001", verified.customerId)
        assertOffline<OtpVerifyResponse> { vm.verifyOtp(OtpVerifyRequest(APP_ID, sent.requestId!!, "123456"), it.ok, it.fail) }
    }

    @Test
    fun notificationsSinceTheFirstOpenArrive() {
        val vm = NotificationViewModel(NotificationRepository.create(context, api<NotificationApi>()))
        val answer = Answer<NotificationResponse>().apply { vm.registerFirstOpen("2026-11-15T00:00:00Z", APP_ID, ok, fail) }.get()
        assertEquals(listOf("Spring sale"), answer.notifications!!.map { it.title })
        assertOffline<NotificationResponse> { vm.registerFirstOpen("2026-11-15T00:00:00Z", APP_ID, it.ok, it.fail) }
    }

    @Test
    fun ordersArriveParsedAndReorderGetsTheOrdersItems() {
        val vm = OrderViewModel(MyOrdersRepository.factory.create(context, api<MyOrdersApi>()))
        // fetchAvailability answers with the orders already parsed into ItemModel, in the
        // backend's order and with the total as formatted text.
        val orders = Answer<List<ItemModel>>().apply { vm.fetchAvailability(APP_ID, "7001", ok, fail) }.get()
        assertEquals(listOf("5001", "5002"), orders.map { it.id })
        assertEquals("63.00", orders[1].total)
        val reorder = Answer<ResponseBody>().apply { vm.reorder("5002", ok, fail) }.get()
        // The reorder answer is raw JSON listing the two items of order 5002.
        assertEquals(2, JSONObject(reorder.string()).getJSONArray("items").length())
        assertOffline<List<ItemModel>> { vm.fetchAvailability(APP_ID, "7001", it.ok, it.fail) }
    }

    @Test
    fun rewardsReadTheCustomerAndSpendStoreCredit() {
        val vm = RewardsViewModel(RewardsRepository.create(context, api<RewardsApi>()))
        val customer = Answer<CustomerResponse>().apply { vm.loadCustomer(APP_ID, "7001", ok, fail) }.get()
        assertEquals("7001", customer.customerId)
        val spent = Answer<ResponseBody>().apply { vm.retrieveStoreCredits(APP_ID, "7001", StoreCreditRequest(2.5), ok, fail) }.get()
        // Spending 2.5 lowers the credit read just before by that amount, so 20.0 becomes 17.5;
        // the 0.001 delta absorbs floating-point rounding.
        assertEquals(customer.storeCredit - 2.5, JSONObject(spent.string()).getDouble("storeCredit"), 0.001)
        assertOffline<CustomerResponse> { vm.loadCustomer(APP_ID, "7001", it.ok, it.fail) }
    }
}
