/*
 * Exercises the store-level repositories against the stub backend, from the home page and client
 * apps through analytics, videos and orders. Each test builds its repository from api<...>() and
 * reads bodies with json(...) or parsed answers with get(...), idling the main looper before
 * reading LiveData. Several outgoing requests depend on shared settings in AppConfig and
 * PagingConfig (the markets flag, developer mode, market and currency), which tests switch on
 * midway. resetSettings puts all four back after each test so that no test inherits another's
 * values. Endpoints that take a full URL get one built from the server's base URL.
 */
package app.repository

import android.os.Looper
import androidx.room.Room
import app.repository.Backend.api
import app.repository.Backend.context
import app.repository.Backend.get
import app.repository.Backend.json
import app.repository.Backend.server
import blynkrequest.BlynkAnalyticsCheckoutClickedRequest
import blynkrequest.BlynkAnalyticsRequest
import blynkrequest.BlynkMakePaymentRequest
import blynkrequest.BlynkRemoveCartRequest
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.AppDatabase
import com.qualaro.robin.kotlin.data.network.AppAnalyticsApi
import com.qualaro.robin.kotlin.data.network.BlynkAnalyticsApi
import com.qualaro.robin.kotlin.data.network.ClientApi
import com.qualaro.robin.kotlin.data.network.HomeApi
import com.qualaro.robin.kotlin.data.network.LiveVideoApi
import com.qualaro.robin.kotlin.data.network.MyOrdersApi
import com.qualaro.robin.kotlin.data.network.NotificationApi
import com.qualaro.robin.kotlin.data.network.PreviewApi
import com.qualaro.robin.kotlin.data.network.ReOrderApi
import com.qualaro.robin.kotlin.data.network.ReplayLiveVideoApi
import common.LaunchType
import common.PagingConfig
import common.StoreDetailsParams
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import request.PushNotificationRequest

/** Home page, client apps, analytics, videos, notifications and orders, each through its factory to the stub backend. */
@RunWith(RobolectricTestRunner::class)
class StoreRepositoriesTest {
    /**
     * Runs after every test because these four settings are process-wide; a developer mode or
     * market left on would change the requests of later tests.
     */
    @After
    fun resetSettings() {
        AppConfig.shopifyMarketsEnabled = false
        AppConfig.developerModeEnabled = false
        PagingConfig.values.shopifyMarkets = null
        PagingConfig.values.shopifyCurrency = null
    }

    /**
     * Reads one string field, id by default, from each object of a JSON array in array order.
     */
    private fun ids(array: JSONArray, key: String = "id") = (0 until array.length()).map { array.getJSONObject(it).getString(key) }

    @Test
    fun homePageWidgetsByPageCampaignAndDeveloperMode() {
        val repository = HomeRepository.create(api<HomeApi>())
        // The widget count comes from the backend's own data, so the assertions follow it rather
        // than a fixed number.
        val widgets = server.data().getAsJsonArray("widgets").size()
        val home = json(repository.getStoreDetails(AppConstants.APP_ID))
        // The first page is capped at StoreDetailsParams.limit() while total reports every widget:
        // with 12 widgets and a limit of 10, the page holds 10 and total is 12.
        assertEquals(minOf(widgets, StoreDetailsParams.limit()), home.getJSONArray("widgets").length())
        assertEquals(widgets, home.getInt("total"))
        assertFalse(home.getBoolean("developerMode"))
        // The paginated call sends the requested page number, which the answer echoes.
        assertEquals(2, json(repository.getStoreDetailsPagination(AppConstants.APP_ID, 2)).getInt("page"))

        // A campaign id is sent only with a PUSH launch
        assertEquals("Spring sale", json(repository.getV2StoreDetails(AppConstants.APP_ID, LaunchType.PUSH.toString(), "spring-sale"))
            .getJSONObject("campaign").getString("title"))
        // The same call with a NORMAL launch drops the campaign id, so no campaign comes back.
        assertFalse(json(repository.getV2StoreDetails(AppConstants.APP_ID, LaunchType.NORMAL.toString(), "spring-sale")).has("campaign"))
        assertTrue(json(repository.getSplashStoreDetailsPagination(AppConstants.APP_ID, 1, LaunchType.PUSH.toString(), "spring-sale")).has("campaign"))
        // With NORMAL and an empty campaign id the launch type is still sent, and it is echoed as
        // launchType.
        assertEquals("NORMAL", json(repository.getSplashStoreDetailsPagination(AppConstants.APP_ID, 1, "NORMAL", "")).getString("launchType"))

        // From here on developer mode is on, and both the v2 and the paginated calls send it.
        AppConfig.developerModeEnabled = true
        assertTrue(json(repository.getV2StoreDetails(AppConstants.APP_ID, LaunchType.PUSH.toString(), "spring-sale")).getBoolean("developerMode"))
        assertTrue(json(repository.getStoreDetailsPagination(AppConstants.APP_ID, 1)).getBoolean("developerMode"))

        assertEquals("Add to cart", json(repository.getTranslation(AppConstants.APP_ID)).getJSONObject("translations").getString("add_to_cart"))
        // Currencies come back in the backend's order and are read by their code field.
        assertEquals(listOf("USD", "EUR", "GBP"), ids(json(repository.getMultiCurrency()).getJSONArray("currencies"), "code"))
    }

