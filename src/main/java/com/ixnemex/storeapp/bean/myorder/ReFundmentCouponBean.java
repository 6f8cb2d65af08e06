/*
 * Describes one coupon that a refund returns: id, category, group, name, limit text, discount,
 * validity window, creator, maximum and used counts, and state. The begin and end times and the
 * limit are kept as Strings. toString joins most fields into one readable line.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

/**
 * 退款确认 - 退回的优惠券，不会赠送优惠券
 */
public class ReFundmentCouponBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String BeginTime; //后台传过来的是String类型，不用Date类型
	private long CategoryId;
	private long CreateUserId;
	private String Description;
	/**
	 * Discount is a whole-number int, and this class attaches no unit or range to it.
	 */
	private int Discount;
	private String EndTime;//后台传过来的是String类型，不用Date类型
	private String GroupId;
	/**
	 * This is set to 0 explicitly, matching the long default. ReFundmentConfirmBean builds its
	 * default used coupon with this value.
	 */
	private long Id = 0;
	private String Limit;
	private int MaxCount;
	private String Name;
	private int State;
	/**
	 * UsedCount and MaxCount are separate ints, and nothing here keeps UsedCount at or below
	 * MaxCount.
	 */
	private int UsedCount;

	public String getBeginTime()
	{
		return BeginTime;
	}

	public long getCategoryId()
	{
		return CategoryId;
	}

	public long getCreateUserId()
	{
		return CreateUserId;
	}

	public String getDescription()
	{
		return Description;
	}

	public int getDiscount()
	{
		return Discount;
	}

	public String getEndTime()
	{
		return EndTime;
	}

	public String getGroupId()
	{
		return GroupId;
	}

	public long getId()
	{
		return Id;
	}

	public String getLimit()
	{
		return Limit;
	}

	public int getMaxCount()
	{
		return MaxCount;
	}

	public String getName()
	{
		return Name;
	}

	public int getState()
	{
		return State;
	}

	public int getUsedCount()
	{
		return UsedCount;
	}

	public void setBeginTime(String beginTime)
	{
		BeginTime = beginTime;
	}

	public void setCategoryId(long categoryId)
	{
		CategoryId = categoryId;
	}

	public void setCreateUserId(long createUserId)
	{
		CreateUserId = createUserId;
	}

	public void setDescription(String description)
	{
		Description = description;
	}

	public void setDiscount(int discount)
	{
		Discount = discount;
	}

	public void setEndTime(String endTime)
	{
		EndTime = endTime;
	}

	public void setGroupId(String groupId)
	{
		GroupId = groupId;
	}

	public void setId(long id)
	{
		Id = id;
	}

	public void setLimit(String limit)
	{
		Limit = limit;
	}

	public void setMaxCount(int maxCount)
	{
		MaxCount = maxCount;
	}

	public void setName(String name)
	{
		Name = name;
	}

	public void setState(int state)
	{
		State = state;
	}

	public void setUsedCount(int usedCount)
	{
		UsedCount = usedCount;
	}

	/**
	 * Prints every instance field except Description, in the order Id, CategoryId, GroupId, Name,
	 * Limit, Discount, BeginTime, EndTime, CreateUserId, MaxCount, UsedCount, State. String
	 * concatenation prints null Strings as the word null.
	 */
	@Override
	public String toString()
	{
		return "ReFundmentCouponBean [Id=" + Id + ", CategoryId="
				+ CategoryId + ", GroupId=" + GroupId + ", Name=" + Name
				+ ", Limit=" + Limit + ", Discount=" + Discount + ", BeginTime="
				+ BeginTime + ", EndTime=" + EndTime + ", CreateUserId="
				+ CreateUserId + ", MaxCount=" + MaxCount + ", UsedCount="
				+ UsedCount + ", State=" + State + "]";
	}

}
