/*
 * Search history row keyed by the searched text, with the time of the search stored as a long.
 */
package com.ixnemex.storeapp.db.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "search")
public class SearchEntity {
    /**
     * Because the text itself is the key, repeating the same search maps to the same row instead
     * of adding another.
     */
    @Id
    @NoAutoIncrement// 不自动进行自增
    @Column(column = "search_name")
    private String searchName;// 搜索内容

    @Column(column = "search_time")
    private long   searchTime;// 搜索时间

    public String getSearchName() {
        return searchName;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
