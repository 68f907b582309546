/*
 * Makes Gson deserialization tolerant: any value that fails to convert becomes null instead of
 * aborting the whole parse. It applies only once the factory is registered with a GsonBuilder. For
 * each type, create fetches the next adapter in Gson's chain and wraps it. The wrapper's read
 * calls that delegate; if anything is thrown, it consumes the value at the reader's current
 * position with skipValue and returns null. The wrapper's write passes straight through to the
 * delegate.
 */
package com.lanlelin.core.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * <p>Gson类型映射器工厂</p>
 * <p>Gson转换实体类时不崩溃，如字段类型对不上，字段不存在，，</p>
 */
public class GsonTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory when it looks up the adapter, so the wrapper never
        // gets itself back and never recurses into its own read.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            /**
             * 解析失败时，跳过当前的值
             */
            private void skipValue(JsonReader reader)
                    throws IOException {
                // When hasNext is false the reader sits at the end of an array or object, so
                // nothing is consumed and the caller keeps its position.
                if (reader.hasNext()) {
                    JsonToken token = reader.peek();
                    if (token == JsonToken.STRING) {
                        reader.nextString();
                    } else if (token == JsonToken.BEGIN_ARRAY) {
                        // An array is entered, every value inside is skipped, and then the array is
                        // closed.
                        reader.beginArray();
                        while (reader.hasNext()) {
                            skipValue(reader);
                        }
                        reader.endArray();
                    } else if (token == JsonToken.BEGIN_OBJECT) {
                        // An object is entered, every member inside is skipped, and then the object
                        // is closed.
                        reader.beginObject();
                        while (reader.hasNext()) {
                            skipValue(reader);
                        }
                        reader.endObject();
                    } else if (token == JsonToken.END_ARRAY) {
                        reader.endArray();
                    } else if (token == JsonToken.END_OBJECT) {
                        reader.endObject();
                    } else if (token == JsonToken.NUMBER) {
                        // A number is taken with nextString, so any numeric form is consumed
                        // without being converted to a Java number type, including one too large
                        // for long.
                        reader.nextString();
                    } else if (token == JsonToken.BOOLEAN) {
                        reader.nextBoolean();
                    } else if (token == JsonToken.NAME) {
                        // A NAME token is always followed by its value, so both are consumed;
                        // otherwise the reader would stop between a member's name and its value.
                        reader.nextName();
                        skipValue(reader);
                    } else if (token == JsonToken.NULL) {
                        reader.nextNull();
                    }
                }
            }

            @Override
            public T read(JsonReader jsonReader)
                    throws IOException {
                try {
                    return (T) delegate.read(jsonReader);
                } catch (Throwable e) {
                    // Catching Throwable covers type mismatches, malformed values and errors
                    // alike; skipping the current token lets the enclosing adapter continue with
                    // the next member.
                    skipValue(jsonReader);
                    // The caller receives null in place of the value that could not be converted.
                    return null;
                }
            }

            @Override
            public void write(JsonWriter out, T value)
                    throws IOException {
                delegate.write(out, value);
            }
        };
    }
}
