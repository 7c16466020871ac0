/*
 * Retrofit string converter that writes enum query and path values by their Gson names.
 */
package app.json

import com.google.gson.annotations.SerializedName
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Writes an enum in a query or path as its serialized name, as Gson would write it in a body.
 */
class EnumConverterFactory : Converter.Factory() {

    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {
        // Returning null for other types lets Retrofit ask the next factory, and a list parameter
        // passes each of its elements through this converter.
        if (type !is Class<*> || !type.isEnum) return null
        return Converter<Enum<*>, String> { value ->
            type.getField(value.name).getAnnotation(SerializedName::class.java)?.value ?: value.name
        }
    }
}
