package com.calnotor.congou.busdata;

/**
 * A component that serves service calls; the ClientData of the call in hand is handed to it.
 */
public interface IDataOper {
	/**
	 * ClientData.setBaseOper calls this with the ClientData of the current call.
	 */
	void setClientData(ClientData uidata);
}
