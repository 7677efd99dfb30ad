package utils

/**
 * The selected language and the translations of the app's texts.
 */
object LanguageUtils {
}
