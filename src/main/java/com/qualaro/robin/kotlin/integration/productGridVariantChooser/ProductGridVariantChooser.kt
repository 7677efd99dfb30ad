/*
 * An empty LinearLayout subclass; @JvmOverloads gives it both the (Context) and (Context,
 * AttributeSet) constructors that layout inflation calls.
 */
package com.qualaro.robin.kotlin.integration.productGridVariantChooser

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ProductGridVariantChooser @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
