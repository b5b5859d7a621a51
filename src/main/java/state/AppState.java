package state;

/** Process-wide state of the running app. */
public final class AppState {
    /** The open-app event is sent once per process, by the create-new tab. */
    public static boolean appOpenLogged;

    private AppState() {
    }
}
