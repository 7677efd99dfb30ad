/*
 * A plain enum with no fields, declared in the order NORMAL, then PUSH.
 */
package common

/**
 * How the app was opened: by the user, or from a push notification.
 */
enum class LaunchType {
    NORMAL, PUSH
}
