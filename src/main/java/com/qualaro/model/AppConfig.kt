/*
 * Holds process-wide switches, all off until some code sets them. Readers see whatever value holds
 * when they read, so a screen that reads a switch while it is being built keeps that value. The
 * nested classes only give the soft-restriction flag its path,
 * newAddonObject.restrictShopifySdkCall.android.softRestriction, and only softRestriction itself
 * is writable.
 */
package com.qualaro.model

/**
 * The app's settings switched at run time.
 */
object AppConfig {
    /** Requests carry the selected Shopify market and currency. */
    var shopifyMarketsEnabled = false

    /** The store is read from the backend's developer endpoints. */
    var developerModeEnabled = false

    /** The option rows start with the first in-stock values chosen. */
    var autoSelectOptionValues = false

    /** The search results screen is told which screen opened it. */
    var homeIconInSearchResultsPagesEnabled = false

    /** Texts are translated into the selected language. */
    var multiLanguageEnabled = false

    /** Checkout runs in the app rather than on the web. */
    var nativeCheckoutEnabled = false

    /** Video banners start with sound. */
    var playAudioVideoBannerWidget = false

    /** Auto sign-in uses the saved customer access token instead of the saved e-mail and password. */
    var accessTokenLoginEnabled = false

    /** Add-on switches; restrictShopifySdkCall.android.softRestriction stops auto sign-in. */
    val newAddonObject = AddonObject()

    class AddonObject {
        val restrictShopifySdkCall = RestrictShopifySdkCall()
    }

    class RestrictShopifySdkCall {
        val android = Restriction()
    }

    class Restriction {
        var softRestriction = false
    }
}
