// Stand-in for an obfuscated third-party list adapter base class, com.a.a.a.b (not served by any
// registry): only the members this app uses. Each row is inflated from one layout; a fresh view
// holder from a() finds the row's views once, is kept as the row's tag, and fills the row for
// each position.
package com.a.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class b<T> extends BaseAdapter {

    private final Context context;
    private final List<T> objects;
    private final int layoutResId;

    public b(Context context, List<T> objects, int layoutResId) {
        this.context = context;
        this.objects = objects;
        this.layoutResId = layoutResId;
    }

    /** Makes a new view holder for a newly inflated row. */
    protected abstract c<T> a();

    @Override
    public int getCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        c<T> holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            holder = a();
            holder.a(convertView);
            convertView.setTag(holder);
        } else {
            holder = (c<T>) convertView.getTag();
        }
        holder.a(position, convertView, getItem(position));
        return convertView;
    }
}
