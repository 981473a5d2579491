package com.brinetia.gdceapp.stub;

/** The stand-in's plate, vehicle, IMEI and seal look-up calls; their data is under "lookup" in the data file. */
final class LookupApi {

    private LookupApi() {
    }

    static void register(StubServer server) {
    }
}
