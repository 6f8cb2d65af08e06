/*
 * Stores whether each shopping-cart group is selected, one row per group id string.
 */
package com.ixnemex.storeapp.db.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "ShoppingCarSelectedEntity")
public class ShoppingCarSelectedEntity {
    /**
     * The group id is the caller-supplied primary key, so each group has at most one row and one
     * selected flag.
     */
    @Id
    @NoAutoIncrement// 不自动进行自增
    @Column(column = "shoppingCartGroupId")
    private String  shoppingCartGroupId;
    /**
     * False on a new instance until setSelected is called.
     */
    @Column(column = "selected")
    private boolean selected;

    public void setShoppingCartGroupId(String shoppingCartGroupId) {
        this.shoppingCartGroupId = shoppingCartGroupId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
