/*
 * One cart group: a single product or a package. It holds the group id, count, package price,
 * discount and product lines. checkShoppingItemBean turns the product lines into the one warning a
 * row shows. The selected flag starts true, so a new group counts as chosen until unticked.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import java.io.Serializable;
import java.util.List;

public class ShoppingItemBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private double Discount;
	private long PackageId;
	private double PackagePrice;
	private List<ShoppingItemProduct> Products;
	private String ShoppingCartGroupId;
	private int ShoppingCount;
	private boolean selected = true;

	/**
	 * Scans products in order and returns the first problem found. For each product the checks run
	 * in this order: status not 1, inventory 0 or below, inventory below the count, and product
	 * price not equal to cart price. For example, with count 3 and a product at status 1 with
	 * inventory 2, the result is 库存不足. A null list, an empty list or a negative count yields 正常.
	 */
	public ShoppingCarNew.WarningType checkShoppingItemBean() {
		if (this.Products == null) {
			return ShoppingCarNew.WarningType.正常;
		}
		if (ShoppingCount < 0) {
			return ShoppingCarNew.WarningType.正常;
		}
		for (ShoppingItemProduct product : this.Products) {
			if (product.getStatus() != 1) {
				return ShoppingCarNew.WarningType.已下架;
			}
			if (product.getInventory() <= 0) {
				return ShoppingCarNew.WarningType.没有库存;
			}
			if (product.getInventory() < ShoppingCount) {
				return ShoppingCarNew.WarningType.库存不足;
			}
			// Exact double comparison; RefreshPriceCallback writes the same value into both
			// prices.
			if (product.getProductPrice() != product.getShoppingCartPrice()) {
				return ShoppingCarNew.WarningType.价格发生变化;
			}
		}
		return ShoppingCarNew.WarningType.正常;
	}

	public double getDiscount() {
		return this.Discount;
	}

	public long getPackageId() {
		return this.PackageId;
	}

	public double getPackagePrice() {
		return this.PackagePrice;
	}

	public List<ShoppingItemProduct> getProducts() {
		return this.Products;
	}

	public String getShoppingCartGroupId() {
		return this.ShoppingCartGroupId;
	}

	public int getShoppingCount() {
		return this.ShoppingCount;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public void setDiscount(double discount) {
		this.Discount = discount;
	}

	public void setPackageId(long packageId) {
		this.PackageId = packageId;
	}

	public void setPackagePrice(double packagePrice) {
		this.PackagePrice = packagePrice;
	}

	public void setProducts(List<ShoppingItemProduct> products) {
		this.Products = products;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setShoppingCartGroupId(String shoppingCartGroupId) {
		this.ShoppingCartGroupId = shoppingCartGroupId;
	}

	public void setShoppingCount(int shoppingCount) {
		this.ShoppingCount = shoppingCount;
	}
}
