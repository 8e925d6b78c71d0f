package webservice;

/** The web service replacement's endpoints of one area of the app. */
final class Team {

    private Team() {
    }

    static void register() {
    }
}
