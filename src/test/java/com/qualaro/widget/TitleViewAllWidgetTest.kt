/*
 * Tests the title header of home widgets. updateTitle takes a HomeWidget whose title JSON picks
 * which header views show, and whose addOnConfig JSON styles the view-all button and names the
 * collection it opens. One widget view is made per test instance and updated repeatedly, so each
 * step also checks that a later updateTitle replaces what an earlier one set. The visible and text
 * helpers look views up by id, and the !! fails the test if the layout lacks one.
 */
package com.qualaro.widget

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lushlilyboutique.R
import com.qualaro.model.HomeWidget
import com.qualaro.robin.activity.SearchResultsActivity
import com.qualaro.widget.other.TitleViewAllWidget
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TitleViewAllWidgetTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val view = TitleViewAllWidget(activity, Robolectric.buildAttributeSet().build())

    private fun widget(title: String, config: String) = HomeWidget().apply {
        // Both fields are parsed JSON objects, so every test string must be valid JSON.
        this.title = JSONObject(title)
        addOnConfig = JSONObject(config)
    }

    private fun visible(id: Int) = view.findViewById<View>(id)!!.visibility == View.VISIBLE
    private fun text(id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun headerTypesShowTheirViewsAndAnEmptyTitleHidesThem() {
        // %s receives the headerType for each case, and the other keys stay the same.
        val title = """{"text":"New In","fontSize":"18","fontType":"bold","headerType":"%s"}"""
        view.updateTitle(widget(title.format("left"), "{}"), 2)
        // "left" shows only the left-aligned title, with no header line.
        assertEquals(listOf(true, false, false), listOf(R.id.leftTitle, R.id.centerTitle, R.id.headerLine).map(::visible))
        assertEquals("New In", text(R.id.leftTitle))

        // The centred header is chosen by the spelling "centre".
        view.updateTitle(widget(title.format("centre"), "{}"), 2)
        assertEquals(listOf(false, true, false), listOf(R.id.leftTitle, R.id.centerTitle, R.id.headerLine).map(::visible))
        assertEquals("New In", text(R.id.centerTitle))

        // "default" shows the centred title plus the header line; the bgColor is supplied but not
        // asserted.
        view.updateTitle(widget(title.format("default"), """{"bgColor":"#FFEEEEEE"}"""), 2)
        assertEquals(listOf(false, true, true), listOf(R.id.leftTitle, R.id.centerTitle, R.id.headerLine).map(::visible))

        // An empty text hides every header view, whatever the headerType.
        view.updateTitle(widget("""{"text":"","headerType":"left"}""", "{}"), 2)
        assertEquals(listOf(false, false, false), listOf(R.id.leftTitle, R.id.centerTitle, R.id.headerLine).map(::visible))
    }

    @Test
    fun viewAllIsStyledFromItsConfigAndOpensTheCollection() {
        // A JSON member, not a whole object: it is spliced inside braces next to the collection
        // keys, and %s sets fill.
        val viewAll = """"view_all":{"show":true,"title":"See all","color":"#FFCC0000","fill":%s,"font_style":"bold","font_size":"14"}"""
        view.updateTitle(widget("{}", """{${viewAll.format("false")},"collection_name":"Dresses","collection_handle":"dresses"}"""), 2)
        val button = view.findViewById<TextView>(R.id.viewAllText)!!
        assertEquals("See all", button.text.toString())
        assertEquals(Color.parseColor("#FFCC0000"), button.currentTextColor)
        button.performClick()
        // nextStartedActivity takes the intent the click started, without running that activity.
        val byHandle = shadowOf(activity).nextStartedActivity
        assertEquals(SearchResultsActivity::class.java.name, byHandle.component!!.className)
        // With only collection_handle given, the intent carries the handle, plus the collection
        // name as toolbarTitle.
        assertEquals(listOf("dresses", "Dresses"), listOf(byHandle.getStringExtra("handle"), byHandle.getStringExtra("toolbarTitle")))

        // The same header reused with fill, then another header filled: each keeps its own colour and collection.
        view.updateTitle(widget("{}", """{${viewAll.format("true").replace("#FFCC0000", "#C62828")},"collection_name":"Dresses","collection_id":"42"}"""), 2)
        // A second instance in the same activity shows that styling one header leaves another
        // alone.
        val other = TitleViewAllWidget(activity, Robolectric.buildAttributeSet().build())
        other.updateTitle(widget("{}", """{${viewAll.format("true").replace("#FFCC0000", "#00897B")},"collection_name":"Tops","collection_id":"7"}"""), 2)
        val otherButton = other.findViewById<TextView>(R.id.viewAllText)!!
        // With fill true, the background is a GradientDrawable in that header's colour; six-digit
        // colours parse as opaque.
        assertEquals(listOf("#C62828", "#00897B").map(Color::parseColor), listOf(button, otherButton).map { (it.background as GradientDrawable).color!!.defaultColor })
        button.performClick()
        val byId = shadowOf(activity).nextStartedActivity
        // After the second update, the same button opens by collection_id, with the id in
        // categoryId and the name in categoryString.
        assertEquals(listOf("42", "Dresses"), listOf(byId.getStringExtra("categoryId"), byId.getStringExtra("categoryString")))
    }
}
