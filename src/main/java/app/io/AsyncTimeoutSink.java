/*
 * Wraps an okio Sink so that every write chunk, flush and close runs between enter() and exit() of
 * one AsyncTimeout. A Watchdog timeout during that span is turned into an InterruptedIOException.
 * write splits the byte count into chunks of at most 64 KiB, so the timeout bounds each chunk
 * rather than the whole call.
 */
package app.io;

import java.util.Objects;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

import java.io.IOException;

public final class AsyncTimeoutSink implements Sink {
    public final Sink delegate;
    public final AsyncTimeout asyncTimeout;

    public AsyncTimeoutSink(AsyncTimeout asyncTimeout, Sink sink) {
        this.asyncTimeout = asyncTimeout;
        this.delegate = sink;
    }

    @Override
    public final void write(Buffer buffer, long byteCount) {
        Objects.requireNonNull(buffer, "source");
        // Rejects a negative count or one larger than the buffer holds; a zero count returns at
        // once from the loop.
        if (byteCount < 0 || byteCount > buffer.size()) throw new ArrayIndexOutOfBoundsException("size=" + buffer.size() + " offset=0 byteCount=" + byteCount);
        while (true) {
            long toWrite = 0;
            if (byteCount <= 0) {
                return;
            }
            // write at most 64 KiB, ending on a segment boundary
            long segmentSize = 8192L;
            // Adds 8192 per step until it reaches 65536 or the remaining count; 100000 bytes go
            // out as 65536 then 34464, and 5000 bytes go out in one chunk.
            while (true) {
                if (toWrite >= 65536) {
                    break;
                }
                toWrite += segmentSize;
                if (toWrite >= byteCount) {
                    toWrite = byteCount;
                    break;
                }
            }
            AsyncTimeout asyncTimeout = this.asyncTimeout;
            asyncTimeout.enter();
            try {
                this.delegate.write(buffer, toWrite);
                // true means the Watchdog fired during the write; this exception is caught just
                // below, where the second exit() returns false and it is rethrown unchanged.
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.newTimeoutException(null);
                }
                byteCount -= toWrite;
            } catch (IOException e) {
                // An I/O failure that coincides with a timeout is reported as the timeout, with
                // the failure as its cause.
                if (asyncTimeout.exit()) {
                    e = asyncTimeout.newTimeoutException(e);
                }
                // This override declares no checked exception, so sneakyThrow rethrows the
                // IOException unchecked.
                throw sneakyThrow(e);
            } catch (Throwable th) {
                // Any other throwable still calls exit(), so the node leaves the list and the next
                // enter() is not rejected as unbalanced.
                asyncTimeout.exit();
                throw th;
            }
        }
    }

    @Override
    public final void flush() {
        AsyncTimeout asyncTimeout = this.asyncTimeout;
        asyncTimeout.enter();
        try {
            this.delegate.flush();
            if (asyncTimeout.exit()) {
                throw asyncTimeout.newTimeoutException(null);
            }
        } catch (IOException e) {
            if (asyncTimeout.exit()) {
                e = asyncTimeout.newTimeoutException(e);
            }
            throw sneakyThrow(e);
        } catch (Throwable th) {
            asyncTimeout.exit();
            throw th;
        }
    }

    @Override
    public final void close() {
        AsyncTimeout asyncTimeout = this.asyncTimeout;
        asyncTimeout.enter();
        try {
            this.delegate.close();
            if (asyncTimeout.exit()) {
                throw asyncTimeout.newTimeoutException(null);
            }
        } catch (IOException e) {
            if (asyncTimeout.exit()) {
                e = asyncTimeout.newTimeoutException(e);
            }
            throw sneakyThrow(e);
        } catch (Throwable th) {
            asyncTimeout.exit();
            throw th;
        }
    }

    @Override
    public final Timeout timeout() {
        return this.asyncTimeout;
    }

    @Override
    public final String toString() {
        return "AsyncTimeout.sink(" + this.delegate + ')';
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
