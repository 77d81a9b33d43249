/*
 * Lays out labelled controls in a grid where each logical column is a label cell followed by a
 * control cell in a GWT FlexTable. Callers first queue cells with setWidget or the addWidget
 * variants, which only record FlexFormCell entries. onRender turns that list into table cells and
 * optionally wraps the table in a captioned ContentPanel. After rendering, setSize drives
 * resizePanel, which splits the width among columns and sizes every label and control. The form
 * helpers walk the queued cells in insertion order to read, clear or validate field values.
 */
package com.calnotor.congou.gwt.client.layout;

import com.calnotor.congou.gwt.client.model.DataColumn;
import com.calnotor.congou.gwt.client.model.EntityModel;
import com.calnotor.congou.gwt.client.widget.field.CxCheckBoxGroup;
import com.calnotor.congou.gwt.client.widget.field.CxRadioGroup;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.ContentPanel;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.Text;
import com.extjs.gxt.ui.client.widget.form.CheckBox;
import com.extjs.gxt.ui.client.widget.form.Field;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：多列布局的表单面板，每列由标签和控件组成
 * 摘要：典型的布局如下：Label：  TextField Label：  TextField Label：  NumberField Label：  NumberField
 */
public class FlexFormPanel extends LayoutContainer {
    /**
     * border is subtracted from each outer size and pading from each inner size in resizePanel;
     * border is also added once to every computed panel height.
     */
    protected static int border = 1;           // boder 宽
    protected static int pading = 7;           // 上下左右距离
    /**
     * The constructors copy defaultCellHeight and defaultLabelWidtht, so the static setters below
     * affect only panels built afterwards; the static height helpers read defaultCellHeight
     * directly.
     */
    protected static int defaultCellHeight = 30;      // 粗略默认的每行高度
    protected static int defaultLabelWidtht = 90;      // 默认label宽度
    protected static int minContorlWidth = 24;      // 控件最小宽度

    protected ContentPanel cp;                 // 外边框
    protected FlexTable flextable;             // 表格
    protected List<FlexFormCell> flexcells;    // 单元格对象集合
    /**
     * Running count of logical columns used on the current row by addWidget; it is reset to 0
     * whenever a new row starts.
     */
    protected int addColumnCount = 0;          // 已经添加到多少列
    protected int totalColumn;                 // 总共多少列
    protected int labelWidth;                  // label其占多大面积
    protected Style.HorizontalAlignment labelAlign;        // label的对齐方式
    protected int cellHeight;                  // 每行高度
    /**
     * Rows occupied after rendering (largest row plus rowspan); resizePanel uses it for the table
     * height, so it is only meaningful once onRender has run.
     */
    protected int maxrows;                     // 最多多少行
    protected boolean bottomborder = true;     // 是否带下边线
    /**
     * When true, the flexform bottom-line style is dropped whatever bottomborder says, and label
     * and control holders use the _noborder styles.
     */
    protected boolean noborder = false;     // 是否不显示边线
    /**
     * Chooses a BorderLayout with the table in the zero-margin center region over a FitLayout when
     * rendering.
     */
    protected boolean frame = true;

    public FlexFormPanel(int col) {
        this(col, defaultLabelWidtht, Style.HorizontalAlignment.RIGHT, defaultCellHeight);
    }

    public FlexFormPanel(int col, int labelwidth) {
        this(col, labelwidth, Style.HorizontalAlignment.RIGHT, defaultCellHeight);
    }

    public FlexFormPanel(int col, Style.HorizontalAlignment align) {
        this(col, defaultLabelWidtht, align, defaultCellHeight);
    }

    public FlexFormPanel(int col, int labelwidth, Style.HorizontalAlignment align, int rowheight) {
        totalColumn = col;
        labelWidth = labelwidth;
        labelAlign = align;
        cellHeight = rowheight;
        flexcells = new ArrayList<FlexFormCell>();
    }

    public static int getFormPanelHeight(int row) {
        return getFormPanelHeight(row, defaultCellHeight, false);
    }

