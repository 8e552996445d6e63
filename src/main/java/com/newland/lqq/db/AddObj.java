/*
 * Plain data holder mapped to the TBL_DIC_PARAM table. Its fields are tagged with DataField, so
 * annotation-reading code can match each one to a column by fname and javatype.
 */
package com.newland.lqq.db;

import com.newland.lqq.database.DataField;
import com.newland.lqq.database.DataField.DataType;
import com.newland.lqq.database.DataTable;

@DataTable(tablename = "TBL_DIC_PARAM")
public class AddObj {
	/**
	 * aid carries no DataField, so it is not among the ten annotated fields and has no column name
	 * attached here.
	 */
	private int aid;
	/**
	 * Every annotation in this class leaves declare and sqltype empty and keeps primarykey at its
	 * default of false. Only fname and javatype differ from field to field.
	 */
	@DataField(fname = "PARAM_CODE", javatype = DataType.STRING, declare = "", sqltype = "")
	private String param_code;// 类型编码
	@DataField(fname = "PARAM_NAME", javatype = DataType.STRING, declare = "", sqltype = "")
	private String param_name;// 类名称
	@DataField(fname = "PARAM_DESC", javatype = DataType.STRING, declare = "", sqltype = "")
	private String param_desc;// 类描述
	/**
	 * param_order and obj_version are the only INT fields; the other annotated fields are STRING.
	 */
	@DataField(fname = "PARAM_ORDER", javatype = DataType.INT, declare = "", sqltype = "")
	private int param_order;// 该类的优先级
	@DataField(fname = "PARENT_CODE", javatype = DataType.STRING, declare = "", sqltype = "")
	private String parent_code;// 父类类型
	@DataField(fname = "FIELD1", javatype = DataType.STRING, declare = "", sqltype = "")
	private String field1;// 拓展字段1
	/**
	 * Creation and update times are kept as strings, so no date format is enforced here.
	 */
	@DataField(fname = "CRT_TIME", javatype = DataType.STRING, declare = "", sqltype = "")
	private String crt_time;// 创建时间
	@DataField(fname = "UPD_TIME", javatype = DataType.STRING, declare = "", sqltype = "")
	private String upd_time;// 更新时间
	@DataField(fname = "OBJ_VERSION", javatype = DataType.INT, declare = "", sqltype = "")
	private int obj_version;// 参数版本信息
	@DataField(fname = "FLAG_ENABLE", javatype = DataType.STRING, declare = "", sqltype = "")
	private String flag_enable;// 是否可用

	/**
	 * The getters and setters only read and write the fields, with no checks or conversions, so
	 * null strings and any int value are accepted as they are.
	 */
	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public String getParam_code() {
		return param_code;
	}

	public void setParam_code(String param_code) {
		this.param_code = param_code;
	}

	public String getParam_name() {
		return param_name;
	}

	public void setParam_name(String param_name) {
		this.param_name = param_name;
	}

	public String getParam_desc() {
		return param_desc;
	}

	public void setParam_desc(String param_desc) {
		this.param_desc = param_desc;
	}

	public int getParam_order() {
		return param_order;
	}

	public void setParam_order(int param_order) {
		this.param_order = param_order;
	}

	public String getParent_code() {
		return parent_code;
	}

	public void setParent_code(String parent_code) {
		this.parent_code = parent_code;
	}

	public String getField1() {
		return field1;
	}

	public void setField1(String field1) {
		this.field1 = field1;
	}

	public String getCrt_time() {
		return crt_time;
	}

	public void setCrt_time(String crt_time) {
		this.crt_time = crt_time;
	}

	public String getUpd_time() {
		return upd_time;
	}

	public void setUpd_time(String upd_time) {
		this.upd_time = upd_time;
	}

	public int getObj_version() {
		return obj_version;
	}

	public void setObj_version(int obj_version) {
		this.obj_version = obj_version;
	}

	public String getFlag_enable() {
		return flag_enable;
	}

	public void setFlag_enable(String flag_enable) {
		this.flag_enable = flag_enable;
	}

}
