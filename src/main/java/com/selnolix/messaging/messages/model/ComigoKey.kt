/*
 * Remote keys mapped to the snake_case strings Jackson reads and writes in JSON.
 */
package com.selnolix.messaging.messages.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class ComigoKey {
    /**
     * Without a JSON name of its own, Unknown is written as "Unknown"; it is also the fallback for
     * unrecognized key strings when Jackson's unknown-enum default feature is on.
     */
    @JsonEnumDefaultValue Unknown,
    @JsonProperty("apps") Apps,
    @JsonProperty("bar") Bar,
    @JsonProperty("board") Board,
    @JsonProperty("browse") Browse,
    @JsonProperty("favorite_up") FavoriteUp,
    @JsonProperty("favorite_down") FavoriteDown,
    @JsonProperty("iapps") Iapps,
    @JsonProperty("subscription_info") SubscriptionInfo,
    @JsonProperty("menu") Menu,
    @JsonProperty("power") Power,
    @JsonProperty("search") Search,
    @JsonProperty("tv") Tv,
    @JsonProperty("vod") Vod,
    @JsonProperty("zoom") Zoom
}
