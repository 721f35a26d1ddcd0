package com.j_spaces.core.client;

/**
 * A query for the entries of one type, with its where clause.
 *
 */
public class SQLQuery<T> {

	private final String typeName;
	private final String sqlQuery;

	/**
	 * Both values are stored as given, with no null or empty check.
	 */
	public SQLQuery(String typeName, String sqlQuery){
		this.typeName = typeName;
		this.sqlQuery = sqlQuery;
	}

	public String getTypeName(){
		return typeName;
	}
}
