/*
 * Drives the catalog repositories end to end against the stub backend. Each test builds a
 * repository from its factory or create function over an api<...>() service, then reads the answer
 * through json(...) for raw bodies or get(...) for parsed ones. Backend state persists between
 * calls within a test, so vote and point checks compare against a value read first rather than a
 * fixed number. The markets flag and the market in PagingConfig are shared globals, so any test
 * that changes them relies on resetMarkets running afterwards. LiveData answers only get their
 * value once the main looper has been idled.
 */
package app.repository

import android.os.Looper
import app.repository.Backend.api
import app.repository.Backend.context
import app.repository.Backend.get
import app.repository.Backend.json
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.GrowaveRewardsApi
import com.qualaro.robin.kotlin.data.network.GrowaveWishListApi
import com.qualaro.robin.kotlin.data.network.ProductDetailApi
import com.qualaro.robin.kotlin.data.network.ProductListApi
import com.qualaro.robin.kotlin.data.network.ProductReviewApi
import common.PagingConfig
import enums.ProductApiType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import request.AskQuestionRequestBody
import request.GrowaveRequestBody
import request.ProductListRequest
import request.SendReviewRequestBody
import request.VoteAnswerRequestBody

/** Product lists, details, questions, reviews and Growave rewards, each through its factory to the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CatalogRepositoriesTest {
    /**
     * Runs after every test, pass or fail, because AppConfig and PagingConfig are shared objects;
     * a market left switched on would change the requests and prices seen by the next test.
     */
    @After
    fun resetMarkets() {
        AppConfig.shopifyMarketsEnabled = false
        PagingConfig.values.shopifyMarkets = null
    }

    /**
     * Collects the handle of each product in the page's products array in the backend's order, so
     * assertions can compare whole ordered lists.
     */
    private fun handles(page: JSONObject) =
        (0 until page.getJSONArray("products").length()).map { page.getJSONArray("products").getJSONObject(it).getString("handle") }

    @Test
    fun productsByHandleSearchCollectionAndVendor() {
        val repository = ProductListRepository.factory.create(api<ProductListApi>())
        // The page number defaults to 1 and the sort to null, so most calls name only the lookup
        // type and value.
        fun page(type: ProductApiType, value: String, pageNo: Int = 1, sort: String? = null) =
            json(repository.getProducts(AppConstants.APP_ID, pageNo, ProductListRequest(type, value, sort)))

        assertEquals(listOf("floral-cami-top"), handles(page(ProductApiType.BY_HANDLE, "floral-cami-top")))
        assertEquals(listOf("rose-midi-dress", "daisy-maxi-dress", "floral-cami-top"), handles(page(ProductApiType.BY_SEARCH_STRING, "floral")))
        assertEquals(listOf("pearl-hair-clip"), handles(page(ProductApiType.BY_VENDOR, "petal studio")))
        // Page 2 of collection 101 holds a single product while total stays 5, so total counts
        // every match rather than the items on this page.
        val second = page(ProductApiType.BY_COLLECTION_ID, "101", pageNo = 2)
        assertEquals(listOf("daisy-maxi-dress"), handles(second))
        assertEquals(5, second.getInt("total"))
        // The sort string travels in ProductListRequest; only the first handle is checked, which
        // is the product that price-desc puts on top.
        assertEquals("ivory-lace-dress", handles(page(ProductApiType.BY_COLLECTION_ID, "dresses", sort = "price-desc"))[0])

        // The market goes out (and prices come back in its currency) only while Shopify Markets is on
        PagingConfig.values.shopifyMarkets = "EU"
        // The market is set but the flag is still off, so the request carries no market and the
        // answer's market is null, while the language is sent regardless.
        val plain = page(ProductApiType.BY_HANDLE, "rose-midi-dress")
        assertTrue(plain.isNull("market"))
        assertEquals("en", plain.getString("lang"))
        AppConfig.shopifyMarketsEnabled = true
        // With the flag on, the same product comes back priced in the market's currency, and the
        // price is a string, so it is compared exactly.
        val eu = page(ProductApiType.BY_HANDLE, "rose-midi-dress").getJSONArray("products").getJSONObject(0)
        assertEquals("EUR", eu.getString("currency"))
        assertEquals("45.08", eu.getString("price"))

        assertEquals("https://shop.example/collections/tops", json(repository.getCollectionUrl("102")).getString("url"))
        assertEquals("Linen Button Top", json(repository.getVariantBottomProduct("p6")).getJSONObject("product").getString("title"))
        // The subscribe answer echoes the handle in its message; both nullable layers are forced,
        // so a missing body or message fails the test.
        assertTrue(get(repository.subscribeProduct("ivory-lace-dress", "jane@example.com"))!!.message!!.contains("ivory-lace-dress"))
    }

    @Test
    fun productQuestionsArePostedListedAndVoted() {
        val repository = ProductDetailRepository.create(context, api<ProductDetailApi>())
        json(repository.postQuestion(AskQuestionRequestBody(AppConstants.APP_ID, "p2", "jane@example.com", "Does it come in blue?")))
        // getQuestionList answers with LiveData whose value is set only once the main looper runs,
        // hence the idle before reading it; the question posted above is listed after the one
        // already stored.
        val live = get(repository.getQuestionList("p2"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Is the lace stretchy?", "Does it come in blue?"), live.value!!.questions!!.map { it.question })

        // Votes are read after the up-vote and compared after the down-vote, so the check holds
        // whatever count the answer already had: if up gives 7, down must give 6.
        val votes = get(repository.voteAnswer(3, VoteAnswerRequestBody("jane@example.com", "up"))).questions!![0].votes
        assertEquals(votes - 1, get(repository.voteAnswer(3, VoteAnswerRequestBody("jane@example.com", "down"))).questions!![0].votes)
        assertEquals(50, get(repository.redeemEarnPoints("jane@example.com", "review")).points)
    }

    @Test
    fun reviewsPageByNumberOrFromTheCursorGiven() {
        val repository = ProductReviewRepository.factory.create(context, api<ProductReviewApi>())
        // An empty cursor pages by number, four reviews per page here, and the cursor returned is
        // the id of the last review on the page.
        val first = get(repository.getReviews("p1", 1, ""))
        assertEquals(listOf("r1", "r2", "r3", "r4"), first.reviews!!.map { it.id })
        assertEquals("r4", first.cursor)
        assertEquals(listOf("r5", "r6"), get(repository.getReviews("p1", 2, "")).reviews!!.map { it.id })
        // A non-empty cursor overrides the page number: reading starts after r2, so page 1 yields
        // r3 to r6, and with nothing left the cursor comes back null.
        val fromCursor = get(repository.getReviews("p1", 1, "r2"))
        assertEquals(listOf("r3", "r4", "r5", "r6"), fromCursor.reviews!!.map { it.id })
        assertNull(fromCursor.cursor)

        assertEquals("Good value.", get(repository.getReview("p1", "r6")).review!!.review)
        val sent = get(repository.submitReview(SendReviewRequestBody(AppConstants.APP_ID, "p2", "jane@example.com", 4, "Lovely"))).reviews!![0]
        // The new review's id from the submit answer is the one voted on; starting from no votes,
        // one up-vote gives 1.
        assertEquals(1, get(repository.voteAnswer(sent.id!!, VoteAnswerRequestBody("amir@example.com", "up"))).reviews!![0].votes)
        assertEquals(100, get(repository.getRedeemEarnPoints("jane@example.com", "birthday")).points)
    }

    @Test
    fun growaveRewardsAndWishlistOfACustomer() {
        val rewards = GrowaveRewardsRepository.factory.create(context, api<GrowaveRewardsApi>())
        // Points are read first so that the redemption below is checked as a difference: reward 11
        // costs 200, so 1000 before leaves 800.
        val points = get(rewards.getGrowaveRewards("jane@example.com"))!!.points
        assertEquals(3, get(rewards.earnGrowaveRewards("jane@example.com"))!!.rules!!.size)
        assertEquals("1991-06-01", get(rewards.updateBirthday("jane@example.com", "1991-06-01"))!!.birthdate)
        val redeemed = get(rewards.loadRedeemRewards(11, "jane@example.com"))!!
        assertEquals(points - 200, redeemed.points)
        assertEquals(200, get(rewards.getRedeemEarnPoints("jane@example.com", "signup"))!!.points)

        val wishlist = GrowaveWishlistRepository.factory.create(context, api<GrowaveWishListApi>())
        // The wishlist call answers with the stored entry, which carries the product id sent and
        // an id assigned by the backend.
        val kept = json(wishlist.getWishlist(GrowaveRequestBody(AppConstants.APP_ID, "jane@example.com", "p3"))).getJSONObject("stored")
        assertEquals("p3", kept.getString("productId"))
        assertTrue(kept.getString("id").isNotEmpty())
    }
}
