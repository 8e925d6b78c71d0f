package webservice;

/** The web service replacement's endpoints of one area of the app. */
final class Field {

    private Field() {
    }

    static void register() {
    }
}