    public static int getFormPanelHeight(int row, boolean haveTitle) {
        return getFormPanelHeight(row, defaultCellHeight, haveTitle);
    }

    /**
     * One cellheight per row plus border, plus 26 px for the caption bar; for example, 3 rows of
     * 30 px with a title give 90 + 1 + 26 = 117.
     */
    public static int getFormPanelHeight(int row, int cellheight, boolean haveTitle) {
        return cellheight * row + border + (haveTitle ? 26 : 0);
    }

    /**
     * Takes the cell with the largest starting row (the first found on ties) and adds its rowspan;
     * it expects at least one queued cell.
     */
    public int getFormPanelHeight() {
        FlexFormCell maxcell = null;
        for (FlexFormCell cell : flexcells) {
            if (maxcell == null) {
                maxcell = cell;
            } else {
                if (cell.row > maxcell.row) {
                    maxcell = cell;
                }
            }
        }

        return getFormPanelHeight(maxcell.row + maxcell.rowspan, this.cellHeight, (cp != null));
    }

    /**
     * 设置默认的label宽度
     *
     * @param width
     */
    public static void setDefaultLabelWidth(int width) {
        defaultLabelWidtht = width;
    }

    /**
     * 设置默认的cell高度
     *
     * @param height
     */
    public static void setDefaultCellHeight(int height) {
        defaultCellHeight = height;
    }

    /**
     * Only takes effect before rendering; the ContentPanel created here wraps the table in
     * onRender and adds 26 px to the computed heights.
     */
    public void setCaption(String caption) {
        if (!this.isRendered()) {
            cp = new ContentPanel();
            cp.setHeading(caption);
            cp.setLayout(new FitLayout());
        }
    }

    public void showBottomBorder(boolean show) {
        bottomborder = show;
    }

    public void showBorderLine(boolean show) {
        noborder = !show;
    }

    public void setFrame(boolean frame) {
        this.frame = frame;
    }

    public void setWidget(int row, int col, Widget w) {
        setWidget(row, col, w, null, 1, 1);
    }

    public void setWidget(int row, int col, Widget w, String label) {
        setWidget(row, col, w, label, 1, 1);
    }

    /**
     * 设置在row行,col列放置widget控件及其label标签
     *
     * @param row
     * @param col
     * @param w
     * @param label
     * @param colspan 横跨列数
     * @param rowspan 横跨行数
     */
    public void setWidget(int row, int col, Widget w, String label, int colspan, int rowspan) {
        // Only records the cell, and nothing reaches the table until onRender. A non-null label
        // gets a full-width colon appended, while a null one becomes empty text that onRender may
        // fill from the Field's own label.
        FlexFormCell cell = new FlexFormCell();

        cell.row = row;

        // Columns past the end are clamped to the last column.
        cell.col = (col >= totalColumn ? totalColumn - 1 : col);

        cell.w = w;

        cell.labelText = new Text(label == null ? "" : label + "：");

        cell.colspan = (colspan <= 0 ? 1 : colspan);

        // Colspan is cut back to the columns remaining from cell.col; with 3 columns, col 2 and
        // colspan 3 becomes colspan 1.
        if (cell.col + cell.colspan > totalColumn) cell.colspan = totalColumn - cell.col;

        cell.rowspan = (rowspan <= 0 ? 1 : rowspan);

        // Cells at the same position are both kept; at render time the later cell's widgets
        // replace the earlier ones in the table.
        flexcells.add(cell);
    }

    /**
     * 添加组件
     *
     * @param w
     * @param label
     */
    public void addWidget(Widget w, String label) {
        addWidget(w, label, 1, 1);
    }

