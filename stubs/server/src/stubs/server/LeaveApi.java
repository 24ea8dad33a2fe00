// Stand-in server, area handlers (LeaveApi).
package stubs.server;

class LeaveApi {

    void register(StubServer s) {
    }
}
