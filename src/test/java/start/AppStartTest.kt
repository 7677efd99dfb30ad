/*
 * Drives real activities against the stub backend. Every expected value comes from the same server
 * data the app reads, so the assertions follow edits to that data. waitFor awaits background
 * loading by idling the main looper in a polling loop. results does the same for a
 * SearchResultsActivity built from an intent, and the intent each home tap starts is passed
 * straight into it. The tall screen qualifier matters: findViewHolderForAdapterPosition gives null
 * for rows not laid out, so a shorter screen would drop rows from shown.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeRows.texts
import app.repository.Backend
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lushlilyboutique.R
import com.qualaro.robin.activity.HomeActivity
import com.qualaro.robin.activity.SearchResultsActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the stub backend, the home feed with a row per widget of stubs/data/store.json,
 * then "View all" on the product carousel opening its collection's products. Prints the rows and
 * writes target/screens/home.png and search.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp-hdpi")
class AppStartTest {
    private val widgets = Backend.server.data().getAsJsonArray("widgets").map { it.asJsonObject }
    /**
     * Titles of the products that list "dresses" among their collections, in data order.
     */
    private val dresses = Backend.server.data().getAsJsonArray("products").map { it.asJsonObject }
        .filter { p -> p.getAsJsonArray("collections").any { it.asString == "dresses" } }.map { it["title"].asString }

    private fun waitFor(done: () -> Boolean) {
        // Gives up silently after 10 seconds, and the caller's next assertion then reports what is
        // missing.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each pass runs the queued main-looper tasks, then sleeps so work on other threads
            // can progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One last idle runs whatever the final step posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun screenshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        // The decor view must already be laid out, because createBitmap throws on a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens", name).apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /** The names of the products the results screen lists, once its list has settled. */
    private fun results(intent: Intent, count: Int): Pair<SearchResultsActivity, List<String>> {
        val activity = Robolectric.buildActivity(SearchResultsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvProductList)!!
        // Waits for at least count items, and the list may hold more.
        waitFor { (list.adapter?.itemCount ?: 0) >= count }
        return activity to texts(list)
    }

    @Test
    fun homeShowsARowPerWidgetAndViewAllListsTheCollection() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val feed = home.findViewById<RecyclerView>(R.id.rvHome)!!
        waitFor { feed.adapter!!.itemCount == widgets.size }
        // Keeps positions whose row is laid out and visible, leaving out rows that are hidden or
        // have no view holder.
        val shown = (0 until feed.adapter!!.itemCount).filter { feed.findViewHolderForAdapterPosition(it)?.itemView?.visibility == View.VISIBLE }
        for (i in shown) println("row ${i + 1}: ${widgets[i]["widgetType"].asString} \"${widgets[i].getAsJsonObject("title")["text"].asString}\"")
        // Every widget must produce a visible row, in data order.
        assertEquals(widgets.indices.toList(), shown)
        val cartControls = listOf(R.id.addToCartBtn, R.id.cvQuantityTrigger, R.id.addBtnCardView)
        assertEquals(emptyList<View>(), feed.allViews.filter { it.id in cartControls && it.isShown }.toList())
        screenshot(home, "home.png")

        val carousel = widgets.indexOfFirst { it["widgetType"].asString == "product_carousel" }
        // Clicking the carousel row's view-all button starts the collection's results screen,
        // captured on the next line.
        feed.findViewHolderForAdapterPosition(carousel)!!.itemView.findViewById<View>(R.id.viewAllText)!!.performClick()
        val (results, names) = results(shadowOf(home).nextStartedActivity, dresses.size)
        assertEquals("Dresses", results.title)
        // The filter keeps only the expected product names, so other text in the list is ignored,
        // but their order must match the data.
        assertEquals(dresses, names.filter { it in dresses })
        screenshot(results, "search.png")
    }

    @Test
    fun tappingALiveVideoPlaysItsReplayAndBackReturnsToTheFeed() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val feed = home.findViewById<RecyclerView>(R.id.rvHome)!!
        waitFor { feed.adapter!!.itemCount == widgets.size }
        val live = widgets.indexOfFirst { it["widgetType"].asString == "live_video" }
        // The live-video row nests a RecyclerView in its list's first child, and the next line
        // taps that list's first item.
        val videos = feed.findViewHolderForAdapterPosition(live)!!.itemView.findViewById<ViewGroup>(R.id.llLiveVideoList)!!
        ((videos.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val id = widgets[live].getAsJsonArray("data")[0].asJsonObject["value"].asString
        // single fails the test unless exactly one replay video has that id.
        val url = Backend.server.data().getAsJsonArray("replayVideos").map { it.asJsonObject }.single { it["id"].asString == id }["videoUrl"].asString
        // A lambda, so each call looks the player view up again until it appears.
        val player = { home.findViewById<StyledPlayerView>(R.id.playerView)?.player }
        waitFor { player() != null }
        assertEquals(url, player()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(emptyList<Int>(), listOf(R.id.btnPlayerBuy, R.id.btnPlayerClose, R.id.clCustomPlayerButton).filter { home.findViewById<View>(it)!!.isShown })
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back must leave the activity with no fragments.
        assertEquals(emptyList<Any>(), home.supportFragmentManager.fragments)
    }

    @Test
    fun searchResultsListTheHandlesCollectionTheTappedProductOrTheEmptyState() {
        val byHandle = Intent().putExtra("handle", "dresses").putExtra("toolbarTitle", "Dresses")
        assertEquals(dresses, results(byHandle, dresses.size).second.filter { it in dresses })
        // With no matching product the list shows only the two empty-state texts; a count of 1
        // just waits for something to appear.
        val none = results(Intent().putExtra("keyword", "no such thing"), 1).second
        assertEquals(listOf("No products found", "Try another search or check back later."), none)
        // A tap of type product lists that one product; a tap with nothing to search lists none.
        assertEquals(listOf("Ivory Lace Dress"), results(Intent().putExtra("type", "product").putExtra("value", "p2"), 1).second.filter { it in dresses })
        // A live tap carries nothing to search, so it shows the same empty state.
        assertEquals(none, results(Intent().putExtra("type", "live").putExtra("value", "v1"), 1).second)
    }
}
