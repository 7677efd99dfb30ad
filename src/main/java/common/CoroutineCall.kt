/*
 * Subclasses implement execute. subscribe starts a new scope on each call, runs execute on the
 * dispatcher, and calls exactly one of the two callbacks back on context.
 */
package common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * One call: execute runs on dispatcher, and its result or failure is handed back on context.
 */
abstract class CoroutineCall<T>(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val context: CoroutineContext = Dispatchers.Main
) {

    abstract suspend fun execute(): T

    fun subscribe(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit) {
        // A new scope for each subscribe; nothing here keeps a reference to it or cancels it.
        CoroutineScope(context).launch {
            val result = try {
                withContext(dispatcher) { execute() }
            } catch (e: Exception) {
                onError(e)
                return@launch
            }
            // Runs outside the try, so an exception thrown by onSuccess does not reach onError.
            onSuccess(result)
        }
    }
}
