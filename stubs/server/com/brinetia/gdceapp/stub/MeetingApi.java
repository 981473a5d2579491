package com.brinetia.gdceapp.stub;

/** The stand-in's meeting calls. */
final class MeetingApi {

    private MeetingApi() {
    }

    static void register(StubServer server) {
    }
}
