/*
 * Callback contract that receives either a raw response body or an error.
 */
package app.viewmodel

import okhttp3.ResponseBody

interface ApiCallback {
    fun onSuccess(response: ResponseBody)
    fun onError(error: Throwable)
}
