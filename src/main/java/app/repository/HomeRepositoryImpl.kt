/*
 * Implements HomeRepository by turning each method into a CoroutineCall on Dispatchers.IO and
 * Dispatchers.Main, whose execute picks a HomeApi endpoint and awaits its ResponseBody. The
 * store-detail methods read AppConfig.developerModeEnabled, LanguageUtils.selectedLanguage() and
 * the StoreDetailsParams limit and offset inside execute, so they reflect the state when the call
 * runs, not when it was built. In developer mode they use Dev endpoints; otherwise they send
 * AppConstants.QUALARO_VERSION, and the V2 and splash variants can switch to a campaign endpoint
 * for push launches. The translation and currency calls have no such branching.
 */
package app.repository

import common.CoroutineCall
import common.LaunchType
import common.StoreDetailsParams
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.HomeApi
import utils.LanguageUtils
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

class HomeRepositoryImpl(private val homeApi: HomeApi) : HomeRepository {

    /**
     * pageNo is passed through unchanged to whichever endpoint is chosen, alongside the shared
     * limit and offset.
     */
    override fun getStoreDetailsPagination(appId: String, pageNo: Int): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // Developer mode switches to the Dev endpoints. These take a literal true and no
                // QUALARO_VERSION, while the release endpoints send QUALARO_VERSION instead.
                if (AppConfig.developerModeEnabled)
                    return homeApi.getDevStoreDetailsPagination(appId, LanguageUtils.selectedLanguage(), pageNo, true,StoreDetailsParams.limit(), StoreDetailsParams.offset()).await()
                else
                    return homeApi.getStoreDetailsPagination(appId, AppConstants.QUALARO_VERSION, LanguageUtils.selectedLanguage(), pageNo, StoreDetailsParams.limit(), StoreDetailsParams.offset()).await()
            }
        }
    }

    /**
     * Uses the same dev/release split as the paginated call, but sends no page number.
     */
    override fun getStoreDetails(appId: String): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                if (AppConfig.developerModeEnabled)
                    return homeApi.getDevStoreDetailsAsync(appId, LanguageUtils.selectedLanguage(), true, StoreDetailsParams.limit(), StoreDetailsParams.offset()).await()
                else
                    return homeApi.getStoreDetailsAsync(appId, AppConstants.QUALARO_VERSION, LanguageUtils.selectedLanguage(), StoreDetailsParams.limit(), StoreDetailsParams.offset()).await()
            }
        }
    }

    override fun getV2StoreDetails(appId: String, launchType: String, campaignID : String): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // Developer mode takes precedence: launchType and campaignID are dropped, so a
                // push launch with a campaign still reaches the plain Dev V2 endpoint.
                if (AppConfig.developerModeEnabled)
                    return homeApi.getV2DevStoreDetailsAsync(appId, LanguageUtils.selectedLanguage(), true, StoreDetailsParams.limit(), StoreDetailsParams.offset())
                        .await()
                else {
                    // The campaign endpoint needs both conditions. A push launch with campaignID
                    // "" falls to getV2StoreDetailsAsync, and so does a non-push launch with any
                    // campaignID. launchType is compared with the string form of LaunchType.PUSH.
                    return if (campaignID.isNotEmpty() && launchType == LaunchType.PUSH.toString())
                        homeApi.getV2StoreDetailsWithCampaignId(
                            appId,
                            AppConstants.QUALARO_VERSION, launchType, campaignID,
                            LanguageUtils.selectedLanguage(), StoreDetailsParams.limit(), StoreDetailsParams.offset()
                        ).await() else homeApi.getV2StoreDetailsAsync(
                        appId,
                        AppConstants.QUALARO_VERSION,
                        launchType,
                        LanguageUtils.selectedLanguage(), StoreDetailsParams.limit(), StoreDetailsParams.offset()
                    ).await()
                }
            }
        }
    }

    override fun getSplashStoreDetailsPagination(
        appId: String,
        pageNo: Int,
        launchType: String,
        campaignID : String
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // In developer mode the splash load reuses the Dev pagination endpoint of
                // getStoreDetailsPagination, so launchType and campaignID have no effect there.
                if (AppConfig.developerModeEnabled)
                    return homeApi.getDevStoreDetailsPagination(
                        appId,
                        LanguageUtils.selectedLanguage(),
                        pageNo,
                        true, StoreDetailsParams.limit(), StoreDetailsParams.offset()
                    ).await()
                else if (campaignID.isNotEmpty() && launchType == LaunchType.PUSH.toString())
                    // Reached only outside developer mode, with a non-empty campaignID and a push
                    // launchType. pageNo is still sent, so campaign splash loads stay paged.
                    return homeApi.getSplashStoreDetailsPageWithCampaingId(
                        appId,
                        AppConstants.QUALARO_VERSION, LanguageUtils.selectedLanguage(), launchType,
                        campaignID,
                        pageNo, StoreDetailsParams.limit(), StoreDetailsParams.offset()
                    ).await()
                else
                    return homeApi.getSplashStoreDetailsPagination(
                        appId,
                        AppConstants.QUALARO_VERSION,
                        LanguageUtils.selectedLanguage(), launchType, pageNo, StoreDetailsParams.limit(), StoreDetailsParams.offset()
                    ).await()
            }
        }
    }

    /**
     * Translation ignores developer mode and the selected language and uses one endpoint in every
     * case, forwarding only appId.
     */
    override fun getTranslation(appId: String): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                return homeApi.getTranslationAsync(appId).await()
            }
        }
    }

    override fun getMultiCurrency(): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // No appId or other parameter is sent; the result is whatever
                // HomeApi.getMultiCurrency yields, awaited as a ResponseBody.
                return homeApi.getMultiCurrency().await()
            }
        }
    }
}
