/*
 * Checks that each MainActivity start posts the open count to both configured URLs. Mock servers
 * listen on those URLs' ports, and each of two starts must send a form POST to each URL's path
 * with type and an opentimes of 1, then 2.
 */
package com.valtevio.gamelist

import com.valtevio.gamelist.config.Config
import com.valtevio.gamelist.view.MainActivity
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PostbackTest {

    @Test
    fun eachStartPostsTheOpenCountToBothUrls() {
        // pom.xml points both URLs at this machine.
        val servers = listOf(Config.POST_BACK_URL, Config.LOG_URL).map { url ->
            MockWebServer().apply { start(HttpUrl.get(url).port()) }
        }
        try {
            // opentimes must be 1 on the first start and 2 on the second, so the count has to
            // survive between starts.
            for (count in 1..2) {
                servers.forEach { it.enqueue(MockResponse()) }
                Robolectric.buildActivity(MainActivity::class.java).setup()
                for ((server, url) in servers.zip(listOf(Config.POST_BACK_URL, Config.LOG_URL))) {
                    // The posts are sent asynchronously, so takeRequest waits up to 10 seconds; a
                    // null result fails through !!.
                    val request = server.takeRequest(10, TimeUnit.SECONDS)!!
                    assertEquals("POST " + HttpUrl.get(url).encodedPath(), request.method + " " + request.path)
                    // The fields are compared as a set, so their order in the body does not
                    // matter.
                    assertEquals(setOf("type=188", "opentimes=$count"), request.body.readUtf8().split("&").toSet())
                }
            }
        } finally {
            servers.forEach { it.shutdown() }
        }
    }
}
