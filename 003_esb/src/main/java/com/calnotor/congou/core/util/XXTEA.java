package com.calnotor.congou.core.util;

/**
 * XXTEA decryption of settings kept encrypted (e.g. the mail password in sendmail.ini).
 */
public class XXTEA {
	/** The text (UTF-8) that cipherText, base64 of the XXTEA-encrypted bytes, holds under key. */
	public static String Decrypt(String cipherText, String key) {
		// cipherText must be base64, and the key text is passed to the org.xxtea library as given.
		return org.xxtea.XXTEA.decryptBase64StringToString(cipherText, key);
	}
}
