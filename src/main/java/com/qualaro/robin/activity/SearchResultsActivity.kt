/*
 * Each load builds the request from the intent extras, appends the products of the answer and
 * redraws through showProducts. The loading and hasNextPage flags keep loads from overlapping or
 * running past the last page. A load starts once in onCreate and again whenever the list can no
 * longer scroll down. Any failure ends paging: the error is logged and whatever was loaded stays
 * on screen.
 */
package com.qualaro.robin.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductListBinding
import app.delegates.createEmptyStateDelegate
import app.repository.ProductListRepository
import collection.EmptyStateItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.qualaro.model.AppConstants
import com.qualaro.model.CartItem
import com.qualaro.robin.kotlin.data.network.ApiClient
import com.qualaro.robin.kotlin.data.network.ProductListApi
import com.qualaro.robin.kotlin.logger
import enums.ProductApiType
import org.json.JSONArray
import org.json.JSONObject
import request.ProductListRequest
import com.qualaro.robin.kotlin.ui.productlist.ProductListAdapter

/**
 * The product-list screen that every tap on a home widget opens. It lists the products of the
 * handle, collection id, search keyword or tapped object (type and value) it is started with,
 * a page at a time as the list reaches its end, and shows the empty state when there are none.
 */
class SearchResultsActivity : AppCompatActivity() {
    private lateinit var binding: ProductListBinding
    private val repository = ProductListRepository.factory.create(ApiClient().create<ProductListApi>())
    private val adapter = ProductListAdapter()
    private val products = ArrayList<CartItem>()
    /**
     * Counts the pages loaded so far; each request asks for page + 1, so the first asks for page
     * 1.
     */
    private var page = 0
    private var hasNextPage = true
    /**
     * True while a request is out, so scroll events during it start no second request.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This title is also the fallback search text in request.
        title = intent.getStringExtra("toolbarTitle") ?: intent.getStringExtra("categoryString")
        binding.productRecycler.layoutManager = GridLayoutManager(this, 2)
        binding.productRecycler.adapter = adapter
        binding.productRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires whenever the list cannot move further down, including when the content is
                // too short to scroll; the guards in loadNextPage stop repeated calls from
                // starting more requests.
                if (!recyclerView.canScrollVertically(1)) loadNextPage()
            }
        })
        loadNextPage()
    }

    /** What the extras ask to list: a handle, a collection id, a keyword, else the tapped type and value. */
    private fun request(): ProductListRequest {
        val type = intent.getStringExtra("type")
        val value = intent.getStringExtra("value").orEmpty()
        // The first match wins: with both a handle and a keyword extra the handle is used, and an
        // empty keyword falls through to the tapped type.
        return when {
            intent.hasExtra("handle") -> ProductListRequest(ProductApiType.BY_HANDLE, intent.getStringExtra("handle").orEmpty())
            intent.hasExtra("categoryId") -> ProductListRequest(ProductApiType.BY_COLLECTION_ID, intent.getStringExtra("categoryId").orEmpty())
            !intent.getStringExtra("keyword").isNullOrEmpty() -> ProductListRequest(ProductApiType.BY_SEARCH_STRING, intent.getStringExtra("keyword")!!)
            type == "collection" -> ProductListRequest(ProductApiType.BY_COLLECTION_ID, value)
            type == "handle" -> ProductListRequest(ProductApiType.BY_HANDLE, value)
            type == "vendor" -> ProductListRequest(ProductApiType.BY_VENDOR, value)
            type == "search" -> ProductListRequest(ProductApiType.BY_SEARCH_STRING, value)
            // Any other tap (a video) searches for the tapped object's name.
            else -> ProductListRequest(ProductApiType.BY_SEARCH_STRING, title?.toString().orEmpty())
        }
    }

    private fun loadNextPage() {
        if (loading || !hasNextPage) return
        val request = request()
        // A product tap lists that one product; with nothing to search, the empty state shows.
        val productId = intent.getStringExtra("value").takeIf { intent.getStringExtra("type") == "product" }
        // A "video" tap with neither title extra gives an empty search text, so paging stops at
        // once and the empty state shows.
        if (productId == null && request.apiType == ProductApiType.BY_SEARCH_STRING && request.requstString.isEmpty()) {
            hasNextPage = false
            return showProducts()
        }
        loading = true
        // A product tap asks for that one product instead of a page of results.
        val call = if (productId != null) repository.getVariantBottomProduct(productId)
            else repository.getProducts(AppConstants.APP_ID, page + 1, request)
        call.subscribe({
            logger.logException(it, true)
            loading = false
            // A failure ends paging for good, and later scrolls return at the guard.
            hasNextPage = false
            showProducts()
        }) { body ->
            val answer = JSONObject(body?.string() ?: "{}")
            // A "products" array is used as it is, and a single "product" object is wrapped in a
            // one-element array. With neither, nothing is added.
            val found = answer.optJSONArray("products") ?: answer.optJSONObject("product")?.let { JSONArray().put(it) }
            for (i in 0 until (found?.length() ?: 0)) {
                val json = found!!.getJSONObject(i)
                products.add(CartItem().apply {
                    name = json.optString("title")
                    productID = json.optString("id")
                    imageUrl = json.optString("image")
                })
            }
            // page grows only after a successful answer. An absent hasNextPage reads as false and
            // ends paging, as happens after a single product.
            page++
            hasNextPage = answer.optBoolean("hasNextPage")
            loading = false
            showProducts()
        }
    }

    private fun showProducts() {
        binding.shimmerFrameLayout.visibility = View.GONE
        binding.progressWheel.visibility = View.GONE
        if (products.isEmpty()) {
            // With no products, the grid gives way to a one-column adapter that holds the single
            // empty-state row.
            binding.productRecycler.layoutManager = GridLayoutManager(this, 1)
            binding.productRecycler.adapter = ListDelegationAdapter(createEmptyStateDelegate(this)).apply { items = listOf(EmptyStateItem()) }
        } else {
            // The adapter gets a copy, so later additions to products reach it only through the
            // next setItems.
            adapter.setItems(ArrayList(products))
        }
    }
}
