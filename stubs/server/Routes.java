// Stand-in for the shop's backend: the table of its endpoints and how each answer is computed.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static server.Json.arr;
import static server.Json.filter;
import static server.Json.find;
import static server.Json.need;
import static server.Json.obj;
import static server.Json.slice;
import static server.Json.str;

final class Routes {
    private Routes() {
    }

    static void register(StubBackend s) {
        JsonObject d = s.data();
        JsonArray customers = arr(d, "customers");
        JsonArray products = arr(d, "products");

        // Lists read from the data file
        s.route("api/countries", r -> obj("countries", arr(d, "countries")));
        s.route("api/mobile-country-codes", r -> {
            JsonArray codes = new JsonArray();
            for (JsonElement c : arr(d, "countries"))
                codes.add(obj("country", str(c.getAsJsonObject(), "countryName"), "code", str(c.getAsJsonObject(), "dialCode")));
            return obj("codes", codes);
        });
        s.route("api/currencies", r -> obj("currencies", arr(d, "currencies")));
        s.route("api/translation", r -> obj("translations", d.get("translations")));
        s.route("api/analytics/settings", r -> obj("appId", str(d, "appId"), "analyticsEnabled", d.get("analyticsEnabled")));
        s.route("api/analytics/page", r -> {
            JsonObject opens = d.getAsJsonObject("pageOpens");
            return obj("page", r.q("page"), "opens", opens.has(r.q("page")) ? opens.get(r.q("page")).getAsInt() : 0);
        });

        // Posted bodies kept and echoed with an id
        for (String kind : new String[]{"blynk/event", "blynk/checkout", "blynk/payment", "blynk/remove-cart", "growave/wishlist"})
            s.route("api/" + kind, r -> obj("status", true, "stored", s.store(kind, r.body)));
        s.route("api/push/register", r -> obj("status", true, "message", "registered " + s.store("devices", r.body).get("id").getAsString()));
        s.route("api/products/subscribe", r -> {
            JsonObject kept = s.store("subscriptions", r.body);
            return obj("status", true, "message", r.q("action") + " " + str(kept, "keyword") + " for " + str(kept, "email"));
        });
        s.route("api/checkout/occ", r -> {
            if (r.b("shopifyCheckoutId").isEmpty()) throw new StubBackend.Failure(400, "shopifyCheckoutId missing");
            return obj("status", true, "message", "order placed for checkout " + r.b("shopifyCheckoutId") + " (" + s.store("occ", r.body).get("id").getAsString() + ")");
        });

        // Customers: sign-in, sign-up, one-time codes, credits, tags
        StubBackend.Handler login = r -> {
            JsonObject c = find(customers, "email", r.b("email"));
            if (c == null || !str(c, "password").equals(r.b("password")))
                throw new StubBackend.Failure(401, "invalid email or password");
            return obj("status", true, "customer", customer(c), "accessToken", "token-" + str(c, "id"));
        };
        s.route("api/login", login);
        s.route("api/login/splash", login);
        s.route("api/login/social", r -> {
            if (r.b("token").isEmpty()) throw new StubBackend.Failure(401, "no " + r.b("provider") + " token");
            JsonObject c = find(customers, "email", r.b("email"));
            if (c == null) customers.add(c = s.store("customers", obj("email", r.b("email"), "points", 0, "storeCredit", 0)));
            return obj("status", true, "provider", r.b("provider"), "customer", customer(c));
        });
        s.route("api/register", r -> {
            if (find(customers, "email", r.b("email")) != null) throw new StubBackend.Failure(409, "email already registered");
            JsonObject c = s.store("customers", r.body);
            c.addProperty("points", 0);
            c.addProperty("storeCredit", 0);
            customers.add(c);
            return obj("status", true, "customer", customer(c));
        });
        s.route("api/otp/email", r -> otp(s, find(customers, "email", r.b("email"))));
        s.route("api/otp/phone", r -> otp(s, find(customers, "phone", r.b("phone"))));
        s.route("api/otp/verify", r -> {
            JsonObject sent = find(s.stored("otp"), "id", r.b("requestId"));
            boolean ok = sent != null && str(d, "otpCode").equals(r.b("otp"));
            return obj("status", ok, "message", ok ? "verified" : "invalid code", "customerId", ok ? str(sent, "customerId") : null);
        });
        s.route("api/store-credits", r -> {
            JsonObject c = need(customers, "id", customerId(r.q("customerId")), "customer");
            return obj("customerId", str(c, "id"), "storeCredit", c.get("storeCredit").getAsDouble());
        });
        s.route("api/customers/tag", r -> {
            JsonObject c = need(customers, "id", customerId(r.q("customerId")), "customer");
            if (!str(c, "email").equalsIgnoreCase(r.q("email"))) throw new StubBackend.Failure(404, "e-mail does not match the customer");
            return obj("status", true, "customerId", str(c, "id"), "tags", List.of("app", "app-" + r.q("version")));
        });
        s.route("api/rewards/customer", r -> {
            JsonObject c = need(customers, "id", customerId(r.q("customerId")), "customer");
            return obj("customerId", str(c, "id"), "points", c.get("points").getAsInt(), "storeCredit", c.get("storeCredit").getAsDouble());
        });
        s.route("api/rewards/store-credit", r -> {
            JsonObject c = need(customers, "id", customerId(r.q("customerId")), "customer");
            double amount = r.body.get("amount").getAsDouble(), credit = c.get("storeCredit").getAsDouble();
            if (amount > credit) throw new StubBackend.Failure(400, "only " + credit + " store credit left");
            c.addProperty("storeCredit", credit - amount);
            return obj("status", true, "customerId", str(c, "id"), "storeCredit", credit - amount);
        });

        // Growave rewards: points of a customer by e-mail, rules from the data file
        JsonObject growave = d.getAsJsonObject("growave");
        s.route("api/growave/rewards", r -> rewards(need(customers, "email", r.q("email"), "customer")));
        s.route("api/growave/earn", r -> {
            need(customers, "email", r.q("email"), "customer");
            return obj("rules", arr(growave, "earnRules"));
        });
        s.route("api/growave/birthday", r -> {
            JsonObject c = need(customers, "email", r.q("email"), "customer");
            c.addProperty("birthdate", r.q("birthdate"));
            return rewards(c);
        });
        s.route("api/growave/redeem", r -> {
            JsonObject c = need(customers, "email", r.q("email"), "customer");
            JsonObject rule = need(arr(growave, "redeemRules"), "id", r.q("ruleId"), "rule");
            int left = c.get("points").getAsInt() - rule.get("points").getAsInt();
            if (left < 0) throw new StubBackend.Failure(400, "not enough points");
            c.addProperty("points", left);
            return obj("ruleId", rule.get("id").getAsInt(), "ruleType", str(rule, "type"), "points", left, "code", "REDEEM-" + s.store("redeemed", rule).get("id").getAsString());
        });
        s.route("api/growave/redeem-earn", r -> {
            need(customers, "email", r.q("email"), "customer");
            JsonObject rule = need(arr(growave, "earnRules"), "type", r.q("ruleType"), "rule type");
            return obj("ruleId", rule.get("id").getAsInt(), "ruleType", str(rule, "type"), "points", rule.get("points").getAsInt());
        });

        // Home page: the widgets, a page at a time (limit from offset; page n skips n-1 pages)
        StubBackend.Handler store = r -> {
            JsonArray widgets = arr(d, "widgets");
            int limit = r.q("limit").isEmpty() ? widgets.size() : Integer.parseInt(r.q("limit"));
            int page = r.q("page").isEmpty() ? 1 : Integer.parseInt(r.q("page"));
            int from = (r.q("offset").isEmpty() ? 0 : Integer.parseInt(r.q("offset"))) + (page - 1) * limit;
            JsonObject answer = obj("appId", str(d, "appId"), "name", str(d, "storeName"), "lang", r.query.get("lang"),
                    "launchType", r.q("launchType"), "developerMode", r.path.contains("/dev"), "page", page,
                    "total", widgets.size(), "widgets", slice(widgets, from, limit));
            if (!r.q("campaignId").isEmpty()) answer.add("campaign", need(arr(d, "campaigns"), "id", r.q("campaignId"), "campaign"));
            return answer;
        };
        for (String path : new String[]{"store", "store/dev", "store/page", "store/dev/page", "v2/store", "v2/store/dev",
                "v2/store/campaign", "splash/store", "splash/store/campaign"})
            s.route("api/" + path, store);
        StubBackend.Handler client = r -> obj("appId", str(d, "appId"), "name", str(d, "storeName"), "version", r.q("version"),
                "lang", r.query.get("lang"), "currency", r.query.get("currency"), "market", r.query.get("market"), "developerMode", r.path.endsWith("/dev"));
        s.route("api/client/store", client);
        s.route("api/client/store/dev", client);
        s.route("api/clients", r -> obj("apps", filter(arr(d, "clients"), c -> str(c, "name").toLowerCase().contains(r.q("query").toLowerCase()))));
        s.route("api/clients/app", r -> obj("apps", filter(arr(d, "clients"), c -> str(c, "appId").equals(r.q("id")))));

        // Products: by collection, handle, search text or vendor; sorted, filtered, paged
        s.route("api/products/collection", r -> products(d, r, p -> contains(arr(p, "collections"), r.q("value"))));
        // A handle names a product or a collection (view all); a collection's handle lists its products.
        s.route("api/products/handle", r -> products(d, r, p -> str(p, "handle").equals(r.q("value")) || contains(arr(p, "collections"), r.q("value"))));
        s.route("api/products/search", r -> products(d, r, p -> (str(p, "title") + " " + str(p, "vendor") + " " + arr(p, "tags"))
                .toLowerCase().contains(r.q("value").toLowerCase())));
        s.route("api/products/vendor", r -> products(d, r, p -> str(p, "vendor").equalsIgnoreCase(r.q("value"))));
        s.route("api/products/variant", r -> obj("product", priced(d, need(products, "id", r.q("productId"), "product"), r.q("market"))));
        s.route("api/collections/url", r -> {
            JsonObject c = need(arr(d, "collections"), "id", r.q("collectionId"), "collection");
            return obj("collectionId", str(c, "id"), "title", str(c, "title"), "url", str(d, "shopUrl") + "/collections/" + str(c, "handle"));
        });

        // Cart: delivery methods and slots, route protection, coupons
        JsonObject options = d.getAsJsonObject("serviceOptions");
        s.route("api/cart/custom-delivery", r -> obj("method", need(arr(d, "deliveryMethods"), "name", r.q("method"), "delivery method")));
        s.route("api/cart/service-options", r -> {
            if (!options.has(r.q("serviceOption"))) throw new StubBackend.Failure(404, "unknown service option " + r.q("serviceOption"));
            return obj("serviceOption", r.q("serviceOption"), "slots", options.get(r.q("serviceOption")), "lang", r.query.get("lang"));
        });
        s.route("api/cart/slots/delivery", r -> slot(options, "delivery", r.q("date"), null));
        s.route("api/cart/slots/pickup", r -> slot(options, r.q("serviceOption"), r.q("date"), r.q("pickupTime")));
        s.route("api/cart/route-product", r -> {
            JsonObject route = d.getAsJsonObject("routeProduct");
            double price = Double.parseDouble(r.b("subtotal")) * route.get("rate").getAsDouble();
            return obj("productId", str(route, "productId"), "variantId", str(route, "variantId"),
                    "price", String.format("%.2f", price), "currency", r.q("market").isEmpty() ? r.b("currency") : r.q("market"));
        });
        s.route("api/cart/stack-discount", r -> {
            JsonObject coupon = find(arr(d, "coupons"), "code", r.b("couponCode"));
            if (coupon == null) return obj("valid", false, "message", "unknown coupon " + r.b("couponCode"), "discount", 0);
            double value = coupon.get("value").getAsDouble();
            double discount = "percentage".equals(str(coupon, "type")) ? r.body.get("cartTotal").getAsDouble() * value / 100 : value;
            return obj("valid", true, "message", str(coupon, "code") + " applied", "discount", discount);
        });
        s.route("api/zipcode/validate", r -> obj("zipcode", r.b("zipcode"), "valid", contains(arr(d, "zipCodes"), r.b("zipcode"))));

        // Orders and reorder
        s.route("api/orders", r -> obj("orders", filter(arr(d, "orders"), o -> str(o, "customerId").equals(customerId(r.q("customerId")))),
                "market", r.query.get("market")));
        s.route("api/orders/reorder", r -> {
            JsonObject order = need(arr(d, "orders"), "id", r.q("orderId"), "order");
            return obj("orderId", str(order, "id"), "market", r.query.get("market"), "items", available(products, arr(order, "lineItems")));
        });
        s.route("api/reorder/availability", r -> obj("items", available(products, arr(r.body, "items"))));

        // Product questions and reviews
        JsonArray questions = arr(d, "questions");
        s.route("api/questions", r -> {
            if (r.method.equals("POST")) {
                need(products, "id", r.b("productId"), "product");
                JsonObject q = s.store("questions", obj("productId", r.b("productId"), "question", r.b("question"), "votes", 0));
                q.addProperty("id", q.get("id").getAsInt());
                questions.add(q);
                return obj("status", true, "question", q);
            }
            return obj("questions", filter(questions, q -> str(q, "productId").equals(r.q("productId"))));
        });
        s.route("api/questions/vote", r -> obj("questions", List.of(vote(need(questions, "id", r.q("answerId"), "answer"), r.b("vote")))));
        JsonArray reviews = arr(d, "reviews");
        int pageSize = d.get("pageSize").getAsInt();
        s.route("api/reviews", r -> {
            if (r.method.equals("POST")) {
                need(products, "id", r.b("productId"), "product");
                JsonObject kept = s.store("reviews", obj("productId", r.b("productId"), "rating", r.body.get("rating").getAsInt(),
                        "review", r.b("review"), "votes", 0));
                reviews.add(kept);
                return obj("reviews", List.of(kept), "cursor", null);
            }
            // A cursor (the id of the last review seen) wins over the page number
            JsonArray all = filter(reviews, review -> str(review, "productId").equals(r.q("productId")));
            int from = r.q("cursor").isEmpty() ? (Integer.parseInt(r.q("page")) - 1) * pageSize : indexOf(all, r.q("cursor")) + 1;
            JsonArray page = slice(all, from, pageSize);
            boolean more = from + page.size() < all.size();
            return obj("reviews", page, "cursor", more ? str(page.get(page.size() - 1).getAsJsonObject(), "id") : null);
        });
        s.route("api/reviews/detail", r -> obj("review", need(reviews, "id", r.q("reviewId"), "review")));
        s.route("api/reviews/vote", r -> obj("reviews", List.of(vote(need(reviews, "id", r.q("answerId"), "review"), r.b("vote"))), "cursor", null));

        // Videos, notifications, price tests, reservations
        s.route("api/live-video", r -> obj("market", r.query.get("market"), "videos",
                filter(arr(d, "liveVideos"), v -> r.q("market").isEmpty() || arr(v, "markets").toString().contains('"' + r.q("market") + '"'))));
        JsonArray replays = arr(d, "replayVideos");
        s.route("api/replay-video", r -> need(replays, "id", r.q("id"), "video"));
        s.route("api/replay-video/collection", r -> obj("category", r.q("category"), "videos", slice(filter(replays, v ->
                str(v, "category").equals(r.q("category")) && !str(v, "id").equals(r.q("videoId"))
                        && str(v, "startTime").compareTo(r.q("startTime")) <= 0), 0, Integer.parseInt(r.q("limit")))));
        s.route("api/notifications", r -> {
            String since = r.q("since").matches("\\d+") ? Instant.ofEpochMilli(Long.parseLong(r.q("since"))).toString() : r.q("since");
            return obj("notifications", filter(arr(d, "notifications"), n -> str(n, "sentAt").compareTo(since) > 0));
        });
        s.route("api/price-testing", r -> {
            JsonObject test = find(filter(arr(d, "priceTests"), t -> str(t, "variantId").equals(r.b("variantId"))), "productId", r.b("productId"));
            if (test == null) throw new StubBackend.Failure(404, "no price test for " + r.b("variantId"));
            return obj("testId", str(test, "id"), "price", str(test, "price"), "token", "token-" + str(test, "id"));
        });
        s.route("api/price-testing/update", r -> {
            JsonObject test = need(arr(d, "priceTests"), "id", r.b("testId"), "price test");
            if (!r.header("Authorization").equals("token-" + str(test, "id"))) throw new StubBackend.Failure(401, "wrong token");
            s.store("priceTestEvents", r.body);
            return obj("testId", str(test, "id"), "price", str(test, "price"));
        });
        JsonArray reservations = arr(d, "reservations");
        s.route("api/reservations", r -> obj("email", r.q("email"), "reservations", filter(reservations, reservation -> str(reservation, "email").equalsIgnoreCase(r.q("email")))));
        s.route("api/reservations/remove", r -> {
            reservations.remove(need(reservations, "id", r.q("id"), "reservation"));
            return obj("status", true, "message", "removed " + r.q("id"));
        });
        s.route("api/reservations/claim", r -> {
            JsonObject reservation = need(reservations, "id", r.b("reservationId"), "reservation");
            boolean mine = str(reservation, "email").equalsIgnoreCase(r.b("email"));
            return obj("status", mine, "message", mine ? "claimed " + str(reservation, "id") : "reserved for another customer");
        });
        s.route("api/reservations/checkout", r -> {
            for (JsonElement id : arr(r.body, "reservationIds")) need(reservations, "id", id.getAsString(), "reservation");
            String id = s.store("reservationCheckouts", r.body).get("id").getAsString();
            return obj("checkoutId", id, "checkoutUrl", str(d, "shopUrl") + "/checkouts/" + id);
        });
    }

