/*
 * Drives the splash screen. It inspects the logo and background resources, extends the splash
 * timer for long gifs, loads both images with Glide, and sets loginStatus to true once an animated
 * image is ready or the background fails to load. It also offers three login paths: autoLogin,
 * autoLoginWithMultiPass, and login through the repository. The auto-login methods report through
 * success and failure lambdas and turn any thrown exception into a "login error" failure.
 */
package app.viewmodel

import android.app.Activity
import android.graphics.Movie
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.lushlilyboutique.R
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.isInternetAvailable
import com.qualaro.robin.kotlin.logger
import request.LoginRequestBody
import app.repository.SplashRepository
import app.service.AccountService
import app.util.MultiPassTokens
import app.timer.DurationTimer
import app.prefs.PrefsStore
import app.storage.LocalStorage
import okhttp3.ResponseBody

class SplashViewModel(private val repository: SplashRepository) : ViewModel() {
    /**
     * Starts false and is only ever set to true here, from Glide callbacks for a gif logo, a gif
     * background or a failed background load.
     */
    var loginStatus = MutableLiveData(false)
        private set
    /**
     * Set by loadSplashImages when the logo or background file name contains ".gif". It stays
     * false if reading the resources throws first.
     */
    var isGif = false
        private set

    companion object {
        /**
         * A gif background is limited to one loop and sets loginStatus to true, and a failed load
         * also sets it to true. A static background leaves loginStatus unchanged. Because this is
         * a companion member, the view model is passed in explicitly.
         */
        private fun loadBackground(
            activity: Activity,
            backgroundImageView: ImageView,
            splashViewModel: SplashViewModel
        ) {
            Glide.with(activity)
                .load(R.drawable.bg_splash)
                .into(object : DrawableImageViewTarget(backgroundImageView) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        super.onResourceReady(resource, transition)
                        if (resource is GifDrawable) {
                            resource.setLoopCount(1)
                            splashViewModel.loginStatus.value = true
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        splashViewModel.loginStatus.value = true
                    }
                })
        }
    }

    /**
     * AppConfig.accessTokenLoginEnabled chooses between token login and email/password login. When
     * the soft restriction flag is set, it returns before any attempt and neither lambda is
     * invoked.
     */
    fun autoLogin(
        onAutoLoginSuccess: () -> Unit,
        onAutoLoginFailure: (String) -> Unit
    ) {
        try {
            if (AppConfig.newAddonObject.restrictShopifySdkCall.android.softRestriction) {
                return
            }
            // Credentials saved in preferences win over those in local storage
            val hasSavedEmail =
                PrefsStore.get("USER EMAIL", "")
                    .toString().isNotEmpty()
            // Email and password always come from the same source. If a preference email exists,
            // both are read from preferences; otherwise both come from LocalStorage.
            val email = if (hasSavedEmail) {
                PrefsStore.get("USER EMAIL", "").toString()
            } else {
                LocalStorage.fetchValue(LocalStorage.CUSTOMER_EMAIL_PREFS)
            }
            val password = if (hasSavedEmail) {
                PrefsStore.get("USER PASSWORD", "").toString()
            } else {
                LocalStorage.fetchValue(LocalStorage.CUSTOMER_PASSWORD_PREFS)
            }
            if (AppConfig.accessTokenLoginEnabled) {
                val accessToken =
                    PrefsStore.get("USER ACCESS TOKEN", AppConstants.EMPTY_STRING)
                        .toString()
                val lastRetryTokenTime =
                    PrefsStore.get("LAST RETRY TOKEN TIME", 0L) as Long
                if (accessToken.isNotEmpty()) {
                    // The token is renewed only when the last retry was not today
                    if (!DateUtils.isToday(lastRetryTokenTime)) {
                        // Both token branches share the same callbacks. If the error has no
                        // message, error.message.toString() produces the text "null".
                        AccountService.renewAccessToken(accessToken,
                            {
                                onAutoLoginSuccess()
                            },
                            { error -> onAutoLoginFailure(error.message.toString()) })
                    } else {
                        AccountService.loginWithAccessToken(
                            accessToken,
                            {
                                onAutoLoginSuccess()
                            },
                            { error -> onAutoLoginFailure(error.message.toString()) })
                    }
                } else {
                    onAutoLoginFailure("No access token")
                }
            } else {
                // Credential login needs a non-empty email, a non-empty password and a configured
                // storefront token. Each missing piece fails with its own message before
                // AccountService is called.
                if (email.isEmpty() || password.isEmpty()) {
                    onAutoLoginFailure("no saved login")
                    return
                }
                if (AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN.isNullOrEmpty()) {
                    onAutoLoginFailure("Invalid Access token")
                    return
                }
                AccountService.loginWithCredentials(email, password,
                    {
                        onAutoLoginSuccess()
                    },
                    { error -> onAutoLoginFailure(error.message.toString()) })
            }
        }catch (ex: Exception){
            logger.logException(ex, true)
            ex.printStackTrace()
            onAutoLoginFailure("login error")
        }
    }

    /**
     * Unlike the auto-login methods, this goes through the repository and reports Throwables
     * rather than message strings. The error block is passed to subscribe first.
     */
    fun login(
        loginRequestBody: LoginRequestBody,
        onLoginSuccess: (ResponseBody) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (isInternetAvailable()) {
            repository.login(loginRequestBody)
                ?.subscribe(
                    errorBlock
                ) { onLoginSuccess(it!!) }
        } else {
            errorBlock(Throwable("NO INTERNET CONNECTION"))
        }
    }

    /**
     * Uses the same guards as the credential path of autoLogin, but the token comes from
     * MultiPassTokens and no saved email or password is read.
     */
    fun autoLoginWithMultiPass(
        onAutoLoginSuccess: () -> Unit,
        onAutoLoginFailure: (String) -> Unit
    ) {
        try {
            if (AppConfig.newAddonObject.restrictShopifySdkCall.android.softRestriction) {
                return
            }

            if (AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN.isNullOrEmpty()) {
                onAutoLoginFailure("Invalid Access token")
                return
            }

            val accessToken = MultiPassTokens.getMultiPassAccessToken()
            AccountService.loginWithMultiPassToken(accessToken,
                {
                    onAutoLoginSuccess()
                },
                { error -> onAutoLoginFailure(error.message.toString()) })
        }catch (ex: Exception){
            logger.logException(ex, true)
            ex.printStackTrace()
            onAutoLoginFailure("login error")
        }
    }

    /**
     * The two try blocks are independent, so a failure while measuring a gif does not stop the
     * images from loading.
     */
    fun loadSplashImages(
        backgroundImageView: ImageView,
        logoImageView: ImageView,
        mainRelativeLayout: RelativeLayout,
        activity: Activity
    ) {
        try {
            val logoValue = TypedValue()
            // With resolveRefs set to true, TypedValue.string holds the resource's file path, and
            // its extension decides whether the drawable is treated as a gif.
            activity.resources.getValue(R.drawable.ic_splash, logoValue, true)
            val backgroundValue = TypedValue()
            activity.resources.getValue(R.drawable.bg_splash, backgroundValue, true)
            // A gif splash longer than the default delay extends the splash timer
            if (logoValue.string.toString().contains(".gif")) {
                // The logo is checked first. When the logo is a gif, the background is not
                // inspected, so only one duration can update the timer.
                isGif = true
                val stream = activity.resources.openRawResource(R.drawable.ic_splash)
                val movie = stream.use { Movie.decodeStream(it) }
                val duration = movie.duration()
                // Movie durations are in milliseconds. A 4500 ms gif passes 4500 to the timer,
                // while a 2000 ms gif leaves the timer unchanged.
                if (duration > 3000)
                    DurationTimer.Config.updateDuration(duration)
            } else if (backgroundValue.string.toString().contains(".gif")) {
                isGif = true
                val stream = activity.resources.openRawResource(R.drawable.bg_splash)
                val movie = stream.use { Movie.decodeStream(it) }
                val duration = movie.duration()
                if (duration > 3000)
                    DurationTimer.Config.updateDuration(duration)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            // The background loads only when its view is visible, and that load is posted to the
            // UI thread. The logo load below runs on the calling thread.
            if (backgroundImageView.visibility == View.VISIBLE) {
                activity.runOnUiThread {
                    loadBackground(activity, backgroundImageView, this@SplashViewModel)
                }
            }
            Glide.with(activity)
                .load(R.drawable.ic_splash)
                .into(object : DrawableImageViewTarget(logoImageView) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Only a gif logo sets loginStatus and is re-laid out at wrap-content
                        // size, with the parent centering its children vertically. A static logo
                        // keeps its layout params.
                        if (resource is GifDrawable) {
                            loginStatus.value = true
                            val params: RelativeLayout.LayoutParams =
                                RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            mainRelativeLayout.setVerticalGravity(Gravity.CENTER)
                            logoImageView.layoutParams = params
                        }
                        super.onResourceReady(resource, transition)
                    }
                })
        } catch (ex: Exception) {
            logger.logException(ex, true)
            ex.printStackTrace()
        }
    }

}
