/*
 * Live streams for one market, each with a nullable id, title and stream address.
 */
package livevideo

/**
 * The live streams the audience can watch now, in the market asked for.
 */
data class AudienceLiveVideoResponse(
    val market: String?,
    val videos: List<Video>?
) {
    data class Video(
        val id: String?,
        val title: String?,
        val streamUrl: String?
    )
}
