/*
 * Wraps one private SharedPreferences file. put turns any value into JSON with a shared Gson, and
 * get parses it back to the type the caller gives. Each method first resolves the preferences
 * through preferences(). A null Context therefore makes writes do nothing and reads return null.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import upload.selection.SelectedFile

/**
 * Values kept in the app's preferences file ("MyPrefsFile"). [put] and [get] store values as
 * JSON; [putString] and [getString] store plain text. Without a context nothing is read or
 * written.
 */
object PreferenceStore {
    // Uris (of picked files) are kept as their string form.
    private val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(Uri::class.java, JsonSerializer<Uri> { uri, _, _ -> JsonPrimitive(uri.toString()) })
        .registerTypeHierarchyAdapter(Uri::class.java, JsonDeserializer { json, _, _ -> Uri.parse(json.asString) })
        .create()

    /**
     * The preferences are looked up on every call rather than cached, so the object never holds a
     * Context.
     */
    private fun preferences(context: Context?): SharedPreferences? =
        context?.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)

    /**
     * The value stored by [put], or null when there is none.
     */
    fun <T> get(context: Context?, key: String, type: Type?): T? {
        val json = preferences(context)?.getString(key, null) ?: return null
        // The type must match what was stored; for a generic list such as the one saveFiles
        // writes, pass a full generic Type, since a raw Class loses the element type.
        return gson.fromJson<T>(json, type)
    }

    fun <T> get(context: Context?, key: String, type: Class<T>?): T? = get<T>(context, key, type as Type?)

    fun put(context: Context?, key: String, value: Any?) {
        // A null value is stored as the JSON text null, which get reads back as null. apply
        // updates memory at once and writes to disk later.
        preferences(context)?.edit()?.putString(key, gson.toJson(value))?.apply()
    }

    /**
     * Stores the picked files as JSON, to be read back with [get].
     */
    fun saveFiles(context: Context?, key: String, files: List<SelectedFile>) {
        put(context, key, files)
    }

    fun putString(context: Context?, key: String, value: String?) {
        // The text is stored as is, not as JSON; passing null removes the key, as
        // SharedPreferences does.
        preferences(context)?.edit()?.putString(key, value)?.apply()
    }

    fun getString(context: Context?, key: String): String? = preferences(context)?.getString(key, null)

    fun remove(context: Context?, key: String) {
        preferences(context)?.edit()?.remove(key)?.apply()
    }
}
