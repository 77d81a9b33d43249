/*
 * Sends one HTML mail per row of the request's MAILTO table, taking server, credentials, sender,
 * recipients and content from that row. A single MailSenderInfo is refilled for each row. The
 * result is true when at least one send succeeded.
 */
package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.core.jsonStructure.StructDataSet;
import com.calnotor.congou.core.mail.MailSenderInfo;
import com.calnotor.congou.core.mail.SimpleMailSender;

public class MailImpl extends BasicComponent implements Mail {
	
	@Override
	public boolean sendMail(ClientData uidata) throws Throwable {
	    ClientData err =  ComponentUtils.checkClientDataError(uidata);
	    if(err != null) {
	    	// Validation errors are not passed back; the caller only sees false.
	    	return false;
	    }
	    uidata.setBaseOper(this);
	    
	    boolean ok = false;
	    MailSenderInfo mailInfo = new MailSenderInfo();
	    
        String table = "MAILTO";
        
	    StructDataSet sds = uidata.getDataTableData(table);
	    if(sds != null && sds.getRowcount() > 0) {
	   	    // A failed send does not stop later rows, and exceptions from the sender are not
	   	    // caught here.
	   	    for(int i = 0;i < sds.getRowcount();i++) {
	   	    	
	    	    mailInfo.setMailServerHost(uidata.getDataValue(table,  "host", i));
	    	    mailInfo.setMailServerPort(uidata.getDataValue(table,  "port", i));
	    	    mailInfo.setUserName(uidata.getDataValue(table, "user", i));
	    	    mailInfo.setPassword(uidata.getDataValue(table,  "password", i));
	    	    mailInfo.setFromAddress(uidata.getDataValue(table,  "from", i));
	    	    mailInfo.setFromName(uidata.getDataValue(table,  "fromname", i)); 
	            mailInfo.setToAddress(uidata.getDataValue(table,  "to", i)); // 发送邮件到多个地址，则用 , 隔开即可
	            mailInfo.setCcAddress(uidata.getDataValue(table,  "cc", i)); // 复制给，其他地址
	            mailInfo.setSubject(uidata.getDataValue(table,  "subject", i));
	            mailInfo.setContent(uidata.getDataValue(table,  "content", i));
	            
	            boolean success = SimpleMailSender.sendHtmlMail(mailInfo);
	            if(success) {
	            	ok = success;
	            }  
	   	    }
		
	    }
	    else {
	    	// A missing or empty MAILTO table counts as failure.
	    	return false;
	    }
	    return ok;
	}
}
