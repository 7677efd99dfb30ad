/*
 * trackProductClick writes one info line to the Android log under the TrackingUtils tag, with the
 * product id, addon name and collection id.
 */
package utils

import android.content.Context
import android.util.Log
import com.qualaro.model.CartItem

/**
 * Records which product was tapped in which widget and collection.
 */
object TrackingUtils {
    fun trackProductClick(context: Context, product: CartItem, addonName: String, collectionId: String) {
        Log.i("TrackingUtils", "product ${product.productID} tapped in $addonName (collection $collectionId)")
    }
}
