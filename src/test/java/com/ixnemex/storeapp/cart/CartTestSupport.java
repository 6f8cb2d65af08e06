/*
 * Gives the cart tests thin entry points that pass straight through to AppTestSupport, plus two
 * helpers that read the text shown on screen.
 */
package com.ixnemex.storeapp.cart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeserver.StoreServer;

import java.util.ArrayList;
import java.util.List;

/** Arranging steps of the cart tests: the server, the app pointed at it, a signed-in user and a district. */
final class CartTestSupport {

    /** Seeded user 1 (password 123456), whose district 1003 is served by the 北京朝阳店. */
    static final int USER = 1;
    static final int DISTRICT = 1003;

    private CartTestSupport() {
    }

    static StoreServer startServer() {
        return AppTestSupport.startServer();
    }

    /** The state a sign-in leaves: the user held by the app, and the chosen district. */
    static void signIn() {
        AppTestSupport.signIn();
    }

    static void setDistrict(int districtId) {
        AppTestSupport.setDistrict(districtId);
    }

    /**
     * The view with this id must be a TextView, or the cast fails.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under the view, for looking a message up. */
    static List<String> texts(View v) {
        // Collects the texts in depth-first order, with a view's own text before its children's.
        List<String> out = new ArrayList<String>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i)));
            }
        }
        return out;
    }
}
