package com.calnotor.bpm.engine;

import com.calnotor.congou.busdata.ClientData;

/**
 * Stand-in for the workflow engine (an outside product): its tasks are rows of the bpmtask table,
 * read through the DataBaseOperService the caller set as the ClientData's default
 * (bpmSqlSessionFactory, statements "bpm.*").
 */
public class BpmEngineSvc {
	private static final BpmEngineSvc instance = new BpmEngineSvc();

	public static BpmEngineSvc getInstance() {
		return instance;
	}

	public BpmTask getTask(ClientData uidata) {
		return new BpmTask(uidata.getDbOperDefault());
	}

	public BpmRepository getRepository(ClientData uidata) {
		return new BpmRepository(uidata.getDbOperDefault());
	}
}
