/*
 * Base class for two-pane panels where one side has a fixed width and the other fills the rest,
 * using a GXT BorderLayout. Subclasses supply both panes through createLeftPanel and
 * createRightPanel, which onRender calls in that order. The fixed pane goes to the WEST or EAST
 * region and the other pane to CENTER. The width and split settings are only read in onRender, so
 * their setters must be called before rendering.
 */
package com.calnotor.congou.gwt.client.layout;

import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.Widget;

/**
 * 功能：左或右一侧为固定宽度，另一侧为填充的基类
 */

public abstract class HorizontalFillPanel extends LayoutContainer {
    protected HorizontalIndex fixindex;  // 左右那部分宽度固定的，左为WEST右为EAST
    protected int fixwidth;              // 左右那部分宽度固定的宽度
    protected boolean split=true;
    /**
     * Minimum and maximum drag sizes for the fixed side; values of zero or less leave the
     * BorderLayoutData defaults in place.
     */
    protected int minsize=-1;
    protected int maxsize=-1;

    protected Widget leftPanel;       // 左边面板
    protected Widget rightPanel;      // 右边面板

    public enum HorizontalIndex{LEFT,RIGHT};

    public HorizontalFillPanel(int width) {
        this(width, HorizontalIndex.LEFT);
    }

    public HorizontalFillPanel(int width, HorizontalIndex index) {
        this.fixindex=index;
        this.fixwidth=width;
    }

    protected abstract Widget createLeftPanel();

    protected abstract Widget createRightPanel();

    /**
     * Returns null until rendered, because the panes are created only in onRender.
     */
    public Widget getLayoutPanel(HorizontalIndex index) {
        if (!this.isRendered()) {
            return null;
        }
        
        if (index == HorizontalIndex.LEFT) {
        	return this.leftPanel;
        } else {
        	return this.rightPanel;
        }
    }

    public void setFixWidth(int width) {
    	this.fixwidth=width;
    }
    
    public void setSplit(boolean split) {
    	setSplit(split,-1,-1);
    }
    
    public void setSplit(boolean split,int min,int max) {
    	this.split=split;
    	this.minsize=min;
    	this.maxsize=max;
	}
    
    @Override
    protected void onRender(Element parent, int index) {
        super.onRender(parent, index);

        setLayout(new BorderLayout());

        // Only the fixed pane gets a width and the optional split bar; the filling pane has no
        // size of its own.
        if (fixindex == HorizontalIndex.LEFT) {
            leftPanel = createLeftPanel();

            BorderLayoutData layoutdata = new BorderLayoutData(Style.LayoutRegion.WEST, fixwidth);
            if (split) {
            	layoutdata.setSplit(split);
            	if (minsize>0) layoutdata.setMinSize(minsize);
                if (maxsize>0) layoutdata.setMaxSize(maxsize);
            }
            layoutdata.setMargins(new Margins(0, 0, 0, 0));

            add(leftPanel, layoutdata);

            rightPanel = createRightPanel();

            layoutdata = new BorderLayoutData(Style.LayoutRegion.CENTER);
            layoutdata.setMargins(new Margins(0, 0, 0, 0));

            this.add(rightPanel, layoutdata);
        } else {
            // The left pane is still created first on this branch, so subclasses can rely on
            // createLeftPanel running before createRightPanel.
            leftPanel = createLeftPanel();

            BorderLayoutData layoutdata = new BorderLayoutData(Style.LayoutRegion.CENTER);
            layoutdata.setMargins(new Margins(0, 0, 0, 0));

            add(leftPanel, layoutdata);

            rightPanel = createRightPanel();
            
            layoutdata = new BorderLayoutData(Style.LayoutRegion.EAST, fixwidth);
            if (split) {
            	layoutdata.setSplit(split);
            	if (minsize>0) layoutdata.setMinSize(minsize);
                if (maxsize>0) layoutdata.setMaxSize(maxsize);
            }
            layoutdata.setMargins(new Margins(0, 0, 0, 0));

            this.add(rightPanel, layoutdata);
        }
    }
}
