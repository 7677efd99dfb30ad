package com.qualaro.robin.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * The home feed, the screen the app starts at.
 */
class HomeActivity : AppCompatActivity() {
    companion object {
        // The header row that shows the pending checkout when native checkout is on.
        @JvmStatic
        var pendingCheckoutView: View? = null
    }
}
