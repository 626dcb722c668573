/*
 * Checks that a veto from beforeChange leaves the value unchanged and skips afterChange. It also
 * checks that afterChange, when it runs, already reads the new value through v.
 */
package observable

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.reflect.KProperty

class ObservablePropertyTest {
    private val seen = mutableListOf<String>()
    private var v: String by object : ObservableProperty<String>("a") {
        // Only the value "veto" is refused.
        override fun beforeChange(property: KProperty<*>, oldValue: String, newValue: String) = newValue != "veto"
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            seen += "${property.name}:$oldValue>$newValue=$v"
        }
    }

    @Test
    fun vetoKeepsValueAndAfterChangeSeesNewOne() {
        v = "b"
        v = "veto"
        assertEquals("b", v)
        assertEquals(listOf("v:a>b=b"), seen)
    }
}
