/*
 * Click handler that starts MainActivity with the TO_FRAGMENT extra set to the name of
 * MainActivity.MainFragment.首页, launched through the held UserEvalutionProductListActivity.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

class BackToHomeClickListener implements View.OnClickListener
{
    BackToHomeClickListener(UserEvalutionProductListActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity.getActivity(), MainActivity.class);
        intent.putExtra("TO_FRAGMENT", MainActivity.MainFragment.首页.toString());
        activity.startActivity(intent);
    }

    final UserEvalutionProductListActivity activity;
}
