/*
 * const values are fixed at compile time, while the var fields are app-wide styles and the
 * storefront token, which other code may replace at run time. AccountService reads BASE_URL and
 * the token afresh for every request.
 */
package com.qualaro.model

import android.graphics.Typeface

/**
 * Fixed values of the app: its id and the backend's address.
 */
object AppConstants {
    /** The shop's app id on the backend. */
    const val APP_ID = "lushlilyboutique"

    /** The app's version, sent with the store requests. */
    const val QUALARO_VERSION = "1.0"

    /** The backend's address; the system property app.baseUrl overrides it (read on each use). */
    val BASE_URL: String
        get() = System.getProperty("app.baseUrl", "http://127.0.0.1:8787/")

    /** Page key of the empty-state image of the search results screen. */
    const val EMPTY_STATE_SEARCH_RESULTS_PAGE = "search_results_empty_state"

    /** Fill of a selected option value; null or empty uses the buy button colour. */
    var OPTION_VALUE_COLOR: String? = null

    var ACCENT_COLOR: String = "#FF333333"

    /**
     * These start as the platform's regular and bold default typefaces until other code replaces
     * them.
     */
    var TYPEFACE_DEFAULT: Typeface = Typeface.DEFAULT

    var TYPEFACE_BOLD: Typeface = Typeface.DEFAULT_BOLD

    const val EMPTY_STRING = ""

    /** The shop's storefront access token, sent with each sign-in request; null or empty: none. */
    var SHOPIFY_STOREFRONT_ACCESSTOKEN: String? = "storefront-7c1f"
}
