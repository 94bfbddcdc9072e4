/*
 * TextWatcher for the search bar that filters the fragment's search items on each text change; the
 * before and after hooks only check for null. On a change it reads the bar's current text, not the
 * changed sequence passed in, keeps the items whose lowercased name contains the lowercased text,
 * and hands the result to the search holder, which is then told to redraw.
 */
package app.poster.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Filters the search list while the search bar text changes. */
public final class SearchTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable == null) {
            Intrinsics.checkNotNullParameter(editable, "s");
            throw null;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (charSequence == null) {
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            throw null;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence == null) {
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            throw null;
        }

        // Get the fragment's search section
        if (DialogHost.getSearchHolder(fragment) != null) {

            ArrayList<String> items = DialogHost.getSearchItems(fragment);
            if (items != null) {
                DialogHost.SearchHolder current = DialogHost.getSearchHolder(fragment);
                if (current != null) {

                    MaterialSearchBar searchBar = DialogHost.getSearchBar(fragment);
                    if (searchBar != null) {

                        // Keep the items whose name contains the search text
                        String s = searchBar.getText();
                        Intrinsics.checkExpressionValueIsNotNull(s, "searchBar!!.text");
                        ArrayList trgt = new ArrayList<String>();

                        // An empty query copies every item, so clearing the bar restores the full
                        // list; for example the query "Sa" keeps "Sale" and "Birthday Sale" but
                        // drops "Party".
                        if (s.length() == 0) {
                            trgt.addAll(items);
                        } else   {

                            Iterator<String> iter = items.iterator();
                            while (iter.hasNext()) {

                                String name = iter.next();
                                Intrinsics.checkExpressionValueIsNotNull(name, "name");
                                String lowerName = name.toLowerCase();
                                Intrinsics.checkExpressionValueIsNotNull(lowerName, "(this as java.lang.String).toLowerCase()");
                                // Both sides are lowercased with the default locale before the
                                // case-sensitive contains, and the name is kept in the results
                                // with its original case.
                                if (StringsKt.contains(lowerName, s.toLowerCase(), false))
                                    trgt.add(name);
                            }
                        }

                        // Update the adapter with the result
                        current.results = trgt;
                        current.notifyDataSetChanged();

                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        }
    }

    public SearchTextWatcher(DialogHost fragment) {
        this.fragment = fragment;
    }
    public final DialogHost fragment;
}
