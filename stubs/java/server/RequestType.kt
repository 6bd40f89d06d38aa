// Stand-in for the bundled offline address library's request kinds (see app.download2.AddressApi): the one the
// address search field asks for.
package server

enum class RequestType {
    ADDRESSES
}
