/*
 * Source that is also a ReadableByteChannel and exposes its Buffer. It has typed readers for
 * bytes, shorts, ints, longs, byte arrays, ByteStrings, charset and UTF-8 text and lines. It also
 * offers exhausted, require, skip, select against okio Options, readAll into a Sink and an
 * InputStream view. Readers that declare EOFException can fail when the stream ends before the
 * bytes they need.
 */
package app.io;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Sink;
import okio.Source;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    boolean exhausted();

    InputStream inputStream();

    ByteString readByteString() throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    String readString(Charset charset);

    byte readByte() throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    byte[] readByteArray() throws EOFException;

    byte[] readByteArray(long byteCount) throws EOFException;

    long readAll(Sink sink);

    String readUtf8(long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    long readLong() throws EOFException;

    void require(long byteCount) throws EOFException;

    int select(Options options);

    void skip(long byteCount) throws EOFException;
}
