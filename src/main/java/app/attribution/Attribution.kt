/*
 * Models four attribution states with a predicate for each. fromName maps a name to its constant
 * ignoring case, so "direct" gives DIRECT, and gives UNATTRIBUTED for a null or unknown name.
 */
package app.attribution

enum class Attribution {
    DIRECT, INDIRECT, UNATTRIBUTED, DISABLED;

    fun isAttributed(): Boolean = isDirect() || isIndirect()

    fun isDirect(): Boolean = this === DIRECT

    fun isDisabled(): Boolean = this === DISABLED

    fun isIndirect(): Boolean = this === INDIRECT

    fun isUnattributed(): Boolean = this === UNATTRIBUTED

    companion object {
        fun fromName(value: String?): Attribution {
            value?.let {
                return values().findLast { it.name.equals(value, ignoreCase = true) }
                    ?: UNATTRIBUTED
            }

            return UNATTRIBUTED
        }
    }
}
