// Stand-in for the Shopify Buy SDK: the storefront client; posts each operation with its variables to the shop's storefront endpoint and answers on the main thread.
package com.shopify.buy3

import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class GraphClient(private val shopUrl: String, private val accessToken: String) {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun mutateGraph(
        operation: String,
        variables: JSONObject,
        onResponse: (GraphResponse<Storefront.Mutation>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = send(operation, variables, { Storefront.Mutation(it) }, onResponse, onFailure)

    fun queryGraph(
        operation: String,
        variables: JSONObject,
        onResponse: (GraphResponse<Storefront.QueryRoot>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = send(operation, variables, { Storefront.QueryRoot(it) }, onResponse, onFailure)

    private fun <T> send(
        operation: String,
        variables: JSONObject,
        wrap: (JSONObject) -> T,
        onResponse: (GraphResponse<T>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // The body carries only an operation name and variables, with no query text, whereas the
        // real SDK sends a GraphQL document built from typed query objects and returns a call to
        // enqueue rather than taking callbacks.
        val body = JSONObject().put("operationName", operation).put("variables", variables)
        calls.execute {
            val answer = try {
                val connection = URL(shopUrl + "api/graphql.json").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("X-Shopify-Storefront-Access-Token", accessToken)
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
                JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            } catch (e: Exception) {
                mainHandler.post { onFailure(e) }
                return@execute
            }
            val errorList = answer.optJSONArray("errors")
            val errors = (0 until (errorList?.length() ?: 0)).map {
                errorList!!.getJSONObject(it).optString("message")
            }
            val data = answer.optJSONObject("data")?.let(wrap)
            mainHandler.post { onResponse(GraphResponse(data, errors)) }
        }
    }

    private companion object {
        val calls = Executors.newCachedThreadPool { Thread(it, "storefront").apply { isDaemon = true } }
    }
}
