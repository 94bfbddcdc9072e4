/*
 * Fragment that shows a list of ImgBG items in a three-column RecyclerView grid. newInstance
 * stores the list in the arguments under "data"; onCreateView reads it back, gives it to a
 * Provider and builds an ArtworkAdapter from the Provider's list, then attaches an
 * ImageSelectResultListener for clicks, a GridSpanSizeLookup for span widths and an
 * EndlessScrollListener whose callback is a DelayedRefreshListener. Each of those helpers is given
 * the fragment itself and can read its adapter, scroll listener, host and provider through the
 * static getters at the end. A null at any setup step throws instead of returning a partly wired
 * view.
 */
package app.poster.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;
import com.brabelio.flyermaker.designer.graphic_builder.Provider;

import app.poster.adapter.ArtworkAdapter;
import app.poster.callback.ImageDownloader2;
import app.poster.listener.EndlessScrollListener;
import app.poster.util.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateGridFragment extends Fragment {
    /**
     * Filled from the "data" argument in onCreateView; null before the view is created.
     */
    public ArrayList<ImgBG> images;
    /**
     * Created fresh on every onCreateView and given images; the adapter is built from the list it
     * returns.
     */
    public Provider provider;
    /**
     * Three-column grid manager; it also receives the span lookup and backs the endless scroll
     * listener.
     */
    public GridLayoutManager layoutManager;
    /**
     * Hidden in onCreateView as soon as the adapter is built, before the adapter is attached to
     * the RecyclerView.
     */
    public ProgressBar loadingView;
    /**
     * Built on layoutManager and registered on recyclerView as the last setup step.
     */
    public EndlessScrollListener scrollListener;
    /**
     * Null when the provider had no list; onCreateView then throws after setAdapter.
     */
    public ArtworkAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The hosting activity cast to ImageDownloader2 in onCreateView, so the activity must
     * implement that interface or the cast throws ClassCastException.
     */
    public ImageDownloader2 host;
    public HashMap viewCache;

    /**
     * Requires a non-null list and stores it under "data", the key onCreateView reads; a fragment
     * made without these arguments throws when its view is created.
     */
    public static final TemplateGridFragment newInstance(ArrayList<ImgBG> arrayList) {
        if (arrayList != null) {
            TemplateGridFragment fragment = new TemplateGridFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelableArrayList("data", arrayList);
            fragment.setArguments(arguments);
            return fragment;
        }
        Intrinsics.throwNpe("arrayList");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        ProgressBar progressBar;
        // A null inflater throws with the parameter named.
        if (layoutInflater != null) {
            inflate = layoutInflater.inflate(R.layout.layout_frag_root, viewGroup, false);
            // Null if the layout has no overlay_artwork view; the later recyclerView checks then
            // throw.
            this.recyclerView = inflate.findViewById(R.id.overlay_artwork);
            this.host = (ImageDownloader2) getActivity();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Activity activity = getActivity();
            // The fragment must be attached: a null activity here throws before anything else is
            // set up.
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                WindowManager windowManager = activity.getWindowManager();
                Intrinsics.checkExpressionValueIsNotNull(windowManager, "activity!!.windowManager");
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                Bundle arguments = getArguments();
                // Missing arguments throw, so the fragment has to come from newInstance or be
                // given a "data" list some other way.
                if (arguments != null) {
                    // A missing "data" entry gives null, which fails the check just after the
                    // Provider is created.
                    this.images = arguments.getParcelableArrayList("data");
                    this.loadingView = inflate.findViewById(R.id.loading_view);
                    RelativeLayout relativeLayout = inflate.findViewById(R.id.rl_ad);
                    this.provider = new Provider();
                    Provider currentProvider = this.provider;
                    if (currentProvider != null) {
                        ArrayList<ImgBG> arrayList = this.images;
                        if (arrayList != null) {
                            // The Provider gets the same list object that came out of the
                            // arguments.
                            currentProvider.setImageList(arrayList);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                            this.layoutManager = gridLayoutManager;
                            RecyclerView recyclerView = this.recyclerView;
                            if (recyclerView != null) {
                                recyclerView.setLayoutManager(this.layoutManager);
                                recyclerView = this.recyclerView;
                                if (recyclerView != null) {
                                    // Tells RecyclerView that adapter changes do not alter its own
                                    // size, so it can skip relaying itself out on item changes.
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView = this.recyclerView;
                                    if (recyclerView != null) {
                                        // The decoration is given the same 3 as the grid's column
                                        // count.
                                        recyclerView.addItemDecoration(new GridSpacingDecoration(3, 40, true));
                                        Provider provider = this.provider;
                                        // If the provider or its list is null, no adapter is
                                        // built; setAdapter then gets null and the artworkAdapter
                                        // check below throws.
                                        if (!(provider == null || (arrayList = provider.getImageList()) == null)) {
                                            FragmentActivity hostActivity = getActivity();
                                            if (hostActivity != null) {
                                                Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
                                                this.adapter = new ArtworkAdapter(hostActivity, arrayList);
                                            } else {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                        }
                                        progressBar = this.loadingView;
                                        if (progressBar != null) {
                                            // The loading indicator is hidden once the adapter is
                                            // ready.
                                            progressBar.setVisibility(View.GONE);
                                            recyclerView = this.recyclerView;
                                            if (recyclerView != null) {
                                                recyclerView.setAdapter(this.adapter);
                                                ArtworkAdapter artworkAdapter = this.adapter;
                                                if (artworkAdapter != null) {
                                                    // Item clicks go to an ImageSelectResultListener
                                                    // that holds this fragment.
                                                    artworkAdapter.setItemClickListener(new ImageSelectResultListener(this));
                                                    gridLayoutManager = this.layoutManager;
                                                    if (gridLayoutManager != null) {
                                                        // Span sizes come from GridSpanSizeLookup, which is
                                                        // handed this fragment.
                                                        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
                                                        gridLayoutManager = this.layoutManager;
                                                        if (gridLayoutManager != null) {
                                                            // Built around the same GridLayoutManager the
                                                            // RecyclerView uses.
                                                            this.scrollListener = new EndlessScrollListener(gridLayoutManager);
                                                            EndlessScrollListener endlessScrollListener = this.scrollListener;
                                                            if (endlessScrollListener != null) {
                                                                // Reaching the end of the list calls
                                                                // DelayedRefreshListener, which is given this fragment.
                                                                endlessScrollListener.callback = new DelayedRefreshListener(this);
                                                                recyclerView = this.recyclerView;
                                                                if (recyclerView != null) {
                                                                    endlessScrollListener = this.scrollListener;
                                                                    if (endlessScrollListener != null) {
                                                                        // Registering comes after the callback is assigned,
                                                                        // so the first scroll event already finds a callback
                                                                        // in place.
                                                                        recyclerView.addOnScrollListener(endlessScrollListener);
                                                                        return inflate;
                                                                    }
                                                                    Intrinsics.throwNpe();
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwNpe();
                                                                throw null;
                                                            }
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        }
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe("layoutInflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // The superclass tears down the view first; the cache is then emptied, and a null cache is
        // simply skipped.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Static accessors give other classes the fragment's fields when the fragment is passed in;
     * this one returns null before onCreateView or when no adapter could be built.
     */
    public static final ArtworkAdapter getAdapter(TemplateGridFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Null until onCreateView has run; each onCreateView replaces it with a new listener.
     */
    public static final EndlessScrollListener getScrollListener(TemplateGridFragment fragment) {
        return fragment.scrollListener;
    }

    /**
     * The activity as cast in onCreateView; null before the view is first created.
     */
    public static final ImageDownloader2 getHost(TemplateGridFragment fragment) {
        return fragment.host;
    }

    /**
     * The Provider from the latest onCreateView; null before it.
     */
    public static final Provider getProvider(TemplateGridFragment fragment) {
        return fragment.provider;
    }
}
