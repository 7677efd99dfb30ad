package com.qualaro.model

/**
 * Fixed values of the app: its id and the backend's address.
 */
object AppConstants {
}
