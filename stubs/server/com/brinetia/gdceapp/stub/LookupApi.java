package com.brinetia.gdceapp.stub;

/** The stand-in's search-list look-up calls. */
final class LookupApi {

    private LookupApi() {
    }

    static void register(StubServer server) {
    }
}
