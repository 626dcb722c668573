package observable

import kotlin.properties.ReadWriteProperty as PropertyDelegate
import kotlin.reflect.KProperty as Property

/**
 * A property delegate holding one value. Each assignment first asks beforeChange, which allows it
 * by default. If that returns false, the old value stays and afterChange is skipped; otherwise the
 * value is stored and afterChange gets the old and new values.
 */
public abstract class ObservableProperty<V>(private var value: V) : PropertyDelegate<Any?, V> {

    public open fun beforeChange(property: Property<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    public abstract fun afterChange(property: Property<*>, oldValue: V, newValue: V)

    public override operator fun getValue(thisRef: Any?, property: Property<*>): V {
        return value
    }

    public override operator fun setValue(thisRef: Any?, property: Property<*>, value: V) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }
}
