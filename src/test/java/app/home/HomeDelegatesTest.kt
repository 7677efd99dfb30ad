/*
 * Checks that each home-feed adapter delegate binds a widget into a row. The row must show the
 * widget's title and entries, style itself from the config JSON, and open the right screen when
 * tapped. Each test builds a widget with HomeRows.widget and binds it through HomeRows.show or
 * HomeRows.rebind. It then reads texts, taps cells and asserts on the started
 * SearchResultsActivity intent or on the fragment added to the activity. After taps that post
 * work, the main looper must be idled before fragments are read. Video tests use playUntil to let
 * the player run in real time, so its failures reach the rows.
 */
package app.home

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeRows.activity
import app.home.HomeRows.assertOpened
import app.home.HomeRows.find
import app.home.HomeRows.layout
import app.home.HomeRows.rebind
import app.home.HomeRows.show
import app.home.HomeRows.tapCell
import app.home.HomeRows.texts
import app.home.HomeRows.touchCell
import app.home.HomeRows.widget
import app.home.delegates.BannerDelegates
import app.home.delegates.CategoryDelegates
import app.home.delegates.HorizontalListDelegates
import app.home.delegates.HtmlDelegates
import app.home.delegates.ListWidgetDelegates
import app.home.delegates.LiveVideoDelegates
import app.home.delegates.ProductDelegates
import app.home.delegates.SliderWidgetDelegates
import app.home.delegates.VideoBanner
import app.home.delegates.WidgetDelegates
import app.home.delegates.categoryGridAdapterDelegate
import app.home.delegates.createBannerDelegate
import app.home.delegates.productCarouselAdapterDelegate
import app.home.delegates.productGridAdapterDelegate
import app.repository.Backend
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lushlilyboutique.R
import com.qualaro.model.AppConfig
import com.qualaro.model.WidgetItem
import com.qualaro.robin.activity.HomeActivity
import com.qualaro.robin.activity.SearchResultsActivity
import com.qualaro.robin.kotlin.MyApplication
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment.BlynkReplayLiveVideoFragment
import com.qualaro.widget.horizontalview.HorizontalRecyclerView
import com.qualaro.widget.verticallist.simplelist.SimpleListView
import homeitems.BannerListItem
import homeitems.CategoryListItem
import homeitems.ListWidgetItem
import homeitems.LiveVideoWidgetItem
import homeitems.SliderWidgetItem
import homeitems.WidgetListItem
import items.BannerItem
import items.HorizontalWidgetItem
import items.HtmlWidgetItem
import items.ProductWidgetItem
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import items.CategoryWidgetItem
import items.ProductCarouselItem
import items.ProductGridItem
import utils.Utils

