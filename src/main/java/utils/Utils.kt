/*
 * Screen size checks and dp conversion built on the display metrics, plus a bordered
 * GradientDrawable.
 */
package utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import kotlin.math.roundToInt

/**
 * Screen sizes, dp conversion and drawn backgrounds.
 */
object Utils {
    fun isLargeScreen(): Boolean = DisplaySettings.isLargeScreen()

    /**
     * Uses the smallest screen width, 600 dp or more, so rotating the device never changes the
     * answer.
     */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /**
     * Rounds to the nearest pixel: 140 dp at density 2.625 is 367.5, which becomes 368.
     */
    fun dpToPx(dp: Double): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun dpToPx(dp: Int): Int = dpToPx(dp.toDouble())

    fun dp(dp: Int): Int = dpToPx(dp)

    /** A 1dp border of strokeColor around fillColor. */
    fun createGradientBackground(strokeColor: String, fillColor: String): GradientDrawable =
        GradientDrawable().apply {
            // Color.parseColor throws IllegalArgumentException for a bad string;
            // ColorUtils.isValidColor can check it first.
            setColor(Color.parseColor(fillColor))
            setStroke(dpToPx(1), Color.parseColor(strokeColor))
        }
}
