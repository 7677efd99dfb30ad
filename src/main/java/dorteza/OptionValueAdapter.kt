/*
 * Shows the values of one product option as a row of tappable chips and styles each chip by its
 * state. Each bind builds a fresh GradientDrawable and picks one of three looks in priority order:
 * unavailable, then selected, then default. A tap first reports the value and this option's list
 * index to onOptionValueClickListener, then moves the selection, which rebinds every row. The
 * owner may swap optionValues and unavailablePositions from outside, and the rows change only
 * after a notify call.
 */
package dorteza

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import common.PagingConfig
import com.lushlilyboutique.R
import app.databinding.ItemOptionBinding
import com.qualaro.model.AppConstants
import com.qualaro.model.OptionValue
import com.qualaro.model.ProductOption
import com.qualaro.model.Variant

class OptionValueAdapter(
    private val context: Context,
    var optionValues: List<OptionValue>,
    private val variants: List<Variant>,
    private val options: List<ProductOption>,
    private val optionListPosition: Int,
    initialSelectedPosition: Int,
    unavailableVariantPositions: List<Int>,
) : RecyclerView.Adapter<OptionValueAdapter.OptionViewHolder>() {
    /**
     * Holds the list object the caller passes, not a copy, so changes the owner makes to a shared
     * mutable list show up at the next bind.
     */
    var unavailablePositions: List<Int> = unavailableVariantPositions
    /**
     * Row index drawn as selected; -1 marks none, because no row has that position.
     */
    private var selectedPosition: Int = initialSelectedPosition
    private val initialOptionListPosition: Int = optionListPosition

    /**
     * Set by the owning view and told of each tap before the selection moves.
     */
    var onOptionValueClickListener: OnOptionValueClickListener? = null
    private var onValueSelectedListener: ((OptionValue, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(ItemOptionBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val optionValue = optionValues[position]

        holder.binding.apply {
            optionText.text = optionValue.name

            // Both option positions come from the same constructor argument and are never
            // reassigned, so this is true exactly when selectedPosition equals the bound row.
            val isSelected = (selectedPosition == position) && (optionListPosition == initialOptionListPosition)
            optionText.isSelected = isSelected
            applyOptionStyle(holder.binding, optionValue, position, isSelected)

            // The owner is told first and may reset other adapters; only then is this row marked,
            // which rebinds every row of this adapter.
            optionText.setOnClickListener {
                onOptionValueClickListener?.onOptionValueSelected(optionValue, optionListPosition)
                setSelectedPosition(position)
            }
        }
    }

    override fun getItemCount(): Int = optionValues.size

    inner class OptionViewHolder(val binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rebinds all rows rather than just the old and new one, so it also redraws after optionValues
     * has been replaced.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * No row position equals -1, so every row takes its unavailable or default look until the next
     * setSelectedPosition.
     */
    fun clearSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    fun setValueSelectedListener(listener: (OptionValue, Int) -> Unit) {
        onValueSelectedListener = listener
    }

    /*
        This code sets the style of an option value differently based on a few different conditions:
        If the option value is unavailable, its text is struck through, background is set to light grey, and stroke is set to black.
        If the option value is selected, the method sets the text color to white and the background color to the option value color, or to the buy button color if none is set.
        If the option value isn't selected, the method sets the text color to black on a white background.
     */
    private fun applyOptionStyle(
        binding: ItemOptionBinding,
        optionValue: OptionValue,
        position: Int,
        isSelected: Boolean
    ) {
        // A new drawable per bind means chips never share fill or stroke state. The radius is 20dp
        // for the CIRCLE shape and 6dp for any other shape value.
        val background = GradientDrawable().apply {
            setStroke(PagingConfig.pagingConfigValues.dp(0), Color.BLACK)
            cornerRadius = if (optionValue.optionShape == "CIRCLE") {
                PagingConfig.pagingConfigValues.dp(20).toFloat()
            } else {
                PagingConfig.pagingConfigValues.dp(6).toFloat()
            }
        }

        when {
            // Branch order sets precedence: an unavailable row keeps its grey, struck-through look
            // even when it is the selected row.
            isUnavailable(position) -> {
                handleUnavailableOption(optionValue, binding, background)
            }

            isSelected -> {
                handleSelectedOption(binding, background)
            }

            else -> {
                handleDefaultOption(binding, background)
            }
        }

        // Apply custom font size if specified
        val customSize = optionValue.optionFontSize
        // Zero or a negative size leaves the text size from the layout or from an earlier bind of
        // a reused row. The value is applied as scaled pixels.
        if (customSize > 0) {
            binding.optionText.textSize = customSize.toFloat()
        }

        binding.optionContainer.background = background
    }

    private fun isUnavailable(position: Int): Boolean {
        // A row is unavailable only when the product has exactly one option. With two or more
        // options, listed positions are ignored and the row is styled as selected or default.
        return unavailablePositions.contains(position) && options.size == 1
    }

    private fun handleUnavailableOption(
        optionValue: OptionValue,
        binding: ItemOptionBinding,
        background: GradientDrawable
    ) {
        val unavailableText = optionValue.name
        val strikethroughSpan = StrikethroughSpan()
        val spannableString = SpannableString(unavailableText).apply {
            // The span covers the whole name, from 0 to its length. The plain name set at bind
            // time replaces this text on the next bind, so a reused row loses the strike.
            setSpan(strikethroughSpan, 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        binding.optionText.apply {
            text = spannableString
            setTextColor(ContextCompat.getColor(this@OptionValueAdapter.context, R.color.black))
        }

        // The stroke has zero width, so the light grey fill alone marks the chip.
        background.apply {
            setColor(ContextCompat.getColor(context, R.color.light_grey))
            setStroke(PagingConfig.pagingConfigValues.dp(0), Color.BLACK)
        }
    }

    private fun handleSelectedOption(binding: ItemOptionBinding, background: GradientDrawable) {
        // A null or empty setting falls back to the buy button color and keeps the 0dp stroke from
        // applyOptionStyle. Any other value goes through Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse.
        if (AppConstants.OPTION_VALUE_COLOR.isNullOrEmpty()) {
            background.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.buy_button_color
                )
            )
        } else {
            background.setStroke(PagingConfig.pagingConfigValues.dp(1), Color.parseColor(AppConstants.OPTION_VALUE_COLOR))
            // The fill is forced opaque while the stroke keeps the configured alpha. For example,
            // "#80336699" parses to 0x80336699, its eight-digit hex string "80336699" loses its
            // first two characters to give "336699", and the fill becomes "#ff336699".
            val hexColorWithoutAlpha =
                "#ff" + "%08x".format(Color.parseColor(AppConstants.OPTION_VALUE_COLOR))
                    .substring(2)
            background.setColor(Color.parseColor(hexColorWithoutAlpha))
        }

        binding.optionText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
    }

    /**
     * This is the only branch that resets the typeface. The 1dp light grey stroke outlines
     * unselected chips on their white fill.
     */
    private fun handleDefaultOption(binding: ItemOptionBinding, background: GradientDrawable) {
        background.apply {
            setStroke(
                PagingConfig.pagingConfigValues.dp(1),
                ContextCompat.getColor(context, R.color.gray_text_extra_light)
            )
            setColor(ContextCompat.getColor(context, R.color.white))
        }

        binding.optionText.apply {
            setTextColor(ContextCompat.getColor(this@OptionValueAdapter.context, R.color.black))
            typeface = AppConstants.TYPEFACE_DEFAULT
        }
    }

    /**
     * The position reported is the index of the option in the option list, not the row index
     * inside this adapter.
     */
    interface OnOptionValueClickListener {
        fun onOptionValueSelected(optionValue: OptionValue, position: Int)
    }
}
