/*
 * Sink that exposes its Buffer and offers writers for byte strings, arrays, single bytes, shorts,
 * ints, decimal and hexadecimal longs and UTF-8 text. Each writer returns a BufferedSink, so calls
 * can be chained.
 */
package app.io;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    @Override
    void flush();

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    long writeAll(Source source);

    BufferedSink writeByte(int b);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeHexadecimalLong(long v);

    BufferedSink writeInt(int i);

    BufferedSink writeShort(int s);

    BufferedSink writeUtf8(String string);
}