@RunWith(RobolectricTestRunner::class)
class HomeDelegatesTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own activity.
     * Delegates that take two activity-like arguments get this same activity for both.
     */
    private val activity = activity()
    /**
     * Two entries shared by several tests. The rows are expected to show their names after the
     * widget title, and index 1 is the entry the tap tests expect to open.
     */
    private val two = """[{"name":"Summer","type":"collection","value":"summer"},{"name":"Winter","type":"collection","value":"winter"}]"""
    /**
     * Product entries carry an id instead of a type and value, so opening one gives a null type
     * and the id as the value.
     */
    private val products = """[{"id":"p1","name":"Red dress"},{"id":"p2","name":"Blue dress"}]"""
    /**
     * Title object with text and styling fields. The carousel and grid tests put it in place of
     * the plain title that HomeRows.widget builds.
     */
    private val headerTitle = """{"text":"Picks","headerType":"left","fontSize":"16","fontType":"bold"}"""

    /** Lets the players run, advancing the clock, until done or 10 s pass. */
    private fun playUntil(done: () -> Boolean) {
        // The deadline is in real wall-clock time, because the player works on its own threads and
        // the looper's clock alone would not bound the wait.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Advancing the paused main looper by 50 ms runs timed callbacks that the player and
            // views posted. The 10 ms real sleep lets background threads progress between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * The row is bound a second time with a payload before the touch, so a single touch must still
     * start exactly one activity.
     */
    @Test
    fun bannerListShowsItsBannersAndOpensTheTouchedOneOnceHoweverOftenBound() {
        val list = show(activity, BannerDelegates.create(activity, activity), BannerListItem(widget("Sale", data = two)))
        list.adapter!!.notifyItemChanged(0, "rebind")
        layout(list)
        val row = list.getChildAt(0)
        assertEquals(listOf("Sale", "Summer", "Winter"), texts(row))
        // Sends a down and up touch pair to the centre of the second slide of the banner's image
        // list.
        touchCell(row.find(R.id.slider_imageview), 1)
        assertOpened(activity, "Winter", "collection", "winter")
        // No second intent is queued, so binding twice did not make the touch launch twice.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun categoryListTapOnAParentDoesNothingAndOnALeafOpensSearchResults() {
        // The first entry has children, so it is a parent. Only the second entry has a type and
        // value to open.
        val data = """[{"name":"Dresses","children":[{"name":"Maxi"}]},{"name":"Shoes","type":"collection","value":"shoes"}]"""
        val row = show(activity, CategoryDelegates.create(activity), CategoryListItem(widget("Menu", """{"padding":8}""", data))).getChildAt(0)
        val list = row.find<SimpleListView>(R.id.widgetSimpleList)
        assertEquals(listOf("Dresses", "Shoes"), texts(list))
        // A padding of 8 reaches the list's top margin unconverted, as 8 px.
        assertEquals(8, (list.layoutParams as LinearLayout.LayoutParams).topMargin)
        list.performItemClick(list.getChildAt(0), 0, 0)
        // Tapping the parent starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        // The leaf opens with its own name, type and value.
        list.performItemClick(list.getChildAt(1), 1, 1)
        assertOpened(activity, "Shoes", "collection", "shoes")
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun categoryGridShowsItsCategoriesAndOpensTheTappedOne() {
        val row = show(activity, categoryGridAdapterDelegate(activity), CategoryWidgetItem(widget("Shop by", data = two))).getChildAt(0)
        assertEquals(listOf("Shop by", "Summer", "Winter"), texts(row))
        // Tapping grid cell 0 opens the first category.
        tapCell(row.find(R.id.rvCategoryList), 0)
        assertOpened(activity, "Summer", "collection", "summer")
    }

    @Test
    fun horizontalListTakesItsBackgroundFromBgColorAndBgAlpha() {
        // bgAlpha 128 is 0x80, which becomes the alpha byte over the red of #FF0000, so the
        // expected background colour is 0x80FF0000.
        val item = HorizontalWidgetItem(widget("New in", """{"bgColor":"#FF0000","bgAlpha":128}""", two))
        val row = show(activity, HorizontalListDelegates.createDelegate(activity, activity), item).getChildAt(0)
        val list = row.find<HorizontalRecyclerView>(R.id.rvDynamicList)
        assertEquals(listOf("New in", "Summer", "Winter"), texts(row))
        assertEquals(0x80FF0000.toInt(), (list.background as ColorDrawable).color)
        // Cell 1 of the horizontal list opens the second entry.
        tapCell(list, 1)
        assertOpened(activity, "Winter", "collection", "winter")
    }

    @Test
    fun htmlWidgetLoadsContentFinalHtmlOrUrlAndOpensItsTarget() {
        // Click-target fields that are spliced inside the braces of each config below.
        val target = """"type":"collection","value":"sale""""
        // Binds a fresh row for the given config, replacing the activity's content each time, and
        // returns that row's WebView.
        fun webView(config: String) = show(activity, HtmlDelegates.createDelegate(activity),
            HtmlWidgetItem(widget("Note", config, """[{"url":"https://shop/a","name":"A","type":"product","value":"a"}]""")))
            .getChildAt(0).find<WebView>(R.id.wvHtmlWidget)

        val content = webView("""{$target,"content":"<p>Hi</p>"}""")
        // The loaded data ends with the content, so anything the delegate wraps around it comes
        // before it.
        assertTrue(shadowOf(content).lastLoadDataWithBaseURL.data.endsWith("<p>Hi</p>"))
        content.performClick()
        // A plain click opens the config's target. That target has no name, so the title extra is
        // null.
        assertOpened(activity, null, "collection", "sale")
        // When both are set, final_html is loaded instead of content.
        val finalHtml = shadowOf(webView("""{$target,"content":"<p>Hi</p>","final_html":"<p>Final</p>"}"""))
        assertTrue(finalHtml.lastLoadDataWithBaseURL.data.endsWith("<p>Final</p>"))
        // Content with no click target still loads.
        assertTrue(shadowOf(webView("""{"content":"<p>Plain</p>"}""")).lastLoadDataWithBaseURL.data.endsWith("<p>Plain</p>"))
        // With loadFromUrl set, the url is loaded directly instead of HTML data.
        assertEquals("https://shop/page", shadowOf(webView("""{$target,"loadFromUrl":true,"url":"https://shop/page"}""")).lastLoadedUrl)

        // With multi_click, each link of the data opens its own entry.
        val multi = webView("""{$target,"content":"<a href='https://shop/a'>A</a>","multi_click":true}""")
        // A hand-built main-frame GET request for the link. It is passed straight to the
        // WebViewClient that the delegate installed.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://shop/a")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A true result keeps the WebView from loading the link itself. The data entry whose url
        // matches the link opens instead.
        assertTrue(shadowOf(multi).webViewClient.shouldOverrideUrlLoading(multi, request))
        assertOpened(activity, "A", "product", "a")
    }

    @Test
    fun listWidgetMarginsComeFromPaddingAndLeftPadding() {
        // Collects what the list delegate hands to its callback, since this delegate takes a
        // callback instead of opening a screen.
        val tapped = ArrayList<WidgetItem>()
        val item = ListWidgetItem(widget("Links", """{"padding":8,"left_padding":4}""", two))
        val row = show(activity, ListWidgetDelegates.createListDelegate(activity) { tapped.add(it) }, item).getChildAt(0)
        val list = row.find<SimpleListView>(R.id.widgetSimpleList)
        val params = list.layoutParams as LinearLayout.LayoutParams
        // The padding of 8 goes raw to the top and bottom margins. The left_padding of 4 goes
        // through Utils.dp before it becomes marginStart.
        assertEquals(listOf(8, 8, Utils.dp(4)), listOf(params.topMargin, params.bottomMargin, params.marginStart))
        assertEquals(listOf("Links", "Summer", "Winter"), texts(row))
        list.performItemClick(list.getChildAt(1), 1, 1)
        // single() fails if the tap reached the callback zero times or more than once.
        assertEquals("winter", tapped.single().value)
    }

    @Test
    fun liveVideoListSkipsBadEntriesAndFollowsItsFlags() {
        // The middle entry is a string, not an object, and must be skipped. That makes index 1 of
        // the list the Live 2 entry.
        val data = """[{"name":"Live 1","viewer_count":"12","type":"live","value":"v1"},"bad",{"name":"Live 2","viewer_count":"3","type":"live","value":"v2"}]"""
        fun row(config: String) = show(activity, LiveVideoDelegates.createLiveVideoDelegate(activity, activity),
            LiveVideoWidgetItem(widget("Live now", config, data))).getChildAt(0)

        // With an empty config, each name is followed by its viewer count in brackets.
        assertEquals(listOf("Live now", "Live 1 (12)", "Live 2 (3)"), texts(row("{}")))
        // show_viewer_count false drops the counts from the names.
        val row = row("""{"view_all":true,"show_viewer_count":false}""")
        assertEquals(listOf("Live now", "Live 1", "Live 2"), texts(row))
        val videos = row.find<LinearLayout>(R.id.llLiveVideoList)
        // The video RecyclerView is the first child of the first child of llLiveVideoList.
        val list = (videos.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        // Reading the lazy server starts the stub backend and sets app.baseUrl before the tap
        // opens the replay fragment.
        Backend.server
        tapCell(list, 1)
        // The fragment is added through posted work, so the looper is idled before the fragment
        // manager is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The tapped entry's value, v2, reaches the replay fragment as its id argument.
        assertEquals("v2", (activity.supportFragmentManager.fragments.single() as BlynkReplayLiveVideoFragment).requireArguments().getString("id"))

        // A recycled row bound to another live video widget shows that widget's title, videos and flags.
        val other = LiveVideoWidgetItem(widget("Replays", data = """[{"name":"Live 3","viewer_count":"5","type":"live","value":"v3"}]"""))
        val rebound = rebind(activity, LiveVideoDelegates.createLiveVideoDelegate(activity, activity),
            LiveVideoWidgetItem(widget("Live now", """{"show_viewer_count":false}""", data)), other)
        assertEquals(listOf("Replays", "Live 3 (5)"), texts(rebound))
    }

    @Test
    fun productCarouselListsItsProductsAndIgnoresTheWidgetOnReload() {
        // The header title object replaces the plain title.
        val item = ProductCarouselItem(widget("Picks", data = products).apply { title = org.json.JSONObject(headerTitle) })
        // The delegate's two-argument callback is ignored here.
        val feed = show(activity, productCarouselAdapterDelegate(activity) { _, _ -> }, item)
        val row = feed.getChildAt(0)
        assertTrue(texts(row).containsAll(listOf("Picks", "Red dress", "Blue dress")))
        tapCell(row.find(R.id.rvSliderList), 1)
        // A product opens with its name as the title, no type, and its id as the value.
        assertOpened(activity, "Blue dress", null, "p2")

        // A "Reload" payload refreshes the list only: the row stays shown though the widget is now hidden.
        item.widget!!.isShow = false
        feed.adapter!!.notifyItemChanged(0, "Reload")
        HomeRows.layout(feed)
        // The row stays visible, so the Reload path does not reapply isShow.
        assertEquals(View.VISIBLE, feed.getChildAt(0).visibility)
    }

    @Test
    fun productHeaderIsKeptAsPendingCheckoutViewWithNativeCheckout() {
        // Global flag set before binding. With it on, this delegate keeps the header row as
        // HomeActivity.pendingCheckoutView.
        AppConfig.nativeCheckoutEnabled = true
        val item = ProductWidgetItem(widget("Checkout", """{"type":"collection","value":"all"}"""))
        val row = show(activity, ProductDelegates.createDelegate(activity, true), item).getChildAt(0)
        // assertSame checks that the very row view is held, not just an equal one.
        assertSame(row, HomeActivity.pendingCheckoutView)
        assertEquals(listOf("Checkout"), texts(row))
        row.performClick()
        assertOpened(activity, "Checkout", "collection", "all")
        // Sets the global flag back to false after the checks.
        AppConfig.nativeCheckoutEnabled = false
    }

    @Test
    fun productGridHasTwoColumnsOnAPhoneWithPaddingAndBorder() {
        val item = ProductGridItem(widget("Grid", """{"padding":10,"border_enabled":true}""", products).apply { title = org.json.JSONObject(headerTitle) })
        val row = show(activity, productGridAdapterDelegate(activity) { _, _ -> }, item).getChildAt(0)
        val grid = row.find<RecyclerView>(R.id.rvSliderList)
        // The default phone screen gives two spans. The tablet test below gives four.
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        // padding 10 lands on the row's top unconverted. border_enabled gives the grid a 1 dp left
        // inset and no top inset.
        assertEquals(10, row.paddingTop)
        assertEquals(listOf(Utils.dpToPx(1.0), 0), listOf(grid.paddingLeft, grid.paddingTop))
        tapCell(grid, 0)
        assertOpened(activity, "Red dress", null, "p1")
    }

    /**
     * The sw720dp qualifier runs this test with a smallest screen width of 720 dp.
     */
    @Test
    @Config(qualifiers = "sw720dp")
    fun productGridHasFourColumnsOnATablet() {
        val row = show(activity, productGridAdapterDelegate(activity) { _, _ -> }, ProductGridItem(widget("Grid", data = products))).getChildAt(0)
        assertEquals(4, (row.find<RecyclerView>(R.id.rvSliderList).layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun sliderShowsItsSlidesAndOpensTheTappedOnesReplay() {
        val row = show(activity, SliderWidgetDelegates.createSliderDelegate(activity), SliderWidgetItem(widget("Slides", data = two))).getChildAt(0)
        val slider = row.find<RecyclerView>(R.id.rvSlider)
        // Only the first slide's name is shown as text, although the adapter holds both slides.
        assertEquals(listOf("Slides", "Summer"), texts(row))
        assertEquals(2, slider.adapter!!.itemCount)
        // Starts the stub backend before the tap opens the replay fragment.
        Backend.server
        tapCell(slider, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The slide's value becomes the replay fragment's id argument.
        assertEquals("summer", (activity.supportFragmentManager.fragments.single() as BlynkReplayLiveVideoFragment).requireArguments().getString("id"))
    }

    @Test
    fun videoBannerTogglesMuteReplaysShowsItsOverlayAndOpensItsTarget() {
        // The file url names a video that cannot be read, so the player fails later.
        // overlay_strings feeds the overlay WebView.
        val data = """[{"name":"Reel","type":"collection","value":"reel","videoUrl":"file:///none.mp4","overlay_strings":[{"text":"Hello"}]}]"""
        val row = show(activity, createBannerDelegate(activity, ArrayList(), activity), BannerItem(widget("Watch", data = data))).getChildAt(0)
        val player = row.find<StyledPlayerView>(R.id.pvVideoBanner).player as ExoPlayer
        val mute = row.find<ImageView>(R.id.ivMute)
        // The player starts muted at volume 0, and each tap on ivMute flips the volume between 0
        // and 1.
        assertEquals(0f, player.volume)
        mute.performClick()
        assertEquals(1f, player.volume)
        mute.performClick()
        assertEquals(0f, player.volume)
        // Pauses the player first, so that the play button's effect shows up in playWhenReady.
        player.playWhenReady = false
        row.find<View>(R.id.ivPlay).performClick()
        assertTrue(player.playWhenReady)
        val overlay = row.find<WebView>(R.id.wvOverlay)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertTrue(shadowOf(overlay).lastLoadDataWithBaseURL.data.contains("Hello"))
        row.performClick()
        // Clicking the row opens the data entry's target.
        assertOpened(activity, "Reel", "collection", "reel")

        // The video cannot be read, and the player's error hides the row.
        playUntil { row.visibility == View.GONE }
        // playUntil returns at its deadline even if the row never hides, so this assert is what
        // reports a failure.
        assertEquals(View.GONE, row.visibility)
    }

    @Test
    fun videoBannerReboundToAnotherItemKeepsOneEntryAndLogsOnlyItsOwnFailure() {
        // Each banner's campaign id and video file are named after it, so the logged url shows
        // which binding failed.
        fun banner(name: String) = BannerItem(widget("Watch", data = """[{"name":"$name","videoUrl":"file:///$name.mp4"}]""").apply { campaignId = name })
        // Reads the event log entries through the app database's logging DAO on the IO dispatcher,
        // and keeps each entry's extras.videoUrl.
        fun failedVideos() = runBlocking(Dispatchers.IO) { MyApplication.instance.database.loggingDao().getEventLogs() }
            .map { JSONObject(it).getJSONObject("extras").getString("videoUrl") }
        // The delegate records its VideoBanner instances in this list.
        val banners = ArrayList<VideoBanner?>()
        rebind(activity, createBannerDelegate(activity, banners, activity), banner("first"), banner("second"))
        // Rebinding replaced the first entry instead of adding a second one.
        assertEquals(listOf("second"), banners.map { it!!.campaignId })

        playUntil { failedVideos().isNotEmpty() }
        // Extra wait after the first log entry appears, so that a failure logged later for the
        // first binding would still be caught by the next check.
        Thread.sleep(300)
        assertEquals(listOf("file:///second.mp4"), failedVideos())
    }

    @Test
    fun countdownShowsItsOneEntryAndOpensItOnTap() {
        // An end time far in the future keeps the countdown running.
        val w = widget("Flash sale", """{"end_time":"2099-01-01 00:00:00","type":"collection","value":"flash"}""")
        // Adds a name field to the title object, alongside the text field that HomeRows.widget
        // sets.
        w.title.put("name", "Flash sale")
        val row = show(activity, WidgetDelegates.create(activity, activity), WidgetListItem(w)).getChildAt(0)
        assertEquals("Flash sale", texts(row)[0])
        // The remaining time is shown as four colon-separated fields, and the first field has at
        // least two digits.
        assertTrue(texts(row)[1].matches(Regex("\\d{2,}:\\d{2}:\\d{2}:\\d{2}")))
        row.performClick()
        assertOpened(activity, "Flash sale", "collection", "flash")

        // A recycled row bound to another countdown shows and opens that one.
        val next = widget("Summer sale", """{"end_time":"2099-01-01 00:00:00","type":"collection","value":"summer"}""")
        next.title.put("name", "Summer sale")
        // Both items are bound to one holder, so the row ends up showing the second countdown.
        val rebound = rebind(activity, WidgetDelegates.create(activity, activity), WidgetListItem(w), WidgetListItem(next))
        assertEquals("Summer sale", texts(rebound)[0])
        rebound.performClick()
        assertOpened(activity, "Summer sale", "collection", "summer")
    }

    @Test
    fun everyRowIsHiddenWhenItsWidgetIsNotShown() {
        // Every widget here is marked not shown and has empty data.
        fun hidden() = widget("Hidden", show = false)
        val rows = listOf(
            BannerDelegates.create(activity, activity) to BannerListItem(hidden()),
            CategoryDelegates.create(activity) to CategoryListItem(hidden()),
            categoryGridAdapterDelegate(activity) to CategoryWidgetItem(hidden()),
            HorizontalListDelegates.createDelegate(activity, activity) to HorizontalWidgetItem(hidden()),
            HtmlDelegates.createDelegate(activity) to HtmlWidgetItem(hidden()),
            ListWidgetDelegates.createListDelegate(activity) {} to ListWidgetItem(hidden()),
            LiveVideoDelegates.createLiveVideoDelegate(activity, activity) to LiveVideoWidgetItem(hidden()),
            productCarouselAdapterDelegate(activity) { _, _ -> } to ProductCarouselItem(hidden()),
            ProductDelegates.createDelegate(activity, false) to ProductWidgetItem(hidden()),
            productGridAdapterDelegate(activity) { _, _ -> } to ProductGridItem(hidden()),
            SliderWidgetDelegates.createSliderDelegate(activity) to SliderWidgetItem(hidden()),
            createBannerDelegate(activity, ArrayList(), activity) to BannerItem(hidden()),
            WidgetDelegates.create(activity, activity) to WidgetListItem(hidden()),
        )
        for ((delegate, item) in rows) {
            // The item's class name is the assertion message, so a failure names the row type.
            assertEquals(item.javaClass.simpleName, View.GONE, show(activity, delegate, item).getChildAt(0).visibility)
        }
    }
}
