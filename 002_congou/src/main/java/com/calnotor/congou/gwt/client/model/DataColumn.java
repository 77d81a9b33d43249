/*
 * Describes one field of a displayed entity: its name, caption, data type, data and display
 * widths, nullability, default value, display mode with a reference object, and cell spans. The
 * display-mode setters record a mode together with an optional key-to-label map. createEditControl
 * later turns that state into a new GXT form widget. It checks the data type first and the display
 * mode second, so a setDisplay*Mode call must come before createEditControl for the mode to take
 * effect.
 */
package com.calnotor.congou.gwt.client.model;

import com.calnotor.congou.gwt.client.widget.field.CxCheckBoxGroup;
import com.calnotor.congou.gwt.client.widget.field.CxRadioGroup;
import com.extjs.gxt.ui.client.data.BaseModel;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.form.CheckBox;
import com.extjs.gxt.ui.client.widget.form.ComboBox;
import com.extjs.gxt.ui.client.widget.form.DateField;
import com.extjs.gxt.ui.client.widget.form.TextField;
import com.extjs.gxt.ui.client.widget.form.TimeField;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.Widget;

import java.util.Map;
import java.util.Set;

// 页面显示实体bean中的字段定义
public class DataColumn
{
	// 数据列类型定义
	public enum ColumnType{ STRING, INTEGER, DOUBLE, DATE, DATETIME, TIME };
	
	// 数据列的显示模式，显示与编辑时需要
	public enum ColumnMode{ DEFAULT, COMBOX, MULTCOMBOX, QUERY, CHECKBOX, MULTCHECK, RADIO } 
	
	/**
	 * Used as the widget id in createEditControl and matched case-insensitively by the entity
	 * classes' column lookups.
	 */
	protected String column;// 数据列名称（必须有前向字母，因get/set要用大写字母）
	protected String caption;// 数据列说明
	protected ColumnType type;// 数据列类型
	/**
	 * Becomes the maximum length of the text field built in the default branch of
	 * createEditControl.
	 */
	protected int datawidth = 20;// 数据列宽度
	protected boolean isnull = true;// 是否可以为空
	protected Object defaultdata = null;// 默认初始值
	
	protected int displaywidth = 100; // 页面字段显示宽度
	protected ColumnMode displaymode = ColumnMode.DEFAULT;//页面字段显示方式
	/**
	 * For COMBOX, MULTCOMBOX, MULTCHECK and RADIO this holds the map given to the setter, and
	 * QUERY and CHECKBOX set it to null; only a Map is ever turned into options.
	 */
	protected Object displayobj; //页面显示时的数据参照对象
		
	protected int colSpan = 1;// 整行显示时需要合并几列
	protected int rowSpan = 1;// 整行显示时需要合并几行
	
	/**
	 * The shorter constructors all delegate here with data width 20, nullable, no default and
	 * display width 100 unless given; every constructor leaves the display mode at DEFAULT.
	 */
	public DataColumn(String caption, String col,ColumnType type, int datawidth, boolean isnull, Object defdata, int dispwidth)
	{
		this.caption = caption;
		this.column = col;	
		this.type = type;
		this.datawidth = datawidth;
		this.isnull = isnull;
		this.defaultdata = defdata;
		this.displaywidth = dispwidth;
	}
	public DataColumn(String caption, String col)
	{
		this(caption, col, ColumnType.STRING, 20, true, null, 100);
	}
	public DataColumn(String caption, String col, ColumnType type)
	{
		this(caption, col, type, 20, true, null, 100);
	}	
	public DataColumn(String caption, String col,ColumnType type, int datawidth)
	{
		this(caption, col, type, datawidth, true, null, 100);
	}
	public DataColumn(String caption, String col,ColumnType type, int datawidth, int dispwidth)
	{
		this(caption, col, type, datawidth, true, null, dispwidth);
	}
	
	// 显示列名称
	public String getColumn()
	{
		return column;
	}
	public void setColumn(String column)
	{
		this.column = column;
	}
	
	// 显示列Title说明
	public String getCaption()
	{
		return caption;
	}
	public void setCaption(String caption)
	{
		this.caption = caption;
	}
	
	// 列的数据类型
	public ColumnType getType()
	{
		return type;
	}	
	public void setType(ColumnType type)
	{
		this.type = type;
	}	
	
	// 数据列宽度
	public int getDataWidth()
	{
		return datawidth;
	}
	public void setDataWidth(int datawidth)
	{
		this.datawidth = datawidth;
	}	
	
	public int getDisplayWidth()
	{
		return displaywidth;
	}
	public void setDisplayWidth(int displaywidth)
	{
		this.displaywidth = displaywidth;
	}

	// 数据是否能为空
	public boolean isIsNull()
	{
		return isnull;
	}
	public void setIsNull(boolean isnull)
	{
		this.isnull = isnull;
	}
	
	// 列的默认数据
	public Object getDefaultData()
	{
		return defaultdata;
	}
	public void setDefaultData(Object defaultdata)
	{
		this.defaultdata = defaultdata;
	}
	
	// 列的显示方式
	public ColumnMode getDisplayMode()
	{
		return displaymode;
	}
	public Object getDisplayModeObject()
	{
		return displayobj;
	}
		
	// 合并列
	public int getColSpan()
	{
		return colSpan;
	}
	public void setColSpan(int span)
	{
		colSpan = span;
	}
	
	// 合并行
	public int getRowSpan()
	{
		return rowSpan;
	}
	public void setRowSpan(int span)
	{
		rowSpan = span;
	}
	
