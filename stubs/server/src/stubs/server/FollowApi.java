// Stand-in server, area handlers (FollowApi).
package stubs.server;

class FollowApi {

    void register(StubServer s) {
    }
}
