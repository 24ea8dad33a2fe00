// Stand-in server, area handlers (ForumApi).
package stubs.server;

class ForumApi {

    void register(StubServer s) {
    }
}
