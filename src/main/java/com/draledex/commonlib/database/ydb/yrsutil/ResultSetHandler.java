package com.draledex.commonlib.database.ydb.yrsutil;

import java.beans.PropertyDescriptor;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * ResultSet 을 bean, Map, String, Integer 로 변환한다. 모든 QueryHandler 가 하나의 인스턴스를 공유한다.
 */
public class ResultSetHandler {

	private static final ResultSetHandler ms_instance = new ResultSetHandler();

	private ResultSetHandler() {
	}

	public static ResultSetHandler getInstance() {
		return ms_instance;
	}

	/**
	 * A new bean per row. Each column is set on the writable property whose name equals its label
	 * ignoring case, converted to the property's type; a column with no such property, or SQL NULL, is skipped.
	 */
	public List rsToBeanList(ResultSet rs, Class beanClass) throws Exception {
		String[] arrProperty = getPropertyNames(rs, beanClass);
		List list = new ArrayList();
		while (rs.next()) {
			list.add(toBean(rs, beanClass, arrProperty));
		}
		return list;
	}

	/**
	 * The first row as a bean; null when there is no row.
	 */
	public Object rsToBean(ResultSet rs, Class beanClass) throws Exception {
		String[] arrProperty = getPropertyNames(rs, beanClass);
		return rs.next() ? toBean(rs, beanClass, arrProperty) : null;
	}

	/**
	 * A Map per row from column label to the value as getString gives it.
	 */
	public List rsToStringMapList(ResultSet rs) throws SQLException {
		List list = new ArrayList();
		while (rs.next()) {
			list.add(toStringMap(rs));
		}
		return list;
	}

	/**
	 * The first row's map; null when there is no row.
	 */
	public Map rsToStringMap(ResultSet rs) throws SQLException {
		return rs.next() ? toStringMap(rs) : null;
	}

	/**
	 * The first column of every row.
	 */
	public String[] rsToStringArray(ResultSet rs) throws SQLException {
		List list = new ArrayList();
		while (rs.next()) {
			list.add(rs.getString(1));
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * The first column of the first row; null when there is no row.
	 */
	public String rsToString(ResultSet rs) throws SQLException {
		return rs.next() ? rs.getString(1) : null;
	}

	public Integer[] rsToIntegerArray(ResultSet rs) throws SQLException {
		List list = new ArrayList();
		while (rs.next()) {
			list.add(getInteger(rs));
		}
		return (Integer[]) list.toArray(new Integer[list.size()]);
	}

	public Integer rsToInteger(ResultSet rs) throws SQLException {
		return rs.next() ? getInteger(rs) : null;
	}

	/**
	 * The first column as Integer, SQL NULL as null.
	 */
	private Integer getInteger(ResultSet rs) throws SQLException {
		int value = rs.getInt(1);
		return rs.wasNull() ? null : Integer.valueOf(value);
	}

	/**
	 * For each column, the name of the writable bean property matching its label ignoring case,
	 * or null when there is none.
	 */
	private String[] getPropertyNames(ResultSet rs, Class beanClass) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		PropertyDescriptor[] arrDesc = PropertyUtils.getPropertyDescriptors(beanClass);
		String[] arrProperty = new String[meta.getColumnCount()];
		for (int i = 0; i < arrProperty.length; i++) {
			String label = meta.getColumnLabel(i + 1);
			for (int j = 0; j < arrDesc.length; j++) {
				if (arrDesc[j].getWriteMethod() != null && arrDesc[j].getName().equalsIgnoreCase(label)) {
					arrProperty[i] = arrDesc[j].getName();
					break;
				}
			}
		}
		return arrProperty;
	}

	private Object toBean(ResultSet rs, Class beanClass, String[] arrProperty) throws Exception {
		Object bean = beanClass.newInstance();
		for (int i = 0; i < arrProperty.length; i++) {
			Object value = rs.getObject(i + 1);
			if (arrProperty[i] != null && value != null) {
				BeanUtils.setProperty(bean, arrProperty[i], value);
			}
		}
		return bean;
	}

	private Map toStringMap(ResultSet rs) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		Map map = new LinkedHashMap();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			map.put(meta.getColumnLabel(i), rs.getString(i));
		}
		return map;
	}
}
