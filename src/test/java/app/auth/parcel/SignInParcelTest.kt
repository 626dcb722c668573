/*
 * Builds parcels by hand in the field layout the creators read, then checks the parsed objects and
 * one sort order. Each parcel is one object field with the header id 0x4F45 that wraps the test's
 * fields, and it is rewound to position 0 so the creator starts reading from the header. Short
 * fields carry their size in the high half of the header. Long fields go through field(), which
 * writes the size word afterwards.
 */
package app.auth.parcel

import android.accounts.Account
import android.net.Uri
import android.os.Parcel
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable as Ext
import com.google.android.gms.common.api.Scope
import com.google.android.gms.internal.ads.zzars
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import safeparcel.ParcelReader

// Plain Application: only Parcel is needed, not the app's start-up.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignInParcelTest {
    // Long form: 0xFFFF size, then the real size.
    private fun Parcel.field(id: Int, body: Parcel.() -> Unit) {
        // The high half 0xFFFF marks the long form and the low half holds the id, so the id must
        // fit in 16 bits.
        writeInt(-0x10000 or id)
        val at = dataPosition()
        writeInt(0)
        body()
        val end = dataPosition()
        setDataPosition(at)
        // The size counts only the body. If at is 8 and the body ends at 20, the size is 20 - 8 -
        // 4 = 8, which leaves out the size word itself.
        writeInt(end - at - 4)
        setDataPosition(end)
    }

    /**
     * Short form: the size 4 sits in the high half, followed by the value.
     */
    private fun Parcel.int(id: Int, v: Int) = writeInt(4 shl 16 or id).also { writeInt(v) }

    private fun parcel(body: Parcel.() -> Unit) = Parcel.obtain().apply { field(0x4F45, body); setDataPosition(0) }

    @Test
    fun creatorsReadFieldsSkipUnknownAndCheckEnd() {
        val a = GoogleSignInAccountCreator().createFromParcel(parcel {
            int(1, 3)
            field(2) { writeString("id") }
            field(6) { Uri.parse("https://h/p").writeToParcel(this, 0) }
            // Field 8 is written in short form with size 8 and holds one long.
            writeInt(8 shl 16 or 8); writeLong(1L shl 40)
            // The creator does not know this id, so it must skip the field by its size to still
            // reach fields 10 and 12.
            field(77) { writeString("unknown") }
            field(10) { writeTypedList(listOf(Scope("email"))) }
            field(12) { writeString("last") }
        })
        // No field in the parcel fills str2, so it stays null.
        assertEquals(listOf(3, "id", "https://h/p", 1L shl 40, "email", "last", null),
            listOf(a.versionCode, a.str, a.uri.toString(), a.longValue, a.scopes[0].name, a.str8, a.str2))

        val o = GoogleSignInOptionsCreator().createFromParcel(parcel {
            int(1, 2)
            field(3) { Account("n", "t").writeToParcel(this, 0) }
            int(4, 1)
            int(5, 0)
            field(99) { writeInt(1); writeInt(2) }
            field(9) { writeTypedList(listOf(Ext(5), Ext(7))) }
            field(10) { writeString("z") }
        })
        // Field 99 is skipped by its 8-byte size, and scopes stays null because nothing writes it.
        assertEquals(listOf(2, "n", true, false, setOf(5, 7), 7, "z", null),
            listOf(o.versionCode, o.account.name, o.flag, o.flag2, o.extensions.keys, o.extensions[7]!!.c, o.str3, o.scopes))

        // The object header claims 4 bytes, but its one field takes 8.
        val short = Parcel.obtain().apply { writeInt(4 shl 16 or 0x4F45); int(1, 2); setDataPosition(0) }
        assertThrows(ParcelReader.ParseException::class.java) { GoogleSignInOptionsCreator().createFromParcel(short) }
    }

    @Test
    fun valueComparatorPutsLargestFirst() {
        val list = listOf(2, 9, -1, 5).map { zzars().apply { c = it } }.toMutableList()
        java.util.Collections.sort(list, ValueComparator(0))
        // Negative values also sort correctly here: -1 ends last.
        assertEquals(listOf(9, 5, 2, -1), list.map { it.c })
    }
}
