/*
 * Levels are stored by name in the log's "level" field; only ERROR exists.
 */
package app.logging

/**
 * Severity of an event-log row.
 */
enum class LogLevel {
    ERROR,
}
