package com.qualaro.model

/**
 * One value of a product option (e.g. "Red" of "Color"), with how its chip is drawn.
 */
data class OptionValue(
    var name: String = "",
    var optionShape: String? = null,
    var optionFontSize: Int = 0,
)
