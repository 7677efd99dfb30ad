/*
 * Inflates the country row layout inside an AppCompatActivity under Robolectric. It checks that
 * the root is a LinearLayout holding the countryLogoId ShapeableImageView.
 */
package app.build

import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.imageview.ShapeableImageView
import com.lushlilyboutique.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourceInflateTest {

    @Test
    fun appLayoutInflatesInAnAppCompatActivity() {
        // setup() drives the activity through create, start and resume, so its inflater carries
        // the activity's theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = activity.layoutInflater.inflate(R.layout.layout_country_view, null)
        assertTrue(row is LinearLayout)
        assertTrue(row.findViewById<ShapeableImageView>(R.id.countryLogoId) != null)
    }
}
