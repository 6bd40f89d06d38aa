package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import activities.MainActivity;
import app.App;
import app.model2.Fare;
import app.model2.ImageAsset;
import app.res.ids.ViewIds;
import app.ui3.OrdersViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The order tabs of the main screen: page 0 holds the offered orders (TabOrders), page 1 the
 * preorders (TabPreorders). Both pages are children of the pager in the main layout; each list
 * gets an OrderListAdapter that App.primaryAdapterRef / secondaryAdapterRef point at.
 */
public final class MainPagerAdapter extends PagerAdapter implements ItemCallbacks, controllers.PageController {
    public final MainActivity context;
    public final OrdersViewHolder views;
    /** The pages: the orders tab and the preorders tab of the layout. */
    public final View[] pages;
    public final OrderListAdapter ordersAdapter;
    public final OrderListAdapter preordersAdapter;
    /** Set while the list shows an order the driver has to answer. */
    public boolean highlighted;
    public String unusedText;
    public View updateNotePane;
    public UpdateServiceConnector tabsHelper;
    public ObjectHolder spareBannerHolder;
    /** The version of App's lists the pages show. */
    public long shownVersion = -1L;

    public MainPagerAdapter(MainActivity context, OrdersViewHolder views, View[] pages, float scale) {
        this.context = context;
        this.views = views;
        this.pages = pages;
        boolean dark = context.darkTheme;
        ordersAdapter = new OrderListAdapter(context, this, new ArrayList(), true, 0, scale, true, dark, false);
        preordersAdapter = new OrderListAdapter(context, this, new ArrayList(), true, 0, scale, true, dark, false);
        ListView orders = (ListView) views.orders;
        if (orders != null) {
            orders.setAdapter(ordersAdapter);
            orders.setOnItemClickListener(ordersAdapter);
        }
        ListView preorders = (ListView) views.preorders;
        if (preorders != null) {
            preorders.setAdapter(preordersAdapter);
            preorders.setOnItemClickListener(preordersAdapter);
        }
        App.primaryAdapterRef = new WeakReference<>(ordersAdapter);
        App.secondaryAdapterRef = new WeakReference<>(preordersAdapter);
    }

    /** Shows App's current lists of orders and preorders, once per version. */
    public void refresh() {
        if (shownVersion == App.ordersVersion) {
            return;
        }
        shownVersion = App.ordersVersion;
        ordersAdapter.setItems(App.primaryFares);
        preordersAdapter.setItems(App.secondaryFares);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pages are laid out in the pager already; the adapter only hands them out.
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Opens the order the driver tapped. */
    @Override
    public void showItem(Fare fare) {
        context.openOrder(fare);
    }

    @Override
    public void clear() {
        ordersAdapter.setItems(null);
        preordersAdapter.setItems(null);
    }

    /** The list scrolled past its header (4) or back to it (0): the pane over the list follows. */
    @Override
    public void onResult(int state, OrderListAdapter adapter) {
        highlighted = state == 4;
    }

    /** The update pane's button: the app update is offered again. */
    public void onUpdateButtonClick(Object tag) {
        unusedText = null;
        app.util2.ErrorReporter.setVisibility(View.GONE, updateNotePane);
        context.scheduleUpdate();
    }

    /** A row of the order lists could not be bound (its layout id, or 0): the screen hears of it. */
    @Override
    public void setValue(int code) {
        context.setValue(code);
    }

    /** Selects a page of the pager (App.defaultPage from the main screen's dialog); other indexes are ignored. */
    @Override
    public void show(int page) {
        if (views.pager instanceof ViewPager && page >= 0 && page < getCount()) {
            ((ViewPager) views.pager).setCurrentItem(page);
        }
    }

    /** The pager and its tabs: a tab selects its page and a swipe selects its tab. */
    public void attach(ViewPager pager, com.google.android.material.tabs.XTabLayout tabs) {
        pager.setAdapter(this);
        tabs.addOnTabSelectedListener(new com.google.android.material.tabs.XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(com.google.android.material.tabs.XTabLayout.Tab previous,
                                      com.google.android.material.tabs.XTabLayout.Tab selected, boolean fromUser) {
                pager.setCurrentItem(selected.getPosition());
            }

            @Override
            public void onTabUnselected(com.google.android.material.tabs.XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(com.google.android.material.tabs.XTabLayout.Tab tab, boolean fromUser) {
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                com.google.android.material.tabs.XTabLayout.Tab tab = tabs.getTabAt(position);
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /** The config's banner picture came (source 0 from the cache, 1 downloaded; night: its night image): it is shown above the tabs. */
    public void processBitmap(ImageAsset banner, Bitmap bitmap, boolean night, int source) {
        ImageView view = context.findViewById(ViewIds.Banner);
        if (view != null) {
            view.setImageBitmap(bitmap);
            view.setVisibility(View.VISIBLE);
        }
    }

    /** The banner's picture could not be had: no banner is shown. */
    public void onBannerLoadMiss(ImageAsset banner, boolean night) {
        View view = context.findViewById(ViewIds.Banner);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
