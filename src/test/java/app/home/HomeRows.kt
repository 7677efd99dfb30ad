/*
 * Hosts home-feed adapter delegates the way the feed does. It builds widgets, binds items into a
 * laid-out RecyclerView or into one recycled view holder, collects shown texts, taps cells and
 * checks the started search-results intent. Both show and rebind end in layout, which idles the
 * main looper around a fixed-size measure and layout. That way rows are drawn and findable before
 * tests read them. Tests call layout again after notifying the adapter of a change.
 */
package app.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.qualaro.model.HomeWidget
import com.qualaro.robin.activity.SearchResultsActivity
import items.DisplayableItem
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Puts home items in a delegation adapter inside a RecyclerView of an activity, as the feed does. */
object HomeRows {
    /**
     * setup drives the activity through create, start and resume, so content views can be attached
     * and laid out.
     */
    fun activity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    fun widget(title: String, config: String = "{}", data: String = "[]", show: Boolean = true) = HomeWidget().apply {
        // Fixed values, since the tests pick each delegate directly.
        widgetType = "test"
        addonName = "test addon"
        // The title is a JSON object whose text field holds the heading.
        this.title = JSONObject().put("text", title)
        // Config and data are parsed here, so malformed JSON fails while the widget is being
        // built.
        addOnConfig = JSONObject(config)
        dataJSONArray = JSONArray(data)
        isShow = show
    }

    /** The rows of the items, bound and laid out. */
    fun show(activity: AppCompatActivity, delegate: AdapterDelegate<List<DisplayableItem>>, vararg items: DisplayableItem): RecyclerView {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // The adapter holds a single delegate, so every item must be one that delegate accepts.
        list.adapter = ListDelegationAdapter(delegate).apply { setItems(items.toList()) }
        // Attaching the list to the activity lets its views report isShown, which texts relies on.
        activity.setContentView(list)
        layout(list)
        return list
    }

    /** Binds the items one after another to one view holder, as the feed does when it recycles a row, and shows that row. */
    fun rebind(activity: AppCompatActivity, delegate: AdapterDelegate<List<DisplayableItem>>, vararg items: DisplayableItem): View {
        val adapter = ListDelegationAdapter(delegate).apply { setItems(items.toList()) }
        // One holder is created for the first item's view type and reused for every item, so all
        // items must map to that same type.
        val holder = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        // Binds the items in order, so the row ends up reflecting the last item.
        items.indices.forEach { adapter.bindViewHolder(holder, it) }
        activity.setContentView(holder.itemView)
        layout(holder.itemView)
        return holder.itemView
    }

    fun layout(list: View) {
        // Runs work already posted before measuring.
        shadowOf(Looper.getMainLooper()).idle()
        // A fixed 1080 by 6000 px, tall enough for the rows in these tests to lay out fully.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        // Runs work posted during layout.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Throws NullPointerException when no view with the id is under this view.
     */
    inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /** The texts the view shows. */
    fun texts(view: View): List<String> = when {
        // Stops at views that aren't shown, so hidden rows and gone children give no text.
        !view.isShown -> emptyList()
        // Empty texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        // Children are walked in order, depth first.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the list's cell at position. */
    fun tapCell(list: RecyclerView, position: Int) {
        // The cell must be laid out. Otherwise the holder is null and !! throws.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Touches down and up at the middle of the list's cell at position. */
    fun touchCell(list: RecyclerView, position: Int) {
        val cell = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The cell's bounds are in the list's coordinates, which is where the list dispatches
        // these events.
        val x = (cell.left + cell.right) / 2f
        val y = (cell.top + cell.bottom) / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 10 ms after the down, at the same point, so the pair reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The product list was opened for the object's name, type and value. */
    fun assertOpened(activity: AppCompatActivity, name: String?, type: String?, value: String?) {
        // Takes the next started intent off the queue, so later checks only see newer starts. With
        // no started intent, the component lookup throws.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SearchResultsActivity::class.java.name, intent.component!!.className)
        // All three extras must match, nulls included.
        assertEquals(listOf(name, type, value), listOf("toolbarTitle", "type", "value").map { intent.getStringExtra(it) })
    }
}
