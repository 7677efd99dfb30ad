/*
 * An AppCompatButton subclass with no added behaviour; @JvmOverloads gives it the inflation
 * constructors.
 */
package com.qualaro.widget.other

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class FontButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs)
