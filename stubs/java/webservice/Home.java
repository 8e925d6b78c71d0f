package webservice;

/** The web service replacement's endpoints of one area of the app. */
final class Home {

    private Home() {
    }

    static void register() {
    }
}
