/*
 * Implements LiveVideoRepository with one CoroutineCall whose execute awaits
 * LiveVideoApi.audienceLiveVideoDataAsync, with AppConstants.APP_ID always sent first.
 */
package app.repository

import android.content.Context
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.LiveVideoApi
import common.CoroutineCall
import core.MarketHelper
import kotlinx.coroutines.Dispatchers
import livevideo.AudienceLiveVideoResponse

internal class LiveVideoRepositoryImpl(
    private val context: Context,
    private val liveVideoApi: LiveVideoApi
) :
    LiveVideoRepository {

    override fun getAudienceLiveVideo(): CoroutineCall<AudienceLiveVideoResponse> {
        return object : CoroutineCall<AudienceLiveVideoResponse>(
            Dispatchers.Default, Dispatchers.Main
        ) {
            override suspend fun execute(): AudienceLiveVideoResponse {
                // The market is decided when execute runs, not when the call is built. With
                // AppConfig.shopifyMarketsEnabled false the request carries null; otherwise it
                // carries whatever MarketHelper.getSelectedMarket returns at that moment.
                return getLiveVideoApi().audienceLiveVideoDataAsync(
                    AppConstants.APP_ID,
                    if (AppConfig.shopifyMarketsEnabled) MarketHelper.getSelectedMarket() else null
                ).await()
            }
        }

    }

    private fun getLiveVideoApi(): LiveVideoApi = liveVideoApi
}
