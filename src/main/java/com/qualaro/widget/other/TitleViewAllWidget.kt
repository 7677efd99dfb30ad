/*
 * Builds the header shown above a home-screen widget: a title in one of several layouts plus an
 * optional "view all" button that opens the widget's collection. The layout is inflated into this
 * ConstraintLayout when the view is constructed. After that, updateTitle is the only public entry
 * point. It reads the widget's title JSON to pick the layout, font and colour, then hands the same
 * HomeWidget to bindViewAllButton. That method reads the "view_all" object in addOnConfig to style
 * the button and attach its click handler. Most JSON and parse errors are caught and logged rather
 * than thrown.
 */
package com.qualaro.widget.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.databinding.WidgetTitleBinding

import com.lushlilyboutique.R
import com.qualaro.model.AppConstants
import com.qualaro.model.AppConfig
import com.qualaro.model.HomeWidget
import com.qualaro.robin.activity.SearchResultsActivity
import com.qualaro.robin.kotlin.logger

import utils.LanguageUtils

import org.json.JSONException

class TitleViewAllWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Context given at construction; later used for colour lookups and for starting
     * SearchResultsActivity.
     */
    var mContext: Context

    private lateinit var binding: WidgetTitleBinding

    init {
        mContext = context
        // Inflating in init means binding is set before updateTitle can run; reading the lateinit
        // binding earlier would throw.
        inflateBinding()
    }

    private fun inflateBinding() {
        // Passing true attaches the inflated views directly as children of this layout.
        binding = WidgetTitleBinding.inflate(LayoutInflater.from(mContext), this, true)
    }

    /**
     * Keys read with getString or getBoolean (color, fill, font_style, font_size) must exist; a
     * missing one throws, is logged below, and skips the remaining styling steps.
     */
    private fun bindViewAllButton(widget: HomeWidget) {
        try {
            // Hidden first so that rebinding a widget with show false, or with no view_all entry,
            // clears a button left visible by an earlier bind.
            binding.viewAllText.visibility = View.GONE
            if (widget.addOnConfig.has("view_all") && widget.addOnConfig.getJSONObject("view_all")
                    .getBoolean("show")
            ) {
                binding.viewAllText.visibility = View.VISIBLE
                binding.viewAllText.typeface = AppConstants.TYPEFACE_DEFAULT
                var color: String = widget.addOnConfig.getJSONObject("view_all").getString("color")
                // The title resolves in order: a translation of a non-empty translate_key, then
                // the plain title, and otherwise empty text.
                var title: String = ""
                if (widget.addOnConfig.getJSONObject("view_all").has("translate_key")) {
                    if (widget.addOnConfig.getJSONObject("view_all").getString("translate_key").isNotEmpty()) {
                        title = LanguageUtils.fetchTranslation(widget.addOnConfig.getJSONObject("view_all").getString("translate_key"))
                    }
                }
                // Fall back to the configured title when no translation is available
                if (title.isEmpty()) {
                    if (widget.addOnConfig.getJSONObject("view_all").has("title")) {
                        title = widget.addOnConfig.getJSONObject("view_all").getString("title")
                    }
                }
                binding.viewAllText.text = title
                // An empty configured color falls back to the app accent; a value such as
                // "#FF0000" is used as given.
                if (color.isEmpty()) {
                    color = AppConstants.ACCENT_COLOR
                }
                // With "fill", the color tints this header's own copy of the background shape,
                // put back first in case an earlier bind without fill replaced it.
                if (widget.addOnConfig.getJSONObject("view_all").getBoolean("fill")) {
                    binding.viewAllText.setBackgroundResource(R.drawable.bg_view_all)
                    (binding.viewAllText.background.mutate() as GradientDrawable).setColor(Color.parseColor(color))
                } else {
                    binding.viewAllText.setTextColor(Color.parseColor(color))
                    binding.viewAllText.setBackgroundColor(Color.TRANSPARENT)
                }
                // Opens the widget's collection in the search results screen
                binding.viewAllText.setOnClickListener {
                    val intent = Intent(mContext, SearchResultsActivity::class.java)
                    // Casting to Activity fails for a non-Activity context; that failure is logged
                    // and the intent is still started without sourceClassName.
                    if (AppConfig.homeIconInSearchResultsPagesEnabled) {
                        try {
                            intent.putExtra(
                                "sourceClassName",
                                (mContext as Activity).javaClass.simpleName
                            )
                        } catch (e: Exception) {
                            logger.logException(e, true)
                        }
                    }
                    try {
                        // collection_name is required here; if it is missing, the exception skips
                        // every extra below, but startActivity still runs with whatever extras
                        // were already added.
                        var collectionTitle = widget.addOnConfig.getString("collection_name")
                        // When use_widget_title is true, the widget's own translated title
                        // replaces collection_name.
                        if (widget.addOnConfig.getJSONObject("view_all").has("use_widget_title") && widget.addOnConfig.getJSONObject(
                                "view_all"
                            ).getBoolean("use_widget_title")
                        ) collectionTitle = LanguageUtils.fetchTitleText(widget.title)
                        // A handle takes precedence over collection_id, and categoryString is sent
                        // only on the id path; toolbarTitle is sent on both paths.
                        if (widget.addOnConfig.has("collection_handle")) {
                            intent.putExtra("handle", widget.addOnConfig.getString("collection_handle"))
                        } else {
                            intent.putExtra("categoryId", widget.addOnConfig.getString("collection_id"))
                            intent.putExtra("categoryString", collectionTitle)
                        }
                        intent.putExtra("toolbarTitle", collectionTitle)
                    } catch (e: Exception) {
                        logger.logException(e, false)
                        e.printStackTrace()
                    }
                    mContext.startActivity(intent)
                }
                // Overrides the default typeface set earlier; any value other than "bold" gives
                // the default.
                if (widget.addOnConfig.getJSONObject("view_all").getString("font_style") == "bold") {
                    binding.viewAllText.typeface = AppConstants.TYPEFACE_BOLD
                } else {
                    binding.viewAllText.typeface = AppConstants.TYPEFACE_DEFAULT
                }
                // font_size is a numeric string applied in sp, so "14" gives 14sp; a non-numeric
                // value throws NumberFormatException, which the generic catch below handles.
                binding.viewAllText.textSize = widget.addOnConfig.getJSONObject("view_all")
                    .getString("font_size").toFloat()
            }
        } catch (e: JSONException) {
            logger.logException(e, false)
            e.printStackTrace()
        } catch (e: Exception) {
            logger.logException(e, false)
            e.printStackTrace()
        }
    }

    /**
     * spanWidth is only tested for zero; its magnitude is not used.
     */
    fun updateTitle(w: HomeWidget, spanWidth: Int) {
        val title = LanguageUtils.fetchTitleText(w.title)
        try {
            // An empty resolved title or a zero span hides all three title views, but the view-all
            // button is still bound.
            if (title.isEmpty() || spanWidth == 0) {
                binding.leftTitle.visibility = View.GONE
                binding.centerTitle.visibility = View.GONE
                binding.headerLine.visibility = View.GONE
            } else {
                // With isShowTitle false, the title views keep whatever visibility they had from
                // an earlier bind.
                if (w.isShowTitle) {
                    if (w.title.getString("headerType") == "left") {
                        binding.leftTitle.visibility = View.VISIBLE
                        binding.leftTitle.typeface = AppConstants.TYPEFACE_DEFAULT
                        binding.centerTitle.visibility = View.GONE
                        binding.headerLine.visibility = View.GONE
                        binding.leftTitle.text = title
                        binding.leftTitle.textSize = w.title.getString("fontSize").toFloat()
                        if (w.title.getString("fontType") == "bold") {
                            binding.leftTitle.typeface = AppConstants.TYPEFACE_BOLD
                        }
                        binding.leftTitle.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text_color))
                    } else if (w.title.getString("headerType") == "centre"
                        || w.title.getString("headerType") == "center"
                    ) {
                        binding.leftTitle.visibility = View.GONE
                        binding.headerLine.visibility = View.GONE
                        binding.centerTitle.visibility = View.VISIBLE
                    } else if (w.title.getString("headerType") == "default") {
                        binding.leftTitle.visibility = View.GONE
                        binding.headerLine.visibility = View.VISIBLE
                        binding.centerTitle.visibility = View.VISIBLE
                        binding.centerTitle.setBackgroundColor(Color.parseColor(w.addOnConfig.getString("bgColor")))
                    }
                    // Set for every headerType, including "left" where centerTitle is hidden; an
                    // unrecognised headerType changes no visibility but still updates this text.
                    binding.centerTitle.text = LanguageUtils.fetchTitleText(w.title)
                    binding.centerTitle.textSize = w.title.getString("fontSize").toFloat()
                    // Typefaces are reset before bold is applied, so rebinding from bold to normal
                    // does not leave the title bold.
                    binding.leftTitle.typeface = AppConstants.TYPEFACE_DEFAULT
                    binding.centerTitle.typeface = AppConstants.TYPEFACE_DEFAULT
                    if (w.title.getString("fontType") == "bold") {
                        binding.leftTitle.typeface = AppConstants.TYPEFACE_BOLD
                        binding.centerTitle.typeface = AppConstants.TYPEFACE_BOLD
                    }
                    if (w.title.has("textColor") && w.title.getString("textColor").isNotEmpty()) {
                        binding.centerTitle.setTextColor(Color.parseColor(w.title.getString("textColor")))
                        binding.leftTitle.setTextColor(Color.parseColor(w.title.getString("textColor")))
                    } else {
                        binding.centerTitle.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text_color))
                    }
                }
            }
            // Runs only if no JSONException was thrown above, so a missing title key also leaves
            // the view-all button unbound.
            bindViewAllButton(w)
        } catch (e: JSONException) {
            logger.logException(e, false)
            e.printStackTrace()
        }
    }
}
