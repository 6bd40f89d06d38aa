/*
 * Hosts an activity whose content is a list layout and wires that list into the window. onCreate
 * inflates the layout from getListLayoutId unless the activity is already finishing. onPostCreate
 * then finds the list and its optional companion views, stores the list in listView and, if a root
 * container exists, installs an insets listener on it. listView is null before onPostCreate and
 * after onDestroy, so setListPadding and setValue check it first. applySystemBarStyle picks the
 * edge-to-edge styles for the status and navigation bars.
 */
package app.ui;

import activities.BaseDriverActivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.core.view.ViewCompat;

import app.sound.FeatureFlags;
import app.callback.MultiCallback;

import app.res.ids.ColorResources;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

import util.XListView;

public abstract class BaseListActivity extends BaseDriverActivity {
    public int listPadding;
    public XListView listView;

    @Override
    public final void applySystemBarStyle() {
        boolean darkTheme = this.darkTheme;
        int transparent = ColorKt.h(Color.f);
        SystemBarStyle statusBarStyle = SystemBarStyle.Companion.dark(transparent);
        // In dark theme the navigation bar reuses the transparent dark status style; otherwise the
        // auto style, with both colors transparent, leaves light or dark to the system.
        SystemBarStyle gestureNavBarStyle = darkTheme ? statusBarStyle : SystemBarStyle.Companion.auto(transparent, transparent);
        SystemBarStyle statusBarStyle2 = SystemBarStyle.Companion.dark(this.getColor(ColorResources.legacy_bars_color));
        // With FeatureFlags.transparentBars off, the navigation bar gets an opaque color from
        // resources, with a separate dark-theme color; with it on, the transparent style from
        // above is used.
        SystemBarStyle threeButtonNavBarStyle = !FeatureFlags.transparentBars
                ? darkTheme ? SystemBarStyle.Companion.dark(this.getColor(ColorResources.legacy_samsung_dark_bars_color)) : statusBarStyle2
                : gestureNavBarStyle;
        // A NullPointerException thrown by EdgeToEdge.enable is swallowed, so a failed bar setup
        // does not crash the activity and the bars keep their earlier style.
        try {
            EdgeToEdge.enable(this, statusBarStyle, threeButtonNavBarStyle);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public final int getContentViewId() {
        return ViewIds.Content;
    }

    public int getListLayoutId() {
        return LayoutRes.actionbar_list;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the base onCreate has already decided to finish, no layout is inflated; onPostCreate
        // then sees contentViewSet false and does nothing.
        if (isFinishing()) {
            return;
        }
        setContentViewSafe(getListLayoutId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.listView == null) {
            return;
        }
        // The adapter is detached before the reference is dropped; nulling listView makes later
        // setListPadding and setValue calls skip the list.
        this.listView.setAdapter(null);
        this.listView = null;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Without a content view the lookups below would find nothing, so setup stops here.
        if (!this.contentViewSet) {
            return;
        }
        // A nonzero listPadding is passed to setTitleRes as a resource id; zero leaves the title
        // unchanged.
        if (this.listPadding != 0) {
            this.setTitleRes(this.listPadding);
        }
        // The layout must contain an XListView with id List, since xListView is used below without
        // a null check.
        XListView xListView = (XListView) findViewById(ViewIds.List);
        View listIndicator = findViewById(ViewIds.BottomShadow);
        ViewGroup containerView = (ViewGroup) findViewById(ViewIds.Container);
        ViewGroup contentView = (ViewGroup) findViewById(ViewIds.Content);
        // The bottom shadow view is optional and is attached to the list only when present.
        if (listIndicator != null) {
            xListView.setIndicator(listIndicator);
        }
        this.listView = xListView;
        ViewGroup rootContainerView = (ViewGroup) findViewById(ViewIds.root_container);
        // Layouts without root_container get neither the insets listener nor the navBarPlaceholder
        // indicator.
        if (rootContainerView == null) {
            return;
        }
        xListView.setIndicator$android_driver(this.navBarPlaceholder);
        ViewCompat.setOnApplyWindowInsetsListener(rootContainerView, new MultiCallback(3, this, xListView));
    }

    /**
     * Stores the horizontal padding in the header fields and applies it to the action bar and the
     * list, keeping each view's own top and bottom padding; a view that is null is skipped.
     */
    public void setListPadding(int padding, int paddingRight) {
        this.headerPaddingLeft = padding;
        this.headerPaddingRight = paddingRight;
        if (this.actionBar != null) {
            this.actionBar.setPadding(padding, this.actionBar.getPaddingTop(), paddingRight, this.actionBar.getPaddingBottom());
        }
        if (this.listView != null) {
            this.listView.setPadding(padding, this.listView.getPaddingTop(), paddingRight, this.listView.getPaddingBottom());
        }
    }

    /**
     * Left empty and final; this class installs its insets listener in onPostCreate instead.
     */
    @Override
    public final void setupInsetsListener() {
    }

    @Override
    public final void setValue(int index) {
        // Index 1 also resets the list through TextBuffers before the base handling; every other
        // index goes straight to super.
        if (index == 1) {
            if (this.listView != null) {
                TextBuffers.resetList(this.listView);
            }
        }
        super.setValue(index);
    }
}