    @Test
    fun clientAppInfoSearchAndPushRegistration() {
        // create returns a nullable repository, forced here so that a null fails at once.
        val repository = ClientRepository.create(context, api<ClientApi>())!!
        // The currency set in PagingConfig is sent with the app-info request and echoed back,
        // alongside the version constant.
        PagingConfig.values.shopifyCurrency = "GBP"
        val info = json(repository.getAppInfo(AppConstants.APP_ID))
        assertEquals(AppConstants.QUALARO_VERSION, info.getString("version"))
        assertEquals("GBP", info.getString("currency"))
        AppConfig.developerModeEnabled = true
        assertTrue(json(repository.getAppInfo(AppConstants.APP_ID)).getBoolean("developerMode"))

        // searchClients answers with LiveData; its value appears only after the main looper is
        // idled.
        val found = get(repository.searchClients("willow"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("willowco"), found.value!!.map { it.appId })
        assertTrue(get(repository.registerPushNotification(PushNotificationRequest(AppConstants.APP_ID, "device-1"))).status)
    }

    @Test
    fun previewClientsBySearchAndByAppId() {
        // Preview clients need a DAO, so this test builds its own in-memory database and closes it
        // at the end.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val repository = PreviewRepository.create(context, api<PreviewApi>(), db.clientDao())
        val searched = get(repository.searchPreviewClients("studio"))
        val byApp = get(repository.getPreviewClientsByApp("willowco"))
        // One idle delivers both pending LiveData values.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Petal Studio"), searched.value!!.map { it.name })
        assertEquals(listOf("Willow & Co"), byApp.value!!.map { it.name })
        db.close()
    }

    @Test
    fun analyticsSettingsPageOpensAndLiveShoppingEvents() {
        // The factory may return null; the forced unwrap turns that into a test failure.
        val analytics = AppAnalyticsRepository.factory.create(context, api<AppAnalyticsApi>())!!
        assertTrue(get(analytics.getAppSettings(AppConstants.APP_ID)).analyticsEnabled)
        assertEquals(42, get(analytics.getPageData(AppConstants.APP_ID, "home")).opens)
        // A page with no recorded opens answers 0 rather than failing.
        assertEquals(0, get(analytics.getPageData(AppConstants.APP_ID, "cart")).opens)

        val blynk = BlynkAnalyticsRepository.create(context, api<BlynkAnalyticsApi>())
        // These calls take a full URL instead of a path, so it is built from the server's base
        // URL.
        val url = server.baseUrl() + "api/blynk/"
        // Each post is answered with the body the backend stored, under stored, so one field per
        // event shows that the request body arrived.
        val answers = listOf(
            json(blynk.postBlynkAnalytics(url + "event", BlynkAnalyticsRequest("s1", "view", "p1"))),
            json(blynk.postCheckoutClicked(url + "checkout", BlynkAnalyticsCheckoutClickedRequest("s1", 49.0))),
            json(blynk.postMakePayment(url + "payment", BlynkMakePaymentRequest("s1", "5001", 49.0))),
            json(blynk.postRemoveFromCart(url + "remove-cart", BlynkRemoveCartRequest("s1", "p1", 1)))
        ).map { it.getJSONObject("stored") }
        // getString on a JSON number returns its text, so the cart total reads 49.0 and the
        // quantity reads 1.
        assertEquals(listOf("view", "49.0", "5001", "1"), listOf(answers[0].getString("event"), answers[1].getString("cartTotal"),
            answers[2].getString("orderId"), answers[3].getString("quantity")))
    }

    @Test
    fun notificationsSinceTheFirstOpen() {
        val repository = NotificationRepository.create(context, api<NotificationApi>())
        // Only notifications after the given timestamp are returned, here a single one.
        val since = get(repository.getNotifications("2026-11-15T00:00:00Z", AppConstants.APP_ID)).notifications!!
        assertEquals(listOf("Spring sale"), since.map { it.title })
    }

    @Test
    fun liveAndReplayVideosOfTheMarketAndCategory() {
        val live = LiveVideoRepository.create(context, api<LiveVideoApi>())
        assertEquals(2, get(live.getAudienceLiveVideo()).videos!!.size)
        PagingConfig.values.shopifyMarkets = "EU"
        // With the market set but the flag off, no market is sent and both live videos come back;
        // with the flag on, only lv2, the one for that market, remains.
        assertEquals(2, get(live.getAudienceLiveVideo()).videos!!.size)
        AppConfig.shopifyMarketsEnabled = true
        assertEquals(listOf("lv2"), get(live.getAudienceLiveVideo()).videos!!.map { it.id })

        val replay = ReplayLiveVideoRepository.create(context, api<ReplayLiveVideoApi>())
        assertEquals("Summer florals", get(replay.getReplayLiveVideo("rv2")).title)
        // The replay collection for a category leaves out the video passed as the current one,
        // rv2, so rv1 and rv3 remain.
        val others = get(replay.getReplayCollection("dresses", "2026-12-31T00:00:00Z", "rv2")).videos!!
        assertEquals(listOf("rv1", "rv3"), others.map { it.id })
    }

    @Test
    fun ordersOfACustomerAndReorderAvailability() {
        val orders = MyOrdersRepository.factory.create(context, api<MyOrdersApi>())!!
        assertEquals(listOf("5001", "5002"), ids(json(orders.getOrders(AppConstants.APP_ID, "7001")).getJSONArray("orders")))
        PagingConfig.values.shopifyMarkets = "UK"
        // With the flag off the reorder request carries no market, even though one is set.
        assertTrue(json(orders.getReorderList("5002")).isNull("market"))
        AppConfig.shopifyMarketsEnabled = true
        val reorder = json(orders.getReorderList("5002"))
        assertEquals("UK", reorder.getString("market"))
        // Each reorder item carries its own availability: the first is unavailable and the second
        // available.
        assertEquals(listOf(false, true), (0..1).map { reorder.getJSONArray("items").getJSONObject(it).getBoolean("available") })

        val repository = ReOrderRepository.create(context, api<ReOrderApi>())
        assertEquals("5001", json(repository.getReorderDetails("5001")).getString("orderId"))
        // The body holds two variant ids, and the answer keeps their order with one availability
        // flag per item.
        val items = JSONObject().put("items", JSONArray().put(JSONObject().put("variantId", "v12")).put(JSONObject().put("variantId", "v21")))
        // The availability endpoint is passed as a full URL, like the analytics calls.
        val available = json(repository.postReorderRequest(server.baseUrl() + "api/reorder/availability", items)).getJSONArray("items")
        assertEquals(listOf(false, true), (0..1).map { available.getJSONObject(it).getBoolean("available") })
    }
}
