/*
 * Drives the cart, one-click checkout, zip code, reservation and price-test repositories through
 * their factories against the stub backend. Each test builds an API via Backend.api and waits for
 * calls with Backend's helpers. The reservation and price-test calls take full URLs built from
 * server.baseUrl. The route product test changes global market settings, and resetMarkets restores
 * them after every test.
 */
package app.repository

import app.repository.Backend.api
import app.repository.Backend.context
import app.repository.Backend.get
import app.repository.Backend.json
import app.repository.Backend.outcome
import app.repository.Backend.server
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.CartAndPdpApiCall
import com.qualaro.robin.kotlin.data.network.CartApi
import com.qualaro.robin.kotlin.data.network.LeafletApi
import com.qualaro.robin.kotlin.data.network.ReservationApi
import com.qualaro.robin.kotlin.data.network.ZipcodeValidatorApi
import common.PagingConfig
import discountrequest.StackDiscountRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.CustomDeliveryCheckoutData
import request.CustomDeliveryRequest
import request.RouteProductRequest
import request.ShopFlowOccRequestBody
import request.ZipcodeValidatorRequest
import requests.LeafletRegisterRequestBody
import requests.LeafletUpdateRequestBody
import reservationrequests.ReservationClaimRequest
import reservationrequests.ReservationProductCheckoutRequest

