/*
 * Builds a vertical stack with one row per product option, each a horizontal list run by its own
 * OptionValueAdapter. The chosen value of each option is kept in selectedValues, keyed by option
 * index. Choosing a value narrows the next option's values through optionsHashMap and PagingConfig
 * filters. Each later option is then reset to its first value unless its previous choice is still
 * offered. All adapters share one ArrayList of out-of-stock variant indices, which is refilled in
 * place. The selected variant is looked up on demand from the stored choices, and the listener is
 * told after each selection pass.
 */
package dorteza

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.PagingConfig
import app.databinding.OptionLayoutBinding
import app.databinding.OptionsLayoutBinding
import com.qualaro.model.AppConfig
import com.qualaro.model.CartItem
import com.qualaro.model.OptionValue
import com.qualaro.model.ProductOption
import com.qualaro.model.Variant

class VariantSelector @JvmOverloads constructor(
    context: Context,
    private val optionsList: List<ProductOption>,
    val variants: List<Variant>,
    private val optionsHashMap: HashMap<String, List<Variant>>,
    val product : CartItem,
) : LinearLayout(context), OptionValueAdapter.OnOptionValueClickListener {

    var optionPosition = -1
    private val binding = OptionsLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    // Store selected values with their option positions
    private val selectedValues = LinkedHashMap<Int, OptionValue>()
    /**
     * Holds one adapter per option in option order, so an option index reads its adapter directly.
     * optionValuesAdapter only ever holds the last adapter built.
     */
    private val optionValuesAdapters = ArrayList<OptionValueAdapter>()
    private lateinit var optionValuesAdapter: OptionValueAdapter
    /**
     * Holds indices into whichever variant list was scanned last, not into any option's values.
     * Every adapter gets this same instance, so clearing and refilling it changes what all of them
     * see at their next bind.
     */
    private var unavailablePositions = ArrayList<Int>()
    /**
     * Read only while the rows are built from init, when both still hold -1. Option indices start
     * at 0, so the first branch of the initial position choice cannot match during construction.
     */
    var selectedOptionListPosition: Int = -1
    var selectedItemPosition: Int = -1

    interface VariantChangeListener {
        fun onVariantChanged()
    }

    private var variantChangeListener: VariantChangeListener? = null

    init {
        orientation = VERTICAL
        // singleOption lives in the companion object, so every VariantSelector shares it and it
        // reflects the one constructed most recently.
        singleOption = optionsList.size == 1
        buildOptionViews(optionsList, variants)
    }

    private fun buildOptionViews(optionList: List<ProductOption>, variantList: List<Variant>) {
        optionList.forEachIndexed { index, option ->
            val optionBinding = OptionLayoutBinding.inflate(
                LayoutInflater.from(context), binding.root, false
            )
            // sets option name and icon

            optionBinding.optionNameView.text = option.name

            PagingConfig.pagingConfigValues.tintIcon(optionBinding.ivOptions, context)

            // With autoSelectOptionValues on, every option starts with row 0 marked. Otherwise
            // nothing is marked until a tap or selectFirstAvailable.
            val initialPosition = when {
                selectedOptionListPosition == index -> selectedItemPosition
                AppConfig.autoSelectOptionValues -> 0
                else -> -1
            }
            // Create adapter

            val optionValuesList = option.optionValues
            // This index becomes the adapter's optionListPosition, which each click reports back
            // as the key into selectedValues.
            val position = optionsList.indexOf(option)

            optionValuesAdapter = OptionValueAdapter(
                context,
                optionValuesList,
                variantList,
                optionList,
                position,
                initialPosition,
                unavailablePositions
            ).also {
                // Both hooks lead to onOptionValueSelected.
                it.onOptionValueClickListener = this
                it.setValueSelectedListener { value, listPos ->
                    onOptionValueSelected(value, listPos)
                }
            }

            optionValuesAdapters.add(optionValuesAdapter)

            optionBinding.optionsValuesView.adapter = optionValuesAdapter
            optionBinding.optionsValuesView.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )

            binding.root.addView(optionBinding.root)
            // Runs once per option with the full variant list, so after the loop the shared list
            // holds every out-of-stock variant index.
            updateUnavailablePositions(variantList)
        }

        // Runs only after every adapter exists, because selectFirstAvailable reads
        // optionValuesAdapters by option index.
        if (AppConfig.autoSelectOptionValues) {
            selectFirstAvailable()
        }
    }


    /**
     * Clears before scanning, so the result reflects only the given list. An empty list leaves no
     * position unavailable.
     */
    private fun updateUnavailablePositions(variantList: List<Variant>) {
        unavailablePositions.clear()
        variantList.forEachIndexed { index, variant ->
            if (!variant.isStockAvailable()) {
                unavailablePositions.add(index)
            }
        }
    }

    private fun updateNextOptions(position: Int, optionValue: OptionValue) {
        // Nothing happens for the last option, which has no adapter at position + 1. A value name
        // missing from optionsHashMap leaves the next option with an empty value list and an empty
        // unavailable set.
        optionValuesAdapters.getOrNull(position + 1)?.let { nextAdapter ->
            val nextOption = optionsList[position + 1]

            val matchingVariants = optionsHashMap[optionValue.name] ?: emptyList()

            val filteredValues = optionsHashMap[optionValue.name]?.let { variantList ->
                PagingConfig.pagingConfigValues.filterValues(
                    optionValues = nextOption.optionValues,
                    nextOptionValues = variantList,
                    filterCondition = OptionValueMatcher(position)
                )
            }

            updateUnavailablePositions(matchingVariants)
            // This assigns the same shared list object, so every other adapter's unavailable
            // positions change too.
            nextAdapter.unavailablePositions = unavailablePositions
            nextAdapter.optionValues = (filteredValues ?: emptyList()).toMutableList()
            nextAdapter.notifyDataSetChanged()
        }

        // With three or more options, choosing a second-option value rebuilds the third list from
        // variants whose option1 and option2 equal the stored first and second choices. This
        // replaces what the block above set. selectedValues[1] must already hold optionValue, and
        // both callers store it before calling.
        if (position == 1 && optionsList.size > 2) {
            val option1Value = selectedValues[0]
            optionValuesAdapters.getOrNull(position + 1)?.let { nextAdapter ->
                val nextOption = optionsList[position + 1]

                val optionValueList = nextOption.optionValues

                val values = PagingConfig.pagingConfigValues.filterValuesByVariants(
                    optionValueList = optionValueList,
                    variants = variants,
                    selectedValues = listOf(option1Value, optionValue),
                    filterCondition = { optionString, variant ->
                        variant.option1 == selectedValues[0]?.name &&
                                variant.option2 == selectedValues[1]?.name &&
                                variant.option3 == optionString
                    }
                )

                nextAdapter.unavailablePositions = unavailablePositions
                nextAdapter.optionValues = values.toMutableList()
                nextAdapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * With position 0 it compares the candidate with variant.option2, the second option's column.
     * For position 1 or higher, position + 1 is at least 2, so every call returns false.
     */
    private inner class OptionValueMatcher(private val position: Int) : Function2<String, Variant, Boolean> {
        override operator fun invoke(value: String, variant: Variant): Boolean {
            return when (position + 1) {
                0 -> variant.option1?.let { it == value } ?: false
                1 -> variant.option2?.let { it == value } ?: false
                else -> false
            }
        }
    }

    /*
        The onOptionValueSelected() method is called whenever an option value is selected.
        It updates the selected value for the option, updates the next options based on the selection,
        and notifies the variant change listener.
     */
    override fun onOptionValueSelected(optionValue: OptionValue, position: Int) {
        // Store selection
        selectedValues[position] = optionValue

        // Runs before later options are reset, so the reset and reapply below work on the newly
        // filtered lists.
        updateNextOptions(position, optionValue)

        // A second-option choice makes sure the first option has one too: row 0 if none is stored,
        // otherwise its stored value is marked again. Either way the second list is refiltered
        // from that first value. A stored first value that is gone from the first list is left
        // alone.
        if (position == 1) {
            val firstOptionAdapter = optionValuesAdapters[0]

            val firstOptionSelectedValue = selectedValues[0]

            if (firstOptionSelectedValue == null) {
                val firstAvailableOption = firstOptionAdapter.optionValues.firstOrNull()
                firstAvailableOption?.let { option ->
                    firstOptionAdapter.setSelectedPosition(0)
                    selectedValues[0] = option
                    updateNextOptions(0, option)
                }
            } else {
                val firstOptionSelectedValuePosition =
                    firstOptionAdapter.optionValues.indexOf(firstOptionSelectedValue)
                if (firstOptionSelectedValuePosition != -1) {
                    // Update UI without triggering the callback chain
                    firstOptionAdapter.setSelectedPosition(firstOptionSelectedValuePosition)
                    // Update dependent options
                    updateNextOptions(0, firstOptionSelectedValue)
                }
            }

            if (optionsList.size > 2) {
                optionValuesAdapters[2].notifyDataSetChanged()
            }
        }

        // The stored selections as they were, for the reapply below
        val previousValues = HashMap(selectedValues)

        // **Reset all subsequent option positions**
        for (i in position + 1 until optionsList.size) {
            // Every later option is re-marked at row 0, which becomes its stored value.
            val nextAdapter = optionValuesAdapters[i]
            nextAdapter.clearSelection() // Clear any previous selection
            selectedValues.remove(i) // Remove stored selection for this position
            nextAdapter.setSelectedPosition(0) // Reset to first option in the list
            nextAdapter.optionValues.firstOrNull()?.let { selectedValues[i] = it }
        }

        // Reapply stored selections of the subsequent options
        for (i in position + 1 until optionsList.size) {
            val nextAdapter = optionValuesAdapters[i]
            // Example: a later option had "M" stored and its new list is ["S", "M"]. The reset
            // marked "S", and here "M" is found at index 1, marked and stored again. If "M" is
            // gone, "S" stays. With an empty list, nothing is stored for that option.
            val prevSelected = previousValues[i] // Recall last selected value

            if (prevSelected != null) {
                val prevIndex = nextAdapter.optionValues.indexOf(prevSelected)
                if (prevIndex != -1) {
                    nextAdapter.clearSelection()
                    nextAdapter.setSelectedPosition(prevIndex)
                    selectedValues[i] = prevSelected
                }
            }
        }

        // Notify listener about the variant change
        variantChangeListener?.onVariantChanged()
    }

    /**
     * The loop reads each adapter's current values, so each value it picks narrows the following
     * option before the loop reaches it. An empty optionsList makes optionsList[0] throw.
     */
    fun selectFirstAvailable() {
        // Start with the first value of the first option
        val firstOption = optionsList[0]
        firstOption.optionValues.getOrNull(0)?.let { option ->
            selectedValues[0] = option
            optionValuesAdapters[0].setSelectedPosition(0)
            updateNextOptions(0, option)
        }

        // Then select the first in-stock value for each option
        optionsList.forEachIndexed { index, option ->
            val adapter = optionValuesAdapters[index]
            // A value qualifies when any variant in variants is in stock and has it in this
            // option's column, whatever the other options' choices. For option 0 this may replace
            // the row 0 chosen above. Options past the third never match and keep their selection.
            val availableOption = adapter.optionValues.firstOrNull { value ->
                variants.any { variant ->
                    val matches = when (index) {
                        0 -> variant.option1 == value.name
                        1 -> variant.option2 == value.name
                        2 -> variant.option3 == value.name
                        else -> false
                    }
                    matches && variant.isStockAvailable
                }
            }
            availableOption?.let { value ->
                val position = adapter.optionValues.indexOf(value)
                adapter.setSelectedPosition(position)
                selectedValues[index] = value
                updateNextOptions(index, value)
            }
        }
        // The listener is told once, after all options are set.
        variantChangeListener?.onVariantChanged()
    }

    val selectedVariant: Variant?
        get() {
            // Each chosen value is compared with the variant's column of its option index: with
            // {0: "Sand", 2: "Slim"}, only option1 == "Sand" and option3 == "Slim" are checked.
            // With nothing selected, the first variant in product.variants is returned.
            return product.variants.find { variant ->
                val variantValues = listOf(variant.option1, variant.option2, variant.option3)
                selectedValues.all { (index, selected) -> variantValues.getOrNull(index) == selected.name }
            }
        }

    /**
     * Keeps a single listener; a second call replaces the first.
     */
    fun setVariantSelectedListener(listener: VariantChangeListener) {
        variantChangeListener = listener
    }

    companion object {
        private var singleOption = false
    }
}
