/*
 * Sample entity defining five columns, STRING, INTEGER, DOUBLE, DATE and DATETIME, named test1 to
 * test5. Each value is stored in the BaseModel property map under the same name as its column
 * definition.
 */
package com.calnotor.congou.gwt.client.model;

import java.util.Date;

public class ExampleModel extends EntityModel
{
	public ExampleModel()
	{
		colDef.add( new DataColumn("测试1", "test1", DataColumn.ColumnType.STRING) );
		colDef.add( new DataColumn("测试2", "test2", DataColumn.ColumnType.INTEGER) );
		colDef.add( new DataColumn("测试3", "test3", DataColumn.ColumnType.DOUBLE) );
		colDef.add( new DataColumn("测试4", "test4", DataColumn.ColumnType.DATE) );
		colDef.add( new DataColumn("测试5", "test5", DataColumn.ColumnType.DATETIME) );
	}
	
	public ExampleModel( String test1, int test2, double test3, Date test4, Date test5 )
	{
		// Runs the no-argument constructor first so the column definitions exist before any values
		// are set.
		this();
		setTest1(test1);
		setTest2(test2);
		setTest3(test3);
		setTest4(test4);
		setTest5(test5);
	}
	

	public String getTest1()
	{
		return get("test1");
	}
	public void setTest1(String test1)
	{
		set("test1", test1);
	}
	

	public int getTest2()
	{
		// Accepts a stored Integer, which setTest2 produces by autoboxing, or a String parsed as
		// an int, e.g. "42" gives 42; a non-numeric string throws NumberFormatException, and an
		// absent or other value gives 0.
		Object obj = get("test2");
		if( obj == null )
			return 0;
		if( obj instanceof Integer )
			return (Integer) obj;
		else if( obj instanceof String )
		{
			return Integer.parseInt(obj.toString());
		}
		return 0;
	}
	public void setTest2(int test2)
	{
		set("test2", test2);
	}
	

	public double getTest3()
	{
		// Same rules as getTest2 with Double: "2.5" gives 2.5 and a missing value gives 0.0.
		Object obj = get("test3");
		if( obj == null )
			return 0.0d;
		if( obj instanceof Double )
			return (Double) obj;
		else if( obj instanceof String )
		{
			return Double.parseDouble(obj.toString());
		}
		return 0.0d;
	}
	public void setTest3(double test3)
	{
		set("test3", test3);
	}	
	

	public Date getTest4()
	{
		Date dt = new Date();
		return dt;
	}
	public void setTest4(Date test4)
	{
		set("test4", test4);
	}
	

	public Date getTest5()
	{
		Date dt = new Date();
		return dt;
	}
	public void setTest5(Date test5)
	{
		set("test5", test5);
	}	
}
