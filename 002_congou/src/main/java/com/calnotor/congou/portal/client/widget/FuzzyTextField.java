/*
 * Adds prefix-match suggestions to a text field. setFuzzySearchList stores the candidate strings
 * and, on its first non-empty call, hooks a key-up listener and a list-box change handler. Each
 * key-up refills the list box with matching candidates and shows it in a popup under the field, or
 * hides the popup; picking an entry copies it into the field.
 */
package com.calnotor.congou.portal.client.widget;

import com.calnotor.congou.client.widget.UxTextField;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.FieldEvent;
import com.extjs.gxt.ui.client.event.Listener;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PopupPanel;

import java.util.List;

public class FuzzyTextField extends UxTextField{

	List<String> fuzzyList=null;
	PopupPanel popPanel=new PopupPanel(true);
	ListBox box=new ListBox(true);
	public FuzzyTextField() {
		
	}
	
	public void setFuzzySearchList(List<String> list){
		
		// A null or empty list is ignored, so the earlier list and any listeners already attached
		// stay as they were.
		if(list==null || list.size()<=0)
			return;
		
		// listeners are attached only on the first call
		if(fuzzyList==null){
			this.getEditControl().addListener(Events.KeyUp, new Listener<FieldEvent>() {
				public void handleEvent(FieldEvent be) {
					String text=getValue();
					if(text==null || text.isEmpty()){
						popPanel.hide();
						return;
					}
					
					if(fuzzySearch(text)){
						if(!popPanel.isShowing()){
							// Size and position are set only when the popup is not yet showing, so
							// later keystrokes only refresh the box contents; the popup starts
							// after the label width and 25 pixels below the field's top.
							int left=FuzzyTextField.this.getAbsoluteLeft()+FuzzyTextField.this.getLabelWidth();
							int top=FuzzyTextField.this.getAbsoluteTop()+25;
							popPanel.setSize(FuzzyTextField.this.getWidth()-FuzzyTextField.this.getLabelWidth()+"px", "200px");
							popPanel.clear();
							popPanel.setStyleName("");
							popPanel.setGlassEnabled(false);
							popPanel.setAutoHideEnabled(false);
							popPanel.setPopupPosition(left, top);
							popPanel.setWidget(box);

							popPanel.show();
							
						}
					}else{
						popPanel.hide();
					}
				}
			});
			box.addChangeHandler(new ChangeHandler(){
				@Override
				public void onChange(ChangeEvent event) {
					int select=box.getSelectedIndex();
					if(select>=0 && select<fuzzyList.size()){
						setValue(box.getItemText(select));
						popPanel.hide();
					}
				}
			});
		}
		fuzzyList=list;
		
	}

	protected boolean fuzzySearch(String text) {
		box.clear();
		for(String cell:fuzzyList){
			// Matching is a case-sensitive prefix test: with candidates Tea, Teapot and tea,
			// typing Te lists Tea and Teapot.
			if(cell.startsWith(text)){
				box.addItem(cell);
			}
		}
		if(box.getItemCount()>0)
			return true;
		return false;
	}
	
}
