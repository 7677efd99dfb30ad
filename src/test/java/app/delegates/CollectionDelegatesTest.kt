/*
 * Puts collection description, image and empty-state items into one ListDelegationAdapter under
 * Robolectric and checks each row. It checks the HTML each description WebView loads, the
 * collection image load, and the empty-state texts and page image. LanguageUtils.translations and
 * PagingConfig.pageImages are shared global maps. tearDown clears them after every test, so one
 * test's entries never reach the next.
 */
package app.delegates

import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import collection.CollectionDescriptionItem
import collection.CollectionImageItem
import collection.EmptyStateItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lushlilyboutique.R
import com.qualaro.model.AppConstants
import common.PagingConfig
import items.DisplayableItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.LanguageUtils
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CollectionDelegatesTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() {
        LanguageUtils.translations.clear()
        PagingConfig.pageImages.clear()
    }

    /** The rows of items, bound by the three collection delegates in one adapter. */
    private fun show(vararg items: DisplayableItem): List<android.view.View> {
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // For each item, the first delegate whose type check accepts it creates and binds the
            // row.
            adapter = ListDelegationAdapter<List<DisplayableItem>>(
                createDescriptionDelegate(), createImageDelegate(activity), createEmptyStateDelegate(activity)
            ).apply { this.items = items.toList() }
        }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        // Only rows laid out in the activity's window are returned, which covers these short
        // lists.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Reads the HTML last passed to loadDataWithBaseURL through Robolectric's shadow; null means
     * nothing was loaded.
     */
    private fun html(row: android.view.View): String? =
        shadowOf(row as WebView).lastLoadDataWithBaseURL?.data

    /** A small PNG file, for the rows that load an image. */
    private fun imageFile(): String = File(activity.cacheDir, "image.png").apply {
        // Copies a drawable resource's bytes into a cache file, giving the delegates a real image
        // path to decode.
        activity.resources.openRawResource(R.drawable.ic_chevron_right_black).use { input -> writeBytes(input.readBytes()) }
    }.absolutePath

    /**
     * Images load asynchronously, so this idles the main looper every 10 ms for up to five seconds
     * before asserting.
     */
    private fun awaitImage(view: ImageView) {
        val deadline = System.currentTimeMillis() + 5000
        while (view.drawable == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull(view.drawable)
    }

    @Test
    fun descriptionRowStylesAFullDocumentWrapsAFragmentAndSkipsNull() {
        // Three items give three rows, destructured in order after map(::html).
        val (document, fragment, none) = show(
            CollectionDescriptionItem("<html><head><title>t</title></head><body><p>Hi</p></body></html>"),
            CollectionDescriptionItem("<p>Hello</p>"),
            CollectionDescriptionItem(null),
        ).map(::html)
        // A full document keeps its own head, with the style inserted just before </head>.
        assertTrue(document!!.startsWith("<html><head><title>t</title><style>div,img,iframe"))
        assertTrue(document.endsWith("</style></head><body><p>Hi</p></body></html>"))
        // A fragment is wrapped in a new document with a UTF-8 meta tag and the same style.
        assertTrue(fragment!!.startsWith("<!doctype html><html><head><meta charset=\"UTF-8\">"))
        assertTrue(fragment.endsWith("</style></head><body><p>Hello</p></body></html>"))
        // A null description loads nothing into its row.
        assertNull(none)
    }

    @Test
    fun imageRowLoadsTheCollectionImage() {
        val row = show(CollectionImageItem(imageFile())).single()
        awaitImage(row.findViewById(R.id.ivCollectionImage)!!)
    }

    @Test
    fun emptyStateRowShowsTranslatedOrLocalTextsAndThePageImage() {
        // The title key has a translation, so it is shown; the description has none here, so the
        // app's string resource is expected.
        LanguageUtils.translations["empty_products_found_title"] = "Nichts gefunden"
        // The image of the empty search results page is a local file path for the row to load.
        PagingConfig.pageImages[AppConstants.EMPTY_STATE_SEARCH_RESULTS_PAGE] = imageFile()
        val row = show(EmptyStateItem()).single()
        assertEquals("Nichts gefunden", row.findViewById<TextView>(R.id.titleText)!!.text.toString())
        assertEquals(
            activity.getString(R.string.empty_products_found_description),
            row.findViewById<TextView>(R.id.descriptionText)!!.text.toString()
        )
        awaitImage(row.findViewById(R.id.ivNoProductImage)!!)
    }
}
