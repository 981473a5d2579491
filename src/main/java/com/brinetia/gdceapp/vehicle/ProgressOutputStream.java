/*
 * Passes writes through to the wrapped stream and reports the cumulative byte count to the
 * listener after each write succeeds.
 */
package com.brinetia.gdceapp.vehicle;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ProgressOutputStream extends FilterOutputStream {

    private final ProgressListener listener;
    /**
     * Starts at zero for each instance and counts only bytes whose underlying write returned
     * without throwing.
     */
    private long bytesWritten;

    public ProgressOutputStream(OutputStream out, ProgressListener listener) {
        super(out);
        this.listener = listener;
        bytesWritten = 0;
    }

    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
        bytesWritten++;
        listener.onProgress(bytesWritten);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Passes the whole array slice through in one call rather than FilterOutputStream's
        // byte-by-byte default. Writes of 4096 and then 100 bytes report 4096 and then 4196.
        out.write(buffer, offset, length);
        bytesWritten += length;
        listener.onProgress(bytesWritten);
    }
}
