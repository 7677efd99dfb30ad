/*
 * An empty LinearLayout subclass, inflatable from XML through its two generated constructors.
 */
package com.qualaro.robin.kotlin.ui.productlist.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SubcategoryWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
