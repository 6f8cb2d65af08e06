package com.ixnemex.storeapp.common;

/**
 * 数据加载类型
 */
public enum ListLoadMethod
{
	/* 初始化:服务器同步数据 */
    init,
	/* 不清空老数据的服务器同步数据,但是需要清空数据来源 */
    refresh,
	/* 追加服务器下页数据 */
    loadmore
}
