/*
 * Supplies a RecyclerView with one tile per AppInfo in the shared AppGlobals.apps list. Each bound
 * tile is sized from AppGlobals.screenWidth, gets an animation built by AppGlobals, loads its icon
 * from iconUrl through Glide, shows the app name, and gets an AppItemClickListener that passes the
 * AppInfo to the navigator. The item count is read from AppGlobals.apps on every call. Exceptions
 * during binding are reported through ErrorReportTask rather than thrown.
 */
package app.frame.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritro.selfiephotoframemaker.MainActivity;
import com.ixritro.selfiephotoframemaker.R;

import runtime.NullChecks;

public final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final MainActivity.AppNavigator navigator;

    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public AppViewHolder(View view) {
            super(view);
        }
    }

    public AppsAdapter(Context context, MainActivity.AppNavigator navigator) {
        // Only the navigator is checked; a null context fails inside onBindViewHolder at
        // getApplicationContext, where the exception is caught and reported.
        NullChecks.checkParameter(navigator, "navigator");
        this.context = context;
        this.navigator = navigator;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return AppGlobals.apps.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item, viewGroup, false);
        NullChecks.checkExpression(view, "v");
        return new AppViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        AppInfo appInfo = AppGlobals.apps.get(position);
        NullChecks.checkParameter(appInfo, "app");
        try {
            // Worked example: with screenWidth 1080, 1080 / 4.15 ≈ 260.2 gives 260, so the tile is
            // 260 wide and 260 * 1.5 = 390 high, and the icon is a 260 by 260 square.
            int width = (int) (AppGlobals.screenWidth / 4.15d);
            appViewHolder.itemView.findViewById(R.id.appitem).getLayoutParams().width = width;
            appViewHolder.itemView.findViewById(R.id.appitem).getLayoutParams().height = (int) (width * 1.5d);
            appViewHolder.itemView.findViewById(R.id.appicon).getLayoutParams().width = width;
            appViewHolder.itemView.findViewById(R.id.appicon).getLayoutParams().height = width;
            // A new AppGlobals instance is created on each bind only to build a fresh animation
            // for this icon.
            appViewHolder.itemView.findViewById(R.id.appicon).setAnimation(new AppGlobals().createAnimation());
            // The application context keeps this Glide request from being tied to an activity's
            // lifecycle.
            // load the icon URL as a drawable into the icon view
            Glide.with(this.context.getApplicationContext()).load(appInfo.iconUrl).into((ImageView) appViewHolder.itemView.findViewById(R.id.appicon));
            ((TextView) appViewHolder.itemView.findViewById(R.id.appname)).setText(appInfo.name);
            // The listener holds this AppInfo, so a recycled view reports the app it currently
            // shows.
            appViewHolder.itemView.setOnClickListener(new AppItemClickListener(this, appInfo));
        } catch (Exception e) {
            new ErrorReportTask().execute("AppsAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }
}
