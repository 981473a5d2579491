package com.brinetia.gdceapp.stub;

/** The stand-in's main screen, QR look-up, exchange rate and notification calls. */
final class MainApi {

    private MainApi() {
    }

    static void register(StubServer server) {
    }
}
