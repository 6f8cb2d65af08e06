/*
 * Lets the user choose invoice options: the type check, a personal or company title, and one of
 * four content kinds. initViews builds the done button, sets the defaults (type checked, personal
 * title, detail content) and gives each CheckView its own listener. onCreate then overwrites those
 * defaults from a BillSelectBean passed as JSON in the Bill extra. The package-visible check and
 * edit fields are read by BillSelectClickListener when it builds the result.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.BillSelectBean;
import com.ixnemex.storeapp.ctview.CheckView;
import com.ixnemex.storeapp.utils.JsonUtil;

public class BillSelectActivity extends BaseActivity {

    private Button submitButton;

    private CheckView typeCheck;
    /**
     * Package-visible so the listeners in this package can read and toggle these views.
     */
    CheckView personalCheck;
    CheckView companyCheck;

    EditText titleEdit;

    CheckView detailCheck;
    CheckView categoryCheck;
    CheckView productCheck;
    CheckView otherCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_select);

        getTitleText().setText("发票信息");
        // The views must exist before fillBill runs, because it sets their checks.
        initViews();

        // 回填数据
        String strBillInfo = getIntent().getStringExtra("Bill");
        // A missing or empty extra keeps the defaults chosen in initViews.
        if (strBillInfo != null && !strBillInfo.isEmpty()) {
            fillBill(JsonUtil.fromJson(strBillInfo, BillSelectBean.class));
        }
    }

    private void fillBill(BillSelectBean selectBean) {
        // initViews has already checked this box, and no branch here unchecks it.
        if (selectBean.getType() == 0) {
            typeCheck.setCheck(true);
        }

        // Codes 0 to 3 select detail, category, product or other, the same codes
        // BillSelectClickListener writes back. Any other value keeps the default detail check.
        switch (selectBean.getInvoiceContent()) {
            case 0:
                detailCheck.setCheck(true);
                categoryCheck.setCheck(false);
                productCheck.setCheck(false);
                otherCheck.setCheck(false);
                break;
            case 1:
                detailCheck.setCheck(false);
                categoryCheck.setCheck(true);
                productCheck.setCheck(false);
                otherCheck.setCheck(false);
                break;
            case 2:
                detailCheck.setCheck(false);
                categoryCheck.setCheck(false);
                productCheck.setCheck(true);
                otherCheck.setCheck(false);
                break;
            case 3:
                detailCheck.setCheck(false);
                categoryCheck.setCheck(false);
                productCheck.setCheck(false);
                otherCheck.setCheck(true);
                break;
        }

        // The title 个人 means a personal invoice and hides the edit box; any other title is treated
        // as a company name and shown for editing. A null title throws here.
        if (selectBean.getTitle().equals("个人")) {
            personalCheck.setCheck(true);
            companyCheck.setCheck(false);
            titleEdit.setVisibility(View.INVISIBLE);
        } else {
            personalCheck.setCheck(false);
            companyCheck.setCheck(true);
            titleEdit.setText(selectBean.getTitle());
            titleEdit.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // The done button is built in code and placed in the right side of the title bar, which
        // BaseActivity provides.
        submitButton = new Button(this);
        submitButton.setMinWidth(AbViewUtil.dip2px(this, 48));
        submitButton.setBackgroundResource(R.drawable.sl_right_main);
        submitButton.setText("完成");
        submitButton.setTextSize(14);
        submitButton.setTextColor(Color.WHITE);
        getTitleRightLayout().addView(submitButton);
        submitButton.setOnClickListener(new BillSelectClickListener(this));

        typeCheck = (CheckView)findViewById(R.id.bill_select_type_stamp);
        typeCheck.setCheck(true);
        titleEdit = (EditText)findViewById(R.id.bill_select_title_edit);
        personalCheck = (CheckView)findViewById(R.id.bill_select_title_personal);
        personalCheck.setCheck(true);
        // The personal and company checks each have their own click listener; the company check
        // also reports check changes to BillCheckChangeListener.
        personalCheck.setOnClickListener(new BillOption1ClickListener(this));
        companyCheck = (CheckView)findViewById(R.id.bill_select_title_company);
        companyCheck.setOnClickListener(new BillOption2ClickListener(this));
        companyCheck.setOnCheckChangeed(new BillCheckChangeListener(this));
        detailCheck = (CheckView)findViewById(R.id.bill_select_content_detail);
        detailCheck.setCheck(true);
        categoryCheck = (CheckView)findViewById(R.id.bill_select_content_categorie);
        productCheck = (CheckView)findViewById(R.id.bill_select_content_product);
        otherCheck = (CheckView)findViewById(R.id.bill_select_content_other);
        detailCheck.setOnClickListener(new BillOption3ClickListener(this));
        categoryCheck.setOnClickListener(new BillOption4ClickListener(this));
        productCheck.setOnClickListener(new BillOption5ClickListener(this));
        otherCheck.setOnClickListener(new BillOption6ClickListener(this));
    }
}
