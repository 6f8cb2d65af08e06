/*
 * Runs the order-confirmation step of checkout. It reads the cart items passed in as JSON, sums
 * their goods total, and starts SOAP requests for the user's addresses, coupons and account info,
 * and delivery dates; the replies to these three come back through onSuccess and onFailure by task
 * tag. Showing an address triggers delivery-date and freight loads. The coupon, balance and score
 * inputs feed updateTotals, which writes the payable amount into payTotalView. submit reads that
 * displayed amount back, builds an OrderCreateBean from the cart and the widget state, signs it
 * with a timestamped password hash and sends it. The shared pendingRequests counter decides when
 * the progress dialog closes.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.DeliveryListAdapter;
import com.ixnemex.storeapp.activity.adapter.PayMethodAdapter;
import com.ixnemex.storeapp.activity.adapter.ShoppingCouponAdapter;
import com.ixnemex.storeapp.bean.AddressBean;
import com.ixnemex.storeapp.bean.BillSelectBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.myorder.CouponsGetByUserIdBean;
import com.ixnemex.storeapp.bean.myorder.DeliveryBean;
import com.ixnemex.storeapp.bean.myorder.OrderCreateBean;
import com.ixnemex.storeapp.bean.myorder.OrderCreatePackage;
import com.ixnemex.storeapp.bean.myorder.OrderCreateProduct;
import com.ixnemex.storeapp.bean.request.FreightRequest;
import com.ixnemex.storeapp.bean.shoppingcar.AvailableAccountInfoBean;
import com.ixnemex.storeapp.bean.shoppingcar.CouponBean;
import com.ixnemex.storeapp.bean.shoppingcar.ProductIdBean;
import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarGroupIdBean;
import com.ixnemex.storeapp.common.PayMethod;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingItemBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingItemProduct;
import com.ixnemex.storeapp.ctview.DefSlidingButton;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.AppUtils;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.KeyboardUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.encrypt.PasswordEncryptor;
import com.ixnemex.storeapp.utils.encrypt.Timestamp;
import com.ixnemex.storeapp.utils.soap.HttpsSoapTask;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;
import com.ixnemex.storeapp.utils.storage.PrefsStore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckActivity extends BaseActivity implements
        SoapCallback {
    private Button submitButton;
    private List<ShoppingItemBean> shoppingItems;
    /**
     * Sum of count times (price minus discount) over all cart items, set once in onCreate; sent
     * unrounded in the freight request and rounded to two places in updateTotals.
     */
    double goodsTotal;
    int selectedIndex;
    PayMethodAdapter payMethodAdapter;
    private Spinner payMethodSpinner;
    TextView hintView;
    private TextView totalPriceView;
    private Spinner deliveryDateSpinner;
    TextView deliveryHintView;
    private View addressButtonRow;
    String shoppingItemsJson;
    DeliveryListAdapter deliveryAdapter;
    BillSelectBean billSelect;
    private TextView receiverView;
    private TextView mobileView;
    private TextView fullAddressView;
    private View addressRow;
    private TextView detailAddressView;
    private TextView invoiceTypeView;
    private TextView invoiceTitleView;
    private TextView invoiceContentView;
    private View invoiceRow;
    private AddressBean address;
    private TextView payTotalView;
    List<AddressCompanyEntity> addressList;
    private List<ShoppingCarGroupIdBean> groupIds;
    private ShoppingCouponAdapter couponAdapter;
    private List<ProductIdBean> productIds;
    private EditText remarkEdit;
    private TextView payableView;
    private CheckBox couponCheckBox;
    View couponLayout;
    View balanceLayout;

    private CheckBox balanceCheckBox;
    private CheckBox scoreCheckBox;
    private View balanceRow;
    TextView balanceHintView;
    EditText balanceEdit;
    EditText scoreEdit;
    View scoreLayout;

    private TextView balanceDeductionView;
    private TextView scoreDeductionView;
    private TextView couponDeductionView;
    private View scoreRow;
    private View couponRow;
    private Spinner couponSpinner;
    /**
     * Starts as ARRIVED; its id becomes the order's paymentMethodId, and submit compares against
     * it to allow zero-amount orders.
     */
    PayMethod payMethod = PayMethod.ARRIVED;
    /**
     * Set while handling GET_ADDRESS: true only when the address loop stopped on a server default
     * address.
     */
    boolean hasDefaultAddress = false;
    /**
     * Starts at 0; updateTotals adds it on top of the goods total and buildOrderBean copies it
     * into the order.
     */
    double freightFee = 0;
    /**
     * Appended directly after the formatted freight amount in freightView.
     */
    String freightNote = "";
    private TextView freightView;
    private DefSlidingButton deliveryConfirmSwitch;
    private TextView balanceValueView;
    AvailableAccountInfoBean accountInfo;

    // requests still running; the progress dialog is dismissed when this drops to 0
    private int pendingRequests = 0;

    /**
     * Returns early when the app has no company address. Otherwise it sends that district id as
     * JSON to ConfigurationScoreLimit. The reply goes to a ScoreCalcCallback rather than
     * onSuccess, and this method does not count it in pendingRequests.
     */
    private void loadScoreConfig() {
        AddressCompanyEntity ad = App.getInstance().getCompanyAddress();
        if (ad == null)
            return;
        Map<String, Object> params = new HashMap<String, Object>();
        AddressCompanyEntity data = new AddressCompanyEntity();
        data.setDistrictId(App.getInstance().getCompanyAddress().getDistrictId());
        params.put("json", JsonUtil.toJson(data));
        SoapRequestTask task = new SoapRequestTask(new ScoreCalcCallback(this));
        SoapLauncher.launch("ConfigurationScoreLimit", task, params);
        showProgressDialog("在计算运费...");
    }



    /**
     * Needs the company address just as loadScoreConfig does. It sends the district id and
     * goodsTotal as a plain string (a total of 25.5 becomes "25.5"), and FreightCallback handles
     * the reply.
     */
    private void loadFreightFee() {
        AddressCompanyEntity ad = App.getInstance().getCompanyAddress();
        if (ad == null)
            return;
        Map<String, Object> params = new HashMap<String, Object>();
        FreightRequest data = new FreightRequest();
        data.setDistrictId(App.getInstance().getCompanyAddress().getDistrictId());
        data.setOrderPrice(goodsTotal+"");
        params.put("json", JsonUtil.toJson(data));
        SoapRequestTask task = new SoapRequestTask(new FreightCallback(this));
        SoapLauncher.launch("FreightFeeLimit", task, params);
    }

    /**
     * Stores the address that submit and buildOrderBean later require. A null address clears the
     * fields and shows a prompt to pick one, while a real one requests delivery dates for the
     * cart's products at its coordinates. Both paths reload freight and reset the date spinner to
     * its placeholder, so dates from an earlier address cannot be chosen before the new reply
     * reaches onSuccess.
     */
    private void showAddress(AddressBean add) {
        address = add;
        if (add == null) {
            receiverView.setText("");
            mobileView.setText("");
            fullAddressView.setText("请点击选择收货地址");
            detailAddressView.setText("");
        } else {
            receiverView.setText("收货人:" + add.getReciverName());
            mobileView.setText(add.getMobile());
            fullAddressView.setText(add.getProvince() + " " + add.getCity() + " "
                    + add.getDistrict());
            detailAddressView.setText(add.getAddress());
            loadDeliveryDates(JsonUtil.toJson(productIds), add.getLat(), add.getLng());
        }
        loadFreightFee();
        showDeliveryDates((List<DeliveryBean>)null);
    }

    /**
     * Type 0 gets a fixed label; any other type leaves the label without a value.
     */
    private void showInvoice(BillSelectBean bean) {
        if (bean.getType() == 0) {
            invoiceTypeView.setText("发票类型:普通发票");
        } else {
            invoiceTypeView.setText("发票类型:");
        }
        invoiceTitleView.setText("发票抬头:" + bean.getTitle());
        invoiceContentView.setText("发票内容:" + bean.convertInvoiceContentText());
    }

    /**
     * Signs the order: a Timestamp of the current milliseconds and the user's stored MD5 password
     * string go into PasswordEncryptor. The encrypted password and validate code then travel with
     * the order, along with the app version name. This call uses HttpsSoapTask, and its reply goes
     * to OrderSubmitCallback, not onSuccess.
     */
    private void submitOrder(OrderCreateBean order) {
        if (order == null)
            return;
        long t = System.currentTimeMillis();
        Timestamp validateCode = new Timestamp(t);
        PasswordEncryptor encryptor = new PasswordEncryptor(getCurrentUser().getMd5PwdStr(),
                validateCode, true);

        order.setPassword(encryptor.getEncryptedPassword());
        order.setValidateCode(encryptor.getValidateCode() + "");
        order.setVersion(AppUtils.getVersionName((App) getApplication()));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("json", JsonUtil.toJson(order));
        HttpsSoapTask task = new HttpsSoapTask(new OrderSubmitCallback(this));
        SoapLauncher.launch("OrderCreatePackage", task, params);
        showProgressDialog("正在提交订单...");
    }

    /**
     * Null input leaves the rows hidden. Otherwise it loads the score config, reveals the balance,
     * score and coupon rows, and fills the coupon spinner.
     */
    private void showAccountInfo(AvailableAccountInfoBean checkInfo) {
        if (checkInfo == null)
            return;
        loadScoreConfig();
        balanceRow.setVisibility(View.VISIBLE);
        scoreRow.setVisibility(View.VISIBLE);
        couponRow.setVisibility(View.VISIBLE);
        List<CouponBean> coupons = checkInfo.getCoupons();
        if (coupons == null) {
            coupons = new ArrayList<CouponBean>();
        }
        // A coupon with id 0 and discount 0 is inserted at position 0, so the spinner's first
        // entry means no coupon. buildOrderBean and updateTotals then read id 0 and discount 0
        // from it. Only its label differs, depending on whether real coupons came back.
        CouponBean noCoupon = new CouponBean();
        noCoupon.setId(0);
        noCoupon.setDiscount(0);
        noCoupon.setLimit(0);
        if (coupons == null || coupons.isEmpty()) {
            noCoupon.setName("您暂时还没有优惠券");
            coupons.add(0, noCoupon);
        } else {
            noCoupon.setName("请选择优惠券");
            coupons.add(0, noCoupon);
        }

        couponAdapter = new ShoppingCouponAdapter(coupons);
        couponSpinner.setAdapter(couponAdapter);
        balanceValueView.setText("￥" + NumberFormatUtil.formatDecimal(checkInfo.getBalance()));

        couponSpinner.setOnItemSelectedListener(new RecalcOnSelectListener(this));
    }

    /**
     * Coordinates go out through formatDecimalPrecise, and the district id is read from the app's
     * company address, which must be set. Its tag is the only one onSuccess does not test by name,
     * so any untagged reply is treated as delivery dates.
     */
    private void loadDeliveryDates(String productIdsJson, double lat, double lng) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("productIds", productIdsJson);
        params.put("lat", NumberFormatUtil.formatDecimalPrecise(lat));
        params.put("lng", NumberFormatUtil.formatDecimalPrecise(lng));
        params.put("districtId", App.getInstance().getCompanyAddress().getDistrictId());
        SoapRequestTask task = new SoapRequestTask(this, "DeliveryDateGetByProductIds");
        pendingRequests++;
        SoapLauncher.launch("DeliveryDateGetByProductIds", task, params);
    }

    /**
     * The company address must not be null here, because its district id is read without a check.
     * The request goes to CouponsGetByUserId_new, but the tag is CouponsGetByUserId, and that tag
     * is what onSuccess and onFailure match.
     */
    private void loadCoupons(List<ShoppingCarGroupIdBean> groupIds) {
        AddressCompanyEntity ad = App.getInstance().getCompanyAddress();
        Map<String, Object> params = new HashMap<String, Object>();
        CouponsGetByUserIdBean data = new CouponsGetByUserIdBean();
        data.setUserId(getCurrentUser().getId());
        data.setDistrictId(ad.getDistrictId());
        data.setProducts(groupIds);
        params.put("json", JsonUtil.toJson(data));
        SoapRequestTask task = new SoapRequestTask(this, "CouponsGetByUserId");
        pendingRequests++;
        SoapLauncher.launch("CouponsGetByUserId_new", task, params);
    }

    /**
     * Makes the chosen address's district the app-wide company address and raises three refresh
     * flags. It then reloads the company address list, score config and freight, in that order, so
     * that each of them reads the new district id. A null address changes nothing.
     */
    private void applyDistrict(AddressBean add) {
        if (add==null)
            return;
        AddressCompanyEntity ad = new AddressCompanyEntity();
        ad.setDistrictId(add.getDistrictId());
        ad.setName(add.getDistrict());
        App.getInstance().setCompanyAddress(ad);
        App.getInstance().setAddressChanged(true);
        App.getInstance().setCategoryRefreshNeeded(true);
        App.getInstance().setNeedRefresh(true);
        loadAddressList();
        loadScoreConfig();
        loadFreightFee();
    }

    /**
     * A null list becomes a single placeholder with id -100 and freight 0, and the spinner is
     * disabled and made unfocusable while that placeholder shows. A real list, even an empty one,
     * leaves the spinner enabled. The selection listener is attached again with each new adapter.
     */
    private void showDeliveryDates(List<DeliveryBean> deliveryBeans) {
        DeliveryBean blank = null;
        if (deliveryBeans == null) {
            deliveryBeans = new ArrayList<DeliveryBean>();
            blank = new DeliveryBean();
            blank.setDate("请先选择收货地址");
            blank.setId(-100);
            blank.setFreightFee(0d);
            deliveryBeans.add(blank);
            deliveryAdapter = new DeliveryListAdapter(deliveryBeans);
        } else {
            deliveryAdapter = new DeliveryListAdapter(deliveryBeans);
        }
        deliveryDateSpinner.setAdapter(deliveryAdapter);
        deliveryDateSpinner.setFocusable(blank == null);
        deliveryDateSpinner.setEnabled(blank == null);
        deliveryDateSpinner.setOnItemSelectedListener(new DeliverySelectListener(this));
    }

    /**
     * Per item, count times (price minus discount). For example, 3 at price 10 with discount 2
     * gives 24, and 1 at price 5 with discount 0 gives 5, for a total of 29. An empty list gives
     * 0.
     */
    private double calculateTotal(List<ShoppingItemBean> items) {
        double total = 0;
        for (ShoppingItemBean i : items) {
            double price = i.getPackagePrice();
            double count = i.getShoppingCount();
            double discount = i.getDiscount();
            total += count * (price-discount);
        }
        return total;
    }

    /**
     * Opens the loading dialog and counts the request, so onSuccess or onFailure closes the dialog
     * once every counted request has returned.
     */
    private void loadAddresses() {
        showProgressDialog("正在加载。。。");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", getCurrentUser().getId());
        SoapRequestTask task = new SoapRequestTask(this, "GET_ADDRESS");
        pendingRequests++;
        SoapLauncher.launch("AddressGetByUserId", task, params);
    }

    protected boolean isLoginRequired() {
        return false;
    }

    /**
     * Only handles the two request and result code pairs below, and data is read without a null
     * check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1022
                && resultCode == 1013) {
            // The picked address is saved to prefs under KEY_ADDRESS, so the next GET_ADDRESS
            // reply prefers it over the server default. A district switch is applied before the
            // address is shown.
            String json = data.getStringExtra("GET_RESULT_ADDRESSBEAN");
            AddressBean add = JsonUtil.fromJson(json, AddressBean.class);
            PrefsStore store = new PrefsStore(this);
            store.putString(PrefsStore.KEY_ADDRESS, json);
            if (add.getDistrictId() != App.getInstance().getCompanyAddress().getDistrictId()) {
                applyDistrict(add);
            }
            showAddress(add);
        }
        if (requestCode == 1071
                && resultCode == 1073) {
            String json = data.getStringExtra("BILLSELECTBEAN");
            BillSelectBean bean = JsonUtil.fromJson(json, BillSelectBean.class);
            // An unparsable invoice result keeps the previous billSelect.
            if (bean != null) {
                billSelect = bean;
                showInvoice(billSelect);
            }
        }
    }

    /**
     * Must run after setContentView and before anything that reads these views. onCreate calls it
     * before updateTotals, which reads the layouts and edits.
     */
    private void bindViews() {
        addressRow = findViewById(R.id.shopping_check_address_row);
        addressRow.setOnClickListener(new ProductListLauncher(this));

        balanceRow = findViewById(R.id.shopping_balance_row);
        scoreRow = findViewById(R.id.shopping_score_row);
        couponRow = findViewById(R.id.shopping_coupon_row);

        freightView = (TextView) findViewById(R.id.shopping_check_freight);
        deliveryDateSpinner = (Spinner) findViewById(R.id.shopping_check_delivery_date_spinner);
        deliveryHintView = (TextView) findViewById(R.id.shopping_check_delivery_date_attension);
        payMethodSpinner = (Spinner) findViewById(R.id.shopping_check_pay_method_spinner);
        payTotalView = (TextView) findViewById(R.id.shopping_check_paytotal);
        addressButtonRow = findViewById(R.id.shopping_check_address_add_row);
        addressButtonRow.setOnClickListener(new AddressPickerLauncher(this));
        receiverView = (TextView) findViewById(R.id.shopping_check_receiver);
        mobileView = (TextView) findViewById(R.id.shopping_check_mobile);
        fullAddressView = (TextView) findViewById(R.id.shopping_check_address);
        detailAddressView = (TextView) findViewById(R.id.shopping_check_detaillAddress);

        invoiceRow = findViewById(R.id.shopping_check_invoice_row);
        invoiceRow.setOnClickListener(new BillSelectLauncher(this));
        invoiceTypeView = (TextView) findViewById(R.id.shopping_check_invoice_type);
        invoiceTitleView = (TextView) findViewById(R.id.shopping_check_invoice_title);
        invoiceContentView = (TextView) findViewById(R.id.shopping_check_invoice_content);
        deliveryConfirmSwitch=(DefSlidingButton) findViewById(R.id.shopping_check_deliveryconfirm_switch);
        remarkEdit = (EditText) findViewById(R.id.shopping_check_remark);

        totalPriceView = (TextView) findViewById(R.id.shopping_check_shimheji_text);
        payableView = (TextView) findViewById(R.id.shopping_check_coupon_text);
        submitButton = (Button) findViewById(R.id.shopping_check_submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));

        couponSpinner = (Spinner) findViewById(R.id.shopping_check_coupon_spinner);

        couponCheckBox = (CheckBox) findViewById(R.id.shopping_coupon_checkbox);


        balanceCheckBox = (CheckBox) findViewById(R.id.shopping_balance_checkbox);
        scoreCheckBox = (CheckBox) findViewById(R.id.shopping_score_checkbox);
        scoreLayout = findViewById(R.id.shopping_score_layout);
        balanceLayout = findViewById(R.id.shopping_balance_layout);


        couponLayout = findViewById(R.id.shopping_coupon_layout);

        balanceCheckBox.setOnCheckedChangeListener(new ToggleVisibilityListener(this));
        scoreCheckBox.setOnCheckedChangeListener(new SecondaryVisibilityListener(this));
        couponCheckBox.setOnCheckedChangeListener(new InvoiceToggleListener(this));


        balanceValueView = (TextView) findViewById(R.id.shopping_balance_value);
        balanceHintView = (TextView) findViewById(R.id.shopping_balance_hint);
        balanceEdit = (EditText) findViewById(R.id.shopping_balance_edit);
        balanceEdit.addTextChangedListener(new AmountInputWatcher(this));
        scoreEdit = (EditText) findViewById(R.id.shopping_score_edit);
        scoreEdit.addTextChangedListener(new ScoreInputWatcher(this));

        balanceDeductionView = (TextView) findViewById(R.id.shopping_balance_deduction);
        scoreDeductionView = (TextView) findViewById(R.id.shopping_score_deduction);
        couponDeductionView = (TextView) findViewById(R.id.shopping_coupon_deduction);

        hintView = (TextView) findViewById(R.id.shopping_check_hint);
        hintView.setVisibility(View.GONE);
        getBackButton().setOnClickListener(new BackClickListener(this));
    }

    /**
     * Requires an address. The payable amount is parsed from payTotalView after its first
     * character, the currency sign, is dropped, so "￥12.50" becomes 12.50. When updateTotals has
     * written its negative-amount message, the submit button is already disabled.
     */
    final void submit() {
        if (address != null) {
            String tt = payTotalView.getText().toString();
            double p = Double.valueOf(tt.substring(1));
            // buildOrderBean returns null when there are no delivery dates; it has already told
            // the user, so nothing is submitted.
            OrderCreateBean orderCreateBean = buildOrderBean();
            if (orderCreateBean == null) {
                return;
            }
            // A payable amount of 0 or less is only accepted with pay on arrival. For example,
            // 0.00 with any other method shows a toast and nothing is sent.
            if (p <= 0 && orderCreateBean.getPaymentMethodId() != PayMethod.ARRIVED.getId()) {
                showToast("订单金额小于0.01元，请选择货到付款");
                return;
            }
            submitOrder(orderCreateBean);
        } else {
            showToast("请先设置收货地址");
        }
        // Reached after a submission or the missing-address toast, but not after either early
        // return above.
        KeyboardUtil.hideKeyboard(getActivity());
    }

    /**
     * Builds one package per cart item, with one product entry per item product, and formats each
     * cart price as a decimal string. The packages are built before the delivery check below.
     */
    private OrderCreateBean buildOrderBean() {
        OrderCreateBean order = new OrderCreateBean();
        order.setUserId(getCurrentUser().getId());

        List<OrderCreatePackage> packages = new ArrayList<OrderCreatePackage>();
        for (ShoppingItemBean item : shoppingItems) {
            OrderCreatePackage pack = new OrderCreatePackage();
            pack.setPackageId(item.getPackageId());
            pack.setShoppingCartGroupId(item.getShoppingCartGroupId());
            pack.setShoppingCount(item.getShoppingCount());
            List<ShoppingItemProduct> products = item.getProducts();
            List<OrderCreateProduct> creatProducts = new ArrayList<OrderCreateProduct>();
            for (ShoppingItemProduct p : products) {
                OrderCreateProduct cp = new OrderCreateProduct();
                cp.setGroupId(p.getGroupId());
                cp.setIsGift(p.isIsGift());
                cp.setParentId(p.getParentId());
                cp.setShoppingCartPrice(NumberFormatUtil.formatDecimal(p.getShoppingCartPrice()));
                cp.setProductId(p.getProductId());
                creatProducts.add(cp);
            }
            pack.setProducts(creatProducts);
            packages.add(pack);
        }
        order.setPackages(packages);
        boolean deliveryConfirm=deliveryConfirmSwitch.isChecked();
        order.setDeliveryConfirm(deliveryConfirm);
        if (deliveryAdapter == null || deliveryAdapter.getCount() == 0) {
            showToast("没有送货日期，订单将不能提交，请返回重试");
            return null;
        }

        // The selected item is whatever the spinner holds; the -100 placeholder, shown until the
        // delivery dates arrive, is refused.
        DeliveryBean deliveryBean = (DeliveryBean) deliveryDateSpinner.getSelectedItem();
        if (deliveryBean.getId() == -100) {
            showToast("没有送货日期，订单将不能提交，请返回重试");
            return null;
        }
        order.setDeliveryDateId(deliveryBean.getId());
        order.setDeliveryDate(deliveryBean.getDate());
        order.setInvoice(billSelect);
        order.setFreightFee(freightFee);
        order.setAddressId(address.getId());
        order.setRemark(remarkEdit.getText().toString().trim());

        // A hidden layout or an empty edit means no balance is used; any other text is parsed as a
        // double.
        if (balanceLayout.getVisibility() == View.GONE) {
            order.setBalance(0);
        } else {
            String b = balanceEdit.getText().toString();
            if (b == null || b.isEmpty()) {
                order.setBalance(0);
            } else {
                order.setBalance(Double.valueOf(b));
            }
        }

        // Score is parsed as an Integer, unlike the balance.
        if (scoreLayout.getVisibility() == View.GONE) {
            order.setScore(0);
        } else {
            String b = scoreEdit.getText().toString();
            if (b == null || b.isEmpty()) {
                order.setScore(0);
            } else {
                order.setScore(Integer.valueOf(b));
            }
        }

        // Reads the coupon at the spinner's selected position. Position 0 is the no-coupon entry
        // with id 0 and discount 0, and with no adapter yet the result is also 0 and 0.
        if (couponLayout.getVisibility() == View.GONE) {
            order.setCouponsId(0);
            order.setCouponsDiscount(0);
        } else if (couponAdapter != null) {
            CouponBean coupon = (CouponBean) couponAdapter.getItem(couponSpinner
                    .getSelectedItemPosition());
            if (coupon == null) {
                order.setCouponsId(0);
                order.setCouponsDiscount(0);
            } else {
                order.setCouponsId(coupon.getId());
                order.setCouponsDiscount(coupon.getDiscount());
            }
        } else {
            order.setCouponsId(0);
            order.setCouponsDiscount(0);
        }

        order.setPaymentMethodId(payMethod.getId());
        return order;
    }

    /**
     * Recomputes every deduction line and the payable total from current widget state. It is
     * called once from onCreate, after bindViews.
     */
    final void updateTotals() {
        double balance = 0;
        if (balanceLayout.getVisibility() == View.GONE) {
            balanceDeductionView.setText("￥0.0");
        } else {
            String b = balanceEdit.getText().toString();
            // A lone "." is treated as empty, so partial input like this does not reach
            // Double.valueOf.
            if (b == null || b.isEmpty() || b.equals(".")) {
                balanceDeductionView.setText("￥0.0");
            } else {
                balance = Double.valueOf(b);
                if (balance == 0) {
                    balanceDeductionView.setText("￥0.0");
                } else {
                    balanceDeductionView.setText("- ￥"
                            + NumberFormatUtil.formatDecimal(Double.valueOf(b)));
                }
            }
        }
        double score = 0;
        if (scoreLayout.getVisibility() == View.GONE) {
            scoreDeductionView.setText("￥0.0");
        } else {
            String s = scoreEdit.getText().toString();
            if (s == null || s.isEmpty()) {
                scoreDeductionView.setText("￥0.0");
            } else {
                if (Double.valueOf(s) == 0) {

                    scoreDeductionView.setText("￥0.0");
                } else {
                    // score points are worth 1/100 of the currency unit
                    score = Double.valueOf(s) / 100;
                    scoreDeductionView.setText("- ￥"
                            + NumberFormatUtil.formatDecimal(Double.valueOf(s) / 100));
                }
            }
        }
        double coupon = 0;
        if (couponLayout.getVisibility() == View.GONE) {
            couponDeductionView.setText("￥0.0");
        } else if (couponAdapter != null) {
            int s = couponSpinner.getSelectedItemPosition();
            CouponBean c = (CouponBean) couponAdapter.getItem(s);
            if (c == null) {
                coupon = 0;
            } else {
                coupon = c.getDiscount();
            }
            couponDeductionView.setText("- ￥" + NumberFormatUtil.formatDecimal(coupon));
        } else {
            couponDeductionView.setText("￥0.0");
        }
        freightView.setText("￥" + NumberFormatUtil.formatDecimal(freightFee)+freightNote);

        // Goods total is rounded half-up to two places before the deductions. For example,
        // goodsTotal 29 with freight 5, balance 10, score 250 (worth 2.50) and coupon 3 gives 5 +
        // 29 − 10 − 2.5 − 3 = 18.50.
        double payable = freightFee
                + (new BigDecimal(goodsTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()
                        - balance - score - coupon);
        // payableView shows the raw figure even when negative; only payTotalView and the submit
        // button react to the sign.
        payableView.setText("￥" + NumberFormatUtil.formatDecimal(payable));
        if (payable >= 0) {
            payTotalView.setText("￥" + NumberFormatUtil.formatDecimal(payable));
            submitButton.setEnabled(true);
        } else {
            payTotalView.setText("您的订单金额小于0\n，请重新操作！");
            submitButton.setEnabled(false);
        }

    }

    /**
     * Replaces addressList with a new empty list before requesting AddressCompany. The reply goes
     * to AddressLoadCallback, not onSuccess, and is not counted in pendingRequests.
     */
    private void loadAddressList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        addressList = new ArrayList<AddressCompanyEntity>();
        SoapLauncher.launch("AddressCompany", new SoapRequestTask(new AddressLoadCallback(this)),
                params);
    }

    /**
     * Decrements first so that a failure still lets the dialog close. Tags other than the three
     * named ones get no toast.
     */
    @Override
    public void onFailure(ZLException ex, String taskTag) {
        pendingRequests--;
        if (pendingRequests == 0) {
            dismissProgressDialog();
        }
        if (taskTag.equals("GET_ADDRESS")) {
            showToast("加载用户收货地址失败，请返回重试");
        } else if (taskTag.equals("CouponsGetByUserId")) {
            showToast("加载用户账户信息失败，请返回重试");
        } else if (taskTag.equals("DeliveryDateGetByProductIds")) {
            showToast("加载送货信息失败，请返回重试");
        }
    }

    /**
     * Re-applies the current address's district so that app-wide state matches what was shown
     * here, then sets result code 100 before finishing. A null address skips the district step.
     */
    @Override
    public void onBackPressed() {
        applyDistrict(address);
        setResult(100);
        super.onBackPressed();
    }

    /**
     * Each counted reply is parsed as a WsdlBean and dispatched by tag: GET_ADDRESS,
     * CouponsGetByUserId, or anything else as delivery dates.
     */
    @Override
    public void onSuccess(SoapResult result, String taskTag) {
        pendingRequests--;
        if (pendingRequests == 0) {
            dismissProgressDialog();
        }
        WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        if (taskTag.equals("GET_ADDRESS")) {
            // the address last picked on this device takes precedence
            String json = new PrefsStore(getActivity()).getString(PrefsStore.KEY_ADDRESS);
            AddressBean defaultAdd = null;
            if (!TextUtils.isEmpty(json)) {
                defaultAdd = JsonUtil.fromJson(new PrefsStore(getActivity()).getString(PrefsStore.KEY_ADDRESS),
                        AddressBean.class);
            }
            if (bean.isSuccessed()) {
                List<AddressBean> adds = bean.getBeans(AddressBean.class);
                if (adds == null || adds.size() == 0) {
                    showAddress(null);
                } else {
                    boolean found = false;
                    // Stops at the first address that is either a server default or matches the
                    // stored id. For example, with A (id 1) and B (id 2, default) and a stored id
                    // of 1, A matches first: the stored address is shown and hasDefaultAddress
                    // stays false. With a stored id of 3, B ends the loop and the stored address
                    // is still shown, with hasDefaultAddress true.
                    for (AddressBean add : adds) {
                        if (add.isIsDefault()) {
                            hasDefaultAddress = true;
                            if (defaultAdd == null) {
                                showAddress(add);
                            } else {
                                showAddress(defaultAdd);
                            }
                            found = true;
                            break;
                        }
                        hasDefaultAddress = false;
                        if (defaultAdd != null) {
                            if (add.getId() == defaultAdd.getId()) {
                                showAddress(defaultAdd);
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        showAddress(null);
                    }
                }
            } else {
                showAddress(null);
            }
            // Runs even when no address was found; applyDistrict ignores null.
            applyDistrict(address);
        } else if (taskTag.equals("CouponsGetByUserId")) {
            if (bean.isSuccessed()) {
                accountInfo = bean.getBean(AvailableAccountInfoBean.class);
                showAccountInfo(accountInfo);
            } else {
                showToast("加载用户账户信息失败，请返回重试");
            }
        } else {
            if (bean.isSuccessed()) {
                List<DeliveryBean> deliveryBeans = bean.getBeans(DeliveryBean.class);
                showDeliveryDates(deliveryBeans);
            } else {
                showToast("加载送货日期选择失败，请返回重试");
            }
        }
    }

    /**
     * Items and invoice come from the saved bundle when one with content exists, or else from the
     * SHOPPING_ITEMS extra with a fresh BillSelectBean for the user.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_check);
        getTitleText().setText("订单确认");
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            shoppingItemsJson = getIntent().getStringExtra("SHOPPING_ITEMS");
            billSelect = new BillSelectBean(getCurrentUser().getId());
        } else {
            shoppingItemsJson = savedInstanceState.getString("shoppingCarItemBeansJsonstr");
            billSelect = JsonUtil.fromJson(savedInstanceState.getString("currentBillSelectBean"),
                    BillSelectBean.class);
        }
        shoppingItems = JsonUtil.fromJsonList(shoppingItemsJson,
                ShoppingItemBean.class);

        bindViews();

        // Totals are shown before any request returns; freight and account values fill in later.
        goodsTotal = calculateTotal(shoppingItems);
        totalPriceView.setText("￥" + NumberFormatUtil.formatDecimal(goodsTotal));
        updateTotals();

        loadAddresses();
        groupIds = new ArrayList<ShoppingCarGroupIdBean>();
        for (ShoppingItemBean shoppingItemBean : shoppingItems) {
            ShoppingCarGroupIdBean pro = new ShoppingCarGroupIdBean();
            pro.setShoppingCartGroupId(shoppingItemBean.getShoppingCartGroupId());
            groupIds.add(pro);
        }
        loadCoupons(groupIds);
        // One ProductIdBean per product across all items. showAddress later serializes this list
        // for the delivery-date request.
        productIds = new ArrayList<ProductIdBean>();
        for (ShoppingItemBean shoppingItemBean : shoppingItems) {
            List<ShoppingItemProduct> products = shoppingItemBean.getProducts();
            for (ShoppingItemProduct pr : products) {
                ProductIdBean id = new ProductIdBean();
                id.setId(pr.getProductId() + "");
                productIds.add(id);
            }
        }

        showInvoice(billSelect);

        payMethodAdapter = new PayMethodAdapter(PayMethod.values());
        payMethodSpinner.setAdapter(payMethodAdapter);
        payMethodSpinner.setOnItemSelectedListener(new PayMethodSelectListener(this));
    }

    /**
     * Keys match the ones onCreate reads when restoring, so the cart and invoice choice survive
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("shoppingCarItemBeansJsonstr", shoppingItemsJson);
        outState.putString("currentBillSelectBean", JsonUtil.toJson(billSelect));
    }
}
