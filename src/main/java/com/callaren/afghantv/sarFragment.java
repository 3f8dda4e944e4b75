/*
 * Shows the channel list in a two-column grid and lets the user mark channels as favourites or
 * open one. Before building the grid it makes sure the TV.db database file exists on the device,
 * copying it in if missing. The rows come from the static list MenuActivity.mlistNameModel, so
 * this fragment and MenuActivity work on the same Model objects. A favourite tap updates the
 * Model, the star icon and the channel's database row. A row tap starts mWebView with the
 * channel's extras and then asks MyActivity for an interstitial ad.
 */
package com.callaren.afghantv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class sarFragment extends Fragment {
    RecyclerView listView;

    JCGSQLiteHelper db;
    private ArrayList<Model> mlist;
    TextView txt;

    public sarFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragments, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.listView);
        mlist = new ArrayList<Model>();
        txt= view.findViewById(R.id.text_fav);

        // The helper is built before the file check because it is used both to create the database
        // and to copy it in.
        db = new JCGSQLiteHelper(getContext());

        File database = getContext().getDatabasePath("TV.db");
        // Only on a fresh install, or when the file was deleted, is TV.db opened once and then
        // filled by copyDatabase; if the copy returns false the method returns early, leaving the
        // grid with no layout manager or adapter, so nothing is shown.
        if (!database.exists()) {
            db.getReadableDatabase();
            if (!db.copyDatabase(getContext())) {
                return;
            }
        }

        mlist.clear();
        // The favourites text view is hidden on every pass that gets past the database check.
        txt.setVisibility(View.GONE);
        // This assigns a reference, not a copy, so favourite flags changed by the adapter are seen
        // by every other holder of MenuActivity.mlistNameModel.
        mlist = MenuActivity.mlistNameModel;
        // A span count of 2 lays cells out two per row, so item 5 lands in row 3, left column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        listView.setLayoutManager(gridLayoutManager);
        listView.setAdapter(new MyCustomAdapter(getContext(), mlist));

    }

    /**
     * Binds each Model to a grid cell, using one Typeface for every name and reading the list
     * live, so the row count always matches the list's current size.
     */
    private class MyCustomAdapter extends RecyclerView.Adapter<MyCustomAdapter.ImageViewHolder> {

        private List<Model> mData;
        Context mContext;
        private LayoutInflater mInflater;
        Typeface mTypeface;


        public MyCustomAdapter(Context c, List<Model> mlistA) {
            mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = mlistA;
            mContext = c;
            // The font is read from assets once per adapter instead of on every bind.
            mTypeface = Typeface.createFromAsset(getResources().getAssets(), "Font.ttf");
        }




            @Override
            public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_type1, parent, false);

                return new ImageViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ImageViewHolder holder, final int position) {
                // A recycled cell is cleared, so it keeps no vpn_btn from an earlier row.
                if (mData.get(position).getFilter() == 1) {
                    holder.filter.setBackgroundResource(R.drawable.vpn_btn);
                } else {
                    holder.filter.setBackgroundResource(0);
                }
                holder.textView.setText(mData.get(position).getName());
                holder.textView.setTypeface(mTypeface);

                // Both branches set an icon, so a recycled cell never keeps the star of a previous
                // row.
                if (mData.get(position).getFave() == 1) {
                    holder.img.setImageResource(R.drawable.fave1);
                } else {
                    holder.img.setImageResource(R.drawable.fave2);
                }

                // The listener uses the position captured when the cell was bound; it is rebuilt
                // on each bind, so a recycled cell acts on its new row.
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The in-memory flag and the icon change first, then the channel's own
                        // database row.
                        if (mData.get(position).getFave() == 0) {
                            // With fave 0 a tap sets it to 1 and calls updateDB(true, id); a
                            // second tap sets it back to 0 with updateDB(false, id).
                            mData.get(position).setFave(1);
                            holder.img.setImageResource(R.drawable.fave1);
                            // A new helper is created for each click instead of reusing the
                            // fragment's db field.
                            JCGSQLiteHelper data = new JCGSQLiteHelper(mContext);
                            data.updateDB(true, mData.get(position).getId());
                            Toast.makeText(mContext, "به علاقه مندی ها اضافه شد...", Toast.LENGTH_SHORT).show();
                        } else {
                            mData.get(position).setFave(0);
                            holder.img.setImageResource(R.drawable.fave2);
                            JCGSQLiteHelper data = new JCGSQLiteHelper(mContext);
                            data.updateDB(false, mData.get(position).getId());
                            Toast.makeText(mContext, "از علاقه مندی ها حذف شد...", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                holder.lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), mWebView.class);
                        intent.putExtra("link", mData.get(position).getLink());
                        // The "pos" extra carries the channel's id, not the adapter position, so
                        // item 3 with id 17 sends 17.
                        intent.putExtra("pos", mData.get(position).getId());
                        intent.putExtra("name", mData.get(position).getName());
                        intent.putExtra("filter", mData.get(position).getFilter());
                        startActivity(intent);
                        // The ad setup runs after the activity has started, through the static
                        // MyActivity.myActivity reference.
                        MyActivity.myActivity.setupInterstitialAd();
                    }
                });
            }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Looks up the four child views once per cell, so binding does not search the view tree
         * again.
         */
        public class ImageViewHolder extends RecyclerView.ViewHolder{
            public TextView textView;
            public ImageView img, filter;
            public LinearLayout lay;

            public ImageViewHolder(View itemView) {
                super(itemView);

                textView = itemView.findViewById(R.id.txtListItem);
                img = itemView.findViewById(R.id.imgListItem);
                filter = itemView.findViewById(R.id.filter);
                lay = itemView.findViewById(R.id.lay);

            }
        }


    }

}
