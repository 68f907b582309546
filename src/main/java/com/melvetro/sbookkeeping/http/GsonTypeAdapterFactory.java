/*
 * Makes Gson tolerant of individual bad values: each adapter it creates wraps the adapter Gson
 * would otherwise use and passes writes through unchanged. On any read failure it consumes the
 * rest of the offending value and returns null, so parsing of the surrounding document can go on.
 */
package com.melvetro.sbookkeeping.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GsonTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Passing this factory makes Gson return the adapter that would apply if this factory were
        // absent, which keeps the wrapper from wrapping itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            //解析失败时，跳过当前剩余的内容
            private void skipValue(JsonReader reader)throws IOException {
                // Skips at most one value; the nested calls consume every element or member of
                // an array or object before closing it.
                if (reader.hasNext()) {
                    JsonToken token = reader.peek();
                    if (token == JsonToken.STRING) {
                        reader.nextString();
                    } else if (token == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        while (reader.hasNext()) skipValue(reader);
                        reader.endArray();
                    } else if (token == JsonToken.BEGIN_OBJECT) {
                        reader.beginObject();
                        while (reader.hasNext()) skipValue(reader);
                        reader.endObject();
                    } else if (token == JsonToken.END_ARRAY) {
                        reader.endArray();
                    } else if (token == JsonToken.END_OBJECT) {
                        reader.endObject();
                    } else if (token == JsonToken.NUMBER) {
                        // Numbers are read as text, so any numeric literal is consumed without a
                        // conversion that could itself fail.
                        reader.nextString();
                    } else if (token == JsonToken.BOOLEAN) {
                        reader.nextBoolean();
                    } else if (token == JsonToken.NAME) {
                        reader.nextName();
                        skipValue(reader);
                    } else if (token == JsonToken.NULL) {
                        reader.nextNull();
                    }
                }
            }
            @Override public void write(JsonWriter writer, T value)throws IOException {
                delegate.write(writer, value);
            }

            @Override public T read(JsonReader reader)throws IOException {
                try {
                    return delegate.read(reader);
                } catch (Throwable t) {
                    // Catching Throwable covers parse exceptions and errors alike. For example, if
                    // a reflective delegate expects an object but the JSON holds an array, its
                    // beginObject fails without consuming anything, then skipValue walks the whole
                    // array so the reader sits just after it.
                    skipValue(reader);
                    return null;
                }
            }
        };
    }
}