    /**
     * Places the new cell after the last queued one. It stays on that row in the next column
     * unless the columns used so far plus the new colspan exceed totalColumn; in that case it
     * starts at column 0, below the last cell's rowspan. With 2 columns and single spans, the
     * third widget gives a count of 1 + 1 = 2, and since 2 + 1 > 2 it wraps to row 1, column 0.
     */
    public void addWidget(Widget w, String label, int colspan, int rowspan) {
        int row = 0;
        int col = 0;

        if (flexcells != null && flexcells.size() > 0) {
            FlexFormCell cell = flexcells.get(flexcells.size() - 1);

            row = cell.row;
            col = cell.col + 1;

            // The previous cell's span is counted only when the next widget is added, so the count
            // trails the list by one cell.
            addColumnCount = addColumnCount + cell.colspan;

            if (addColumnCount + colspan > totalColumn) {
                row = row + cell.rowspan;
                col = 0;
                addColumnCount = 0;
            }
        }

        setWidget(row, col, w, label, colspan, rowspan);
    }

    /**
     * 添加一个实体下可用于显示的字段
     */
    public void addWidgets(EntityModel entity) {
        List<DataColumn> dcs = entity.getShowColumnList();
        for (DataColumn dc : dcs) {
            addWidget(dc);
        }
    }

    public void addWidget(DataColumn... dc) {
        for (int i = 0; i < dc.length; i++) {
            addWidget(dc[i], dc[i].getColSpan(), dc[i].getRowSpan());
        }
    }

    /**
     * 根据字段创建组件
     *
     * @param dc
     */
    public void addWidget(DataColumn dc, int colspan, int rowspan) {
        // Columns that create no edit widget are skipped and take no grid position.
        Widget w = dc.createEditControl();
        if (w != null) {
            addWidget(w, dc.getCaption(), colspan, rowspan);
        }
    }

    /**
     * 取得在row行,col列的标题
     *
     * @param row
     * @param col
     * @return Text
     */
    public Text getLabelWidget(int row, int col) {
        // After rendering, the label is read back from the table, where logical column col sits at
        // table column col*2 inside the HorizontalPanel built by onRender. Before rendering, the
        // first queued cell at that position supplies it.
        if (this.isRendered()) {
            Widget w = flextable.getWidget(row, col * 2);

            if (w != null && w instanceof HorizontalPanel) {
                return (Text) ((HorizontalPanel) w).getWidget(0);
            }
        } else {
            for (FlexFormCell cell : flexcells) {
                if (cell.row == row && cell.col == col) {
                    return cell.labelText;
                }
            }
        }

        return null;
    }

    /**
     * 取得在row行,col列的组件
     *
     * @param row
     * @param col
     * @return Widget
     */
    public Widget getControlWidget(int row, int col) {
        if (this.isRendered()) {
            // The control lives at table column col*2+1, wrapped in a HorizontalPanel that is
            // unwrapped here; any other widget there is returned as is, and null if the cell is
            // empty.
            Widget w = flextable.getWidget(row, col * 2 + 1);
            if (w != null && w instanceof HorizontalPanel) {
                return ((HorizontalPanel) w).getWidget(0);
            }

            return w;
        } else {
            for (FlexFormCell cell : flexcells) {
                if (cell.row == row && cell.col == col) {
                    return cell.w;
                }
            }
        }
        return null;
    }

    public int getControlCount() {
        return flexcells.size();
    }

    /**
     * The index follows the insertion order of the queued cells, not the grid position, and works
     * whether or not the panel is rendered.
     */
    public Widget getControlWidget(int index) {
        if (index >= 0 && index < flexcells.size()) {
            return flexcells.get(index).w;
        }
        return null;
    }

    @Override
    protected void onRender(Element parent, int index) {
        super.onRender(parent, index);

        // The table is built here from the queued cells, so cells queued after rendering do not
        // appear in it.
        flextable = new FlexTable();

        if (bottomborder && !noborder) {
            flextable.addStyleName("flexform");
        }

        flextable.setWidth("100%");
        flextable.setCellPadding(0);
        flextable.setCellSpacing(0);

        FlexTable.FlexCellFormatter ftFmt = (FlexTable.FlexCellFormatter) flextable.getCellFormatter();

        maxrows = 0;
        for (FlexFormCell cell : flexcells) {
            String label = cell.labelText.getText();
            // An empty label falls back to the Field's field label; a label given through
            // setWidget already ends in the colon, so it is never empty.
            if (StringUtil.isEmpty(label) && cell.w instanceof Field) {
                cell.labelText.setText(((Field) cell.w).getFieldLabel());
            }

            // The rowspan is applied to both the label cell and the control cell so the pair stays
            // aligned.
            if (cell.rowspan > 1) {
                ftFmt.setRowSpan(cell.row, cell.col * 2, cell.rowspan);
            }

            HorizontalPanel hp = new HorizontalPanel();
            if (noborder) {
                hp.addStyleName("flexform_label_noborder");
            } else {
                hp.addStyleName("flexform_label");
            }
            hp.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
            if (labelAlign == Style.HorizontalAlignment.LEFT) {
                hp.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);
            } else if (labelAlign == Style.HorizontalAlignment.RIGHT) {
                hp.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);
            } else {
                hp.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
            }
            hp.add(cell.labelText);

