/*
 * navigate passes the tapped entry, the activity, the context and the source unchanged to
 * WidgetNavigator.openDynamicObject.
 */
package utils

import android.app.Activity
import android.content.Context
import com.qualaro.model.DynamicObject
import common.WidgetNavigator

/**
 * Opens what a tapped menu entry points at.
 */
object Navigator {
    fun navigate(activity: Activity, context: Context, dynamicObject: DynamicObject, source: String) {
        WidgetNavigator.openDynamicObject(activity, context, dynamicObject, source)
    }
}
