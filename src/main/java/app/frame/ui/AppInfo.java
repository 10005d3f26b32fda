package app.frame.ui;

/* one app of the more-apps list: its name, its icon's url and the link that opens it */
public final class AppInfo {
    public final String name;
    public final String iconUrl;
    public final String appUrl;

    public AppInfo(String name, String iconUrl, String appUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.appUrl = appUrl;
    }
}
