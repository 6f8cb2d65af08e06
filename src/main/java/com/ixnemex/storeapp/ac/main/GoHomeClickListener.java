/*
 * Cart fragment click handler that opens MainActivity with TO_FRAGMENT set to the name of
 * MainActivity.MainFragment.首页.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

class GoHomeClickListener implements View.OnClickListener
{
    GoHomeClickListener(MAShoppingCarFra f)
    {
        fragment = f;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.activity, MainActivity.class);
        intent.putExtra("TO_FRAGMENT", MainActivity.MainFragment.首页.toString());
        fragment.startActivity(intent);
    }

    final MAShoppingCarFra fragment;
}
