/*
 * Builds the home screen: a three-column grid of thumbnails taken from the app's wallpaper asset
 * folder, a spinner whose entries open store pages of other wallpaper apps, and a popup menu to
 * share this app, rate it or browse more apps. onCreateView lists the asset names into the static
 * imageList, which ThumnailAdapter reads on every count and bind. Tapping a thumbnail stores its
 * index in AppPreferences.currentPosition and replaces this fragment with FullScreenFragment in
 * the main_holder container. Every store link goes to the Samsung store when its app package is
 * installed on the device, and to Google Play otherwise.
 */
package com.prisanex.bubbles;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Static, so it outlives this fragment instance; it is replaced each time onCreateView lists
     * the assets successfully.
     */
    public static List<String> imageList = new ArrayList<>();
    RecyclerView imageListRecycler;
    ImageView rippleOption;
    Spinner spinner;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.home_fragment, container, false);

        // If listing the assets fails, the exception is only printed and imageList keeps its
        // previous contents, which start as an empty list, so the grid shows old or no thumbnails.
        try {
            imageList = getImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        spinner = view.findViewById(R.id.spinner);
        // Position 0 is the app name acting as a title; positions 1 to 10 must stay in the same
        // order as the index branches in onItemSelected, so adding a category also needs a
        // matching branch there.
        List<String> categories = new ArrayList<String>();
        categories.add(getString(R.string.app_name));
        categories.add("Amazing Architecture Wallpapers");
        categories.add("Background Wallpaper");
        categories.add("Bear Wallpapers");
        categories.add("Beijing Night Wallpapers");

        categories.add("Best Pattern Wallpapers");
        categories.add("Bridge Wallpapers");
        categories.add("California Wallpapers");
        categories.add("Camouflage Wallpapers");
        categories.add("Canada Wallpapers");
        categories.add("Castle Wallpapers");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.dropdown, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        // Every selection ends by resetting to position 0; selecting position 0 itself matches no
        // branch and opens nothing.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each branch follows the same pattern: pick the Samsung store link or the Play
                // link for one app, and if no activity can open it, retry with the Play web
                // address; for example position 3 opens the bear app listing.
                if (i == 1) {
                    try {
                        String link;
                        if (isSamsungApps()) {
                            link = "http://apps.samsung.com/appquery/appDetail.as?appId=com.prisanex.amazingarchitecture";
                        } else {
                            link = "https://play.google.com/store/apps/details?id=com.prisanex.amazingarchitecture";
                        }
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(link)));
                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=com.prisanex.amazingarchitecture")));
                    }
                } else if (i == 2) {
                    try {
                        String link;
                        if (isSamsungApps()) {
                            link = "http://apps.samsung.com/appquery/appDetail.as?appId=com.prisanex.backgroundwallpaper";
                        } else {
                            link = "https://play.google.com/store/apps/details?id=com.prisanex.backgroundwallpaper";
                        }

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(link)));
                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=com.prisanex.backgroundwallpaper")));
                    }
                } else if (i == 3) {
                    try {
                        String link;
                        if (isSamsungApps()) {
                            link = "http://apps.samsung.com/appquery/appDetail.as?appId=com.prisanex.bear";
                        } else {
                            link = "https://play.google.com/store/apps/details?id=com.prisanex.bear";
                        }

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(link)));
                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=com.prisanex.bear")));
                    }
                } else if (i == 4) {
                    try {
                        String link;
                        if (isSamsungApps()) {
                            link = "http://apps.samsung.com/appquery/appDetail.as?appId=com.prisanex.beijingnight";
                        } else {
                            link = "https://play.google.com/store/apps/details?id=com.prisanex.beijingnight";
                        }

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(link)));
                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=com.prisanex.beijingnight")));
                    }
                } else if (i == 5) {
                    try {

                        String link;
                        if (isSamsungApps()) {
                            link = "http://apps.samsung.com/appquery/appDetail.as?appId=com.prisanex.bestpatterns";
                        } else {
                            link = "https://play.google.com/store/apps/details?id=com.prisanex.bestpatterns";
                        }

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(link)));
                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=com.prisanex.bestpatterns")));
                    }
                } else if (i == 6) {
                    try {
                        String link;
                        if (isSamsungApps()) {
                            link = "http://apps.samsung.com/appquery/appDetail.as?appId=com.prisanex.bridge";
                        } else {
                            link = "https://play.google.com/store/apps/details?id=com.prisanex.bridge";
                        }

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(link)));
                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=com.prisanex.bridge")));
                    }
                } else if (i == 7) {
                    try {
                        String link;
                        if (isSamsungApps()) {
                            link = "http://apps.samsung.com/appquery/appDetail.as?appId=com.prisanex.californiawallpapers";
                        } else {
                            link = "https://play.google.com/store/apps/details?id=com.prisanex.californiawallpapers";
                        }

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(link)));
                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=com.prisanex.californiawallpapers")));
                    }
                } else if (i == 8) {
                    try {
                        String link;
                        if (isSamsungApps()) {
                            link = "http://apps.samsung.com/appquery/appDetail.as?appId=com.prisanex.camouflage";
                        } else {
                            link = "https://play.google.com/store/apps/details?id=com.prisanex.camouflage";
                        }

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(link)));
                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=com.prisanex.camouflage")));
                    }
                } else if (i == 9) {
                    try {
                        String link;
                        if (isSamsungApps()) {
                            link = "http://apps.samsung.com/appquery/appDetail.as?appId=com.prisanex.canada";
                        } else {
                            link = "https://play.google.com/store/apps/details?id=com.prisanex.canada";
                        }

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(link)));
                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=com.prisanex.canada")));
                    }
                } else if (i == 10) {
                    try {
                        String link;
                        if (isSamsungApps()) {
                            link = "http://apps.samsung.com/appquery/appDetail.as?appId=com.prisanex.castle";
                        } else {
                            link = "https://play.google.com/store/apps/details?id=com.prisanex.castle";
                        }

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(link)));
                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=com.prisanex.castle")));
                    }
                }

                // Entry 0 is the title; reset so the same entry can be picked again
                spinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // MarginDecoration adds spacing around each cell; fixed size is declared because item
        // changes do not resize the RecyclerView itself.
        imageListRecycler = view.findViewById(R.id.imageListRecycler);
        imageListRecycler.addItemDecoration(new MarginDecoration(getActivity()));
        imageListRecycler.setHasFixedSize(true);
        imageListRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rippleOption = view.findViewById(R.id.rippleOption);
        imageListRecycler.setAdapter(new ThumnailAdapter());

        // Only a short tap acts; long presses are received and ignored.
        imageListRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), imageListRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The index is saved before the transaction so it is already set when the new
                // fragment is created.
                AppPreferences.currentPosition = position;
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Custom animations must be set before replace in the same transaction to apply to
                // it.
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out);
                // Replace removes this fragment from main_holder, so returning to the grid means
                // creating it again and re-listing the assets.
                transaction.replace(R.id.main_holder, new FullScreenFragment());
                transaction.commit();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        rippleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No gravity and the overflow-menu style attribute make this popup look like the
                // action bar overflow.
                PopupMenu popup = new PopupMenu(getActivity(), rippleOption,
                        Gravity.NO_GRAVITY, R.attr.actionOverflowMenuStyle, 0);

                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.main_menu, popup.getMenu());
                // Returning true marks the menu click as handled after dispatching the item id.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        selectOptionMenu(item.getItemId());
                        return true;
                    }
                });


                popup.show();
            }
        });

        return view;
    }

    /**
     * Handles the share, rate and more-apps menu ids; any other id matches no case and does
     * nothing.
     */
    void selectOptionMenu(int id) {
        switch (id) {
            case R.id.action_shareapp:

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The share text appends this app's package name to the Play details address, so
                // the shared link points at whatever package is running.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " app install from this link https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                shareIntent.setType("text/plain");
                // Checking for a matching activity first avoids starting an intent nothing can
                // handle, showing a toast instead.
                if (isAvailable(shareIntent)) {

                    startActivity(shareIntent);
                } else {
                    Toast.makeText(getActivity(), "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.action_rateus: {
                String link;
                if (isSamsungApps()) {
                    // Both store links are built from the running package name, so the listing
                    // opened is this app's own.
                    link = "http://apps.samsung.com/appquery/appDetail.as?appId=" + getActivity().getPackageName();
                } else {
                    link = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                }

                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(link)));
                break;
            }
            case R.id.action_moreapp:


                String link;
                if (isSamsungApps()) {
                    link = "http://www.samsungapps.com/appquery/sellerProductList.as?sellerID=example_seller";
                } else {
                    link = "https://play.google.com/store/apps/developer?id=Example+Studio";
                }

                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(link));

                // Same availability check as sharing: the browse intent starts only if some
                // activity can handle it.
                if (isAvailable(moreAppsIntent)) {
                    startActivity(moreAppsIntent);
                } else {
                    Toast.makeText(getActivity(), "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    /**
     * Walks the full installed-application list on each call and stops at the first package name
     * matching the Samsung store app, compared ignoring case; no match leaves the result false.
     */
    boolean isSamsungApps() {
        boolean isapp = false;
        PackageManager pm = getActivity().getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equalsIgnoreCase("com.sec.android.app.samsungapps")) {
                isapp = true;
                break;
            }

        }
        return isapp;
    }

    /**
     * MATCH_DEFAULT_ONLY limits the query to activities that accept the default category, which is
     * what startActivity with an implicit intent can reach; an empty result means false.
     */
    public boolean isAvailable(Intent intent) {
        final PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * AssetManager.list returns bare file names, not paths, so callers prefix the folder
     * themselves; Arrays.asList wraps them in a fixed-size list.
     */
    private List<String> getImage() throws IOException {


        return Arrays.asList(getActivity().getAssets().list("wallpaper"));
    }


    /**
     * Reads the static imageList directly rather than a copy, so its count and bindings follow
     * whatever list is current.
     */
    class ThumnailAdapter extends RecyclerView.Adapter<ThumnailHolder> {

        @NonNull
        @Override
        public ThumnailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item, parent, false);


            return new ThumnailHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ThumnailHolder holder, int position) {
            Glide.with(getActivity())
                    .load(Uri.parse("file:///android_asset/wallpaper/" + imageList.get(position)))
                    .apply(new RequestOptions().override(300, 300))
                    .into(holder.img);
        }

        @Override
        public int getItemCount() {
            // Counted from the same static list used for binding, so count and positions stay
            // consistent.
            return imageList.size();
        }
    }

    /**
     * All view setup happens in onCreateView, so this callback has nothing to add.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

    }
}
