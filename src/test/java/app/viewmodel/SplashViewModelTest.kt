/*
 * Tests the splash view model's sign-in and splash-image paths under Robolectric against the stub
 * backend. Each login entry point takes a success and a failure callback, and outcome folds them
 * into one string: "ok" or the failure message. A test can then change preferences or global
 * switches between calls and compare the strings. The view model is built lazily, so it first
 * exists inside a test body, after startBackend has run. Tests change shared AppConfig and
 * AppConstants values, and resetSwitches puts them back after every test.
 */
package app.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.prefs.PrefsStore
import app.repository.Backend.api
import app.repository.Backend.context
import app.repository.Backend.server
import app.repository.SplashRepository
import app.storage.LocalStorage
import app.timer.DurationTimer
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.MyApplication
import com.qualaro.robin.kotlin.data.network.SplashApi
import okhttp3.ResponseBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import request.LoginRequestBody
import java.util.Base64

/** Splash sign-in: the login call, auto login from saved credentials or token, multipass, images. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    /**
     * Lazy, so the repository and its API are created on first use inside a test body, not when
     * the test instance is constructed.
     */
    private val vm by lazy {
        SplashViewModel(SplashRepository.factory.create(context, api<SplashApi>(), MyApplication.instance.database.clientDao()))
    }
    /**
     * Captured when the test instance is created, so resetSwitches can restore the token after
     * tests set it blank or null.
     */
    private val storefrontToken = AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN

    @Before
    fun startBackend() {
        // Reading server runs whatever initialisation that triggers before any view-model call.
        server
    }

    @After
    fun resetSwitches() {
        // These switches are global, and leaving them on would change the branch the login entry
        // points take in later tests.
        AppConfig.accessTokenLoginEnabled = false
        AppConfig.newAddonObject.restrictShopifySdkCall.android.softRestriction = false
        AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN = storefrontToken
    }

    /** "ok", or the message the failure callback got. */
    private fun outcome(login: (() -> Unit, (String) -> Unit) -> Unit): String {
        var result: String? = null
        // Either callback sets result, and the wait below is needed because a callback may arrive
        // after login returns.
        login({ result = "ok" }, { result = it })
        waitUntil { result != null }
        // If waitUntil returns with no callback fired, the !! throws and the test fails here.
        return result!!
    }

    private fun autoLogin() = outcome(vm::autoLogin)

    /**
     * commit writes synchronously, so the next autoLogin already sees both credentials.
     */
    private fun localStorage(email: String, password: String) =
        context.getSharedPreferences("local_storage", Context.MODE_PRIVATE).edit()
            .putString(LocalStorage.CUSTOMER_EMAIL_PREFS, email)
            .putString(LocalStorage.CUSTOMER_PASSWORD_PREFS, password).commit()

    @Test
    fun loginReachesTheBackend() {
        // For these credentials, the stub backend's login body is JSON whose accessToken is
        // "token-7001".
        val body = Answer<ResponseBody>().apply { vm.login(LoginRequestBody("jane@example.com", "lily123"), ok, fail) }.get()
        assertEquals("token-7001", JSONObject(body.string()).getString("accessToken"))
        assertOffline<ResponseBody> { vm.login(LoginRequestBody("jane@example.com", "lily123"), it.ok, it.fail) }
    }

    @Test
    fun autoLoginTakesBothCredentialsFromPreferencesOnceAnEmailIsSavedThere() {
        assertEquals("no saved login", autoLogin())
        localStorage("jane@example.com", "lily123")
        // Credentials held only in the local_storage file are enough for a successful login.
        assertEquals("ok", autoLogin())
        // A saved e-mail makes the password come from preferences too, never from local storage
        PrefsStore.put("USER EMAIL", "jane@example.com")
        // The correct password is still in local storage, yet the login fails.
        assertEquals("no saved login", autoLogin())
        PrefsStore.put("USER PASSWORD", "wrong")
        // The rejection for a wrong saved password reaches the failure callback as this exact
        // text.
        assertEquals("Unidentified customer", autoLogin())
        AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN = ""
        // The wrong password is still saved, yet the token error is reported, so the token check
        // comes first.
        assertEquals("Invalid Access token", autoLogin())
    }

    @Test
    fun theAccessTokenIsRenewedOnlyWhenTheLastRetryWasNotToday() {
        // The framework's "today" follows Robolectric's clock: set it to the real time the app saves
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        AppConfig.accessTokenLoginEnabled = true
        // The access-token path is on, and with no token saved it fails before any credentials are
        // used.
        assertEquals("No access token", autoLogin())
        PrefsStore.put("USER ACCESS TOKEN", "token-7001")
        assertEquals("ok", autoLogin())
        // The stored retry time is epoch milliseconds, which DateUtils.isToday compares against
        // the clock set above.
        val renewedAt = PrefsStore.get("LAST RETRY TOKEN TIME", 0L) as Long
        assertTrue(DateUtils.isToday(renewedAt))
        // An unknown token: renewal is refused, while a token retried today is only checked
        PrefsStore.put("USER ACCESS TOKEN", "token-9999")
        // The last retry is today, so this unknown token is only checked and fails with the
        // check's message.
        assertEquals("Invalid access token", autoLogin())
        // Time 0 is long before today, so the next call takes the renewal path, which rejects the
        // token with another message.
        PrefsStore.put("LAST RETRY TOKEN TIME", 0L)
        assertEquals("access token does not exist", autoLogin())
    }

    @Test
    fun multipassAutoLoginSignsInTheCustomerItNames() {
        // The multipass token is the Base64 of a JSON object naming the customer's e-mail.
        val jane = Base64.getEncoder().encodeToString("""{"email":"jane@example.com"}""".toByteArray())
        PrefsStore.put("MULTIPASS TOKEN", jane)
        assertEquals("ok", outcome(vm::autoLoginWithMultiPass))
        // A successful multipass login stores the returned access token in preferences.
        assertEquals("token-7001", PrefsStore.get("USER ACCESS TOKEN", ""))
        PrefsStore.put("MULTIPASS TOKEN", "bm9ib2R5")
        assertEquals("Invalid multipass request", outcome(vm::autoLoginWithMultiPass))
        AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN = null
        assertEquals("Invalid Access token", outcome(vm::autoLoginWithMultiPass))
    }

    @Test
    fun aSoftRestrictionReturnsWithoutACallback() {
        localStorage("jane@example.com", "lily123")
        // Credentials are saved first; the earlier test shows autoLogin succeeds with them when
        // the restriction is off.
        AppConfig.newAddonObject.restrictShopifySdkCall.android.softRestriction = true
        var called = false
        vm.autoLogin({ called = true }, { called = true })
        vm.autoLoginWithMultiPass({ called = true }, { called = true })
        // The sleep gives background work time to finish, and idle runs what it posted to the main
        // looper, so a late callback would still set called.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(called)
    }

    @Test
    fun aPngSplashIsShownAndLeavesTheTimerAlone() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val logo = ImageView(activity).apply { layoutParams = ViewGroup.LayoutParams(96, 96) }
        val background = ImageView(activity).apply { layoutParams = ViewGroup.LayoutParams(64, 64) }
        vm.loadSplashImages(background, logo, RelativeLayout(activity), activity)
        // The images load asynchronously, so the test waits until both views have a drawable.
        waitUntil { logo.drawable != null && background.drawable != null }
        assertFalse(vm.isGif)
        assertEquals(3000, DurationTimer.Config.duration)
        // The !! requires loginStatus to hold a value, which must be false.
        assertFalse(vm.loginStatus.value!!)
    }
}
