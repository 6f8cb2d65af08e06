/*
 * Memory-cache decorator that lets at most one of a group of equivalent keys stay stored. Before
 * each put it scans the wrapped cache for an existing key the comparator rates equal to the new
 * one, removes it, and then stores the new bitmap. For example, a comparator that ignores a size
 * suffix would make a new 200x200 entry evict the 100x100 one for the same URL. Every other
 * operation passes straight through to the wrapped cache.
 */
package com.nostra13.universalimageloader.cache.memory.impl;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;
import java.util.Comparator;

public class FuzzyKeyCache implements MemoryCache
{
    private final Comparator<String> keyComparator;
    private final MemoryCache cache;

    public FuzzyKeyCache(final MemoryCache cache, final Comparator<String> keyComparator)
    {
        this.cache = cache;
        this.keyComparator = keyComparator;
    }

    @Override
    public Bitmap get(final String key)
    {
        return cache.get(key);
    }

    // Untyped entry point of the cache interface: removes the entry
    public Object a(final Object key)
    {
        return remove((String) key);
    }

    @Override
    public Collection<String> keys()
    {
        return cache.keys();
    }

    @Override
    public boolean put(final String key, final Bitmap bitmap)
    {
        // Locks the wrapped cache so the scan over keys() and the removal see a consistent key
        // set.
        synchronized (cache)
        {
            String keyToRemove = null;
            for (final String cacheKey : cache.keys())
            {
                if (keyComparator.compare(key, cacheKey) == 0)
                {
                    keyToRemove = cacheKey;
                    // Only the first equivalent key found is removed.
                    break;
                }
            }
            if (keyToRemove != null)
            {
                cache.remove(keyToRemove);
            }
        }
        return cache.put(key, bitmap);
    }

    @Override
    public Bitmap remove(final String key)
    {
        return cache.remove(key);
    }

    // Untyped entry point of the cache interface: looks the entry up
    public Object b(final Object key)
    {
        return get((String) key);
    }

    @Override
    public void clear()
    {
        cache.clear();
    }
}
