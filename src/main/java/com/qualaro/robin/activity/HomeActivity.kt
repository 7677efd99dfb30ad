/*
 * Builds the home feed. onCreate wires one list adapter with a delegate for each widget kind, then
 * asks the backend for the store's first page of widgets. Each page arrives in show, which parses
 * its widgets into HomeWidget, maps each one through item to a list row, appends the rows to the
 * shared items list and redraws. show then requests the next page itself, so pages load one after
 * another and stay in order. A failed page is only logged, and the feed stays as it was.
 */
package com.qualaro.robin.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import app.repository.HomeRepository
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lushlilyboutique.R
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.HomeWidget
import com.qualaro.robin.kotlin.data.network.ApiClient
import com.qualaro.robin.kotlin.data.network.HomeApi
import com.qualaro.robin.kotlin.logger
import common.WidgetNavigator
import homeitems.BannerListItem
import homeitems.CategoryListItem
import homeitems.ListWidgetItem
import homeitems.LiveVideoWidgetItem
import homeitems.SliderWidgetItem
import homeitems.WidgetListItem
import items.BannerItem
import items.DisplayableItem
import items.HorizontalWidgetItem
import items.HtmlWidgetItem
import items.ProductWidgetItem
import okhttp3.ResponseBody
import org.json.JSONObject
import items.CategoryWidgetItem
import items.ProductCarouselItem
import items.ProductGridItem

/**
 * The home feed, the screen the app starts at.
 */
class HomeActivity : AppCompatActivity() {
    companion object {
        // The header row that shows the pending checkout when native checkout is on.
        @JvmStatic
        var pendingCheckoutView: View? = null
    }

    /**
     * The same list instance goes to createBannerDelegate, so this screen and the delegate share
     * its contents.
     */
    private val videoBanners = ArrayList<VideoBanner?>()
    /**
     * Handed to the adapter once in onCreate; show appends to it in place and then notifies the
     * adapter.
     */
    private val items = ArrayList<DisplayableItem>()
    /**
     * Counts the widgets received over all pages, including the ones item drops, and is compared
     * with the answer's total to decide whether another page exists.
     */
    private var received = 0
    private lateinit var adapter: ListDelegationAdapter<List<DisplayableItem>>
    private lateinit var repository: HomeRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // nativeCheckoutEnabled is read once here, so switching it later does not change the
        // product delegate of this screen.
        adapter = ListDelegationAdapter(AdapterDelegatesManager<List<DisplayableItem>>(
            BannerDelegates.create(this, this),
            CategoryDelegates.create(this),
            categoryGridAdapterDelegate(this),
            HorizontalListDelegates.createDelegate(this, this),
            HtmlDelegates.createDelegate(this),
            ListWidgetDelegates.createListDelegate(this) { WidgetNavigator.open(this, it.name, it.type, it.value) },
            LiveVideoDelegates.createLiveVideoDelegate(this, this),
            productCarouselAdapterDelegate(this) { _, _ -> },
            ProductDelegates.createDelegate(this, AppConfig.nativeCheckoutEnabled),
            productGridAdapterDelegate(this) { _, _ -> },
            SliderWidgetDelegates.createSliderDelegate(this),
            createBannerDelegate(this, videoBanners, this),
            WidgetDelegates.create(this, this)
        ))
        // The layout must contain rvHome; otherwise !! throws and the screen fails to open.
        val feed = findViewById<RecyclerView>(R.id.rvHome)!!
        feed.layoutManager = LinearLayoutManager(this)
        feed.adapter = adapter
        repository = HomeRepository.HomeRepositoryFactory.create(ApiClient().create<HomeApi>())
        // Must be set before the first page arrives, because show only appends to items and
        // notifies.
        adapter.items = items
        // The first lambda handles a failure by logging it; the second shows page 1.
        repository.getStoreDetails(AppConstants.APP_ID).subscribe({ logger.logException(it, true) }) { show(it, 1) }
    }

    /** Adds a page of widgets to the feed, then loads the next page while the store has more. */
    private fun show(body: ResponseBody, page: Int) {
        // The body can be read only once, so it is parsed here a single time; an answer without
        // "widgets" throws JSONException.
        val answer = JSONObject(body.string())
        val widgets = answer.getJSONArray("widgets")
        received += widgets.length()
        // Widgets of an unknown type map to null and are skipped.
        items.addAll((0 until widgets.length()).mapNotNull { item(widget(widgets.getJSONObject(it))) })
        adapter.notifyDataSetChanged()
        // With a total of 25 in pages of 10, page 2 loads at 10 received, page 3 at 20, and
        // loading stops at 30. An empty page also stops it, as does an absent total, which reads
        // as 0.
        if (widgets.length() > 0 && received < answer.optInt("total")) {
            repository.getStoreDetailsPagination(AppConstants.APP_ID, page + 1)
                .subscribe({ logger.logException(it, true) }) { show(it, page + 1) }
        }
    }

    /** The list item that draws a widget of this type; null for a type the feed does not draw. */
    private fun item(widget: HomeWidget): DisplayableItem? = when (widget.widgetType) {
        "banner_list" -> BannerListItem(widget)
        "category_menu" -> CategoryListItem(widget)
        "category_grid" -> CategoryWidgetItem(widget)
        "horizontal_list" -> HorizontalWidgetItem(widget)
        "html" -> HtmlWidgetItem(widget)
        "list" -> ListWidgetItem(widget)
        "live_video" -> LiveVideoWidgetItem(widget)
        "product_carousel" -> ProductCarouselItem(widget)
        "product_header" -> ProductWidgetItem(widget)
        "product_grid" -> ProductGridItem(widget)
        "slider" -> SliderWidgetItem(widget)
        "video_banner" -> BannerItem(widget)
        "countdown" -> WidgetListItem(widget)
        else -> null
    }

    private fun widget(json: JSONObject) = HomeWidget().apply {
        widgetType = json.optString("widgetType")
        addonName = json.optString("addonName")
        // An empty or absent campaignId becomes null.
        campaignId = json.optString("campaignId").ifEmpty { null }
        isShow = json.optBoolean("isShow", true)
        isShowTitle = json.optBoolean("isShowTitle", true)
        title = json.optJSONObject("title") ?: JSONObject()
        addOnConfig = json.optJSONObject("addOnConfig") ?: JSONObject()
        // Without "data" the fresh empty array stays, so dataJSONArray is never null; an absent
        // widgetType reads as "" and item drops the widget.
        dataJSONArray = json.optJSONArray("data") ?: dataJSONArray
    }
}
