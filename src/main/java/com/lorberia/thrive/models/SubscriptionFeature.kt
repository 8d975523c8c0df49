/*
 * Holds one subscription feature card read by Gson from snake_case keys; cardColor defaults to
 * white hex.
 */
package com.lorberia.thrive.models

import com.google.gson.annotations.SerializedName

data class SubscriptionFeature(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("image_uri") var imageUri: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("card_color") var cardColor: String = "#FFFFFF"
)
