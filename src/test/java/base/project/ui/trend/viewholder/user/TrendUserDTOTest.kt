/*
 * Writes a TrendUserDTO into an Android Parcel and reads it back under Robolectric, checking that
 * the copy equals the original for each verified value.
 */
package base.project.ui.trend.viewholder.user

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrendUserDTOTest {

    // verified takes one int when null and two otherwise; fans must still read back after it
    @Test
    fun parcelKeepsVerifiedNullTrueAndFalseAndTheFieldAfterIt() {
        for (verified in listOf(null, true, false)) {
            val user = TrendUserDTO(4, "cover", "title", "sub", "desc", "link", verified, "1.2M")
            val parcel = Parcel.obtain()
            user.writeToParcel(parcel, 0)
            // Rewinds to the start, because writing leaves the position at the end and reading
            // would otherwise find no data.
            parcel.setDataPosition(0)
            assertEquals(user, TrendUserDTO.createFromParcel(parcel))
            parcel.recycle()
        }
    }
}
