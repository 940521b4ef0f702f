/*
 * Adapts an okio Buffer to java.io.OutputStream by appending each written byte or array slice to
 * that buffer.
 */
package app.io;

import java.util.Objects;
import okio.Buffer;

import java.io.OutputStream;

public final class BufferOutputStream extends OutputStream {
    public final Buffer buffer;

    public BufferOutputStream(Buffer buffer) {
        this.buffer = buffer;
    }

    /**
     * There is nothing to release or push, because the bytes already sit in the buffer, so close
     * and flush do nothing.
     */
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final String toString() {
        return this.buffer + ".outputStream()";
    }

    @Override
    public final void write(int i) {
        this.buffer.writeByte(i);
    }

    @Override
    public final void write(byte[] data, int offset, int byteCount) {
        Objects.requireNonNull(data, "data");
        this.buffer.write(data, offset, byteCount);
    }
}
