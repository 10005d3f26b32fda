package app.frame.ui;

/* one app of the more-apps list: its name, its icon's url and the link that opens it */
public final class AppInfo {
    public final String name;
    public final String url;
    public final String appUrl;

    public AppInfo(String name, String url, String appUrl) {
        this.name = name;
        this.url = url;
        this.appUrl = appUrl;
    }
}
