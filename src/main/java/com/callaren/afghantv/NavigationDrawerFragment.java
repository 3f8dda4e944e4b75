/*
 * Builds the navigation drawer menu: it inflates the layout, looks up the rows, applies a font
 * asset to the labels and wires each row to an action. Four rows close the drawer and start
 * another activity, one opens the privacy page in a viewer, and one opens the app's store page for
 * rating. The host must call setUp with its DrawerLayout and Toolbar before those four rows are
 * tapped, since their handlers use mDrawerLayout; MyActivity does this in onCreate. The rating
 * store is picked from the market_type string resource, and two of the store paths fall back to a
 * web link when the store app cannot take the intent.
 */
package com.callaren.afghantv;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.util.List;

public class NavigationDrawerFragment extends Fragment {
    private Typeface mTypeface;

    private ActionBarDrawerToggle mDrawerToggle;

    private DrawerLayout mDrawerLayout;
    static String TAG ="NavigationDrawerFragment";

    LinearLayout lay;


    private LinearLayout main;
    private LinearLayout two;
    private  LinearLayout four;
    private  LinearLayout like;
    private LinearLayout app;

    private LinearLayout rate;
    private LinearLayout pri;

    private TextView txt1;
    private TextView txt0;
    private TextView txt2;
    private TextView txt3;
    private TextView txt7;
    private TextView txt6;
    String packagename;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and later appended to every store link. getContext() returns the host
        // once the fragment is attached, which is already true in onCreate.
        packagename = getContext().getPackageName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // initView must come first, because setFont uses mTypeface and the text views that
        // initView assigns.
        initView(layout);
        setFont();
        pri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy_link resource is passed as the data of an ACTION_VIEW intent, so any
                // app that handles that link may open it.
                String url = getString(R.string.privacy_link);
                Intent i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse(url));
                startActivity(i1);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppRatingChooser();
            }
        });
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the drawer before starting the new activity so it is shut if the user
                // returns. This relies on setUp having run, since mDrawerLayout is assigned only
                // there.
                mDrawerLayout.closeDrawers();
                Intent in = new Intent(getContext(), MenuActivity.class);
                startActivity(in);
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
                Intent in = new Intent(getContext(), TwoChannel.class);
                startActivity(in);
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
                Intent in = new Intent(getContext(), FourChannel.class);
                startActivity(in);
            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
                Intent in = new Intent(getContext(), FavListActivity.class);
                startActivity(in);
            }
        });



        return layout;
    }

    private void initView(View layout) {
        // Uses the same asset name that MyActivity uses for its toolbar title.
        mTypeface = Typeface.createFromAsset(getResources().getAssets(), "Font.ttf");
        lay = layout.findViewById(R.id.lay);

        txt1 = layout.findViewById(R.id.txt1);
        txt0 = layout.findViewById(R.id.txt0);
        txt2 = layout.findViewById(R.id.txt2);
        txt3 = layout.findViewById(R.id.txt3);
        txt6 = layout.findViewById(R.id.txt6);
        txt7 = layout.findViewById(R.id.txt7);

        two = layout.findViewById(R.id.two);

        four = layout.findViewById(R.id.four);

        like = layout.findViewById(R.id.like);
        main = layout.findViewById(R.id.main);
        rate = layout.findViewById(R.id.rate);
        pri = layout.findViewById(R.id.privacy);

    }
    private void setFont() {
        txt0.setTypeface(mTypeface);
        txt1.setTypeface(mTypeface);
        txt2.setTypeface(mTypeface);
        txt3.setTypeface(mTypeface);
        txt6.setTypeface(mTypeface);
        txt7.setTypeface(mTypeface);
    }

    public void setUp(DrawerLayout drawerLayout, Toolbar toolbar) {
        mDrawerLayout = drawerLayout;

        // Binds the toolbar's drawer icon to drawerLayout; the two string resources are the
        // accessibility descriptions for the open and closed states.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Both overrides call invalidateOptionsMenu, so the host rebuilds its options menu
                // each time the drawer opens or closes.
                getActivity().invalidateOptionsMenu();

            }

            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();

            }
        };
        // setDrawerListener replaces any earlier listener rather than adding one, so calling setUp
        // again swaps in the new toggle.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    public void onResume() {
        super.onResume();
    }

    private void openAppRatingChooser() {
        // Each branch re-reads market_type and compares it with one store's resource string; if
        // none matches, tapping the rate row does nothing.
        if (getResources().getString(R.string.market_type).equals(getResources().getString(R.string.cafe))) {
            cafeIntent();
        } else if (getResources().getString(R.string.market_type).equals(getResources().getString(R.string.myket))) {
            myketIntent();
        } else if (getResources().getString(R.string.market_type).equals(getResources().getString(R.string.googleplay))) {
            openAppRating(getContext());
        }
    }


    public void myketIntent() {
        try {
            // Tries the store's web page through any viewer. Only if no activity handles it does
            // the catch retry with the myket_link resource plus the package name.
            String url = "https://myket.ir/app/"+packagename;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.myket_link) + packagename)));
        }
    }

    public void cafeIntent() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("bazaar://details?id=" + packagename));
            // setPackage limits the intent to that single store app. If that app is not installed,
            // startActivity throws ActivityNotFoundException and the catch opens cafe_link plus
            // the package name instead.
            intent.setPackage("com.farsitel.bazaar");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.cafe_link) + packagename)));
        }
    }

    /**
     * Static so it can run from any Context. It resolves the market details intent and launches it
     * only through the resolver from the com.android.vending package, made explicit with
     * setComponent.
     */
    public static void openAppRating(Context context) {
        String appId = context.getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + appId));
        // Lists every activity able to view the market link. If none of them belongs to that
        // package, the loop ends without starting anything and there is no fallback.
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(rateIntent, 0);
        for (ResolveInfo otherApp : otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // Make sure it does NOT open in the stack of your activity
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Task reparenting if needed
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                // If the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Setting the component makes the intent explicit, so the chooser is skipped and
                // only that store activity opens.
                rateIntent.setComponent(componentName);
                // Start the Google Play
                context.startActivity(rateIntent);
                // Stops at the first match so the store is launched only once.
                break;

            }
        }

    }
}
