/*
 * Binds the same two countries in two RecyclerViews: one under the activity's left-to-right
 * context, one under a context whose layout direction follows Arabic. It then checks the Spain
 * row's name and its direction-dependent chevron. It also checks that the flag loads from a file
 * and that tapping the row hands that CountryItem to the listener.
 */
package app.country

import android.content.res.Configuration
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lushlilyboutique.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import region.CountryItem
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CountryAdapterTest {

    @Test
    fun rowsShowNameAndChevronByDirectionAndReportTheTappedCountry() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The flag is a real image file copied from a drawable resource, so image loading has a
        // path it can decode.
        val flag = java.io.File(activity.cacheDir, "flag.png").apply {
            activity.resources.openRawResource(R.drawable.ic_chevron_right_black).use { writeBytes(it.readBytes()) }
        }
        val countries = listOf(CountryItem("India", null), CountryItem("Spain", flag.absolutePath))
        // Only the layout direction changes; each RecyclerView is built on activity, so only the
        // adapter's context carries the direction.
        val rtl = activity.createConfigurationContext(
            Configuration(activity.resources.configuration).apply { setLayoutDirection(Locale("ar")) }
        )
        // Both adapters write to this one variable, so a tap in either list sets it.
        var tapped: CountryItem? = null
        val lists = listOf(activity, rtl).map { context ->
            RecyclerView(activity).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = CountryAdapter(countries, context).apply {
                    setListener(object : CountryAdapter.CountryClickListener {
                        override fun onCountryClick(country: CountryItem) {
                            tapped = country
                        }
                    })
                }
            }
        }
        activity.setContentView(android.widget.LinearLayout(activity).apply { lists.forEach { addView(it) } })
        // Idling the main looper runs the pending layout, so the rows exist before getChildAt.
        shadowOf(Looper.getMainLooper()).idle()

        // Index 1 is the Spain row in each list, the one that has a flag path.
        val (ltrRow, rtlRow) = lists.map { it.getChildAt(1) }
        assertEquals("Spain", ltrRow.findViewById<TextView>(R.id.tvCountryName)!!.text.toString())
        assertEquals(
            R.drawable.ic_chevron_right_black,
            shadowOf(ltrRow.findViewById<ImageView>(R.id.arrow_img_id)!!.drawable).createdFromResId
        )
        // The right-to-left row is expected to use ExoPlayer's left chevron resource.
        assertEquals(
            com.google.android.exoplayer2.ui.R.drawable.exo_ic_chevron_left,
            shadowOf(rtlRow.findViewById<ImageView>(R.id.arrow_img_id)!!.drawable).createdFromResId
        )
        val logo = ltrRow.findViewById<ImageView>(R.id.countryLogoId)!!
        // The image loads asynchronously, so the loop idles the looper every 10 ms for up to five
        // seconds until a drawable appears.
        val deadline = System.currentTimeMillis() + 5000
        while (logo.drawable == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull(logo.drawable)
        // The click goes to countryViewLayout inside the row, not to the row's root.
        ltrRow.findViewById<android.view.View>(R.id.countryViewLayout)!!.performClick()
        assertEquals(countries[1], tapped)
    }
}
