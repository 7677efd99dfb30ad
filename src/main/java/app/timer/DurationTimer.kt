/*
 * Holds the splash duration in Config: 3000 until updateDuration sets another value, and only
 * Config can write it.
 */
package app.timer

/**
 * How long the splash screen stays, in milliseconds.
 */
object DurationTimer {
    object Config {
        var duration = 3000
            private set

        fun updateDuration(duration: Int) {
            this.duration = duration
        }
    }
}
