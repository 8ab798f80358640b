/*
 * Builds an Android Bundle from key/value pairs by checking each value's runtime type and calling
 * the matching typed put method. The fixed order of the when branches decides which put wins when
 * a value fits several types. A value of no supported type throws IllegalArgumentException naming
 * the key and type, so one bad pair fails the whole call.
 */
package bundle

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

object BundleBuilder {

    /**
     * Later pairs with a key already used overwrite earlier ones, since each put replaces that
     * key's value. Example: bundleOf("n" to 1, "t" to "x") uses putInt for n and, because String
     * is a CharSequence, putCharSequence for t.
     */
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
        // The pair count is passed as the initial capacity.
        val result = Bundle(pairs.size)
        pairs.forEach { (key, value) ->
            when (value) {
                null -> result.putString(key, null) // Any nullable type will suffice.
                // Scalars
                is Boolean -> result.putBoolean(key, value)
                is Byte -> result.putByte(key, value)
                is Char -> result.putChar(key, value)
                is Double -> result.putDouble(key, value)
                is Float -> result.putFloat(key, value)
                is Int -> result.putInt(key, value)
                is Long -> result.putLong(key, value)
                is Short -> result.putShort(key, value)

                // References
                is Bundle -> result.putBundle(key, value)
                is CharSequence -> result.putCharSequence(key, value)
                is Parcelable -> result.putParcelable(key, value)

                // Scalar arrays
                is BooleanArray -> result.putBooleanArray(key, value)
                is ByteArray -> result.putByteArray(key, value)
                is CharArray -> result.putCharArray(key, value)
                is DoubleArray -> result.putDoubleArray(key, value)
                is FloatArray -> result.putFloatArray(key, value)
                is IntArray -> result.putIntArray(key, value)
                is LongArray -> result.putLongArray(key, value)
                is ShortArray -> result.putShortArray(key, value)

                // Reference arrays
                is Array<*> -> {
                    // This is never null here because value is an array. The checks below use the
                    // array's declared component type, not its elements, so arrayOf<Any>("a") has
                    // component type Object and falls through to the exception.
                    val componentType = value::class.java.componentType!!
                    when {
                        // Array<Parcelable> -> putParcelableArray(key, value)
                        Parcelable::class.java.isAssignableFrom(componentType) -> {
                            @Suppress("UNCHECKED_CAST")
                            result.putParcelableArray(key, value as Array<Parcelable>)
                        }
                        // Array<String> -> putStringArray(key, value)
                        String::class.java.isAssignableFrom(componentType) -> {
                            @Suppress("UNCHECKED_CAST")
                            result.putStringArray(key, value as Array<String>)
                        }
                        // Array<CharSequence> -> putCharSequenceArray(key, value)
                        CharSequence::class.java.isAssignableFrom(componentType) -> {
                            @Suppress("UNCHECKED_CAST")
                            result.putCharSequenceArray(key, value as Array<CharSequence>)
                        }
                        // Array<Serializable> -> putSerializable(key, value)
                        Serializable::class.java.isAssignableFrom(componentType) -> {
                            // The whole array is stored as one Serializable value, not element by
                            // element.
                            @Suppress("UNCHECKED_CAST")
                            val serializable = value as Serializable
                            result.putSerializable(key, serializable)
                        }
                        else -> {
                            val valueType = componentType.canonicalName
                            throw IllegalArgumentException(
                                "Illegal value array type $valueType for key \"$key\"")
                        }
                    }
                }

                // Last resort. Also we must check this after Array<*> as all arrays are
                // serializable.
                is Serializable -> result.putSerializable(key, value)

                else -> when {
                    // These types are put only when the running API level has the matching method;
                    // on older levels they reach the exception below.
                    Build.VERSION.SDK_INT >= 18 && value is IBinder ->
                        result.putBinder(key, value)

                    Build.VERSION.SDK_INT >= 21 && value is Size ->
                        result.putSize(key, value)

                    Build.VERSION.SDK_INT >= 21 && value is SizeF ->
                        result.putSizeF(key, value)

                    else -> {
                        val valueType = value::class.java.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
        }
        return result
    }
}
