/*
 * Request body that sends one event string for a test id.
 */
package requests

data class LeafletUpdateRequestBody(
    val testId: String,
    val event: String
)
