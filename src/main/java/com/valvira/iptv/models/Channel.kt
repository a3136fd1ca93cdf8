package com.valvira.iptv.models

import java.io.Serializable

/**
 * One playlist entry. Serializable because the whole channel travels to PlayerActivity as the
 * CHANNEL_DATA extra.
 */
data class Channel(
    val name: String,
    val logo: String,
    val url: String,
    val category: String,
    val categoryLogoUrl: String,
    val drmKey: String? = null,
    val userAgent: String? = null,
    val cookie: String? = null
) : Serializable
