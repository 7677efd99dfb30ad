/*
 * isLargeScreen masks the system screen layout down to its size class, so both large and
 * extra-large screens count.
 */
package utils

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Facts about the device's screen.
 */
object DisplaySettings {
    fun isLargeScreen(): Boolean =
        (Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}