    /** The numeric id of a customer id given as a number, as "gid://shopify/Customer/<n>" or as its Base64. */
    private static String customerId(String id) {
        try {
            String decoded = new String(Base64.getDecoder().decode(id), StandardCharsets.UTF_8);
            if (decoded.startsWith("gid://")) id = decoded;
        } catch (IllegalArgumentException notBase64) {
            // a plain id
        }
        return id.substring(id.lastIndexOf('/') + 1);
    }

    private static JsonObject customer(JsonObject c) {
        return obj("id", str(c, "id"), "email", str(c, "email"), "firstName", str(c, "firstName"), "lastName", str(c, "lastName"));
    }

    private static JsonObject rewards(JsonObject c) {
        return obj("email", str(c, "email"), "points", c.get("points").getAsInt(), "birthdate", str(c, "birthdate"));
    }

    private static JsonObject otp(StubBackend s, JsonObject c) {
        if (c == null) return obj("status", false, "message", "no account", "requestId", null);
        return obj("status", true, "message", "code sent", "requestId", s.store("otp", obj("customerId", str(c, "id"))).get("id").getAsString());
    }

    private static JsonObject slot(JsonObject options, String option, String date, String time) {
        JsonObject day = options.has(option) ? find(options.getAsJsonArray(option), "date", date) : null;
        boolean valid = day != null && (time == null || contains(arr(day, "times"), time));
        return obj("serviceOption", option, "endpoint", time == null ? "delivery" : "pickup", "date", date, "valid", valid);
    }

