/*
 * Builds a popup whose custom title bar shows a label and a close image and lets the user drag the
 * popup around. The title is stacked first in a vertical contents panel, and addWidget appends
 * below it. The press, move and release handlers share MouseIsDown, DiffX and DiffY: a press
 * records the pointer's offset from the popup corner, each move while pressed repositions the
 * popup by that offset, and a release ends the drag.
 */
package com.calnotor.congou.portal.client.portal.popup;

import com.calnotor.congou.portal.client.util.PublicVar;
import com.google.gwt.user.client.DOM;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

public class CDialogBox extends DialogBox
{
	private int DIALOGBOX_TITLE_HEIGHT = 29;
	private int DIALOGBOX_MAGIN_RIGHT = 6;
	private int DIALOGBOX_MAGIN_BOTTOM = 6;

	private boolean MouseIsDown = false;
	private int DiffX = 0;
	private int DiffY = 0;
	private boolean WindowCanMove = true;

	private DialogBox dialogBox;
	private AbsolutePanel apTitle = new AbsolutePanel();
	private FocusPanel fpTitle = new FocusPanel();

	private VerticalPanel dialogContents = new VerticalPanel();

	public CDialogBox(int width, int height, String title)
	{
		dialogBox = this;
		dialogBox.setStyleName("dialogBox");

		this.setSize(width + "px", height + "px");

		addTitle(width, title);

		dialogContents.setStyleName("dialogBox_bg");
		// The contents panel is the popup size less the right and bottom margins, so a 400 by 300
		// box gets a 394 by 294 panel.
		dialogContents.setSize(width - DIALOGBOX_MAGIN_RIGHT + "px", height - DIALOGBOX_MAGIN_BOTTOM + "px");

		dialogContents.add(fpTitle);

		setWidget(dialogContents);
	}

	public void addWidget(Widget widget)
	{
		dialogContents.add(widget);
	}

	private void addTitle(int width, String title)
	{
		apTitle.setSize(width + "px", DIALOGBOX_TITLE_HEIGHT + "px");
		apTitle.setStyleName("dialogTitleBG");
		apTitle.addStyleName("mouseMove");

		Label lblTitle = new Label(title);
		lblTitle.setStyleName("dialogTitle");

		Image imgClose = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/window_close.png"));
		imgClose.setStyleName("dialogClose");
		imgClose.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				dialogBox.hide();
			}
		});

		apTitle.add(lblTitle, 12, 4);
		apTitle.add(imgClose, width - 22, 8);

		fpTitle.add(apTitle);

		// The handler fields are instance initializers, which run before the constructor body, so
		// they already exist when the constructor calls this method.
		fpTitle.addMouseDownHandler(onMouseDown);
		fpTitle.addMouseMoveHandler(onMouseMove);
		fpTitle.addMouseUpHandler(onMouseUp);
	}

	public void setWindowCanMove(boolean windowCanMove)
	{
		WindowCanMove = windowCanMove;
		if (WindowCanMove)
			apTitle.addStyleName("mouseMove");
		else
			apTitle.removeStyleName("mouseMove");
	}

	private MouseMoveHandler onMouseMove = new MouseMoveHandler()
	{
		public void onMouseMove(MouseMoveEvent event)
		{
			// WindowCanMove is only checked here, so with moving turned off a press still captures
			// the mouse but the popup stays put.
			if (MouseIsDown && WindowCanMove)
			{
				fpTitle.setStyleName("mouseMove");
				// Keeps the press offset: a popup at left 100 pressed at client x 130 gives DiffX
				// 30, so a move to x 180 puts its left edge at 150.
				dialogBox.setPopupPosition(event.getClientX() - DiffX, event.getClientY() - DiffY);
			}
			else
			{
				event.stopPropagation();
			}
		}
	};

	private MouseDownHandler onMouseDown = new MouseDownHandler()
	{
		public void onMouseDown(MouseDownEvent event)
		{
			MouseIsDown = true;
			// Capturing sends later move and release events to the title bar even when the pointer
			// leaves it, so a fast drag is not lost.
			DOM.setCapture(fpTitle.getElement());
			DiffX = event.getClientX() - dialogBox.getPopupLeft();
			DiffY = event.getClientY() - dialogBox.getPopupTop();
		}
	};

	private MouseUpHandler onMouseUp = new MouseUpHandler()
	{
		public void onMouseUp(MouseUpEvent event)
		{
			// Releasing the button ends the drag; the title bar captures the mouse while the
			// button is down, so a release outside the title bar is seen here too.
			MouseIsDown = false;
			DOM.releaseCapture(fpTitle.getElement());
		}
	};
}
