package com.brinetia.gdceapp.stub;

/** The stand-in's note and received-document calls. */
final class NoteApi {

    private NoteApi() {
    }

    static void register(StubServer server) {
    }
}