    private static JsonObject vote(JsonObject item, String vote) {
        item.addProperty("votes", item.get("votes").getAsInt() + ("down".equals(vote) ? -1 : 1));
        return item;
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement e : values) if (e.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    private static int indexOf(JsonArray items, String id) {
        for (int i = 0; i < items.size(); i++) if (str(items.get(i).getAsJsonObject(), "id").equals(id)) return i;
        throw new StubBackend.Failure(400, "unknown cursor " + id);
    }

    /** Each line item with "available" set from its variant in the data file. */
    private static JsonArray available(JsonArray products, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject variant = null;
            for (JsonElement p : products)
                if (variant == null) variant = find(arr(p.getAsJsonObject(), "variants"), "id", str(item, "variantId"));
            item.addProperty("available", variant != null && variant.get("available").getAsBoolean());
            out.add(item);
        }
        return out;
    }

    /** A copy of the product with its prices in the market's currency (no market: as stored). */
    private static JsonObject priced(JsonObject d, JsonObject product, String market) {
        JsonObject copy = product.deepCopy();
        JsonObject m = market.isEmpty() ? null : d.getAsJsonObject("markets").getAsJsonObject(market);
        if (market.length() > 0 && m == null) throw new StubBackend.Failure(404, "unknown market " + market);
        copy.addProperty("currency", m == null ? str(d, "currency") : str(m, "currency"));
        double rate = m == null ? 1 : m.get("rate").getAsDouble();
        copy.addProperty("price", String.format("%.2f", copy.get("price").getAsDouble() * rate));
        for (JsonElement v : arr(copy, "variants"))
            v.getAsJsonObject().addProperty("price", String.format("%.2f", v.getAsJsonObject().get("price").getAsDouble() * rate));
        return copy;
    }

