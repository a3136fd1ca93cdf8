/*
 * Checks M3UParser.parse field by field. PLAYLIST must yield exactly four Channels, with the logo,
 * user agent, cookie and DRM key each landing in its own field. A hand-made playlist covers CRLF
 * endings, single-quoted and bare attribute values, a comma inside a quoted group and an entry
 * with no name.
 */
package com.valvira.iptv

import com.valvira.iptv.models.Channel
import com.valvira.iptv.utils.M3UParser
import org.junit.Assert.assertEquals
import org.junit.Test

class M3UParserTest {
    @Test
    fun everyLineReachesItsChannelField() {
        // Two 32-digit hex halves fit PlayerActivity's ClearKey pattern, so this channel would get
        // a DRM session.
        val drm = "0123456789abcdef0123456789abcdef:fedcba9876543210fedcba9876543210"
        assertEquals(
            listOf(
                Channel("Cricket Final", "https://stream-host.example/logo/a.png", "https://stream-host.example/live/cricket", "Live Event", ""),
                Channel("World News", "", "https://stream-host.example/live/news", "News", ""),
                Channel("Football One", "", "https://stream-host.example/live/football", "Sports", "", null, "TestAgent/1.0", "token=abc"),
                Channel("Movie Max", "", "https://stream-host.example/live/movie.mpd", "Movies", "", drm)
            ),
            M3UParser.parse(PLAYLIST)
        )
    }

    @Test
    fun windowsLineEndingsAndMissingNames() {
        val channels = M3UParser.parse(
            "#EXTM3U\r\n#EXTINF:-1 tvg-logo='l.png' group-logo=g.png group-title=\"A, B\",First\r\nhttp://x/1\r\n#EXTINF:-1 group-title=\"C\"\r\nhttp://x/2\r\n"
        )
        // The second entry has no comma and no name, so it is named by its position: "Channel 2".
        assertEquals(listOf("First", "Channel 2"), channels.map { it.name })
        // Missing logo attributes become empty strings, not null.
        assertEquals(listOf("l.png" to "g.png", "" to ""), channels.map { it.logo to it.categoryLogoUrl })
        // The comma inside the quoted group value does not end the attribute list.
        assertEquals(listOf("A, B", "C"), channels.map { it.category })
        // The trailing \r is not kept in the URL.
        assertEquals("http://x/1", channels[0].url)
    }
}
