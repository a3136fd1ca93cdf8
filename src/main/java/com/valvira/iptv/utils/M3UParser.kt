/*
 * Turns M3U playlist text into a list of Channel objects in a single pass over its lines.
 * Directive lines (#EXTINF, #EXTGRP, the KODIPROP license key, user-agent lines and #EXTHTTP) set
 * pending local values. Each line starting with http emits one Channel built from whatever is
 * pending and then clears most of those values. Lines that match no branch are ignored, including
 * stream URLs that do not start with http.
 */
package com.valvira.iptv.utils

import com.valvira.iptv.models.Channel

object M3UParser {
    fun parse(content: String): List<Channel> {
        val channels = mutableListOf<Channel>()
        // Removing carriage returns first makes CRLF files split the same way as LF files, so
        // names and URLs carry no trailing \r.
        val lines = content.replace("\r", "").split("\n")
        
        var currentName = ""
        var currentLogo = ""
        // The category is not cleared after a URL, so an entry with no #EXTINF of its own inherits
        // the previous entry's category.
        var currentCategory = "General"
        var currentCatLogo = ""
        var currentDrmKey = ""
        var currentUserAgent = ""
        var currentCookie = ""
        
        // Each attribute pattern accepts a double-quoted, single-quoted or bare value, and only
        // one of groups 1 to 3 captures. For example, tvg-logo='a.png' fills group 2. Bare values
        // stop at a comma or whitespace.
        val logoRegex = Regex("""\btvg-logo\s*=\s*(?:"([^"]*)"|'([^']*)'|([^, \s]*))""", RegexOption.IGNORE_CASE)
        val groupRegex = Regex("""\bgroup-title\s*=\s*(?:"([^"]*)"|'([^']*)'|([^, \s]*))""", RegexOption.IGNORE_CASE)
        val groupLogoRegex = Regex("""\bgroup-logo\s*=\s*(?:"([^"]*)"|'([^']*)'|([^, \s]*))""", RegexOption.IGNORE_CASE)

        for (line in lines) {
            val trimmed = line.trim()
            if (trimmed.isEmpty()) continue
            
            when {
                trimmed.startsWith("#EXTINF", ignoreCase = true) -> {
                    // Reset for new entry
                    currentName = ""
                    currentLogo = ""
                    currentCategory = "General"
                    currentCatLogo = ""
                    
                    // Extract logo from tvg-logo
                    logoRegex.find(trimmed)?.let {
                        // Takes the first non-empty capture, so tvg-logo="" leaves the logo as an
                        // empty string.
                        currentLogo = it.groupValues[1].ifEmpty { it.groupValues[2].ifEmpty { it.groupValues[3] } }
                    }
                    // Extract category from group-title
                    groupRegex.find(trimmed)?.let {
                        currentCategory = it.groupValues[1].ifEmpty { it.groupValues[2].ifEmpty { it.groupValues[3] } }
                    }
                    // Extract category logo from group-logo if present
                    groupLogoRegex.find(trimmed)?.let {
                        currentCatLogo = it.groupValues[1].ifEmpty { it.groupValues[2].ifEmpty { it.groupValues[3] } }
                    }
                    
                    // If the title itself contains a comma, only the part after the last one is
                    // kept: "#EXTINF:-1,News, Live" gives "Live". With no comma, the name stays
                    // empty and a numbered default is used later.
                    if (trimmed.contains(",")) {
                        currentName = trimmed.substringAfterLast(",").trim()
                    }
                }
                // This only overrides group-title when it follows the #EXTINF line, because
                // #EXTINF resets the category to General.
                trimmed.startsWith("#EXTGRP:", ignoreCase = true) -> {
                    currentCategory = trimmed.substringAfter(":").trim()
                }
                // Unlike the other checks, this prefix match is case-sensitive. The key is
                // everything after the first "=", which is the one following license_key.
                trimmed.startsWith("#KODIPROP:inputstream.adaptive.license_key=") -> {
                    currentDrmKey = trimmed.substringAfter("=").trim()
                }
                // Matches any # line containing http-user-agent=, e.g.
                // #EXTVLCOPT:http-user-agent=Foo gives "Foo". This branch is tested before
                // #EXTHTTP, so a line holding both sets only the user agent.
                trimmed.startsWith("#") && trimmed.contains("http-user-agent=") -> {
                    currentUserAgent = trimmed.substringAfter("http-user-agent=").trim()
                }
                trimmed.contains("#EXTHTTP:") -> {
                    // If the line has no "cookie" entry, the pending cookie is reset to empty
                    // rather than keeping an earlier value.
                    val cookieMatch = Regex("\"cookie\":\"(.*?)\"").find(trimmed)
                    currentCookie = cookieMatch?.groupValues?.get(1) ?: ""
                }
                // Also covers https. An unnamed entry is numbered from the list size, so a third
                // channel without a name becomes "Channel 3".
                trimmed.startsWith("http", ignoreCase = true) -> {
                    channels.add(
                        Channel(
                            name = currentName.ifEmpty { "Channel ${channels.size + 1}" },
                            logo = currentLogo,
                            url = trimmed,
                            category = currentCategory,
                            categoryLogoUrl = currentCatLogo,
                            drmKey = currentDrmKey.takeIf { it.isNotEmpty() },
                            userAgent = currentUserAgent.takeIf { it.isNotEmpty() },
                            cookie = currentCookie.takeIf { it.isNotEmpty() }
                        )
                    )
                    // Reset temporary properties
                    currentName = ""; currentLogo = ""; currentCatLogo = ""; 
                    currentDrmKey = ""; currentUserAgent = ""; currentCookie = ""
                }
            }
        }
        return channels
    }
}
