/*
 * Click handler for an app tile that keeps the AppInfo captured at bind time and passes it to the
 * adapter's navigator through openApp.
 */
package app.frame.ui;

import android.view.View;

import runtime.NullChecks;

public final class AppItemClickListener implements View.OnClickListener {
    public final AppsAdapter adapter;
    public final AppInfo app;

    public AppItemClickListener(AppsAdapter appsAdapter, AppInfo appInfo) {
        this.adapter = appsAdapter;
        this.app = appInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NullChecks.checkParameter(adapter, "adapter");
        NullChecks.checkParameter(app, "app");
        adapter.navigator.openApp(app);
    }
}
