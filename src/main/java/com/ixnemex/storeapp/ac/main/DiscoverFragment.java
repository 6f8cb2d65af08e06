package com.ixnemex.storeapp.ac.main;

import android.support.v4.app.Fragment;

/**
 * The discover page of IndexActivity's tabs; it has no content of its own.
 */
public class DiscoverFragment extends Fragment {
}
