// Stand-in server, area handlers (WorkbenchApi).
package stubs.server;

class WorkbenchApi {

    void register(StubServer s) {
    }
}
