package com.qualaro.robin.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The product-list screen that every tap on a home widget opens.
 */
class SearchResultsActivity : AppCompatActivity()
