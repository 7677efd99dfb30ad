// Stand-in for the shop's storefront (the Shopify customer accounts the buy3 stand-in asks): answers its operations from the customers in the data file.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static server.Json.arr;
import static server.Json.find;
import static server.Json.obj;
import static server.Json.str;

/**
 * One endpoint, api/graphql.json: the body names the operation and its variables; the answer is
 * {"data": {operation: payload}} or {"errors": [...]}. A customer's access token is
 * "token-" + its id; a multipass token is the Base64 of {"email": ...}.
 */
final class StorefrontRoutes {
    private StorefrontRoutes() {
    }

    static void register(StubBackend s) {
        JsonObject d = s.data();
        JsonArray customers = arr(d, "customers");
        s.route("api/graphql.json", r -> {
            if (!r.header("X-Shopify-Storefront-Access-Token").equals(str(d, "storefrontAccessToken")))
                return obj("errors", new JsonObject[]{obj("message", "Invalid storefront access token")});
            String operation = r.b("operationName");
            JsonObject v = r.body.getAsJsonObject("variables");
            JsonObject payload;
            switch (operation) {
                case "customerRecover":
                    payload = errors(find(customers, "email", str(v, "email")) == null ? "Could not find customer" : null);
                    break;
                case "customerAccessTokenCreate": {
                    JsonObject input = v.getAsJsonObject("input");
                    JsonObject c = find(customers, "email", str(input, "email"));
                    payload = token(c != null && str(c, "password").equals(str(input, "password")) ? c : null, "Unidentified customer");
                    break;
                }
                case "customerAccessTokenRenew":
                    payload = token(byToken(customers, str(v, "customerAccessToken")), "access token does not exist");
                    break;
                case "customerAccessTokenCreateWithMultipass": {
                    String email;
                    try {
                        // The multipass token here is just Base64 of a JSON object; Shopify
                        // Multipass tokens are instead encrypted and signed with the shop's
                        // multipass secret.
                        email = str(new JsonParser().parse(new String(Base64.getDecoder().decode(str(v, "multipassToken")), StandardCharsets.UTF_8)).getAsJsonObject(), "email");
                    } catch (RuntimeException e) {
                        email = "";
                    }
                    payload = token(find(customers, "email", email), "Invalid multipass request");
                    break;
                }
                case "customer": {
                    JsonObject c = byToken(customers, str(v, "customerAccessToken"));
                    // Always gives these three fields whatever the query selects, whereas a
                    // GraphQL server such as Shopify's answers only the fields the query asks for.
                    payload = c == null ? null : obj("id", str(c, "id"), "email", str(c, "email"), "firstName", str(c, "firstName"));
                    break;
                }
                case "node": {
                    payload = null;
                    // Only customer addresses are looked up by id here, whereas Shopify's node
                    // query resolves any object by its global id.
                    for (JsonElement c : customers)
                        if (payload == null) payload = find(arr(c.getAsJsonObject(), "addresses"), "id", str(v, "id"));
                    break;
                }
                default:
                    return obj("errors", new JsonObject[]{obj("message", "unknown operation " + operation)});
            }
            JsonObject data = new JsonObject();
            data.add(operation, payload);
            return obj("data", data);
        });
    }

    private static JsonObject byToken(JsonArray customers, String token) {
        return token.startsWith("token-") ? find(customers, "id", token.substring("token-".length())) : null;
    }

    private static JsonObject errors(String message) {
        return obj("customerUserErrors", message == null ? new JsonObject[0] : new JsonObject[]{obj("message", message)});
    }

    private static JsonObject token(JsonObject customer, String error) {
        JsonObject payload = errors(customer == null ? error : null);
        payload.add("customerAccessToken", customer == null ? null : obj("accessToken", "token-" + str(customer, "id")));
        return payload;
    }
}
