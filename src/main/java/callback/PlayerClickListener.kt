/*
 * Passes every click straight to the handler with the sourceId fixed at construction. The handler
 * tells the views apart by that number rather than by the view, which may be null.
 */
package callback

import android.view.View

/**
 * A click listener that reports a click to its handler together with the id it was made with,
 * so one handler can serve several views.
 */
class PlayerClickListener(private val handler: ClickHandler, private val sourceId: Int) :
    View.OnClickListener {

    interface ClickHandler {
        fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?)
    }

    override fun onClick(view: View?) {
        handler._internalCallbackOnClick(sourceId, view)
    }
}
