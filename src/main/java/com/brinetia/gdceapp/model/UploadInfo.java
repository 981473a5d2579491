/*
 * Mutable record of an upload's id, name and file path; the no-argument constructor leaves 0 and
 * nulls.
 */
package com.brinetia.gdceapp.model;

public final class UploadInfo {

    public int id;
    public String name;
    public String path;

    public UploadInfo() {
    }

    public UploadInfo(int id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }
}
