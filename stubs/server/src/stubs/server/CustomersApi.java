// Stand-in server, area handlers (CustomersApi).
package stubs.server;

class CustomersApi {

    void register(StubServer s) {
    }
}
