package replayvideo

/**
 * Replays of one category, started before startTime, without the video being watched.
 */
data class ReplayCollectionResponse(
    val category: String?,
    val videos: List<ReplayLiveVideoResponse>?
)
