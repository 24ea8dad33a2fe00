// Stand-in server, area handlers (ReportApi).
package stubs.server;

class ReportApi {

    void register(StubServer s) {
    }
}
