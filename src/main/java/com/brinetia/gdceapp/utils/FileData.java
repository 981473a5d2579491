package com.brinetia.gdceapp.utils;

/** One file part of a multipart request: its file name and its bytes. */
public final class FileData {
    final String fileName;
    final byte[] content;

    public FileData(String fileName, byte[] content) {
        this.fileName = fileName;
        this.content = content;
    }
}
