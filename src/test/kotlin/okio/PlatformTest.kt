/*
 * Checks under Robolectric that removeNullJsonFields drops null object members at any depth and
 * that toJsonString writes nested maps as JSON objects in insertion order.
 */
package okio

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlatformTest {
    @Test
    fun nullMembersGoAtEveryDepthWhileArrayNullsAndOtherValuesStay() {
        // 1.50 and a number beyond Int range must come back exactly as written, and the null
        // inside the array stays.
        val json = """{"a":null,"b":{"c":null,"d":1.50,"e":[null,{"f":null,"g":true}]},"h":"x","i":12345678901234}"""
        assertEquals(
            """{"b":{"d":1.50,"e":[null,{"g":true}]},"h":"x","i":12345678901234}""",
            _Platform.removeNullJsonFields(json))
    }

    @Test
    fun mapsBecomeJsonObjects() {
        assertEquals(
            """{"id":"abc/def.jpg","metadata":{"size":12,"mime_type":"image/jpeg"}}""",
            mapOf("id" to "abc/def.jpg", "metadata" to mapOf("size" to 12L, "mime_type" to "image/jpeg")).toJsonString())
    }
}
