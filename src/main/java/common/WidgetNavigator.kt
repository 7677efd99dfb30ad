package common

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.model.WidgetItem
import com.qualaro.robin.activity.SearchResultsActivity

/**
 * Where a tap on a widget leads. Every tap ends in open, which shows the product list of the
 * tapped object.
 */
object WidgetNavigator {
    fun openDynamicObject(activity: Activity?, context: Context, dynamicObject: DynamicObject, source: String) {
        open(activity ?: context, dynamicObject.name, dynamicObject.type, dynamicObject.value)
    }

    fun openReplayVideo(item: WidgetItem, context: Context, widget: HomeWidget, activity: Activity, source: String, track: Boolean) {
        open(activity, item.name, item.type, item.value)
    }

    /** Starts the product list with the object's name as its title and its type and value. */
    fun open(context: Context, name: String?, type: String?, value: String?) {
        val intent = Intent(context, SearchResultsActivity::class.java)
            .putExtra("toolbarTitle", name)
            .putExtra("type", type)
            .putExtra("value", value)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
