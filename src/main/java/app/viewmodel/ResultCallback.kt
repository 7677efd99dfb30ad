/*
 * Callback contract that receives either a parsed ApiResponse or an error.
 */
package app.viewmodel

import com.qualaro.robin.kotlin.data.model.response.ApiResponse

interface ResultCallback {
    fun onSuccess(response: ApiResponse)
    fun onError(error: Throwable)
}
