/*
 * Drives the account repositories through their factories against the stub backend and checks
 * their answers: login, registration, one-time-code login, splash login, rewards and addresses.
 * Each test gets an API from Backend.api, which starts the server first. It then waits for each
 * call with Backend's get, json or status helpers. The credit and tagging calls depend on the
 * current UserSession user, so tests set it before calling them.
 */
package app.repository

import app.repository.Backend.api
import app.repository.Backend.context
import app.repository.Backend.get
import app.repository.Backend.json
import app.repository.Backend.status
import androidx.room.Room
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.data.AppDatabase
import com.qualaro.robin.kotlin.data.network.AddAddressApi
import com.qualaro.robin.kotlin.data.network.LoginApi
import com.qualaro.robin.kotlin.data.network.OTPLoginApi
import com.qualaro.robin.kotlin.data.network.RegisterApi
import com.qualaro.robin.kotlin.data.network.RewardsApi
import com.qualaro.robin.kotlin.data.network.SplashApi
import loginrequest.LoginEmailRequest
import loginrequest.LoginPhoneRequest
import loginrequest.OtpVerifyRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.LoginRequestBody
import request.RegisterRequestBody
import requests.LoginWithSocial
import requests.StoreCreditRequest
import java.util.Base64

/** Sign-in, sign-up, one-time codes, credits and countries, each through its factory to the stub backend. */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoriesTest {
    /**
     * Base64 of the store's global customer id. The repository is expected to turn it into the
     * trailing customer number.
     */
    private val shopifyId = Base64.getEncoder().encodeToString("gid://shopify/Customer/7001".toByteArray())

    @Test
    fun loginChecksThePasswordAndReadsTheSignedInCustomer() {
        val repository = LoginRepository.create(context, api<LoginApi>())
        val answer = json(repository.login(LoginRequestBody("jane@example.com", "lily123")))
        assertEquals("7001", answer.getJSONObject("customer").getString("id"))
        // A wrong password fails with HTTP 401.
        assertEquals(401, status(repository.login(LoginRequestBody("jane@example.com", "wrong"))))
        // A social login answers with the provider it was given.
        assertEquals("google", json(repository.loginWithSocial(LoginWithSocial("google", "new@example.com", "t"))).getString("provider"))
        assertEquals(4, json(repository.getCountryList()).getJSONArray("countries").length())

        // The Shopify id is decoded to the customer's number for credits, and sent as it is for the tag
        UserSession.setCurrentUser(UserSession.User(shopifyId, "jane@example.com"))
        // The encoded id reaches the credits call as the plain number 7001.
        assertEquals("7001", json(repository.getStoreCredits()).getString("customerId"))
        // The second tag is "app-" followed by the app version constant.
        assertEquals("app-" + AppConstants.QUALARO_VERSION, json(repository.tagShopifyUser()).getJSONArray("tags").getString(1))
    }

    @Test
    fun registrationRefusesAnEmailAlreadyTaken() {
        val repository = RegisterRepository.create(context, api<RegisterApi>())
        val body = RegisterRequestBody("Noor", "Ali", "noor@example.com", "pw")
        assertEquals("noor@example.com", json(repository.registerQualaroUser(body)).getJSONObject("customer").getString("email"))
        // Registering the same email a second time fails with 409.
        assertEquals(409, status(repository.registerQualaroUser(body)))
        // Index 1 of the returned country codes is +44.
        assertEquals("+44", get(repository.getMobileCountryCode()).codes!![1].code)

        val amir = Base64.getEncoder().encodeToString("gid://shopify/Customer/7002".toByteArray())
        UserSession.setCurrentUser(UserSession.User(amir, "amir@example.com"))
        assertEquals("7002", json(repository.getStoreCredits()).getString("customerId"))
        assertTrue(json(repository.tagShopifyUser()).getBoolean("status"))
    }

    @Test
    fun otpLoginSendsACodeOnlyToAKnownAccountAndVerifiesIt() {
        val repository = OtpLoginRepository.create(context, api<OTPLoginApi>())
        val sent = get(repository.loginWithEmail(LoginEmailRequest(AppConstants.APP_ID, "jane@example.com")))
        assertTrue(sent.status)
        // An unknown phone number gets status false, and a known one gets true.
        assertFalse(get(repository.loginWithPhone(LoginPhoneRequest(AppConstants.APP_ID, "+10000000"))).status)
        assertTrue(get(repository.loginWithPhone(LoginPhoneRequest(AppConstants.APP_ID, "+447700900123"))).status)

        // The request id from the email step ties the code to that request. A wrong code gives
        // status false, and the right one returns the customer's id.
        assertFalse(get(repository.verifyOtp(OtpVerifyRequest(AppConstants.APP_ID, sent.requestId!!, "000000"))).status)
        assertEquals("7001", get(repository.verifyOtp(OtpVerifyRequest(AppConstants.APP_ID, sent.requestId!!, "123456"))).customerId)
    }

    @Test
    fun splashLoginChecksThePassword() {
        // An in-memory database, discarded on close. Main-thread queries are allowed because the
        // test runs on the main thread.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        // The factory returns a nullable repository, hence the !!.
        val repository = SplashRepository.factory.create(context, api<SplashApi>(), db.clientDao())!!
        assertEquals("token-7002", json(repository.login(LoginRequestBody("amir@example.com", "rose456"))).getString("accessToken"))
        // Another account's password is refused with 401.
        assertEquals(401, status(repository.login(LoginRequestBody("amir@example.com", "lily123"))))
        db.close()
    }

    @Test
    fun rewardsSpendStoreCreditOnlyUpToWhatIsLeft() {
        val repository = RewardsRepository.create(context, api<RewardsApi>())
        val before = get(repository.getRewards(AppConstants.APP_ID, "7002"))
        // Customer 7002 has 80 points, and asking for 1.0 of store credit is refused with 400.
        assertEquals(80, before.points)
        assertEquals(400, status(repository.retriveStoreCredit(AppConstants.APP_ID, "7002", StoreCreditRequest(1.0))))

        val credit = get(repository.getRewards(AppConstants.APP_ID, "7001")).storeCredit
        json(repository.retriveStoreCredit(AppConstants.APP_ID, "7001", StoreCreditRequest(2.5)))
        // Spending 2.5 lowers the balance by exactly that amount. The 0.001 delta allows for
        // floating-point rounding.
        assertEquals(credit - 2.5, get(repository.getRewards(AppConstants.APP_ID, "7001")).storeCredit, 0.001)
    }

    @Test
    fun addAddressListsTheCountries() {
        val repository = AddAddressRepository.factory.create(context, api<AddAddressApi>())!!
        // Index 2 of the country list is expected to be France.
        assertEquals("France", get(repository.getCountries())!!.countries!![2].countryName)
    }
}
