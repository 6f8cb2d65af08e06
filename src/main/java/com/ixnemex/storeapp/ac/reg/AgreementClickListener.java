/*
 * Opens the registration agreement page in WebViewActivity when the agreement link is tapped,
 * passing a page title and an address as extras.
 */
package com.ixnemex.storeapp.ac.reg;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.WebViewActivity;

class AgreementClickListener implements View.OnClickListener {
    final RegisterFragment owner;

    AgreementClickListener(RegisterFragment f) { this.owner = f; }

    @Override
    public void onClick(View v) {
        // The extra key strings have to match the names WebViewActivity reads.
        Intent intent = new Intent(owner.activity, WebViewActivity.class);
        intent.putExtra("ACTIVE_NAME_TAG", "注册协议");
        intent.putExtra("ACTIVE_URL_TAG", "http://about.example/fuwu.html");
        owner.activity.startActivity(intent);
    }
}