            flextable.setWidget(cell.row, cell.col * 2, hp);

            if (cell.rowspan > 1) {
                ftFmt.setRowSpan(cell.row, cell.col * 2 + 1, cell.rowspan);
            }

            // A control spanning n logical columns covers its own cell plus n-1 label and control
            // pairs, so it spans 2n-1 table columns: colspan 2 gives 3.
            if (cell.colspan > 1) {
                ftFmt.setColSpan(cell.row, cell.col * 2 + 1, cell.colspan * 2 - 1);
            }

            HorizontalPanel hp1 = new HorizontalPanel();
            if (noborder) {
                hp1.addStyleName("flexform_widget_noborder");
            } else {
                hp1.addStyleName("flexform_widget");
            }
            hp1.add(cell.w);

            flextable.setWidget(cell.row, cell.col * 2 + 1, hp1);

            // maxrows ends as the largest row plus rowspan of any cell; a cell at row 2 with
            // rowspan 2 gives 4.
            if (cell.row + cell.rowspan > maxrows) {
                maxrows = cell.row + cell.rowspan;
            }
        }

        if (frame) {
            this.setLayout(new BorderLayout());

            BorderLayoutData layoutdata = new BorderLayoutData(Style.LayoutRegion.CENTER);
            layoutdata.setMargins(new Margins(0, 0, 0, 0));

            if (cp != null) {
                cp.add(flextable);
                this.add(cp, layoutdata);
            } else {
                this.add(flextable, layoutdata);
            }
        } else {
            this.setLayout(new FitLayout());

            if (cp != null) {
                cp.add(flextable);
                this.add(cp);
            } else {
                this.add(flextable);
            }
        }

    }

    /**
     * Needs a rendered panel, since it reads flextable. A width below what every column needs at
     * labelWidth plus minContorlWidth is raised to that minimum, and what is left after the labels
     * is split evenly and rounded down. For 2 columns with labelWidth 90 and width 401: 401 - 1 =
     * 400, cellwidth = (400 - 180) / 2 = 110, total (90 + 110) * 2 = 400. A width of 0 or less
     * skips all horizontal sizing and only sets the table height.
     */
    public void resizePanel(int width, int height) {
        if (width > 0) {
            // 宽度
            // 自动调整去除边框因素
            width = width - border;

            if (width < (labelWidth + minContorlWidth) * totalColumn) {
                width = (labelWidth + minContorlWidth) * totalColumn;
            }

            // 计算每个单元格的宽度
            int cellwidth = (width - labelWidth * totalColumn) / totalColumn;

            // 用除法计算总宽度
            width = (labelWidth + cellwidth) * totalColumn;

            // 调整宽度
            flextable.setWidth(width + "px");

            // Each label holder is labelWidth-border wide and cellHeight*rowspan-border high, and
            // the Text inside is reduced further by pading; with 30 px rows and rowspan 1 that is
            // 29 px and 22 px high.
            for (FlexFormCell cell : flexcells) {
                flextable.getWidget(cell.row, cell.col * 2).setSize((labelWidth - border) + "px",
                        (this.cellHeight * cell.rowspan - border) + "px");

                this.getLabelWidget(cell.row, cell.col).setSize((labelWidth - pading - border) + "px",
                        (this.cellHeight * cell.rowspan - pading - border) + "px");

                // A control spanning n columns also takes over the n-1 skipped label widths:
                // colspan 2 with cellwidth 110 and labelWidth 90 gives 310, so the holder is 309
                // px and the control 302 px wide.
                int w = cellwidth * cell.colspan + (cell.colspan - 1) * labelWidth;

                // 取得组件
                Widget wd = getControlWidget(cell.row, cell.col);

                // 判断是否checkbox,如果是则要处理
                if (wd instanceof CheckBox) {
                    // Check boxes keep a fixed 16 px width instead of stretching over the cell;
                    // both branches size the holder the same way.
                    flextable.getWidget(cell.row, cell.col * 2 + 1).setSize((w - border) + "px",
                            (this.cellHeight * cell.rowspan - border) + "px");

                    wd.setSize("16px", (this.cellHeight * cell.rowspan - pading - border) + "px");
                } else {
                    flextable.getWidget(cell.row, cell.col * 2 + 1).setSize((w - border) + "px",
                            (this.cellHeight * cell.rowspan - border) + "px");

                    wd.setSize((w - pading - border) + "px", (this.cellHeight * cell.rowspan - pading - border) + "px");
                }
            }
        }

        // The height uses maxrows from onRender and adds the caption allowance when a ContentPanel
        // is present.
        flextable.setHeight(getFormPanelHeight(maxrows, this.cellHeight, (this.cp != null)) + "px");
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);

        // Before rendering there is no table to size, so only the container size is set.
        if (this.isRendered()) {
            resizePanel(width, height);
        }
    }

    /**
     * FlexTable的单元格对象
     */
    private class FlexFormCell {
        public int row;
        public int col;
        public Widget w;     // 中间的组件
        public Text labelText;  // 显示文字
        public int colspan;   // 横跨多少列
        public int rowspan;   // 横跨多少行
    }

    /**
     * Values are keyed by each widget's id, so widgets sharing an id overwrite each other in the
     * map. The group types are tested before the generic Field branch, so their check and radio
     * values are read with their own getters; widgets of any other type are left out.
     */
    public Map<String, Object> getFormValues() {
        Map<String, Object> values = new HashMap<String, Object>();
        for (int i = 0; i < this.getControlCount(); i++) {
            if ((Object) this.getControlWidget(i) instanceof CxCheckBoxGroup) {
                CxCheckBoxGroup fld = (CxCheckBoxGroup) (Object) this.getControlWidget(i);
                values.put(fld.getId(), fld.getCheckValue());
            } else if (this.getControlWidget(i) instanceof CxRadioGroup) {
                CxRadioGroup fld = (CxRadioGroup) this.getControlWidget(i);
                values.put(fld.getId(), fld.getRadioValue());
            } else if (this.getControlWidget(i) instanceof Field) {
                Field<?> fld = (Field<?>) this.getControlWidget(i);
                values.put(fld.getId(), fld.getValue());
            }
        }
        return values;
    }

    /**
     * Clears the same widget kinds that getFormValues reads, passing null to each type's setter.
     */
    public void resetFormValues() {
        for (int i = 0; i < this.getControlCount(); i++) {
            if ((Object) this.getControlWidget(i) instanceof CxCheckBoxGroup) {
                ((CxCheckBoxGroup) (Object) this.getControlWidget(i)).setCheckValue(null);
            } else if (this.getControlWidget(i) instanceof CxRadioGroup) {
                ((CxRadioGroup) this.getControlWidget(i)).setRadioValue(null);
            } else if (this.getControlWidget(i) instanceof Field) {
                ((Field<?>) this.getControlWidget(i)).setValue(null);
            }
        }
    }

    /**
     * Stops at the first Field whose isValid fails; non-Field widgets never fail the check, and a
     * form with no cells counts as valid.
     */
    public boolean formValueIsValid() {
        for (int i = 0; i < this.getControlCount(); i++) {
            if (this.getControlWidget(i) instanceof Field) {
                if (!((Field<?>) this.getControlWidget(i)).isValid()) {
                    return false;
                }
            }
        }
        return true;
    }
}
