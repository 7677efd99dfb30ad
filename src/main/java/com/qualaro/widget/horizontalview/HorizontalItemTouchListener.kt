/*
 * Attaches to a RecyclerView as an item touch listener and passes every event through a
 * GestureDetector, so only a completed single tap reports the cell under the finger.
 */
package com.qualaro.widget.horizontalview

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a single tap on a list's cell with the cell and its position; scrolling is not a tap.
 */
class HorizontalItemTouchListener(context: Context, private val onItemClick: (View, Int) -> Unit) :
    RecyclerView.SimpleOnItemTouchListener() {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true here is what makes onTouchEvent return true on a tap's up event; drags
        // and flings return false.
        override fun onSingleTapUp(e: MotionEvent) = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null && gestureDetector.onTouchEvent(e)) {
            val position = rv.getChildAdapterPosition(child)
            // A cell that is animating out has no adapter position and is skipped.
            if (position != RecyclerView.NO_POSITION) onItemClick(child, position)
        }
        // Never intercepts, so the list still scrolls and the cells still receive their own
        // touches.
        return false
    }
}
