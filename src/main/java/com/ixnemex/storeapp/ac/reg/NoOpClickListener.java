/*
 * A click listener bound to a registration fragment whose onClick does nothing, so taps have no
 * effect.
 */
package com.ixnemex.storeapp.ac.reg;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final RegisterFragment owner;

    NoOpClickListener(RegisterFragment f) { this.owner = f; }

    @Override
    public void onClick(View v) {
    }
}
