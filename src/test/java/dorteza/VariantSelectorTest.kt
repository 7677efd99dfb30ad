/*
 * Tests VariantSelector, a view with one row per product option, where each row's value chips sit
 * in a RecyclerView. Tapping a chip selects that value and narrows the later rows to values that
 * some variant shares with the earlier choices. It then sets selectedVariant and calls the change
 * listener. The selector helper builds the view from options, variants, a map of variants by first
 * value and a CartItem, then attaches it and lets the looper settle; chips reads the rows back as
 * shown. The global colour and auto-select settings are reset after each test.
 */
package dorteza

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lushlilyboutique.R
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.CartItem
import com.qualaro.model.OptionValue
import com.qualaro.model.ProductOption
import com.qualaro.model.Variant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VariantSelectorTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * These tests treat the fourth argument as in stock, which makes redM the out-of-stock
     * variant.
     */
    private val redS = Variant("Red", "S", null, true)
    private val redM = Variant("Red", "M", null, false)
    private val blueL = Variant("Blue", "L", null, true)

    @After
    fun tearDown() {
        AppConfig.autoSelectOptionValues = false
        AppConstants.OPTION_VALUE_COLOR = null
    }

    private fun option(name: String, vararg values: String) = ProductOption().apply {
        this.name = name
        optionValues = values.map { OptionValue(it) }
    }

    private fun selector(options: List<ProductOption>, variants: List<Variant>): VariantSelector {
        // groupBy keeps variant order per value, so the three fixtures give Red to [redS, redM]
        // and Blue to [blueL]. The !! requires every variant to have a first value.
        val byFirstValue = HashMap(variants.groupBy { it.option1!! })
        val selector = VariantSelector(activity, options, variants, byFirstValue, CartItem().apply { this.variants = variants })
        // Set as content, the rows and their lists lay out, so there are chips to find.
        activity.setContentView(selector)
        settle()
        return selector
    }

    /**
     * Advances the main looper's clock by 100 ms, running delayed tasks too, so rebinding after a
     * click is done before the next read.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The value chips of option [index], as the selector shows them. */
    private fun chips(selector: VariantSelector, index: Int): List<TextView> {
        // The selector's first child holds the option rows in option order, and index picks one of
        // them.
        val row = (selector.getChildAt(0) as ViewGroup).getChildAt(index)
        val list = row.findViewById<RecyclerView>(R.id.optionsValuesView)!!
        // Only chips the RecyclerView has laid out are returned, which covers every value in these
        // short lists.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.optionText)!! }
    }

    private fun shown(chips: List<TextView>) = chips.map { it.text.toString() }
    private fun selected(chips: List<TextView>) = chips.filter { it.isSelected }.map { it.text.toString() }

    @Test
    fun choosingValuesFiltersTheNextOptionResetsItAndPicksTheVariant() {
        val selector = selector(listOf(option("Color", "Red", "Blue"), option("Size", "S", "M", "L")), listOf(redS, redM, blueL))
        var changes = 0
        selector.setVariantSelectedListener(object : VariantSelector.VariantChangeListener {
            override fun onVariantChanged() {
                changes++
            }
        })
        val names = (0..1).map { (selector.getChildAt(0) as ViewGroup).getChildAt(it).findViewById<TextView>(R.id.optionNameView)!!.text.toString() }
        assertEquals(listOf("Color", "Size"), names)
        // With nothing chosen, the size row offers every size, including the out-of-stock M.
        assertEquals(listOf("S", "M", "L"), shown(chips(selector, 1)))

        // Blue's only variant is blueL, so the size row shrinks to L and selects it as the sole
        // value, which picks blueL.
        chips(selector, 0)[1].performClick()
        settle()
        assertEquals(listOf("Blue"), selected(chips(selector, 0)))
        assertEquals(listOf("L"), shown(chips(selector, 1)))
        assertEquals(listOf("L"), selected(chips(selector, 1)))
        assertSame(blueL, selector.selectedVariant)

        chips(selector, 0)[0].performClick()
        settle()
        // Red resets the sizes to those its variants have, S and M, and L disappears.
        assertEquals(listOf("S", "M"), shown(chips(selector, 1)))
        chips(selector, 1)[1].performClick()
        settle()
        assertEquals(listOf("Red"), selected(chips(selector, 0)))
        assertEquals(listOf("M"), selected(chips(selector, 1)))
        assertSame(redM, selector.selectedVariant)
        // One listener call per tap: Blue, Red, then M.
        assertEquals(3, changes)
    }

    @Test
    fun anotherFirstValueKeepsTheLaterChoiceStillOfferedAndTheVariantFollowsWhatIsShown() {
        val blueS = Variant("Blue", "S", null, true)
        val blueM = Variant("Blue", "M", null, true)
        val selector = selector(listOf(option("Color", "Red", "Blue"), option("Size", "S", "M")), listOf(redM, redS, blueS, blueM))
        chips(selector, 0)[0].performClick()
        settle()
        // S is selected because it comes first in the size option's values, even though redM is
        // listed first among the variants.
        assertEquals(listOf("S"), selected(chips(selector, 1)))
        assertSame(redS, selector.selectedVariant)
        chips(selector, 1)[1].performClick()
        settle()
        // M is chosen, then Blue. Blue also comes in M, so M stays selected and the variant
        // becomes blueM rather than blueS.
        chips(selector, 0)[1].performClick()
        settle()
        assertEquals(listOf("M"), selected(chips(selector, 1)))
        assertSame(blueM, selector.selectedVariant)
    }

    @Test
    fun aSelectedValueIsFilledWithTheOptionColourMadeOpaque() {
        // The alpha byte is 00 here, but the fill is expected with alpha FF, so the chip colour is
        // still visible.
        AppConstants.OPTION_VALUE_COLOR = "#00336699"
        val selector = selector(listOf(option("Size", "S", "M")), listOf(Variant("S", null, null, true), Variant("M", null, null, true)))
        chips(selector, 0)[1].performClick()
        settle()
        // The fill sits on the chip text's parent view, not on the TextView itself.
        val fill = ((chips(selector, 0)[1].parent as View).background as GradientDrawable).color!!.defaultColor
        assertEquals(0xFF336699.toInt(), fill)
    }

    @Test
    fun aSecondOptionChoiceSelectsTheFirstOptionsFirstValue() {
        val selector = selector(listOf(option("Color", "Red", "Blue"), option("Size", "S", "M", "L")), listOf(redS, redM, blueL))
        // No colour is chosen when a size is tapped, so the colour row takes its first value, Red,
        // and sizes narrow to Red's while keeping S.
        chips(selector, 1)[0].performClick()
        settle()
        assertEquals(listOf("Red"), selected(chips(selector, 0)))
        assertEquals(listOf("S", "M"), shown(chips(selector, 1)))
        assertSame(redS, selector.selectedVariant)
    }

    @Test
    fun aThirdOptionChosenWithoutTheSecondPicksTheVariantOfBothChosenColumns() {
        val sandSSlim = Variant("Sand", "S", "Slim", true)
        val options = listOf(option("Colour", "Sand", "Navy"), option("Size", "S", "M"), option("Fit", "Slim", "Regular"))
        val selector = selector(options, listOf(Variant("Sand", "M", "Regular", true), sandSSlim, Variant("Navy", "S", "Slim", true)))
        val reported = ArrayList<Variant?>()
        selector.setVariantSelectedListener(object : VariantSelector.VariantChangeListener {
            override fun onVariantChanged() {
                reported.add(selector.selectedVariant)
            }
        })
        chips(selector, 0)[0].performClick()
        settle()
        // Size is skipped, but Sand with Slim matches only sandSSlim, so the two chosen columns
        // alone fix the variant.
        chips(selector, 2)[0].performClick()
        settle()
        assertEquals(listOf("Slim"), selected(chips(selector, 2)))
        assertSame(sandSSlim, reported.last())
    }

    @Test
    fun anOutOfStockValueOfASingleOptionProductIsStruckThrough() {
        val sizes = listOf(Variant("S", null, null, true), Variant("M", null, null, false))
        val chips = chips(selector(listOf(option("Size", "S", "M")), sizes), 0)
        // A chip whose text is a plain String rather than Spanned counts as not struck.
        val struck = chips.map { (it.text as? Spanned)?.getSpans(0, it.text.length, StrikethroughSpan::class.java)?.isNotEmpty() == true }
        assertEquals(listOf(false, true), struck)
    }

    @Test
    fun autoSelectPicksTheFirstInStockValues() {
        AppConfig.autoSelectOptionValues = true
        // Red's only variant, redM, is out of stock, so auto-select passes over Red to Blue and
        // then L, giving blueL.
        val selector = selector(listOf(option("Color", "Red", "Blue"), option("Size", "S", "L")), listOf(redM, blueL))
        assertEquals(listOf("Blue"), selected(chips(selector, 0)))
        assertEquals(listOf("L"), selected(chips(selector, 1)))
        assertSame(blueL, selector.selectedVariant)
    }
}
