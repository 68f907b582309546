/*
 * Models an HTTP request body that writes its bytes to an Okio sink and reports an OkHttp media
 * type. The static factories wrap a file, a string, a ByteString or a byte range in an anonymous
 * subclass. The string factory first encodes the text and then passes the bytes through the
 * byte-range factory.
 */
package app.backup;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.annotation.Nullable;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;
import okhttp3.MediaType;

public abstract class RequestBody {

  public abstract @Nullable MediaType contentType();

  public long contentLength() throws IOException {
    // -1 means the length is unknown.
    return -1;
  }
  public abstract void writeTo(BufferedSink sink) throws IOException;

  public boolean isOneShot() {
    return false;
  }

  public boolean isDuplex() {
    return false;
  }

  public static RequestBody createFromFile(
      @Nullable final MediaType contentType, final File file
  ) {
    Objects.requireNonNull(file, "file == null");
    return new RequestBody() {
      @Override public @Nullable MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        // The file size is read each time this is called, not when the body is built.
        return file.length();
      }

      @Override public void writeTo(BufferedSink sink) throws IOException {
        // Try-with-resources closes the file after each write, so the same body can be written
        // more than once.
        try (Source source = Okio.source(file)) {
          sink.writeAll(source);
        }
      }
    };
  }

  public static RequestBody createFromString(
      @Nullable MediaType contentType, String content
  ) {
    Charset charset = StandardCharsets.UTF_8;
    if (contentType != null) {
      // If the type names no charset, UTF-8 is used and appended to the type, so the header
      // matches the bytes. For example, "text/plain" becomes "text/plain; charset=utf-8".
      charset = contentType.charset();
      if (charset == null) {
        charset = StandardCharsets.UTF_8;
        contentType = MediaType.parse(contentType + "; charset=utf-8");
      }
    }
    // The text is encoded once, when the body is created.
    final byte[] buf = content.getBytes(charset);
    return createFromBytes(contentType, buf);
  }

  public static RequestBody createFromByteString(
      @Nullable final MediaType contentType, final ByteString content
  ) {
    return new RequestBody() {
      @Override public @Nullable MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() throws IOException {
        return content.size();
      }

      @Override public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
      }
    };
  }

  public static RequestBody createFromBytes(
      @Nullable MediaType contentType, byte[] content
  ) {
    return createFromBytesRange(contentType, content, 0, content.length);
  }

  public static RequestBody createFromBytesRange(
      @Nullable final MediaType contentType,
      final byte[] content,
      final int offset,
      final int byteCount
  ) {
    Objects.requireNonNull(content, "content == null");
    // Rejects an offset or count that falls outside the array before any body is made.
    HttpUtils.checkOffsetAndCount(content.length, offset, byteCount);
    return new RequestBody() {
      @Override public @Nullable MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        // Reports byteCount, not the full array length.
        return byteCount;
      }

      @Override public void writeTo(BufferedSink sink) throws IOException {
        // The body keeps the caller's array, so changes made to it before writing show up in the
        // output.
        sink.write(content, offset, byteCount);
      }
    };
  }
}
