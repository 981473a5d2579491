package com.brinetia.gdceapp.stub;

/** The stand-in's byQR document look-up, SAD and transport-document search calls; their data is under "documents" in the data file. */
final class DocumentApi {

    private DocumentApi() {
    }

    static void register(StubServer server) {
    }
}
