/*
 * Maps one row of the cardrecord table through the DataTable and DataField annotations, which give
 * each field's Java type, SQL type and key role; CpDbOpenHelper lists this class among the tables
 * to create, and plain getters and setters carry the values.
 */
package com.newland.qtopay.db;

import com.newland.lqq.database.DataField;
import com.newland.lqq.database.DataTable;

@DataTable(tablename = "cardrecord")
public class CardRecord {

	@DataField(declare = "", javatype = DataField.DataType.INT, primarykey = true, sqltype = "")
	private int c_id;// primary key
	@DataField(declare = "", javatype = DataField.DataType.STRING, sqltype = "varchar2(10)")
	private String cardno;// id卡
	@DataField(declare = "", javatype = DataField.DataType.INT, sqltype = "number(3)")
	private int second_track_length;
	public int getC_id() {
		return c_id;
	}
	public void setC_id(int c_id) {
		this.c_id = c_id;
	}
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public int getSecond_track_length() {
		return second_track_length;
	}
	public void setSecond_track_length(int second_track_length) {
		this.second_track_length = second_track_length;
	}
	
}
