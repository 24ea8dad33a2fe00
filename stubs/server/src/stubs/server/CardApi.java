// Stand-in server, area handlers (CardApi).
package stubs.server;

class CardApi {

    void register(StubServer s) {
    }
}
