package com.brinetia.gdceapp.stub;

/** The stand-in's meeting and calendar calls; their data is under "meetings" in the data file. */
final class MeetingApi {

    private MeetingApi() {
    }

    static void register(StubServer server) {
    }
}
