package common

/**
 * The app's shared settings and helpers that the lists, rows and taps call.
 */
object PagingConfig {
}
