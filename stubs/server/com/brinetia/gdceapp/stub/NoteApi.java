package com.brinetia.gdceapp.stub;

/** The stand-in's note and received-document calls; their data is under "notes" in the data file. */
final class NoteApi {

    private NoteApi() {
    }

    static void register(StubServer server) {
    }
}
