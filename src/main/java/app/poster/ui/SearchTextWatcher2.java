/*
 * Live filter for PosterFragment's search bar. On each text change it rebuilds the search result
 * holder's itemList from the fragment's full list of names and redraws the holder. An empty query
 * keeps every name; otherwise it keeps names that contain the query, ignoring case. Only
 * onTextChanged does any work; the other two callbacks just throw on a null argument.
 */
package app.poster.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchTextWatcher2 implements TextWatcher {
    public final PosterFragment host;

    public SearchTextWatcher2(PosterFragment posterFragment) {
        this.host = posterFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            Intrinsics.checkNotNullParameter(editable, "s");
            throw null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence == null) {
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence == null) {
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            throw null;
        }
        // If the result holder or the name list is still null, nothing happens, so text typed
        // before they are set is not filtered.
        if (PosterFragment.getDynamicSearchAdapter2(this.host) != null) {
            ArrayList arrayList = PosterFragment.getArrayList(this.host);
            if (arrayList != null) {
                PosterFragment.SearchResultHolder dynamicSearchAdapter2 = PosterFragment.getDynamicSearchAdapter2(this.host);
                if (dynamicSearchAdapter2 != null) {
                    MaterialSearchBar searchBar = PosterFragment.getSearchBar(this.host);
                    if (searchBar != null) {
                        // The query comes from the search bar itself, not from charSequence; a
                        // null search bar throws.
                        String text = searchBar.getText();
                        Intrinsics.checkExpressionValueIsNotNull(text, "searchBar!!.text");
                        // A new list is built on every change and then swapped in, so this code
                        // never alters the fragment's full list.
                        ArrayList arrayList2 = new ArrayList();
                        CharSequence charSequence2 = text;
                        if (charSequence2.length() == 0) {
                            arrayList2.addAll(arrayList);
                        } else {
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                String str = (String) it.next();
                                Intrinsics.checkExpressionValueIsNotNull(str, "name");
                                // Example: the query Sal lowers to sal, so Summer Sale is kept and
                                // Party is dropped. Kept names stay in their original case and
                                // order.
                                String lowerCase = str.toLowerCase();
                                Intrinsics.checkExpressionValueIsNotNull(lowerCase, "(this as java.lang.String).toLowerCase()");
                                // Passing false for ignoreCase is fine here, because both sides
                                // have already been lowercased.
                                if (StringsKt.contains(lowerCase, text.toLowerCase(), false)) {
                                    arrayList2.add(str);
                                }
                            }
                        }
                        // The holder's list reference is replaced, not edited, so the redraw that
                        // follows sees only the filtered names.
                        dynamicSearchAdapter2.itemList = arrayList2;
                        dynamicSearchAdapter2.notifyDataSetChanged();
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
    }
}
