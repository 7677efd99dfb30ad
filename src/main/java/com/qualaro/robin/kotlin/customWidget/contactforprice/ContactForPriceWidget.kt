/*
 * A LinearLayout subtype with no children or behaviour of its own; @JvmOverloads supplies the
 * two-argument constructor that inflation uses.
 */
package com.qualaro.robin.kotlin.customWidget.contactforprice

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ContactForPriceWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
