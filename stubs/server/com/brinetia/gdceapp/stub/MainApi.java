package com.brinetia.gdceapp.stub;

/** The stand-in's main screen, user profile, exchange rate and notification calls; their data is under "main" in the data file. */
final class MainApi {

    private MainApi() {
    }

    static void register(StubServer server) {
    }
}
