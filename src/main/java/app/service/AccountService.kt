/*
 * Runs the customer account requests against the storefront. Each public method builds a fresh
 * client, sends one query or mutation and turns the answer into a call of its success or failure
 * callback. failureOf judges each answer, putting the answer's own errors ahead of the payload's
 * customerUserErrors. The three sign-in paths share signIn, which stores the returned token in
 * PrefsStore before reporting success, so an onSuccess can already read it.
 */
package app.service

import app.prefs.PrefsStore
import com.qualaro.model.AppConstants
import com.shopify.buy3.GraphClient
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront
import org.json.JSONObject

/**
 * Customer accounts in the shop's storefront, through the Shopify Buy SDK client. An error in the
 * answer or a customer error (wrong password, unknown e-mail or token) goes to the failure
 * callback. A token got by signing in is saved as "USER ACCESS TOKEN"; a renewal also saves its
 * time as "LAST RETRY TOKEN TIME".
 */
object AccountService {
    /**
     * Lets callers write AccountService.instance; it is the object itself.
     */
    val instance get() = this

    /**
     * A new client is built for each request, so a changed app.baseUrl property or storefront
     * token applies from the next call on.
     */
    private fun client() = GraphClient(
        AppConstants.BASE_URL,
        AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN.toString()
    )

    // The first error of the answer, else the first customer error of the payload; null when none.
    private fun failureOf(response: GraphResponse<*>, payload: JSONObject?): String? =
        response.errors().firstOrNull()
            ?: payload?.optJSONArray("customerUserErrors")?.optJSONObject(0)?.optString("message")

    fun resetPassword(
        email: String,
        onSuccess: (GraphResponse<Storefront.Mutation>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Success hands the whole response to the caller; a request that fails before any answer
        // reaches onFailure as the error's text.
        client().mutateGraph("customerRecover", JSONObject().put("email", email), { response ->
            val error = failureOf(response, response.data()?.get("customerRecover"))
            if (error == null) onSuccess(response) else onFailure(error)
        }, { onFailure(it.toString()) })
    }

    /**
     * Hands the address with this id to onSuccess as JSON text.
     */
    fun fetchAddress(addressId: String, onSuccess: (String) -> Unit, onFailure: (Throwable) -> Unit) {
        // Succeeds only with no error and a node present; a missing node without an error fails as
        // "Address not found".
        client().queryGraph("node", JSONObject().put("id", addressId), { response ->
            val address = response.data()?.get("node")
            val error = failureOf(response, address)
            if (error == null && address != null) onSuccess(address.toString())
            else onFailure(Throwable(error ?: "Address not found"))
        }, onFailure)
    }

    fun renewAccessToken(accessToken: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        signIn("customerAccessTokenRenew", JSONObject().put("customerAccessToken", accessToken), {
            // Runs after signIn has already saved the renewed token, so both settings are written
            // before onSuccess.
            PrefsStore.put("LAST RETRY TOKEN TIME", System.currentTimeMillis())
            onSuccess()
        }, onFailure)
    }

    fun loginWithAccessToken(accessToken: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        // Only the answer's own errors are checked here; the token counts as valid when the
        // customer field comes back, and nothing is saved.
        client().queryGraph("customer", JSONObject().put("customerAccessToken", accessToken), { response ->
            val error = response.errors().firstOrNull()
            if (error == null && response.data()?.get("customer") != null) onSuccess()
            else onFailure(Throwable(error ?: "Invalid access token"))
        }, onFailure)
    }

    fun loginWithCredentials(
        email: String,
        password: String,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // The credentials travel nested under "input", as {"input":{"email":…,"password":…}}.
        val input = JSONObject().put("email", email).put("password", password)
        signIn("customerAccessTokenCreate", JSONObject().put("input", input), onSuccess, onFailure)
    }

    fun loginWithMultiPassToken(
        multipassToken: String,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        signIn(
            "customerAccessTokenCreateWithMultipass",
            JSONObject().put("multipassToken", multipassToken),
            onSuccess,
            onFailure
        )
    }

    // Runs a mutation whose payload holds customerAccessToken and saves the token it answers.
    private fun signIn(
        operation: String,
        variables: JSONObject,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        client().mutateGraph(operation, variables, { response ->
            val payload = response.data()?.get(operation)
            // optString gives "" when the object lacks accessToken, so token is null only when the
            // payload or its customerAccessToken object is absent.
            val token = payload?.optJSONObject("customerAccessToken")?.optString("accessToken")
            val error = failureOf(response, payload)
            // Both must hold: a payload carrying a token together with a customer error, such as a
            // wrong password, fails with that error's message.
            if (error == null && token != null) {
                PrefsStore.put("USER ACCESS TOKEN", token)
                onSuccess()
            } else onFailure(Throwable(error ?: "No access token"))
        }, onFailure)
    }
}
