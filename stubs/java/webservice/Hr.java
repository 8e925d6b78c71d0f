package webservice;

/** The web service replacement's endpoints of one area of the app. */
final class Hr {

    private Hr() {
    }

    static void register() {
    }
}
