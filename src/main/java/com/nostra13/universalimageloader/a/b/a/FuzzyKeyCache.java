package com.nostra13.universalimageloader.a.b.a;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.a.b.b;

import java.util.Collection;
import java.util.Comparator;

/**
 * Wraps another cache so that keys the comparator treats as equal share one slot. Storing a key
 * first drops one existing key that compares equal to it.
 */
public class FuzzyKeyCache implements b
{
    private final Comparator<String> keyComparator;
    private final b cache;

    public FuzzyKeyCache(final b cache, final Comparator<String> keyComparator)
    {
        this.cache = cache;
        this.keyComparator = keyComparator;
    }

    public Bitmap get(final String key)
    {
        return cache.b(key);
    }

    // Untyped entry point of the cache interface: removes the entry
    @Override
    public Object a(final Object key)
    {
        return remove((String) key);
    }

    @Override
    public Collection<String> a()
    {
        return cache.a();
    }

    @Override
    public boolean a(final String key, final Bitmap bitmap)
    {
        // Locking on the wrapped cache keeps the key scan and the removal together against other
        // code that locks the same object.
        synchronized (cache)
        {
            String keyToRemove = null;
            for (final String cacheKey : cache.a())
            {
                // Only the first matching key is removed. The new entry is stored under the
                // caller's key, not the matched one.
                if (keyComparator.compare(key, cacheKey) == 0)
                {
                    keyToRemove = cacheKey;
                    break;
                }
            }
            if (keyToRemove != null)
            {
                cache.a(keyToRemove);
            }
        }
        return cache.a(key, bitmap);
    }

    public Bitmap remove(final String key)
    {
        return cache.a(key);
    }

    // Untyped entry point of the cache interface: looks the entry up
    @Override
    public Object b(final Object key)
    {
        return get((String) key);
    }

    @Override
    public void b()
    {
        cache.b();
    }
}
