/*
 * Holds one tracking entry: a date-time kept as plain text and a message, both returned exactly as
 * they were set.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

/**
 * 订单跟踪 
 */
public class OrderTrackMsgBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String DateTime;

	private String Message;//订单状态 

	public String getDateTime()
	{
		return DateTime;
	}

	public String getMessage()
	{
		return Message;
	}

	public void setDateTime(String dateTime)
	{
		DateTime = dateTime;
	}

	public void setMessage(String message)
	{
		Message = message;
	}

}
