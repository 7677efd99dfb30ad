/*
 * The flag lives in the companion, so one value is shared by the whole process rather than kept
 * for each fragment.
 */
package com.qualaro.robin.fragment

import androidx.fragment.app.Fragment

/**
 * Base of the app's screens shown as fragments.
 */
open class SuperFragment : Fragment() {
    companion object {
        // Whether the next return to the screen skips reloading it; a loaded widget clears it.
        @JvmStatic
        var skipNextReload = false
    }
}
