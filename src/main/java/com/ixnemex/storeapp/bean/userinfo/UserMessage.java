/*
 * Represents one user message with its read state and a per-instance expand flag. Fields are read
 * and written through plain accessors, and toString joins several of them into one bracketed line.
 */
package com.ixnemex.storeapp.bean.userinfo;

import java.io.Serializable;

/**
 * 用户的消息的实体类 .
 * 
 */
public class UserMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String CreateTime;   //时间
	private long Id;             //ID
	private boolean IsRead;      //是否读
	private String Message;      //消息
	/**
	 * The uppercase ID suffix makes its accessors getProductID and setProductID, unlike the
	 * Id-style names elsewhere.
	 */
	private long ProductID;      //产品ID
	private String Title;        //标题
	private int Type;            //类型
	/**
	 * Starts false. setExpand changes it on one instance only, so each message keeps its own
	 * state.
	 */
	private boolean expand = false; // 是否伸缩消息内容
	private int UserId; 
	
	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public long getId() {
		return Id;
	}

	public String getMessage() {
		return Message;
	}

	public long getProductID() {
		return ProductID;
	}

	public String getTitle() {
		return Title;
	}

	public int getType() {
		return Type;
	}

	public boolean isExpand() {
		return expand;
	}

	public boolean isIsRead() {
		return IsRead;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public void setId(long id) {
		Id = id;
	}

	public void setIsRead(boolean isRead) {
		IsRead = isRead;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public void setProductID(long productID) {
		ProductID = productID;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setType(int type) {
		Type = type;
	}

	@Override
	public String toString() {
		// String concatenation prints unset object fields as the text "null"; for example, an
		// unset Title appears as Title=null.
		return "UserMessage [Id=" + Id + ", UserId=" + UserId + ", Title=" + Title + ", Message=" + Message + ", Type="
				+ Type + ", IsRead=" + IsRead + ", CreateTime=" + CreateTime + ", expand=" + expand + "]";
	}

	
	
}
