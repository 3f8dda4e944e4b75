/*
 * Lists the user's favourite channels in a two-column grid inside the inherited drawer layout and
 * places a banner ad. The list is built from the static MenuActivity.mlistNameModel by keeping
 * models whose fave flag is 1. The same Model objects are shared, so toggling a favourite here
 * changes them there too, and the JCGSQLiteHelper database row is updated by channel id. Tapping a
 * channel opens mWebView with its link, then runs the interstitial chosen by the ad_type string
 * resource. The banner is chosen by the same resource, and in the mixed mode a stored preference
 * decides.
 */
package com.callaren.afghantv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callaren.afghantv.util.SharedManager;
import com.pandora.Banner.ad;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FavListActivity extends MyActivity {


    ImageView back;
    RecyclerView listView;
    JCGSQLiteHelper db;

    /**
     * Filtered favourites, passed by reference to the adapter, which removes entries from it
     * directly.
     */
    private ArrayList<Model> mlist;
    ad pandora_banner;
    /**
     * Resource values compared against ad_type to pick the ad network.
     */
    String pandora, tapsell, tapsell_pandora;
    RelativeLayout bannerContainer;
    String ad_type;
    RelativeLayout adrelative;

    /**
     * Returns false when there is no active network; a network that is still connecting counts as
     * connected.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //----set your contentView
        View myContentView = inflater.inflate(R.layout.fav_activity, null, false);
        // DrawerLayout treats its first child as the main content, so the view goes in at index 0,
        // ahead of the drawer panel.
        mDrawer_layout.addView(myContentView, 0);

        // init must run after the content is attached, because it looks up the banner views by id.
        init();


        listView = findViewById(R.id.listView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        listView.setLayoutManager(gridLayoutManager);

        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        mlist = new ArrayList<>();
        db = new JCGSQLiteHelper(this);
        // If the bundled TV.db is missing it is copied in. If the copy fails, onCreate stops here,
        // leaving the grid without an adapter and the menu button without a listener.
        File dbFile = getApplicationContext().getDatabasePath("TV.db");
        if (!dbFile.exists()) {
            db.getReadableDatabase();
            if (!db.copyDatabase(this)) {
                return;
            }
        }

        // Example: with five channels where the second and fourth have fave 1, mlist holds those
        // two Model objects in that order.
        for (int i = 0; i < MenuActivity.mlistNameModel.size(); i++) {
            if (MenuActivity.mlistNameModel.get(i).getFave() == 1) {
                mlist.add(MenuActivity.mlistNameModel.get(i));
            }
        }

        if (mlist.size() > 0) {
            // The connectivity notice is only a warning; the list is still shown offline.
            if (!FavListActivity.this.isConnected()) {
                Toast.makeText(getApplicationContext(), "لطفا اتصال به اینترنت را بررسی نمایید. در غیر اینصورت قادر به مشاهده کانال ها نخواهید بود...", Toast.LENGTH_LONG).show();

            }
            listView.setAdapter(new MyCustomAdapter(getApplicationContext(), mlist));


        } else {
            // An empty favourites list only shows a notice and sets no adapter.
            Toast.makeText(getApplicationContext(), "هیچ علاقه مندی وجود ندارد...", Toast.LENGTH_LONG).show();
        }


        ImageView menu = findViewById(R.id.menuu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer(mDrawer_layout);

            }
        });

    }

    private void init() {

        bannerContainer = findViewById(R.id.standard_banner);
        adrelative = findViewById(R.id.adrelative);


        sharedManager = new SharedManager(this);
        ad_type = getResources().getString(R.string.ad_type);

        pandora_banner = findViewById(R.id.pandora_banner);
        pandora = getResources().getString(R.string.pandora);
        tapsell = getResources().getString(R.string.tapsell);
        tapsell_pandora = getResources().getString(R.string.tapsel_pandora);

        setupBanner();

    }


    /**
     * Toggles the drawer anchored at the END edge, opening it if closed and closing it if open.
     */
    @Override
    public void openDrawer(DrawerLayout mDrawerLayout) {

        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Reloads every channel from the database into the shared static list, replacing it, then
     * rebuilds the favourites and a new adapter as onCreate does; it needs db, which onCreate sets
     * before any early return.
     */
    public void refresh() {
        mlist.clear();
        MenuActivity.mlistNameModel.clear();
        MenuActivity.mlistNameModel = db.getAllChannel();
        for (int i = 0; i < MenuActivity.mlistNameModel.size(); i++) {
            if (MenuActivity.mlistNameModel.get(i).getFave() == 1) {
                mlist.add(MenuActivity.mlistNameModel.get(i));
            }
        }

        if (mlist.size() > 0) {
            if (!FavListActivity.this.isConnected()) {
                Toast.makeText(getApplicationContext(), "لطفا اتصال به اینترنت را بررسی نمایید. در غیر اینصورت قادر به مشاهده کانال ها نخواهید بود...", Toast.LENGTH_LONG).show();

            }
            listView.setAdapter(new MyCustomAdapter(getApplicationContext(), mlist));


        } else {
            Toast.makeText(getApplicationContext(), "هیچ علاقه مندی وجود ندارد...", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Used in the mixed mode: a stored ad value of 0 shows the Tapsell banner, 1 shows the Pandora
     * banner, and any other value leaves the views as the layout set them.
     */
    private void setupTapsellAd() {
        if (sharedManager.getAd() == 0) {
            TapsellPlus.showBannerAd(this, bannerContainer, getString(R.string.tapsell_standard_banner), TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
                @Override
                public void response() {

                }

                @Override
                public void error(String message) {

                }
            });
            adrelative.setVisibility(View.VISIBLE);
            pandora_banner.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);

        } else if (sharedManager.getAd() == 1) {
            bannerContainer.setVisibility(View.GONE);
            adrelative.setVisibility(View.VISIBLE);
            pandora_banner.setVisibility(View.VISIBLE);

        }
    }

    private void setupBanner() {
        // ad_type comes from resources, so the same branch runs every time; a value matching none
        // of the three shows no banner setup at all.
        if (ad_type.equals(tapsell)) {
            TapsellPlus.showBannerAd(this, bannerContainer, this.getResources().getString(R.string.tapsell_standard_banner), TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
                @Override
                public void response() {

                }

                @Override
                public void error(String message) {
                    Log.d(TAG, "error" + message);
                }
            });
            adrelative.setVisibility(View.VISIBLE);
            pandora_banner.setVisibility(View.GONE);

        } else if (ad_type.equals(pandora)) {
            bannerContainer.setVisibility(View.GONE);
            adrelative.setVisibility(View.VISIBLE);
            pandora_banner.setVisibility(View.VISIBLE);
        } else if (ad_type.equals(tapsell_pandora)) {
            setupTapsellAd();
        }
    }

    /**
     * Picks the interstitial by ad_type: showSplashAd for Tapsell, showSplashBtnAd for Pandora, or
     * choose in the mixed mode; all three are inherited.
     */
    @Override
    public void setupInterstitialAd() {

        if (ad_type.equals(tapsell)) {

            showSplashAd();
        } else if (ad_type.equals(pandora)) {

            showSplashBtnAd();
        } else if (ad_type.equals(tapsell_pandora)) {

            choose();
        }

    }

    /**
     * Binds the favourites to grid cells; it holds mlist itself, so removals here shrink the
     * activity's list too.
     */
    private class MyCustomAdapter extends RecyclerView.Adapter<MyCustomAdapter.ImageViewHolder> {

        private List<Model> mData;
        private LayoutInflater mInflater;
        Context mContext;
        Typeface mTypeface;

        public MyCustomAdapter(Context c, final List<Model> mlistA) {
            mInflater = (LayoutInflater) c
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = mlistA;
            mContext = c;

            // Loaded once per adapter and reused for every bound cell.
            mTypeface = Typeface.createFromAsset(FavListActivity.this.getResources().getAssets(), "Font.ttf");

        }


        @Override
        public MyCustomAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_type1, parent, false);

            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyCustomAdapter.ImageViewHolder holder, final int position) {
            holder.textView.setText(mData.get(position).getName());
            holder.textView.setTypeface(mTypeface);
            // A filter value of 1 marks the channel with the VPN background; 0 clears any
            // background a recycled cell may still carry.
            if (mData.get(position).getFilter() == 1) {
                holder.filter.setBackgroundResource(R.drawable.vpn_btn);
            } else {
                holder.filter.setBackgroundResource(0);
            }

            Log.e("ERTYU", "****" + position);

            if (mData.get(position).getFave() == 1) {
                holder.img.setImageResource(R.drawable.fave1);
            } else {
                holder.img.setImageResource(R.drawable.fave2);

            }
            // position is captured at bind time; after a removal, notifyDataSetChanged rebinds
            // every cell so the captured positions match the list again.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the shared model's fave flag and its database row together, with the
                    // icon updated to match.
                    if (mData.get(position).getFave() == 0) {
                        mData.get(position).setFave(1);
                        holder.img.setImageResource(R.drawable.fave1);
                        JCGSQLiteHelper data = new JCGSQLiteHelper(mContext);
                        // The database row is the channel's own id, not its place in this
                        // filtered list.
                        data.updateDB(true, mData.get(position).getId());
                        Log.e("ERTYU", "" + position);
                        Toast.makeText(mContext, "به علاقه مندی ها اضافه شد...", Toast.LENGTH_SHORT).show();
                    } else {
                        mData.get(position).setFave(0);
                        holder.img.setImageResource(R.drawable.fave2);
                        JCGSQLiteHelper data = new JCGSQLiteHelper(mContext);
                        data.updateDB(false, mData.get(position).getId());
                        // Example: removing position 1 from three favourites leaves two, the old
                        // position 2 moves to 1, and the full rebind gives the listeners the new
                        // index.
                        mData.remove(position);
                        Toast.makeText(mContext, "از علاقه مندی ها حذف شد...", Toast.LENGTH_SHORT).show();
                        MyCustomAdapter.this.notifyDataSetChanged();
                    }


                }
            });


            // mWebView receives the link, the name, the channel id under pos and the filter flag;
            // the interstitial flow starts right after the launch.
            holder.lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), mWebView.class);
                    intent.putExtra("link", mData.get(position).getLink());
                    intent.putExtra("name", mData.get(position).getName());
                    intent.putExtra("pos", mData.get(position).getId());
                    intent.putExtra("filter", mData.get(position).getFilter());

                    startActivity(intent);
                    setupInterstitialAd();
                }
            });

        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Looks up each cell's views once, so binding only sets their content.
         */
        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public ImageView img;
            public LinearLayout lay;
            public ImageView filter;

            public ImageViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.txtListItem);
                img = itemView.findViewById(R.id.imgListItem);
                lay = itemView.findViewById(R.id.lay);
                filter = itemView.findViewById(R.id.filter);

            }
        }


    }


}
