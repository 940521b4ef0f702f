/*
 * Tracks okio timeouts on one shared linked list, ordered by expiry and guarded by the
 * AsyncTimeout class monitor, whose static head is a sentinel node. enter() inserts a node when a
 * timeout or deadline is set, and starts a daemon Watchdog thread if no list exists. exit()
 * unlinks the node and reports whether the Watchdog already took it. The Watchdog asks
 * TimeoutQueue.awaitNext for the earliest expired node and calls timedOut() on it outside the
 * lock. It quits after sixty idle seconds by clearing head. Each enter() must be matched by one
 * exit() before the next enter().
 */
package app.io;

import java.util.Objects;
import okio.Timeout;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class AsyncTimeout extends Timeout {
    /**
     * Sentinel node, never a real timeout; it is null while no Watchdog runs, so the next enter()
     * creates it and starts one.
     */
    public static AsyncTimeout head;
    public static final TimeoutQueue queue;
    public static final long IDLE_TIMEOUT_MILLIS;
    public static final long IDLE_TIMEOUT_NANOS;
    /**
     * Set by enter() and cleared by exit(); it stays set after the Watchdog unlinks the node.
     */
    public boolean inQueue;
    public AsyncTimeout next;
    public long timeoutAt;

    public final boolean exit() {
        synchronized (AsyncTimeout.class) {
            if (!this.inQueue) {
                return false;
            }
            this.inQueue = false;
            // Finding the predecessor means the node had not expired, so it is unlinked and false
            // is returned.
            for (AsyncTimeout asyncTimeout = head; asyncTimeout != null; asyncTimeout = asyncTimeout.next) {
                if (asyncTimeout.next == this) {
                    asyncTimeout.next = this.next;
                    this.next = null;
                    return false;
                }
            }
            // The node was queued but is no longer on the list: the Watchdog removed it, so the
            // timeout fired.
            return true;
        }
    }

    public IOException newTimeoutException(IOException iOException) {
        InterruptedIOException interruptedIOException = new InterruptedIOException("timeout");
        if (iOException != null) {
            interruptedIOException.initCause(iOException);
        }
        return interruptedIOException;
    }

    public void timedOut() {
    }

    public static final class Watchdog extends Thread {
        public Watchdog() {
            super("Okio Watchdog");
            setDaemon(true);
        }

        @Override
        public final void run() {
            while (true) {
                try {
                    AsyncTimeout expired;
                    synchronized (AsyncTimeout.class) {
                        expired = AsyncTimeout.queue.awaitNext();
                        // awaitNext hands back the sentinel only after the list stayed empty for
                        // the idle period; clearing head lets a later enter() start a fresh
                        // Watchdog.
                        if (expired == AsyncTimeout.head) {
                            AsyncTimeout.head = null;
                            return;
                        }
                    }
                    // A null result means nothing has expired yet, so the loop waits again with a
                    // recomputed time.
                    if (expired != null) {
                        expired.timedOut();
                    }
                } catch (InterruptedException unused) {
                }
            }
        }
    }

    public final void enter() {
        long timeoutNanos = timeoutNanos();
        boolean hasDeadline = hasDeadline();
        // With neither a timeout nor a deadline, nothing is queued, and the matching exit()
        // returns false.
        if (timeoutNanos != 0 || hasDeadline) {
            synchronized (AsyncTimeout.class) {
                if (!this.inQueue) {
                    this.inQueue = true;
                    if (head == null) {
                        head = new AsyncTimeout();
                        new Watchdog().start();
                    }
                    long nanoTime = System.nanoTime();
                    if (timeoutNanos != 0 && hasDeadline) {
                        // Takes the nearer limit; for example, a 5 s timeout with a deadline 3 s
                        // away gives timeoutAt = now + 3 s.
                        this.timeoutAt = nanoTime + Math.min(timeoutNanos, deadlineNanoTime() - nanoTime);
                    } else if (timeoutNanos != 0) {
                        this.timeoutAt = nanoTime + timeoutNanos;
                    } else if (hasDeadline) {
                        this.timeoutAt = deadlineNanoTime();
                    } else {
                        throw new AssertionError();
                    }
                    long remainingNanos = this.timeoutAt - nanoTime;
                    // keep the queue sorted by remaining time
                    AsyncTimeout previous = head;
                    AsyncTimeout following;
                    while (true) {
                        Objects.requireNonNull(previous);
                        following = previous.next;
                        // Stops before the first node with strictly more time left, so equal times
                        // keep arrival order; 200 ms lands between nodes at 100 ms and 300 ms.
                        if (following == null || remainingNanos < following.timeoutAt - nanoTime) {
                            break;
                        }
                        previous = following;
                    }
                    this.next = following;
                    previous.next = this;
                    // A new front node expires before whatever the Watchdog is waiting on, so it
                    // is woken to shorten its wait.
                    if (previous == head) {
                        AsyncTimeout.class.notify();
                    }
                } else {
                    throw new IllegalStateException("Unbalanced enter/exit".toString());
                }
            }
        }
    }

    static {
        TimeoutQueue timeoutQueue = new TimeoutQueue();
        queue = timeoutQueue;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        IDLE_TIMEOUT_MILLIS = timeUnit.toMillis(60);
        IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
    }

    public static final class TimeoutQueue {

        public final AsyncTimeout awaitNext() throws InterruptedException {
            AsyncTimeout headNode = AsyncTimeout.head;
            Objects.requireNonNull(headNode);
            AsyncTimeout node = headNode.next;
            if (node == null) {
                long nanoTime = System.nanoTime();
                // wait releases the monitor, so enter() and exit() can run; enter() notifies when
                // it adds a front node.
                AsyncTimeout.class.wait(AsyncTimeout.IDLE_TIMEOUT_MILLIS);
                AsyncTimeout headAfterWait = AsyncTimeout.head;
                Objects.requireNonNull(headAfterWait);
                // Quits only if the list is still empty and the full 60 s really passed; an early
                // wake-up returns null to retry.
                if (headAfterWait.next != null || System.nanoTime() - nanoTime < AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    return null;
                }
                return AsyncTimeout.head;
            }
            long remainingNanos = node.timeoutAt - System.nanoTime();
            if (remainingNanos > 0) {
                long millis = remainingNanos / 1000000;
                // For example, 2,500,000 ns left waits 2 ms plus 500,000 ns.
                AsyncTimeout.class.wait(millis, (int) (remainingNanos - (1000000 * millis)));
                return null;
            }
            AsyncTimeout currentHead = AsyncTimeout.head;
            Objects.requireNonNull(currentHead);
            // The front node is due; unlinking it is what makes its later exit() report the
            // timeout.
            currentHead.next = node.next;
            node.next = null;
            return node;
        }
    }
}
