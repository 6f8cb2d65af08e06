// Stand-in for an obfuscated third-party view holder interface, com.a.a.a.c (not served by any
// registry): only the members this app implements. Used by the adapter base class com.a.a.a.b.
package com.a.a.a;

import android.view.View;

public interface c<T> {

    /** Finds the views of a newly inflated row. */
    void a(View parent);

    /** Shows item at position in the row. */
    void a(int position, View convertView, T item);
}
