/*
 * Runs the main channel screen inside the drawer layout that the parent activity provides. On
 * creation it makes sure TV.db exists, loads every channel into the static mlistNameModel, and
 * feeds their names to an autocomplete box, while a separate search field filters the same list
 * into a two-column grid. Picking a channel from either path starts mWebView with the channel's
 * link, name, id and filter flag. Ad placement depends on comparing the ad_type string resource
 * with three other ad string resources, so init() must fill those fields before any banner or
 * interstitial call.
 */
package com.callaren.afghantv;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.callaren.afghantv.util.RateDialog;
import com.callaren.afghantv.util.SharedManager;
import com.pandora.Banner.ad;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends MyActivity {

    /**
     * Set once a back press has passed through the rating counter or the rating dialog was shown;
     * from then on, back presses in this instance go straight to the exit prompt.
     */
    private boolean isExit = false;
    private boolean isDownloadClick = false;
    private boolean isShare = false;
    private boolean isFromBest = false;
    private boolean isPlayFromDownloadedFile = false;
    /**
     * True for 3000 ms after the exit toast appears; a second back press inside that window lets
     * the default back handling run.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static MenuActivity menuActivity;
    private AdView rateBanner;
    /**
     * Every channel read from the database. Search results hold these same Model objects rather
     * than copies, so a fave toggled in the grid also shows here.
     */
    public static ArrayList<Model> mlistNameModel;
    private ArrayList<String> mlistName;
    private ArrayList<Model> mlistFind;
    RecyclerView listView;
    Typeface mTypeface;
    ImageView ads,searchicon;
    RelativeLayout bannerContainer;
    RelativeLayout adrelative;
    RelativeLayout tapsell_banner;
    public static SharedPreferences sp;
    SharedManager sharedManager;
    MenuActivity mainActivity;
    JCGSQLiteHelper db;
    String ad_type;
    String pandora;
    String tapsell;
    String tapsell_pandora;
    ad pandora_banner;
    String query;
    PendingIntent service;
    int expand = 0;
    /**
     * onResume only ever instantiates index 0, by reflection, so that class needs an accessible
     * no-argument constructor.
     */
    private Class<?>[] fragments = new Class[] {
            sarFragment.class
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity=this;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_menu, null, false);
        // Added at child index 0, ahead of any children the drawer layout already has; the
        // findViewById calls below rely on this layout being attached.
        mDrawer_layout.addView(contentView, 0);

        EditText simpleSearchView = findViewById(R.id.search);

        ads=findViewById(R.id.ads);
        listView = findViewById(R.id.listView);
        sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        sharedManager=new SharedManager(this);
        menuActivity=this;
        // init() reads the ad strings and shows the banner, so it has to run after the layout is
        // attached and before clickAD's listener can fire.
        init();
        clickAD();
        mTypeface = Typeface.createFromAsset(getResources().getAssets(),"Font.ttf");
        simpleSearchView.setTypeface(mTypeface);

        mlistNameModel = new ArrayList<Model>();
        mlistName = new ArrayList<String>();
        mlistFind = new ArrayList<Model>();

        // Only a warning: loading continues either way, because the channel list comes from the
        // local database.
        if (!isConnected())
        {
            Toast.makeText(getApplicationContext(), "لطفا اتصال به اینترنت را بررسی نمایید. در غیر اینصورت قادر به مشاهده کانال ها نخواهید بود...", Toast.LENGTH_LONG).show();
        }
        db = new JCGSQLiteHelper(this);

        File database = getApplicationContext().getDatabasePath("TV.db");
        // When TV.db is not on disk yet, the helper is opened once and then the bundled copy is
        // requested. If the copy fails, onCreate returns here, and the lists, the autocomplete,
        // the search listener and the menu button are never set up.
        if (!database.exists()) {
            db.getReadableDatabase();
            if (!db.copyDatabase(this)) {
                return;
            }
        }

        // Replaces the empty list created above with the database contents.
        mlistNameModel = db.getAllChannel();

        // Names are added in the same order as the models, one per channel, so duplicates appear
        // as duplicate suggestions.
        for (int i=0;i<mlistNameModel.size();i++)
        {
            mlistName.add(mlistNameModel.get(i).getName());
        }


        final ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item, mlistName);

        AutoCompleteTextView actv = findViewById(R.id.autoCompleteTextView);

        // Suggestions start after a single typed character.
        actv.setThreshold(1);
        actv.setAdapter(adapter);
        actv.setTextColor(Color.BLACK);
        actv.setTypeface(mTypeface);

        actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position points into the adapter's filtered suggestions, not into mlistName,
                // so the chosen text is matched by name against the full list. The first channel
                // with an exactly equal name wins, so duplicate names always open the earliest
                // one.
                for (int i=0;i<mlistNameModel.size();i++)
                {
                    if (adapter.getItem(position).toString().equals(mlistNameModel.get(i).getName()))
                    {
                        Intent intent=new Intent(getApplicationContext(),mWebView.class);
                        intent.putExtra("link",mlistNameModel.get(i).getLink());
                        intent.putExtra("name",mlistNameModel.get(i).getName());
                        intent.putExtra("pos",mlistNameModel.get(i).getId());
                        intent.putExtra("filter",mlistNameModel.get(i).getFilter());
                        startActivity(intent);
                        break;
                    }
                }
            }
        });

        simpleSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!s.toString().equals(""))
                {
                    // Any non-empty text runs a fresh search over the full list; for example,
                    // typing "a" then "ab" runs two searches, each against mlistNameModel rather
                    // than the previous result.
                    query = String.valueOf(s);
                    mlistFind.clear();
                    listView.setVisibility(View.VISIBLE);
                    // searchChannels returns a new list, so the clear() above only empties the
                    // previous list object.
                    mlistFind = searchChannels(query, mlistNameModel);
                    if (mlistFind.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        // A new layout manager and adapter are built on every text change, so the
                        // grid always shows exactly the latest result list.
                        GridLayoutManager gridLayoutManager=new GridLayoutManager(getApplicationContext(),2);
                        listView.setLayoutManager(gridLayoutManager);
                        listView.setAdapter(new MyCustomAdapter(getApplicationContext(), mlistFind));
                    } else {
                        listView.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // Empty text hides the grid rather than listing every channel, which an empty
                    // query to searchChannels would otherwise return.
                    mlistFind.clear();
                    listView.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        TextView tit=findViewById(R.id.tit);
        Typeface f = Typeface.createFromAsset(getResources().getAssets(),"Font.ttf");
        tit.setTypeface(f);

        ImageView menu=findViewById(R.id.menuu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the soft keyboard opened by the search fields before the drawer slides
                // in.
                hideKeyboard(MenuActivity.this);
                openDrawer(mDrawer_layout);
            }
        });

    }

    private void init(){
        // Looks up the banner views and loads the four ad strings, then calls setupBanner, which
        // reads all of them, so the assignments must come first.
        bannerContainer = findViewById(R.id.standard_banner);
        adrelative = findViewById(R.id.adrelative);
        sharedManager=new SharedManager(this);
        ad_type = getResources().getString(R.string.ad_type);
        pandora_banner = findViewById(R.id.pandora_banner);
        pandora = getResources().getString(R.string.pandora);
        tapsell = getResources().getString(R.string.tapsell);
        tapsell_pandora = getResources().getString(R.string.tapsel_pandora);
        setupBanner();

    }

    public void clickAD(){
        // The ads icon runs the same interstitial choice as opening a channel from the grid.
        findViewById(R.id.ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupInterstitialAd();
            }
        });
    }

    public boolean isConnected() {
        // True only when an active network exists and is connected or still connecting; with no
        // active network, getActiveNetworkInfo gives null and the result is false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    private Dialog showSingleOptionTextDialogOption(MenuActivity content) {
        // Builds a cancelable, wrap-content dialog with a transparent window background around
        // dialog_final and returns it without showing it.
        final Dialog textDialog = new Dialog(content,R.style.DialogAnimation);
        textDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        textDialog.setContentView(R.layout.dialog_final);
        textDialog.setCancelable(true);
        return textDialog;
    }

    @Override
    public void onBackPressed() {
        if (sharedManager.isRatingBarClick()) {
            show_snack_to_exit();
        } else {
            if (isExit) {
                show_snack_to_exit();
            } else {
                int counterShowingRatingBarDialog = sharedManager.getCounterShowRatingBar() + 1;
                if (counterShowingRatingBarDialog >= 2) {
                    sharedManager.setCounterShowRatingBar(0);
                    show_rating_dialog();
                } else {
                    sharedManager.setCounterShowRatingBar(counterShowingRatingBarDialog);
                    isExit = true;
                    show_snack_to_exit();
                }
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        // Uses the focused view's window token; when nothing has focus, a new View is created so
        // the call still has a view to ask for a token.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Case-insensitive substring match, done by upper-casing both sides. Example: entered "bc"
     * matches "ABC News". Results keep the input order and contain the same Model objects, not
     * copies. An empty entered text matches every channel.
     */
    public static ArrayList<Model> searchChannels(String enteredText, List<Model> channels) {
        ArrayList<Model> foundChannels = new ArrayList<Model>();
        for (Model m : channels) {
            if (m.getName().toUpperCase().contains(enteredText.toUpperCase())) {
                foundChannels.add(m);
            }
        }

        return foundChannels;
    }

    /**
     * Binds search results to list_item_type1 rows. Each row shows the name in the asset font, a
     * marker on the filter view, a fave icon, and two click targets: the icon toggles the
     * favourite and the row opens the channel.
     */
    private class MyCustomAdapter extends RecyclerView.Adapter<MyCustomAdapter.ImageViewHolder> {

        private List<Model> mData;
        private LayoutInflater mInflater;
        Context mContext;
        Typeface mTypeface;


        public MyCustomAdapter(Context context, List<Model> data){
            mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = data;
            mContext=context;
            // Loads Font.ttf from assets once per adapter; since a new adapter is built on each
            // search change, the font is reloaded each time.
            mTypeface = Typeface.createFromAsset(getResources().getAssets(),"Font.ttf");
        }
        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_type1, parent, false);

            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, final int position) {
            holder.textView.setText(mData.get(position).getName());
            holder.textView.setTypeface(mTypeface);

            // Rows are recycled, so the else branch must clear a filter marker left by a channel
            // shown earlier in the same row; only a filter value of exactly 1 shows it.
            if(mData.get(position).getFilter()==1){
                holder.filter.setBackgroundResource(R.drawable.vpn_btn);
            }else {
                holder.filter.setBackgroundResource(0);
            }
            Log.e("ERTYU","****"+position);

            // Likewise reset on every bind, so a recycled row never keeps another channel's
            // favourite icon.
            if(mData.get(position).getFave()==1){
                holder.img.setImageResource(R.drawable.fave1);
            }else {
                holder.img.setImageResource(R.drawable.fave2);
            }

            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The database row is the channel's own id, not its place in the search results.
                    if(mData.get(position).getFave()==0){
                        // Any fave other than 0 counts as set, so a click flips it between 0 and 1
                        // in the Model, the icon and the database together. The Model is shared
                        // with mlistNameModel, so the full list sees the new value too.
                        mData.get(position).setFave(1);
                        holder.img.setImageResource(R.drawable.fave1);
                        // A new database helper is created for each toggle.
                        JCGSQLiteHelper data=new JCGSQLiteHelper(mContext);
                        data.updateDB(true,mData.get(position).getId());
                        Log.e("ERTYU",""+position);
                        Toast.makeText(mContext,"به علاقه مندی ها اضافه شد...",Toast.LENGTH_SHORT).show();
                    }else {
                        mData.get(position).setFave(0);
                        holder.img.setImageResource(R.drawable.fave2);
                        JCGSQLiteHelper data=new JCGSQLiteHelper(mContext);
                        data.updateDB(false,mData.get(position).getId());
                        Toast.makeText(mContext,"از علاقه مندی ها حذف شد...",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Opens the channel with the same four extras as the autocomplete path, then also runs
            // the interstitial choice, which the autocomplete path does not.
            holder.lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getApplicationContext(),mWebView.class);
                    intent.putExtra("link",mData.get(position).getLink());
                    intent.putExtra("name",mData.get(position).getName());
                    intent.putExtra("pos",mData.get(position).getId());
                    intent.putExtra("filter",mData.get(position).getFilter());
                    startActivity(intent);
                    setupInterstitialAd();
                }
            });
        }


        @Override
        public int getItemCount() {
            return mData.size();
        }


        public class ImageViewHolder extends RecyclerView.ViewHolder{
            public TextView textView;
            public ImageView img,filter;
            /**
             * The row's whole layout, used as the click target that opens the channel.
             */
            LinearLayout lay;

            public ImageViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.txtListItem);
                img = itemView.findViewById(R.id.imgListItem);
                filter=itemView.findViewById(R.id.filter);
                lay=itemView.findViewById(R.id.lay);
            }
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reset to zero each time the screen comes back to the foreground.
        expand = 0;
        try {
            // Each resume replaces whatever is in fragment_holder with a fresh instance of
            // fragments[0], tagged with its class name. A reflection failure is only printed, and
            // the holder keeps its previous fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_holder, (Fragment) fragments[0].newInstance(), fragments[0].getName())
                    .commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    private void show_snack_to_exit() {
        // The first press sets the flag and shows the two-step toast, and a main-thread handler
        // clears the flag after 3000 ms. A press inside that window first shows the Pandora end ad
        // when ad_type is pandora or tapsell_pandora, then runs the default back handling; the
        // flag is still set and the toast still shown afterwards.
        if (doubleBackToExitPressedOnce) {
            if (ad_type.equals(pandora) || ad_type.equals(tapsell_pandora))
                showPandoraEndSplashAd();
            super.onBackPressed();
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.txtTwoStepForExitApp), Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 3000);
    }

    private void show_rating_dialog() {
        // Setting isExit means the next back press in this instance skips the counter. The
        // dialog's callback only shows the register_point toast.
        RateDialog ratingDialog = new RateDialog(this, () -> eventClickRatingBar());
        ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        isExit = true;
        ratingDialog.show();
    }

    private void eventClickRatingBar() {
        Toast.makeText(this, getResources().getString(R.string.register_point), Toast.LENGTH_SHORT).show();
    }

    private void setupTapsellAd() {
        // For the tapsell_pandora type, SharedManager's ad value picks the network. A value of 0
        // requests a Tapsell 320x50 banner into bannerContainer and hides pandora_banner; 1 hides
        // the container and shows pandora_banner. Any other value changes no view.
        if (sharedManager.getAd() == 0) {
            TapsellPlus.showBannerAd(this, bannerContainer, getString(R.string.tapsell_standard_banner), TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
                @Override
                public void response() {       }
                @Override
                public void error(String message) {        }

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

    private void setupBanner(){
        // ad_type is compared with tapsell, pandora and tapsell_pandora in that order. Only
        // tapsell logs request errors; when nothing matches, no banner is requested and the views
        // keep the visibility set in the layout.
        if (ad_type.equals(tapsell)){
            TapsellPlus.showBannerAd(this, bannerContainer, getResources().getString(R.string.tapsell_standard_banner), TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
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
        }else if (ad_type.equals(pandora)){
            bannerContainer.setVisibility(View.GONE);
            adrelative.setVisibility(View.VISIBLE);
            pandora_banner.setVisibility(View.VISIBLE);
        }else if (ad_type.equals(tapsell_pandora)){
            setupTapsellAd();
        }
    }

    @Override
    public void setupInterstitialAd() {
        if (ad_type.equals(tapsell)){
            showSplashAd();
        }else if (ad_type.equals(pandora)){
            showSplashBtnAd();
        }else if (ad_type.equals(tapsell_pandora)){
            choose();
        }
    }

}