    /** One page of the matching products; filter "field:value", sort "price-asc", "price-desc" or "title". */
    private static JsonObject products(JsonObject d, StubBackend.Request r, java.util.function.Predicate<JsonObject> match) {
        JsonArray found = filter(arr(d, "products"), match);
        if (r.q("filter").contains(":")) {
            String[] f = r.q("filter").split(":", 2);
            found = filter(found, p -> str(p, f[0]).equalsIgnoreCase(f[1]));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : found) list.add(e.getAsJsonObject());
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> p.get("price").getAsDouble());
        if (r.q("sort").equals("price-asc")) list.sort(byPrice);
        if (r.q("sort").equals("price-desc")) list.sort(byPrice.reversed());
        if (r.q("sort").equals("title")) list.sort(Comparator.comparing(p -> str(p, "title")));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        int size = d.get("pageSize").getAsInt();
        int page = r.q("page").isEmpty() ? 1 : Integer.parseInt(r.q("page"));
        int from = r.q("cursor").isEmpty() ? (page - 1) * size : indexOf(sorted, r.q("cursor")) + 1;
        JsonArray shown = new JsonArray();
        for (JsonElement p : slice(sorted, from, size)) shown.add(priced(d, p.getAsJsonObject(), r.q("market")));
        boolean more = from + shown.size() < sorted.size();
        return obj("products", shown, "page", page, "total", sorted.size(), "hasNextPage", more,
                "cursor", more ? str(shown.get(shown.size() - 1).getAsJsonObject(), "id") : null,
                "lang", r.query.get("lang"), "market", r.query.get("market"));
    }
}
