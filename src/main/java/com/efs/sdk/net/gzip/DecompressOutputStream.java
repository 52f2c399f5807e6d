/*
 * Decompresses a gzip stream as it is written: wrap connects a pipe, hands its reading end to a
 * DecompressTask on a shared cached thread pool, and returns a stream whose writes go into the
 * pipe's writing end. The task gunzips the pipe's contents into the target stream and closes both.
 * close must be called to end the pipe's data; it then blocks until the task finishes and reports
 * the task's failure, so decompression errors reach the caller only at close.
 */
package com.efs.sdk.net.gzip;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

/**
 * Output stream that gunzips everything written to it on a background thread
 * and forwards the decompressed bytes to the wrapped stream.
 */
public final class DecompressOutputStream extends FilterOutputStream {
    private final Future<Void> task;
    /**
     * A cached pool runs each pending task on its own thread, since a pipe's reader and writer
     * must be on different threads or they block each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static DecompressOutputStream wrap(final OutputStream out) {
        try {
            final PipedInputStream input = new PipedInputStream();
            final PipedOutputStream output = new PipedOutputStream(input);
            final Future<Void> task = executor.submit(new DecompressTask(input, out));
            return new DecompressOutputStream(output, task);
        } catch (Throwable throwable) {
            // Any failure, checked or not, passes up unchanged through rethrow instead of being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    private DecompressOutputStream(final OutputStream out, final Future<Void> task) {
        super(out);
        this.task = task;
    }

    @Override
    public final void close() {
        try {
            try {
                // Closing the pipe's writing end marks the end of data, which lets the task's copy
                // finish; waiting before this step would never return.
                super.close();
            } catch (Throwable closeError) {
                try {
                    // The task is still awaited so it has ended before the close error propagates.
                    awaitResult(task);
                } catch (IOException ignored) {
                    // the failure of close() takes precedence
                }
                throw closeError;
            }
            awaitResult(task);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T> T awaitResult(Future<T> task) throws IOException {
        while (true) {
            // Interrupts are swallowed and the wait retried, so this returns only once the task
            // has ended.
            try {
                return task.get();
            } catch (InterruptedException ignored) {
                // keep waiting for the decompression to finish
            } catch (ExecutionException e) {
                // The task's own exception is unwrapped: IOException, Error and RuntimeException
                // are meant to be thrown as they are, and anything else is wrapped in a
                // RuntimeException.
                final Throwable cause = e.getCause();
                ThrowableUtil.throwIfInstanceOf(cause, IOException.class);
                ThrowableUtil.throwIfInstanceOf(cause, Error.class);
                ThrowableUtil.throwIfInstanceOf(cause, RuntimeException.class);
                throw new RuntimeException(cause);
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause; the declared
        // return type lets callers write throw rethrow(...).
        throw (T)throwable;
    }

    static final class DecompressTask implements Callable<Void> {
        private final InputStream source;
        private final OutputStream target;

        public DecompressTask(final InputStream source, final OutputStream target) {
            this.source = source;
            this.target = target;
        }

        @Override
        public Void call() throws IOException {
            // Starts as the raw pipe so the finally block can still close it if the gzip header
            // cannot be read.
            InputStream input = source;
            try {
                input = new GZIPInputStream(source);
                // Copies through a 1024-byte buffer until the pipe reports end of data after
                // close.
                StreamUtil.copy(input, target, new byte[1024]);
            } finally {
                input.close();
                target.close();
            }
            return null;
        }
    }
}
