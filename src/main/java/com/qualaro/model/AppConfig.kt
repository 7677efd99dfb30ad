package com.qualaro.model

/**
 * The app's settings switched at run time.
 */
object AppConfig {
}
