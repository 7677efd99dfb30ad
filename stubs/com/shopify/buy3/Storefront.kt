// Stand-in for the Shopify Buy SDK: the storefront's root types, each holding the fields answered.
package com.shopify.buy3

import org.json.JSONObject

class Storefront {
    class Mutation(private val fields: JSONObject) {
        /**
         * The SDK's root types have a typed getter for each field; this stub returns the raw JSON
         * object, or null.
         */
        fun get(field: String): JSONObject? = fields.optJSONObject(field)
    }

    class QueryRoot(private val fields: JSONObject) {
        fun get(field: String): JSONObject? = fields.optJSONObject(field)
    }
}
