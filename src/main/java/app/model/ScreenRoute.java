/*
 * Lists the app's screens, each paired with a fixed lowercase route string that getValue returns.
 * The string need not match the constant's name: LANG maps to "language" and INTRO_1 to "intro1".
 */
package app.model;

public enum ScreenRoute {
    NONE("none"),
    SPLASH("splash"),
    INTRO_1("intro1"),
    INTRO_2("intro2"),
    LANG("language"),
    HOME("home"),
    VIEW("view"),
    SELECT_PHOTO("select_photo"),
    EDIT("edit"),
    COLLECTION("collection"),
    EDIT_OTHER("edit_other"),
    SET_SUCCESS("set_success"),
    PREVIEW("preview"),
    CROP("crop"),
    POLICY("policy"),
    CONTACT("contact"),
    CHRISTMAS("christmas"),
    CHRISTMAS_EDIT("christmas_edit"),
    PERMISSION("permission"),
    TUTORIAL("tutorial"),
    MENU("menu");

    private final String value;

    /**
     * The route string is the value sent with events.
     */
    ScreenRoute(String value) {
        this.value = value;
    }

    /**
     * Returns the stored route string, not name(), so renaming a constant leaves the sent value
     * unchanged.
     */
    public String getValue() {
        return value;
    }
}
