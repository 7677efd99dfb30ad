/*
 * One replay video, with a nullable id, title and video address.
 */
package replayvideo

data class ReplayLiveVideoResponse(
    val id: String?,
    val title: String?,
    val videoUrl: String?
)
