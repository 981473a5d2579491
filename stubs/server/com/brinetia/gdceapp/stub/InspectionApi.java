package com.brinetia.gdceapp.stub;

/** The stand-in's petroleum truck, transit, one-time code and help-centre calls; their data is under "inspection" in the data file. */
final class InspectionApi {

    private InspectionApi() {
    }

    static void register(StubServer server) {
    }
}
