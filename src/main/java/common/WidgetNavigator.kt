/*
 * Turns taps into screens. openDynamicObject and the PagingConfig handlers all funnel into open,
 * which starts SearchResultsActivity with three extras. openReplayVideo instead adds a fragment
 * over the current activity's content.
 */
package common

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.model.WidgetItem
import com.qualaro.robin.activity.SearchResultsActivity
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment.BlynkReplayLiveVideoFragment

/**
 * Where a tap on a widget leads. Every tap but one on a live video or a slide ends in open, which
 * shows the product list of the tapped object.
 */
object WidgetNavigator {
    fun openDynamicObject(activity: Activity?, context: Context, dynamicObject: DynamicObject, source: String) {
        // Prefers the activity, so the new screen starts in the activity's task; a bare context is
        // used only when activity is null.
        open(activity ?: context, dynamicObject.name, dynamicObject.type, dynamicObject.value)
    }

    /** Shows the replay screen of the tapped video (its value is the replay's id) over the activity; Back leaves it. */
    fun openReplayVideo(item: WidgetItem, context: Context, widget: HomeWidget, activity: Activity, source: String, track: Boolean) {
        (activity as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BlynkReplayLiveVideoFragment().apply { arguments = bundleOf("id" to item.value) })
            .addToBackStack(null)
            .commit()
    }

    /** Starts the product list with the object's name as its title and its type and value. */
    fun open(context: Context, name: String?, type: String?, value: String?) {
        // A null name, type or value is still put under its key, as a null extra.
        val intent = Intent(context, SearchResultsActivity::class.java)
            .putExtra("toolbarTitle", name)
            .putExtra("type", type)
            .putExtra("value", value)
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws AndroidRuntimeException.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
