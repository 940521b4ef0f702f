/*
 * Tests AsyncTimeoutSink and AsyncTimeoutSource wrapped around an AsyncTimeout whose timedOut
 * counts down a latch. A write that runs past its deadline must still finish, then fail with an
 * InterruptedIOException reading timeout once the watchdog has called timedOut. A read that ends
 * before its deadline must leave nothing to fire later.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.Sink;
import okio.Source;
import okio.Timeout;

import org.junit.Test;

public class AsyncTimeoutTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with a latch of one.
     */
    private final CountDownLatch fired = new CountDownLatch(1);
    private final AsyncTimeout timeout = new AsyncTimeout() {
        @Override
        public void timedOut() {
            fired.countDown();
        }
    };

    @Test
    public void aWriteThatOutlivesItsTimeoutFailsWithTimeoutAfterTheWatchdogFires() throws Exception {
        // A 50 ms deadline against a write that sleeps 500 ms means the watchdog fires during the
        // write.
        timeout.timeout(50, TimeUnit.MILLISECONDS);
        Buffer written = new Buffer();
        Sink sink = new AsyncTimeoutSink(timeout, new Sink() {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                written.write(source, byteCount);
            }

            @Override
            public void flush() {
            }

            @Override
            public Timeout timeout() {
                return Timeout.NONE;
            }

            @Override
            public void close() {
            }
        });

        try {
            sink.write(new Buffer().writeUtf8("slow"), 4);
            fail("no timeout");
        } catch (InterruptedIOException e) {
            assertEquals("timeout", e.getMessage());
        }
        // A wait of zero succeeds only if timedOut had already run before the write threw.
        assertTrue(fired.await(0, TimeUnit.MILLISECONDS));
        // The wrapped write completed; the timeout is reported after it rather than cutting it
        // short.
        assertEquals("slow", written.readUtf8());
        // The sink returns the AsyncTimeout it wraps as its own timeout.
        assertSame(timeout, sink.timeout());
    }

    @Test
    public void aReadThatEndsInTimeLeavesTheTimeoutCancelled() throws Exception {
        timeout.timeout(400, TimeUnit.MILLISECONDS);
        Source source = new AsyncTimeoutSource(timeout, new Buffer().writeUtf8("quick"));
        Buffer read = new Buffer();

        assertEquals(5, source.read(read, 100));
        assertEquals("quick", read.readUtf8());
        // Waiting well past the 400 ms deadline without a call to timedOut shows that the end of
        // the read cancelled the timeout.
        assertFalse(fired.await(1000, TimeUnit.MILLISECONDS));
    }
}
