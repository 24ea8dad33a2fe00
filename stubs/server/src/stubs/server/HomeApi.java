// Stand-in server, area handlers (HomeApi).
package stubs.server;

class HomeApi {

    void register(StubServer s) {
    }
}
