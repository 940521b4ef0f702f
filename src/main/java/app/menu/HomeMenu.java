package app.menu;

/**
 * One entry of a home or settings menu: the label shown, its icon, and in title the key the click
 * handlers switch on ("live", "vod", "exit" ...).
 */
public class HomeMenu {

    public String name;
    public int icon;
    public String title;

    /**
     * Arguments in field order: label, icon, key.
     */
    public HomeMenu(String name, int icon, String title) {
        this.name = name;
        this.icon = icon;
        this.title = title;
    }
}
