/*
 * Wraps an okio Source so that each read and the close run inside one enter()/exit() pair of an
 * AsyncTimeout. A Watchdog timeout in that span is reported as an InterruptedIOException.
 */
package app.io;

import java.util.Objects;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

import java.io.IOException;

public final class AsyncTimeoutSource implements Source {
    public final Source delegate;
    public final AsyncTimeout asyncTimeout;

    public AsyncTimeoutSource(AsyncTimeout asyncTimeout, Source source) {
        this.asyncTimeout = asyncTimeout;
        this.delegate = source;
    }

    @Override
    public final long read(Buffer buffer, long byteCount) {
        Objects.requireNonNull(buffer, "sink");
        AsyncTimeout asyncTimeout = this.asyncTimeout;
        asyncTimeout.enter();
        try {
            // The delegate's result is returned unchanged once exit() shows that no timeout fired.
            long read = this.delegate.read(buffer, byteCount);
            if (asyncTimeout.exit()) {
                // Thrown inside the try, so the IOException handler runs exit() again, which
                // returns false, and rethrows it as is.
                throw asyncTimeout.newTimeoutException(null);
            }
            return read;
        } catch (IOException e) {
            // A failure during an expired timeout becomes the timeout exception, with the failure
            // as its cause.
            if (asyncTimeout.exit()) {
                e = asyncTimeout.newTimeoutException(e);
            }
            throw sneakyThrow(e);
        } catch (Throwable th) {
            // Calling exit() keeps enter and exit balanced for any other throwable.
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
        return "AsyncTimeout.source(" + this.delegate + ')';
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
