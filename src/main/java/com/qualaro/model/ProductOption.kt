/*
 * A plain mutable holder whose fields start null or empty until callers fill them.
 */
package com.qualaro.model

/**
 * A product option (e.g. "Size") with its values; taps also hand one on as a name and value.
 */
class ProductOption {
    var name: String? = null
    var value: String? = null
    var type: String? = null
    var optionValues: List<OptionValue> = emptyList()
}
