/*
 * A plain AppCompatImageView subclass; @JvmOverloads makes the one- and two-argument constructors
 * that code and layout inflation call.
 */
package com.qualaro.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class QualaroImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
