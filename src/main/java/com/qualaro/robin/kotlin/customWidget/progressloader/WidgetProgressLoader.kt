/*
 * A FrameLayout with nothing added; @JvmOverloads supplies the (Context) and (Context,
 * AttributeSet) constructors that XML inflation calls.
 */
package com.qualaro.robin.kotlin.customWidget.progressloader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class WidgetProgressLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
