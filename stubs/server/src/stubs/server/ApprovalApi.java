// Stand-in server, area handlers (ApprovalApi).
package stubs.server;

class ApprovalApi {

    void register(StubServer s) {
    }
}
