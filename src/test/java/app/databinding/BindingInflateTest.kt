/*
 * Robolectric checks on generated view bindings. Every listed binding must inflate with at least
 * one non-static View field, each holding a view of its declared type. The product widget binding
 * must show its product's quantity. The replay product card must route both buttons to the
 * ProductActionListener given through setVariant. The replay video overlay must toggle playback
 * only while a fragment is set.
 */
package app.databinding

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import app.repository.Backend
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lushlilyboutique.R
import com.qualaro.model.CartItem
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment.BlynkReplayLiveVideoFragment
import listener.ProductActionListener
import model.ProductItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh resumed activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val inflater: LayoutInflater = activity.layoutInflater
    /**
     * parent only supplies layout params; attachToRoot false keeps the inflated views out of it.
     */
    private val parent = FrameLayout(activity)

    /**
     * Inflates a layout for the *BindingImpl constructors, which take the inflated root as their
     * second argument.
     */
    private fun layout(id: Int): View = inflater.inflate(id, parent, false)

    /**
     * Flushes pending main-looper work, such as pending binding passes, before assertions run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun everyBindingInflatesItsLayoutWithEveryViewOfItsType() {
        // ProductListBinding is inflated with no parent; the others inflate against parent without
        // attaching to it.
        val bindings: List<ViewBinding> = listOf(
            CollectionDescriptionBinding.inflate(inflater, parent, false),
            TemplateCollectionImageWidgetBinding.inflate(inflater, parent, false),
            TemplateCountdownWidgetBinding.inflate(inflater, parent, false),
            HeaderWidgetBinding.inflate(inflater, parent, false),
            TemplateSimpleListWidgetBinding.inflate(inflater, parent, false),
            ProductListBinding.inflate(inflater),
            SubcategoryBindingImpl(null, layout(R.layout.subcategory)),
            VariantProductDetailsBindingImpl(null, layout(R.layout.variant_product_details)),
            ReplayProductCardBindingImpl(null, layout(R.layout.replay_product_card)),
            BlynkReplayLiveVideoBindingImpl(null, layout(R.layout.blynk_replay_live_video)),
            BannerWidgetBinding.inflate(inflater, parent, false),
            ProductWidgetBinding.inflate(inflater, parent, false),
            CreditHistoryRepeatlistBinding.inflate(inflater, parent, false),
            DevUrlListItemBinding.inflate(inflater, parent, false),
            HorizontalDynamicListBinding.inflate(inflater, parent, false),
            RewardsBinding.inflate(inflater, parent, false),
            TemplateRewardTransactionHistoryBinding.inflate(inflater, parent, false),
        )
        idle()
        for (binding in bindings) {
            assertNotNull(binding.root)
            // Reflection over public fields finds the view references; static fields are left out.
            val viewFields = binding.javaClass.fields.filter {
                View::class.java.isAssignableFrom(it.type) && !Modifier.isStatic(it.modifiers)
            }
            // A binding with no view field fails, and the message names its class.
            assertTrue(binding.javaClass.name, viewFields.isNotEmpty())
            for (field in viewFields) {
                val view = field.get(binding)
                // isInstance is false for null, so a missing view also fails, naming the binding
                // and the field.
                assertTrue("${binding.javaClass.simpleName}.${field.name}", field.type.isInstance(view))
            }
        }
    }

    @Test
    fun productGridItemShowsTheQuantityOfItsProduct() {
        val binding = ProductWidgetBinding.inflate(inflater, parent, false)
        // A quantity of 3 is expected as "3" in both stockText and ratingText.
        binding.setProduct(CartItem().apply { quantity = 3 })
        idle()
        assertEquals("3", binding.stockText.text.toString())
        assertEquals("3", binding.ratingText.text.toString())
        // Setting null must clear the text rather than keep the earlier "3".
        binding.setProduct(null)
        idle()
        assertEquals("", binding.stockText.text.toString())
    }

    @Test
    fun replayProductCardButtonsReachTheListenerGiven() {
        val calls = mutableListOf<String>()
        val listener = object : ProductActionListener {
            override fun onPrimaryButtonClick(position: Int) { calls += "primary $position" }
            override fun onSecondaryButtonClick(product: ProductItem?) {
                calls += "secondary ${product?.adapterPosition}"
            }
        }
        val binding = ReplayProductCardBindingImpl(null, layout(R.layout.replay_product_card))
        // Idling lets the binding's first pass run before any clicks.
        idle()
        // No listener yet: both buttons do nothing.
        binding.setProduct(ProductItem(5))
        binding.primaryButton.performClick()
        binding.secondaryButton.performClick()
        assertTrue(calls.isEmpty())

        binding.setVariant(listener)
        // With product 5 and the listener set, each button reports 5.
        binding.primaryButton.performClick()
        binding.secondaryButton.performClick()
        // Without a product the primary button does nothing; the secondary one passes null.
        binding.setProduct(null)
        binding.primaryButton.performClick()
        binding.secondaryButton.performClick()
        // Only three of the six clicks reach the listener: none before it is set, both with
        // product 5, and only the secondary once the product is null.
        assertEquals(listOf("primary 5", "secondary 5", "secondary null"), calls)
    }

    @Test
    fun replayVideoOverlayReachesTheFragmentGiven() {
        // Reads Backend.server before the fragment starts, so its setup has run by then.
        Backend.server
        // A replay the data lacks: its load fails, so the player stays the one set here.
        val fragment = BlynkReplayLiveVideoFragment().apply { arguments = bundleOf("id" to "none") }
        // commitNow attaches the fragment synchronously, so requireView works after idling.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val screen = fragment.requireView()
        val player = ExoPlayer.Builder(activity).build()
        // The test's own player goes onto the player view, so playWhenReady can be read
        // afterwards.
        screen.findViewById<StyledPlayerView>(R.id.playerView)!!.player = player
        // The binding is read from the tag of the fragment's root view.
        val overlay = (screen.tag as BlynkReplayLiveVideoBinding).overlayImage
        // The first tap is expected to start playback and the second to pause it.
        overlay.performClick()
        assertTrue(player.playWhenReady)
        overlay.performClick()
        assertFalse(player.playWhenReady)

        // A binding with no fragment, or one taken away again, ignores the tap.
        val alone = BlynkReplayLiveVideoBindingImpl(null, layout(R.layout.blynk_replay_live_video))
        idle()
        // Taps with no fragment, and after a fragment is set and then cleared, must leave the
        // paused player paused.
        alone.overlayImage.performClick()
        alone.setFragment(fragment)
        alone.setFragment(null)
        alone.overlayImage.performClick()
        assertFalse(player.playWhenReady)
        // Releases the player so it does not outlive the test.
        player.release()
    }
}