/** Cart, checkout, zip codes, reservations and price tests, each through its factory to the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CartRepositoriesTest {
    /**
     * Runs after each test, including a failing one, so the global markets flag and currency don't
     * carry into later tests.
     */
    @After
    fun resetMarkets() {
        AppConfig.shopifyMarketsEnabled = false
        PagingConfig.values.shopifyCurrency = null
    }

    @Test
    fun cartSlotsCouponsAndRouteProduct() {
        val repository = CartRepository.create(context, api<CartApi>())
        assertEquals("Local delivery", json(repository.postCustomDelivery(CustomDeliveryRequest("local-delivery"))).getJSONObject("method").getString("label"))
        // The first pickup slot carries its date.
        assertEquals("2026-12-19", get(repository.getCartServiceOptions(AppConstants.APP_ID, "pickup")).slots!![0].date)

        // Only "delivery" goes to the delivery-slot endpoint; every other option is checked as a pickup with its time
        val delivery = json(repository.postCustomDeliveryCheckout(CustomDeliveryCheckoutData("delivery", "2026-12-21", "11:00")))
        // Lower-case "delivery" reaches the delivery endpoint, and the time given is valid.
        assertEquals("delivery", delivery.getString("endpoint"))
        assertTrue(delivery.getBoolean("valid"))
        val pickup = json(repository.postCustomDeliveryCheckout(CustomDeliveryCheckoutData("pickup", "2026-12-20", "10:00")))
        assertEquals("pickup", pickup.getString("endpoint"))
        // This pickup time is not valid.
        assertFalse(pickup.getBoolean("valid"))
        // Capitalised "Delivery" goes to the pickup endpoint, so the match is case sensitive.
        assertEquals("pickup", json(repository.postCustomDeliveryCheckout(CustomDeliveryCheckoutData("Delivery", "2026-12-20", "11:00"))).getString("endpoint"))

        // A known code on an 80.0 subtotal gives 8.0 off, which is ten percent.
        val known = get(repository.postStackDiscount(AppConstants.APP_ID, StackDiscountRequest("LILY10", 80.0)))
        assertTrue(known.valid)
        assertEquals(8.0, known.discount!!, 0.001)
        // An unknown code is not valid.
        assertFalse(get(repository.postStackDiscount(AppConstants.APP_ID, StackDiscountRequest("NOPE", 80.0))).valid)

        // The market's currency is sent only while Shopify Markets is on
        PagingConfig.values.shopifyCurrency = "EUR"
        val route = RouteProductRequest("50.00", "USD")
        // With markets off, the request's own USD is sent despite the EUR setting.
        assertEquals("USD", json(repository.postRouteProduct(AppConstants.APP_ID, route)).getString("currency"))
        AppConfig.shopifyMarketsEnabled = true
        val routed = json(repository.postRouteProduct(AppConstants.APP_ID, route))
        // With markets on, the configured EUR replaces USD.
        assertEquals("EUR", routed.getString("currency"))
        assertEquals("1.00", routed.getString("price"))
    }

    @Test
    fun oneClickCheckoutAnswersForTheCheckoutSent() {
        val repository = CartAndPdpRepository.create(context, api<CartAndPdpApiCall>())
        // The answer's message echoes the checkout id that was sent.
        val answer = get(repository.postShopFlowOcc(ShopFlowOccRequestBody("chk-42")))
        assertTrue(answer.status)
        assertTrue(answer.message!!.contains("chk-42"))
        // An empty checkout id makes the call fail.
        assertTrue(outcome(repository.postShopFlowOcc(ShopFlowOccRequestBody(""))).isFailure)
    }

    @Test
    fun aZipCodeIsValidOnlyWhenListed() {
        val repository = ZipcodeValidatorRepository.factory.create(context, api<ZipcodeValidatorApi>())!!
        // Only listed zip codes are valid, and the next code differs by one digit and is not
        // listed.
        assertTrue(json(repository.validateZipcode(ZipcodeValidatorRequest(AppConstants.APP_ID, "94103"))).getBoolean("valid"))
        assertFalse(json(repository.validateZipcode(ZipcodeValidatorRequest(AppConstants.APP_ID, "94104"))).getBoolean("valid"))
    }

    @Test
    fun reservationsOfACustomerAreClaimedCheckedOutAndRemoved() {
        val repository = ReservationRepository.create(context, api<ReservationApi>())
        // Reservation calls take absolute URLs, so this one is built from the server's base URL.
        val url = server.baseUrl() + "api/reservations"
        val mine = get(repository.getReservationData(url, AppConstants.APP_ID, "jane@example.com"))
        assertEquals(listOf("res1", "res2"), mine.reservations!!.map { it.id })
        // The customer can claim res1 but not res3.
        assertTrue(get(repository.claimReservation("$url/claim", ReservationClaimRequest("res1", "jane@example.com"))).status)
        assertFalse(get(repository.claimReservation("$url/claim", ReservationClaimRequest("res3", "jane@example.com"))).status)
        val checkout = get(repository.checkoutReservation("$url/checkout", ReservationProductCheckoutRequest("jane@example.com", listOf("res1"))))
        // The checkout URL ends with the checkout id returned beside it.
        assertTrue(checkout.checkoutUrl!!.endsWith("/checkouts/" + checkout.checkoutId))
        // Removal passes the reservation id as a query parameter.
        assertTrue(get(repository.removeReservation("$url/remove?id=res2")).status)
        // After the removal, only res1 is left.
        assertEquals(listOf("res1"), get(repository.getReservationData(url, AppConstants.APP_ID, "jane@example.com")).reservations!!.map { it.id })
    }

    @Test
    fun priceTestUpdatesNeedTheRegisteredToken() {
        val repository = LeafletRepository.create(context, api<LeafletApi>())
        // Registering a price test returns its price and test id.
        val test = get(repository.registerPriceTesting(LeafletRegisterRequestBody("p1", "v11")))
        assertEquals("45.00", test.price)
        val url = server.baseUrl() + "api/price-testing/update"
        // An update sent with token-t1 succeeds and answers for test t1, while a different token
        // makes the call fail.
        assertEquals("t1", get(repository.updatePriceTesting("token-t1", url, LeafletUpdateRequestBody(test.testId!!, "view"))).testId)
        assertTrue(outcome(repository.updatePriceTesting("token-x", url, LeafletUpdateRequestBody(test.testId!!, "view"))).isFailure)
    }
}
