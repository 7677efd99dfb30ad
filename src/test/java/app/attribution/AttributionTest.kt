/*
 * Checks that Attribution.fromName matches names in any letter case and maps an unknown name or
 * null to UNATTRIBUTED.
 */
package app.attribution

import org.junit.Assert.assertEquals
import org.junit.Test

class AttributionTest {

    @Test
    fun fromNameMatchesAnyCaseAndFallsBackToUnattributed() {
        assertEquals(Attribution.DIRECT, Attribution.fromName("DIRECT"))
        assertEquals(Attribution.INDIRECT, Attribution.fromName("indirect"))
        assertEquals(Attribution.UNATTRIBUTED, Attribution.fromName("organic"))
        assertEquals(Attribution.UNATTRIBUTED, Attribution.fromName(null))
    }
}