	// 设置列显示方式
	// mode: 显示格式
	// displayobj : 显示列的参数值
	protected void setDisplayMode(ColumnMode mode, Object displayobj)
	{
		// Mode and reference object are replaced together, so switching to CHECKBOX discards a map
		// stored by an earlier COMBOX call.
		displaymode = mode;
		this.displayobj = displayobj;
	}
	// combox的显示方式
	public void setDisplayComboxMode(Map<?,?> ref)
	{
		setDisplayMode(ColumnMode.COMBOX, ref);
	}
	// 多选combox的显示方式
	public void setDisplayMultComboxMode(Map<?,?> ref)
	{
		setDisplayMode(ColumnMode.MULTCOMBOX, ref);
	}
	// 查询的显示方式
	public void setDisplayQueryMode()
	{
		setDisplayMode(ColumnMode.QUERY, null);
	}
	// checkbox的显示方式
	public void setDisplayCheckboxMode()
	{
		setDisplayMode(ColumnMode.CHECKBOX, null);
	}	
	public void setDisplayMultCheckboxMode(Map<?,?> ref)
	{
		setDisplayMode(ColumnMode.MULTCHECK, ref);
	}
	public void setDisplayRadioMode(Map<?,?> ref)
	{
		setDisplayMode(ColumnMode.RADIO, ref);
	}
	
	// 将页面显示的数据转成ListStore
	protected ListStore<ModelData> convertDisplayObjectToStore()
	{
		// Each map entry becomes one model with properties "key" and "value", e.g.
		// {"1":"Yes","0":"No"} gives two rows; null or a non-Map object yields an empty store,
		// never null, and row order follows the map's keySet iteration.
		ListStore<ModelData> store = new ListStore<ModelData>();
		
		if( displayobj == null )
			return store;
		
		if( displayobj instanceof Map<?,?> )
		{
			Map<?,?> map =(Map<?, ?>) displayobj;			
			Set<?> set = map.keySet();
			for( Object b : set )
			{
				ModelData m = new BaseModel();
				m.set("key", b);
				m.set("value", map.get(b));
				store.add(m);
			}			
		}
		return store;
	}	
	
	// 取得显示控件，用于编辑界面，因字段类型不同取到具体的编辑框
	public Widget createEditControl()
	{
		// The type is tested before the display mode, so a DATE column set to COMBOX still gets a
		// DateField, while a STRING column set to COMBOX gets a combo; MULTCOMBOX and QUERY match
		// no branch and get the text field, and every call builds a new widget.
		Widget w = null;
		if( getType() == ColumnType.DATE || getType() == ColumnType.DATETIME )
		{
			DateField field = new DateField();
			field.setId(getColumn());
			field.setFieldLabel(getCaption());
			// DATETIME adds hours, minutes and seconds to the editor's format; DATE keeps only
			// year-month-day.
			if( getType() == ColumnType.DATETIME )
				field.getPropertyEditor().setFormat(DateTimeFormat.getFormat("yyyy-MM-dd HH:mm:ss"));
			else
				field.getPropertyEditor().setFormat(DateTimeFormat.getFormat("yyyy-MM-dd"));
			w = field;
		}
		else if( getType() == ColumnType.TIME )
		{
			TimeField field = new TimeField();
			field.setId(getColumn());
			field.setFieldLabel(getCaption());
			w = field;
		}
		// 下拉combox
		else if( getDisplayMode() == ColumnMode.COMBOX )
		{
			// 下拉框数据
			ListStore<ModelData> store = convertDisplayObjectToStore();
			
			ComboBox<ModelData> combo = new ComboBox<ModelData>();
			combo.setId(getColumn());
			combo.setFieldLabel(getCaption());
			// "key" and "value" must match the property names written by
			// convertDisplayObjectToStore, or the combo shows and submits nothing.
			combo.setValueField("key");        
			combo.setDisplayField("value");        
			combo.setStore(store);        
			combo.setTypeAhead(true);        
			combo.setEditable(true);        
			// ALL makes the trigger list every entry instead of filtering by the typed text.
			combo.setTriggerAction(ComboBox.TriggerAction.ALL);
			w = combo;
		}
		// checkbox
		else if( getDisplayMode() == ColumnMode.CHECKBOX )
		{
			CheckBox chk = new CheckBox();
			chk.setId(getColumn());
			w = chk;
		}
		// 多选checkbox
		else if( getDisplayMode() == ColumnMode.MULTCHECK )
		{
			CxCheckBoxGroup checkGroup = new CxCheckBoxGroup();
			checkGroup.setId(getColumn());
			checkGroup.setFieldLabel(getCaption());
			
			ListStore<ModelData> lst = convertDisplayObjectToStore();
			// The label is the value's toString, so each map value must be non-null.
			for( int i = 0; lst != null && i < lst.getCount(); i++ )
				checkGroup.addCheckBox(lst.getAt(i).get("key"), lst.getAt(i).get("value").toString());
			w = checkGroup;
		}
		// radio
		else if( getDisplayMode() == ColumnMode.RADIO )
		{
			CxRadioGroup radioGroup = new CxRadioGroup();
			radioGroup.setId(getColumn());
			radioGroup.setFieldLabel(getCaption());
			ListStore<ModelData> lst = convertDisplayObjectToStore();
			for( int i = 0; lst != null && i < lst.getCount(); i++ )
				radioGroup.addRadio(lst.getAt(i).get("key"), lst.getAt(i).get("value").toString());
			w = radioGroup;
		}		
		// 因暂未设置字段类型于显示方式，直接显示文本框
		else
		{	
			TextField<String> field = new TextField<String>();
			field.setId(getColumn());
			field.setFieldLabel(getCaption());
			// With the default data width this allows 20 characters.
			field.setMaxLength(getDataWidth());
			w = field;
		}	
		return w;
	}
}
