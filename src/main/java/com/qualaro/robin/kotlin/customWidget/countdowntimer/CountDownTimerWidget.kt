/*
 * Builds the vertical image, name and time layout in code, and then setData fills it from the
 * first entry. setData also starts a one-second CountDownTimer, and its ticks and its finish both
 * go through showTimeLeft. Only one timer runs at a time, because each setData cancels the
 * previous timer before starting a new one. The click listener field is read only when a tap
 * happens, so calling setOnItemClickedListener before or after setData works the same.
 */
package com.qualaro.robin.kotlin.customWidget.countdowntimer

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.qualaro.model.DynamicObject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A countdown banner: the entry's image and name, and the days, hours, minutes and seconds left
 * until its end time ("yyyy-MM-dd HH:mm:ss", local time). A tap hands the entry to the listener.
 */
class CountDownTimerWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Receives the entry that setData last bound when the widget is tapped.
     */
    interface OnItemClickedListener {
        fun onItemClicked(dynamicObject: DynamicObject)
    }

    private val image = ImageView(context)
    private val nameText = TextView(context)
    private val timeText = TextView(context)
    private var timer: CountDownTimer? = null
    private var listener: OnItemClickedListener? = null

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(nameText)
        addView(timeText)
    }

    fun setData(context: Context, dynamicObjects: List<DynamicObject>) {
        // Only the first entry is shown; an empty list throws IndexOutOfBoundsException here.
        val dynamicObject = dynamicObjects[0]
        nameText.text = dynamicObject.name
        if (!dynamicObject.imageUrl.isNullOrEmpty()) {
            if (dynamicObject.aspectRatio > 0) {
                // The height is the screen width divided by the ratio, so a 1080-pixel screen with
                // ratio 2 gives 540; a ratio of zero or less keeps the wrap-content height set in
                // init.
                image.layoutParams.height = (resources.displayMetrics.widthPixels / dynamicObject.aspectRatio).toInt()
            }
            Glide.with(image).load(dynamicObject.imageUrl).into(image)
        }
        // A null end time falls back to now, so the countdown starts at zero; text that doesn't
        // match the pattern makes parse throw.
        val end = dynamicObject.endTime?.let {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(it)?.time
        } ?: System.currentTimeMillis()
        timer?.cancel()
        // Fills the text before the timer's first tick arrives; a past end time gives a negative
        // value, which showTimeLeft clamps to zero.
        showTimeLeft(end - System.currentTimeMillis())
        // maxOf keeps a past end time from passing a negative duration; a zero duration makes
        // start() go straight to onFinish.
        timer = object : CountDownTimer(maxOf(0, end - System.currentTimeMillis()), 1000) {
            override fun onTick(millisUntilFinished: Long) = showTimeLeft(millisUntilFinished)
            override fun onFinish() = showTimeLeft(0)
        }.start()
        setOnClickListener { listener?.onItemClicked(dynamicObject) }
    }

    private fun showTimeLeft(millis: Long) {
        // Negative input clamps to zero. For example, 90061000 ms is 90061 s and shows as
        // 01:01:01:01, which is days, hours mod 24, minutes mod 60 and seconds mod 60.
        val seconds = maxOf(0, millis) / 1000
        timeText.text = String.format(
            Locale.US, "%02d:%02d:%02d:%02d",
            seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60
        )
    }

    fun setOnItemClickedListener(listener: OnItemClickedListener) {
        this.listener = listener
    }
}
