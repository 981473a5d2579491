/*
 * A multipart HTTP entity that reports upload progress. Each writeTo wraps the target stream in a
 * new ProgressOutputStream, so the listener sees cumulative bytes, restarting from zero on every
 * write-out.
 */
package com.brinetia.gdceapp.vehicle;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

public final class ProgressMultipartEntity extends MultipartEntity {
    private final ProgressListener listener;

    public ProgressMultipartEntity(ProgressListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        super.writeTo(new ProgressOutputStream(outstream, listener));
    }
}
