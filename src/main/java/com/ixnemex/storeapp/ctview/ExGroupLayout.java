/*
 * Vertical stack of collapsible package sections. Each addPackage call inflates an ExLayout whose
 * content shows the package total, the discount and a buy button, and titles it with its position.
 * The first section added is expanded at once. initGrid fills a section's product grid only once.
 * addPackage calls it for the first section and gives each section a LayoutExpandListener for
 * later expansions.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.ProductPackageAdapter;
import com.ixnemex.storeapp.bean.productdetail.ProductBaseBean;
import com.ixnemex.storeapp.bean.productdetail.ProductPackageBean;
import com.ixnemex.storeapp.bean.productdetail.ProductPackageItemBean;
import com.ixnemex.storeapp.bean.productdetail.RuleBean;
import com.ixnemex.storeapp.utils.NumberFormatUtil;

import java.util.List;

public class ExGroupLayout extends LinearLayout {

    Context context;
    private LayoutInflater inflater;

    public ExGroupLayout(Context context) {
        super(context);
        init(context);
    }

    public ExGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context paramContext) {
        context = paramContext;
        inflater = LayoutInflater.from(paramContext);
        setOrientation(VERTICAL);
    }

    void initGrid(final ProductPackageBean products, final View contentView) {
        final GridView gridView = (GridView) contentView.findViewById(R.id.products);
        // A grid that already has an adapter is left alone, so repeated calls on the same content
        // view never rebuild it.
        if (gridView.getAdapter() == null) {
            List<ProductPackageItemBean> productPackageItemBeans = products.getProducts();
            ProductPackageAdapter productPackageAdapter = new ProductPackageAdapter(productPackageItemBeans);
            gridView.setAdapter(productPackageAdapter);
            gridView.setOnItemClickListener(new ProductPackageItemClickListener(this));
        }
    }

    /**
     * Returns true when every rule has exactly one value, and also for an empty list.
     */
    boolean hasOnlySingleRuleValues(final List<RuleBean> rules) {
        boolean single = true;
        for (RuleBean rule : rules) {
            if (rule.getRuleValue().size() != 1) {
                single = false;
                break;
            }
        }
        return single;
    }

    public void addPackage(final ProductPackageBean productPackageBean, final ProductBaseBean productBaseBean) {
        List<ProductPackageItemBean> productPackageItemBeans = productPackageBean.getProducts();
        // A package with no products is skipped and adds no section.
        if (productPackageBean == null || productPackageItemBeans == null || productPackageItemBeans.isEmpty())
            return;
        ExLayout packageToggle = (ExLayout) inflater.inflate(
                R.layout.exlayout, this, false);

        packageToggle.getTitleText().setTextColor(context.getResources().getColor(R.color.package_title_color));
        packageToggle.getTitleText().setBackgroundResource(
                R.drawable.package_title_bg);
        packageToggle.setTag(productPackageBean);

        View packageContentView = inflater.inflate(
                R.layout.package_content, packageToggle, false);
        TextView totalTextView = (TextView) packageContentView.findViewById(R.id.total);
        TextView discountTextView = (TextView) packageContentView.findViewById(R.id.discount);

        Button buyButton = (Button) packageContentView.findViewById(R.id.buy);

        // The shown total is the main product's price plus every package item's price, minus the
        // package discount. For example, 100 + 30 + 20 with a discount of 15 shows 135.
        double totalPrice = productBaseBean.getProduct().getPrice();

        for (ProductPackageItemBean productPackageItemBean : productPackageItemBeans) {
            totalPrice += productPackageItemBean.getPrice();
        }

        totalTextView.setText("￥" + NumberFormatUtil.formatDecimal(totalPrice - productPackageBean.getDiscount()));

        discountTextView.setText("￥" + NumberFormatUtil.formatDecimal(productPackageBean.getDiscount()));

        // With no inventory the buy button stays disabled and gets no click listener.
        if (productBaseBean.getProduct().getTotalInventory() == 0) {
            buyButton.setEnabled(false);
        } else {
            buyButton.setEnabled(true);
            buyButton.setOnClickListener(new PackageBuyClickListener(this, productPackageBean, productBaseBean));
        }

        // This runs before addView, so only the first package added to an empty layout starts
        // expanded. toggle runs before setExpandListener, so this expansion notifies no listener,
        // which is why initGrid is called directly here.
        if (getChildCount() == 0) {
            packageToggle.toggle();
            initGrid(productPackageBean, packageContentView);
        }

        // Counting children before addView gives a 1-based number, so the first section gets 1 and
        // the second gets 2.
        packageToggle.setTitleText("优惠套餐" + (getChildCount() + 1));
        packageToggle.addContent(packageContentView);
        packageToggle.setExpandListener(new LayoutExpandListener(this));
        addView(packageToggle);
    }
}
