/*
 * Retrofit string converter for Date parameters that reuses the Gson instance's date format.
 */
package app.json

import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.Date

/**
 * Writes a date in a query or path through Gson, so that it takes the same format as in the bodies.
 */
class GsonTreeConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {
        // The check is an exact class match, so a Date subclass gets no converter here and
        // Retrofit moves on to the next factory.
        if (type != Date::class.java) return null
        return Converter<Date, String> { value -> gson.toJsonTree(value).asString }
    }

    companion object {
        fun create(gson: Gson) = GsonTreeConverterFactory(gson)
    }
}
